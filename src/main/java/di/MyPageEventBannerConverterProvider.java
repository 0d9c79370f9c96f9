package di;

import app.adapter.MyPageEventBannerListAdapter;
import com.squareup.moshi.Moshi;

public abstract class MyPageEventBannerConverterProvider implements ch.b_2 {
    /**
     * Builds the MyPage event banner list adapter from the given Moshi.
     */
    public static MyPageEventBannerListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideMyPageEventBannerConverter(moshi));
    }
}

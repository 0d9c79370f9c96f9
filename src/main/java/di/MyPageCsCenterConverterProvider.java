package di;

import app.adapter.MyPageCsCenterListAdapter;
import com.squareup.moshi.Moshi;

public abstract class MyPageCsCenterConverterProvider implements ch.b_2 {
    /**
     * Builds the MyPage customer center list adapter from the given Moshi.
     */
    public static MyPageCsCenterListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideMyPageCsCenterConverter(moshi));
    }
}

package di;

import app.adapter.MyPageMyComMenuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class MyPageMyComMenuConverterProvider implements ch.b_2 {
    /**
     * Builds the MyPage company menu list adapter from the given Moshi.
     */
    public static MyPageMyComMenuListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideMyPageMyComMenuConverter(moshi));
    }
}

package di;

import app.adapter.MyPageBeneFitBannerAdapter;
import com.squareup.moshi.Moshi;

public abstract class MyPageBeneFitBannerConverterProvider implements ch.b_2 {
    /**
     * Builds the MyPage benefit banner adapter from the given Moshi.
     */
    public static MyPageBeneFitBannerAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideMyPageBeneFitBannerConverter(moshi));
    }
}

/*
 * Static provider building the MyPage BeneFit banner adapter from Moshi via DatabaseModule,
 * rejecting a null result.
 */
package di;

import app.adapter.MyPageBeneFitBannerAdapter;
import com.squareup.moshi.Moshi;

public abstract class MyPageBeneFitBannerConverterProvider implements dagger.internal.Factory {
    public static MyPageBeneFitBannerAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMyPageBeneFitBannerConverter(moshi));
    }
}

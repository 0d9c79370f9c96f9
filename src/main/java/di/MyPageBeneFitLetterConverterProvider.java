/*
 * Static provider building the MyPage BeneFit letter adapter from Moshi via DatabaseModule,
 * rejecting a null result.
 */
package di;

import app.adapter.MyPageBeneFitLetterAdapter;
import com.squareup.moshi.Moshi;

public abstract class MyPageBeneFitLetterConverterProvider implements dagger.internal.Factory {
    public static MyPageBeneFitLetterAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMyPageBeneFitLetterConverter(moshi));
    }
}

package di;

import app.adapter.MyPageBeneFitLetterAdapter;
import com.squareup.moshi.Moshi;

public abstract class MyPageBeneFitLetterConverterProvider implements ch.b_2 {
    /**
     * Builds the MyPage benefit letter adapter from the given Moshi.
     */
    public static MyPageBeneFitLetterAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideMyPageBeneFitLetterConverter(moshi));
    }
}

package di;

import app.adapter.MobileSearchAdsKeywordVoListAdapter;
import com.squareup.moshi.Moshi;

public abstract class MobileSearchAdsKeywordConverterProvider implements ch.b_2 {
    /**
     * Builds the mobile search ads keyword list adapter from the given Moshi.
     */
    public static MobileSearchAdsKeywordVoListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideMobileSearchAdsKeywordConverter(moshi));
    }
}

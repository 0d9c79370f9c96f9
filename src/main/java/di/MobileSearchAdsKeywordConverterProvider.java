/*
 * Static provider building the mobile search ads keyword list adapter from Moshi via
 * DatabaseModule, rejecting a null result.
 */
package di;

import app.adapter.MobileSearchAdsKeywordVoListAdapter;
import com.squareup.moshi.Moshi;

public abstract class MobileSearchAdsKeywordConverterProvider implements dagger.internal.Factory {
    public static MobileSearchAdsKeywordVoListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMobileSearchAdsKeywordConverter(moshi));
    }
}

/*
 * Static provider building the GnbMnu list adapter from Moshi via DatabaseModule, rejecting a null
 * result.
 */
package di;

import app.adapter.GnbMnuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class GnbMnuListConverterProvider implements dagger.internal.Factory {
    public static GnbMnuListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGnbMnuListConverter(moshi));
    }
}

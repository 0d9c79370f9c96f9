package di;

import app.adapter.GnbMnuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class GnbMnuListConverterProvider implements ch.b_2 {
    /**
     * Builds the GNB menu list adapter from the given Moshi.
     */
    public static GnbMnuListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideGnbMnuListConverter(moshi));
    }
}

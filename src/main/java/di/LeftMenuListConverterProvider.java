package di;

import app.adapter.LeftMenuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class LeftMenuListConverterProvider implements ch.b_2 {
    /**
     * Builds the left menu list adapter from the given Moshi.
     */
    public static LeftMenuListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideLeftMenuListConverter(moshi));
    }
}

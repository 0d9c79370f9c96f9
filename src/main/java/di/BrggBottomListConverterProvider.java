package di;

import app.adapter.BrggBottomListListAdapter;
import com.squareup.moshi.Moshi;

public abstract class BrggBottomListConverterProvider implements ch.b_2 {
    /**
     * Builds the Brgg bottom list adapter from the given Moshi.
     */
    public static BrggBottomListListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideBrggBottomListConverter(moshi));
    }
}

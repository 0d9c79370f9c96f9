package di;

import app.adapter.BottomListListAdapter;
import com.squareup.moshi.Moshi;

public abstract class BottomListConverterProvider implements ch.b_2 {
    /**
     * Builds the bottom list adapter from the given Moshi, through ch.d_2.d.
     */
    public static BottomListListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideBottomListConverter(moshi));
    }
}

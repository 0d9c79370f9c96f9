package di;

import app.adapter.RightBottomMenuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class RightBottomMenuConverterProvider implements ch.b_2 {
    /**
     * Builds the right bottom menu list adapter from the given Moshi.
     */
    public static RightBottomMenuListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideRightBottomMenuConverter(moshi));
    }
}

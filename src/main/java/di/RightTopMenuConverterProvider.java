package di;

import app.adapter.RightTopMenuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class RightTopMenuConverterProvider implements ch.b_2 {
    /**
     * Builds the right top menu list adapter from the given Moshi.
     */
    public static RightTopMenuListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideRightTopMenuConverter(moshi));
    }
}

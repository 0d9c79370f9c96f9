package di;

import app.adapter.RightMiddleMenuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class RightMiddleMenuConverterProvider implements ch.b_2 {
    /**
     * Builds the right middle menu list adapter from the given Moshi.
     */
    public static RightMiddleMenuListAdapter provide(Moshi moshi) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideRightMiddleMenuConverter(moshi));
    }
}

package di;

import app.adapter.RightBottomMenuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class RightBottomMenuConverterProvider implements dagger.internal.Factory {
    /**
     * Builds the right bottom menu list adapter from the given Moshi.
     */
    public static RightBottomMenuListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRightBottomMenuConverter(moshi));
    }
}

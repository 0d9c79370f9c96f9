package di;

import app.adapter.RightTopMenuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class RightTopMenuConverterProvider implements dagger.internal.Factory {
    /**
     * Builds the right top menu list adapter from the given Moshi.
     */
    public static RightTopMenuListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRightTopMenuConverter(moshi));
    }
}

package di;

import app.adapter.BottomListListAdapter;
import com.squareup.moshi.Moshi;

public abstract class BottomListConverterProvider implements dagger.internal.Factory {
    /**
     * Builds the bottom list adapter from the given Moshi, through checkNotNullFromProvides.
     */
    public static BottomListListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBottomListConverter(moshi));
    }
}

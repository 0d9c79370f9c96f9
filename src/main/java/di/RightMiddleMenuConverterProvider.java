package di;

import app.adapter.RightMiddleMenuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class RightMiddleMenuConverterProvider implements dagger.internal.Factory {
    /**
     * Builds the right middle menu list adapter from the given Moshi.
     */
    public static RightMiddleMenuListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRightMiddleMenuConverter(moshi));
    }
}

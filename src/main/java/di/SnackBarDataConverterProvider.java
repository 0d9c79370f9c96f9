package di;

import app.adapter.SnackBarDataAdapter;
import com.squareup.moshi.Moshi;

public abstract class SnackBarDataConverterProvider implements dagger.internal.Factory {
    /**
     * Builds the snack bar data adapter from the given Moshi, through checkNotNullFromProvides.
     */
    public static SnackBarDataAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSnackBarDataConverter(moshi));
    }
}

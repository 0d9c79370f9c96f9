package di;

import app.adapter.ServiceListAdapter;
import com.squareup.moshi.Moshi;

public abstract class ServiceListConverterProvider implements dagger.internal.Factory {
    /**
     * Builds the service list adapter from the given Moshi, passed through checkNotNullFromProvides.
     */
    public static ServiceListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideServiceListConverter(moshi));
    }
}

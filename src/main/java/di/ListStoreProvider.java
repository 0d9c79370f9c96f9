package di;

import app.network.ListStore;
import com.sk.benepia.data.AppDatabase;

public abstract class ListStoreProvider implements dagger.internal.Factory {
    /**
     * Returns the ListStore for this database, passed through checkNotNullFromProvides.
     */
    public static ListStore provide(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideListStore(database));
    }
}

package di;

import app.network.ListCache;
import com.sk.benepia.data.AppDatabase;

public abstract class ListCacheProvider implements dagger.internal.Factory {
    /**
     * Returns the ListCache for this database, passed through checkNotNullFromProvides.
     */
    public static ListCache provide(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideListCache(database));
    }
}

package di;

import app.network.ListSource;
import com.sk.benepia.data.AppDatabase;

public abstract class ListSourceProvider implements dagger.internal.Factory {
    /**
     * Returns the ListSource for this database, passed through checkNotNullFromProvides.
     */
    public static ListSource provide(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideListSource(database));
    }
}

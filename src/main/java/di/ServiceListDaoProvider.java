package di;

import app.network.ServiceListDao;
import com.sk.benepia.data.AppDatabase;

public abstract class ServiceListDaoProvider implements dagger.internal.Factory {
    /**
     * Returns DatabaseModule's ServiceListDao for this database, passed through checkNotNullFromProvides.
     */
    public static ServiceListDao provide(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideServiceListDao(database));
    }
}

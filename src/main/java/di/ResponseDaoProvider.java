package di;

import app.network.ResponseDao;
import com.sk.benepia.data.AppDatabase;

public abstract class ResponseDaoProvider implements dagger.internal.Factory {
    /**
     * Returns the ResponseDao for this database, passed through checkNotNullFromProvides.
     */
    public static ResponseDao provide(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideResponseDao(database));
    }
}

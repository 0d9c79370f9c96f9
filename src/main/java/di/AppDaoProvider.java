/*
 * Static provider returning DatabaseModule's provideAppDao result for the database, typed as
 * UserRepository, with null rejected.
 */
package di;

import app.network.UserRepository;
import com.sk.benepia.data.AppDatabase;

public abstract class AppDaoProvider implements dagger.internal.Factory {
    public static UserRepository provide(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDao(database));
    }
}

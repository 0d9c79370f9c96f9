package di;

import app.network.UserRepository;
import com.sk.benepia.data.AppDatabase;

public abstract class AppDaoProvider implements ch.b_2 {
    /**
     * Returns the result of provideAppDao, typed as UserRepository, for this database.
     */
    public static UserRepository provide(AppDatabase database) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideAppDao(database));
    }
}

package di;

import app.network.ServiceListDao;
import com.sk.benepia.data.AppDatabase;

public abstract class ServiceListDaoProvider implements ch.b_2 {
    /**
     * Returns DatabaseModule's ServiceListDao for this database, passed through ch.d_2.d.
     */
    public static ServiceListDao provide(AppDatabase database) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideServiceListDao(database));
    }
}

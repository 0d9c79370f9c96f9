package di;

import app.network.ResponseDao;
import com.sk.benepia.data.AppDatabase;

public abstract class ResponseDaoProvider implements ch.b_2 {
    /**
     * Returns the ResponseDao for this database, passed through ch.d_2.d.
     */
    public static ResponseDao provide(AppDatabase database) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideResponseDao(database));
    }
}

package di;

import app.network.ListCache;
import com.sk.benepia.data.AppDatabase;

public abstract class ListCacheProvider implements ch.b_2 {
    /**
     * Returns the ListCache for this database, passed through ch.d_2.d.
     */
    public static ListCache provide(AppDatabase database) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideListCache(database));
    }
}

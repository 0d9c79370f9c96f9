package di;

import app.network.ListStore;
import com.sk.benepia.data.AppDatabase;

public abstract class ListStoreProvider implements ch.b_2 {
    /**
     * Returns the ListStore for this database, passed through ch.d_2.d.
     */
    public static ListStore provide(AppDatabase database) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideListStore(database));
    }
}

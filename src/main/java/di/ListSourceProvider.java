package di;

import app.network.ListSource;
import com.sk.benepia.data.AppDatabase;

public abstract class ListSourceProvider implements ch.b_2 {
    /**
     * Returns the ListSource for this database, passed through ch.d_2.d.
     */
    public static ListSource provide(AppDatabase database) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideListSource(database));
    }
}

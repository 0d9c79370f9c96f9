package di;

import app.network.BenefitStatusStore;
import com.sk.benepia.data.AppDatabase;

public abstract class BenefitStatusStoreProvider implements ch.b_2 {
    /**
     * Returns the BenefitStatusStore for this database, passed through ch.d_2.d.
     */
    public static BenefitStatusStore provide(AppDatabase database) {
        return ch.d_2.d(DatabaseModule.INSTANCE.provideBenefitStatusStore(database));
    }
}

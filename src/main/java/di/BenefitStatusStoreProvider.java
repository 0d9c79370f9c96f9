/*
 * Static provider that asks DatabaseModule for the BenefitStatusStore of a database;
 * checkNotNullFromProvides turns a null result into a NullPointerException instead of returning
 * it.
 */
package di;

import app.network.BenefitStatusStore;
import com.sk.benepia.data.AppDatabase;

public abstract class BenefitStatusStoreProvider implements dagger.internal.Factory {
    /**
     * Returns the BenefitStatusStore for this database, passed through checkNotNullFromProvides.
     */
    public static BenefitStatusStore provide(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBenefitStatusStore(database));
    }
}

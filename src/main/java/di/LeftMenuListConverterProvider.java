/*
 * Static provider building the left menu list adapter from Moshi via DatabaseModule, rejecting a
 * null result.
 */
package di;

import app.adapter.LeftMenuListAdapter;
import com.squareup.moshi.Moshi;

public abstract class LeftMenuListConverterProvider implements dagger.internal.Factory {
    public static LeftMenuListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLeftMenuListConverter(moshi));
    }
}

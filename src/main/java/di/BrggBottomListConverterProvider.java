/*
 * Static provider building the Brgg bottom list adapter from Moshi through DatabaseModule, turning
 * a null result into NullPointerException.
 */
package di;

import app.adapter.BrggBottomListListAdapter;
import com.squareup.moshi.Moshi;

public abstract class BrggBottomListConverterProvider implements dagger.internal.Factory {
    public static BrggBottomListListAdapter provide(Moshi moshi) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBrggBottomListConverter(moshi));
    }
}

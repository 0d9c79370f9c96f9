/*
 * Static provider returning the SecureAuthStore that HelperModule.provideHelper builds from a
 * Context, rejecting null.
 */
package di;

import android.content.Context;

import app.util.SecureAuthStore;

public abstract class PreferencesProvider implements dagger.internal.Factory {
    public static SecureAuthStore provide(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(HelperModule.INSTANCE.provideHelper(context));
    }
}

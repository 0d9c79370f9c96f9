package di;

import android.content.Context;

import app.util.SecureAuthStore;

public abstract class PreferencesProvider implements ch.b_2 {
    /**
     * Returns HelperModule's provideHelper result, typed as SecureAuthStore, for this context.
     */
    public static SecureAuthStore provide(Context context) {
        return ch.d_2.d(HelperModule.INSTANCE.provideHelper(context));
    }
}

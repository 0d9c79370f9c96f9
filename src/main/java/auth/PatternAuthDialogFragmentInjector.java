/*
 * Writes the given auth store straight into PatternAuthDialogFragment's secureAuthManager field,
 * replacing whatever it held before.
 */
package auth;

import app.auth.dialog.PatternAuthDialogFragment;
import app.util.SecureAuthStore;

/** Sets PatternAuthDialogFragment's injected members. */
public final class PatternAuthDialogFragmentInjector {
    private PatternAuthDialogFragmentInjector() {
    }

    public static void injectSecureAuthStore(PatternAuthDialogFragment instance, SecureAuthStore value) {
        instance.secureAuthManager = value;
    }
}

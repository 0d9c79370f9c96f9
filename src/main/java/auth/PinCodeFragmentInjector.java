/*
 * Writes the given auth store straight into PinCodeFragment's secureAuthManager field, replacing
 * any earlier value.
 */
package auth;

import app.auth.dialog.PinCodeFragment;
import app.util.SecureAuthStore;

/** Sets PinCodeFragment's injected members. */
public final class PinCodeFragmentInjector {
    private PinCodeFragmentInjector() {
    }

    public static void injectSecureAuthStore(PinCodeFragment instance, SecureAuthStore value) {
        instance.secureAuthManager = value;
    }
}

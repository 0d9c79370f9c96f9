/*
 * Writes a web view client and a chrome client straight into HomeWebFragment's fields. Both
 * setters must run before the fragment reads those fields. A null value is stored as given.
 */
package screen;

import app.home.HomeWebFragment;
import app.webbridge.BenepiaChromeClient;
import app.webbridge.BenepiaWebViewClient;

/** Sets HomeWebFragment's injected members. */
public final class HomeWebFragmentInjector {
    private HomeWebFragmentInjector() {
    }

    public static void injectWebViewClient(HomeWebFragment instance, BenepiaWebViewClient value) {
        instance.benepiaWebViewClient = value;
    }

    public static void injectChromeClient(HomeWebFragment instance, BenepiaChromeClient value) {
        // The target field is benepiaWebChromeClient, not chromeClient as the setter name might
        // suggest.
        instance.benepiaWebChromeClient = value;
    }
}

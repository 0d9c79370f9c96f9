/*
 * Writes the image loader, both web clients, the cookies interceptor and the auth migrator into
 * SplashFragment's fields. Field names differ from the value types: the AppCookiesInterceptor goes
 * into jsBridge and the AuthMigrator into migrationManager. Each value is stored as given, with no
 * null check.
 */
package screen;

import app.auth2.AppCookiesInterceptor;
import app.util.AuthMigrator;
import app.webbridge.BenepiaChromeClient;
import app.webbridge.BenepiaWebViewClient;
import com.sk.benepia.ui.SplashFragment;
import app.image.ImageLoader;

/** Sets SplashFragment's injected members. */
public final class SplashFragmentInjector {
    private SplashFragmentInjector() {
    }

    public static void injectImageLoader(SplashFragment instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void injectWebViewClient(SplashFragment instance, BenepiaWebViewClient value) {
        instance.benepiaWebViewClient = value;
    }

    public static void injectChromeClient(SplashFragment instance, BenepiaChromeClient value) {
        instance.benepiaWebChromeClient = value;
    }

    public static void injectCookiesInterceptor(SplashFragment instance, AppCookiesInterceptor value) {
        // The field is named jsBridge but is typed to hold the AppCookiesInterceptor passed in.
        instance.jsBridge = value;
    }

    public static void injectAuthMigrator(SplashFragment instance, AuthMigrator value) {
        // The AuthMigrator lands in the field named migrationManager.
        instance.migrationManager = value;
    }
}

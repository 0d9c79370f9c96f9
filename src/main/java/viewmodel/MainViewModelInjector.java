/*
 * Only a static helper, since the private constructor blocks instances; its one method assigns
 * MainViewModel's appCookiesInterceptor field directly and replaces any earlier value.
 */
package viewmodel;

import app.auth2.AppCookiesInterceptor;

import com.sk.benepia.viewmodels.MainViewModel;

/** Sets MainViewModel's injected member. */
public final class MainViewModelInjector {
    private MainViewModelInjector() {
    }

    public static void injectCookiesInterceptor(MainViewModel instance, AppCookiesInterceptor interceptor) {
        instance.appCookiesInterceptor = interceptor;
    }
}

/*
 * Only a static helper, since the private constructor blocks instances; its one method assigns
 * appCookiesInterceptor directly and replaces any earlier value.
 */
package viewmodel;

import app.auth2.AppCookiesInterceptor;

import com.sk.benepia.viewmodels.MainViewModel2;

/** Sets MainViewModel2's injected member. */
public final class MainViewModel2Injector {
    private MainViewModel2Injector() {
    }

    public static void injectCookiesInterceptor(MainViewModel2 instance, AppCookiesInterceptor interceptor) {
        instance.appCookiesInterceptor = interceptor;
    }
}

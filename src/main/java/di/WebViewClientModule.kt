/*
 * Creates a BenepiaWebViewClient and passes it the cookie interceptor, the popup stack and the
 * permission helper unchanged. The interceptor is of the same type that NetworkModule adds to the
 * HTTP client.
 */
package di

import android.content.Context
import app.auth2.AppCookiesInterceptor
import app.util.PermissionHelper
import app.webbridge.BenepiaWebViewClient
import com.sk.benepia.ui.popup.PopupStack

object WebViewClientModule {

    fun provideWebViewClient(
        context: Context,
        appCookiesInterceptor: AppCookiesInterceptor,
        webViewPopupStack: PopupStack,
        permissions: PermissionHelper
    ): BenepiaWebViewClient {

        return BenepiaWebViewClient(context, appCookiesInterceptor, webViewPopupStack, permissions)
    }
}

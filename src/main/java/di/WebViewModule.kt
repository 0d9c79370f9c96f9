/*
 * Builds a FilterBottomSheet from a web view client and a chrome client. Both are obtained through
 * Providers, so neither is requested until this method runs.
 */
package di

import android.content.Context
import app.webbridge.BenepiaChromeClient
import app.webbridge.BenepiaWebViewClient
import filter.FilterBottomSheet
import javax.inject.Provider

object WebViewModule {

    fun provideBenepiaWebView(
        context: Context,
        benepiaWebViewClientProvider: Provider<BenepiaWebViewClient>,
        benepiaWebChromeClientProvider: Provider<BenepiaChromeClient>,
    ): FilterBottomSheet {
        // Each get() returns whatever instance its provider supplies at call time.
        val benepiaWebViewClient = benepiaWebViewClientProvider.get()
        val benepiaWebChromeClient = benepiaWebChromeClientProvider.get()

        return FilterBottomSheet(context, benepiaWebViewClient, benepiaWebChromeClient)
    }
}

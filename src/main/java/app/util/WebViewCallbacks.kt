/*
 * Keeps a web view's listeners on the web view itself. The setters store them in its fields, and
 * each notify method calls whichever listener is stored, doing nothing when none is. A null url is
 * passed on as an empty string.
 */
package app.util

import com.sk.benepia.ui.webview.BenepiaWebView

/** Sets a web view's page and progress listeners and passes the client's page events on to them. */
object WebViewCallbacks {
    @JvmStatic
    fun setPageLoadCallback(webView: BenepiaWebView, callback: BenepiaWebView.PageLoadCallback?) {
        webView.onWebViewPageLoadCallback = callback
    }

    @JvmStatic
    fun setPageLoadUrlCallback(webView: BenepiaWebView, callback: BenepiaWebView.PageLoadUrlCallback?) {
        webView.onWebViewPageLoadUrlCallback = callback
    }

    @JvmStatic
    fun notifyPageStarted(webView: BenepiaWebView, url: String?) {
        // Goes to the URL listener; notifyPageFinished serves the separate page listener.
        webView.onWebViewPageLoadUrlCallback?.onUrlLoadStart(url ?: "")
    }

    @JvmStatic
    fun notifyPageLoaded(webView: BenepiaWebView, url: String?) {
        webView.onWebViewPageLoadUrlCallback?.onUrlLoadFinish(url ?: "")
    }

    @JvmStatic
    fun notifyPageFinished(webView: BenepiaWebView) {
        webView.onWebViewPageLoadCallback?.onPageLoad()
    }

    @JvmStatic
    fun notifyProgressChanged(webView: BenepiaWebView) {
        // Calls the progress listener's start hook, not a progress value; no setter in this object
        // fills that listener.
        webView.onWebViewProgressCallback?.onProgressStart()
    }

    @JvmStatic
    fun notifyProgressDone(webView: BenepiaWebView) {
        webView.onWebViewProgressCallback?.onProgressEnd()
    }
}

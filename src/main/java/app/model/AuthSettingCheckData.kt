/*
 * Bundles a check type and a callback name with the WebView they relate to, so all three can be
 * passed around together.
 */
package app.model

import android.webkit.WebView

data class AuthSettingCheckData(
    val type: String?,
    val callback: String?,
    val webView: WebView?
) {
    /**
     * Builds with empty strings for an unset type or callback, and with a null WebView if
     * setWebView is never called.
     */
    class AuthSettingCheckDataBuilder {
        private var type: String = ""
        fun setType(type: String): AuthSettingCheckDataBuilder {
            this.type = type
            return this
        }

        private var callback: String = ""
        fun setCallback(callback: String): AuthSettingCheckDataBuilder {
            this.callback = callback
            return this
        }

        private var webView: WebView? = null
        /**
         * The model keeps a reference to the WebView it is given.
         */
        fun setWebView(webView: WebView): AuthSettingCheckDataBuilder? {
            this.webView = webView
            return this
        }

        fun build(): AuthSettingCheckData? {
            return AuthSettingCheckData(
                type = type,
                callback = callback,
                webView = webView
            )
        }
    }
}

/*
 * Applies a fixed set of WebSettings values to the settings object it is given, and calling it
 * again sets the same values.
 */
package websettings

import android.webkit.WebSettings

/** The settings every app web view runs the service's pages with: scripts, storage, no zoom. */
class WebSettingsConfigurator {
    fun configure(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        // With multiple windows supported, a page's window.open goes to
        // WebChromeClient.onCreateWindow instead of loading in this same view.
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.mediaPlaybackRequiresUserGesture = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.textZoom = 100
    }
}

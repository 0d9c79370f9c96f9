package app.home

/** The splash screen's flipper children, by position: splash image, launcher, web view. */
enum class FlipperIndex {
    INDEX_SPLASH,
    INDEX_LAUNCHER,
    INDEX_WEBVIEW
}

package app.home

/** The splash flipper's children, in layout order; the ordinal is the child index. */
enum class FlipperIndex {
    INDEX_LAUNCHER, INDEX_SPLASH, INDEX_WEBVIEW
}

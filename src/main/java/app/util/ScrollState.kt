package app.util

/** Where the collapsing app bar above the home tabs stands. */
enum class ScrollState {
    EXPANDED,
    COLLAPSED,
    IDLE
}

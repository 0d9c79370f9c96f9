package app.ui

/** How a GNB tab got selected: by the app (AUTO) or by a tap (MANUAL). */
enum class SelectType {
    AUTO,
    MANUAL
}

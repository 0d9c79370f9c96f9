package launcher

/** What of the app is on screen when a widget is tapped. */
enum class AppRunState {
    NOT_RUNNING,
    RUNNING_MAIN,
    RUNNING_OTHER,
}

package app.navigation

/** The start screens whose minimum display time NavigationTimer measures. */
enum class NavigationType {
    LAUNCHER, SPLASH
}

package app.navigation

/**
 * Where the app was opened from; NavigationTimer picks the splash wait by it.
 */
enum class NavigationType {
    LAUNCHER,
    SPLASH
}

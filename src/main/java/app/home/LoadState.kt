package app.home

/** Where a home tab's first page load stands. */
enum class LoadState {
    NONE,
    LOADING,
    LOADED
}

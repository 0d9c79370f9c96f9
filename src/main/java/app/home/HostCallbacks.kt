package app.home

/** What a home tab asks of its activity: whether the tabs may be swiped while its page scrolls. */
interface HostCallbacks {
    fun setSwipeEnabled(enabled: Boolean)
}

package app.host

/** What the web view client asks of the activity that hosts the main web view. */
interface ActivityCallbacks {
    fun canLeave(): Boolean
    fun handleBackPress(): Boolean
}

package app.model

/**
 * A snack bar message from the web page; duration is the page's value, as given.
 */
data class SnackBarData2(val msg: String?, val duration: String?)

package app.model

/** A toast message from the page and its duration as the page sent it. */
data class SnackBarData2(
    val msg: String?,
    val duration: String?,
)

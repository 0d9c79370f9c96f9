package app.host

import app.walk.WalkDialogType

/** Why the step counter could not start: a permission dialog to show, or the service is off. */
sealed class WalkServiceResult {
    data class Dialog(val type: WalkDialogType) : WalkServiceResult()
    object Disabled : WalkServiceResult()
}

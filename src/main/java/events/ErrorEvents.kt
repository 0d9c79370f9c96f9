package events

import android.webkit.JsResult
import api.ApiError
import jsdialog.DialogType

/**
 * What ErrorReporter hands to the screen; UiEventHandler turns each into its dialog or action.
 */
sealed class ErrorEvents {
    /** The API error dialog whose button runs action. */
    data class Action(val action: () -> Unit) : ErrorEvents()

    /** The API error dialog with no action. */
    object ErrorEvent : ErrorEvents()

    data class Alarm(val message: String) : ErrorEvents()

    /** Closing its dialog ends the app. */
    data class AlarmUpdate(val message: String) : ErrorEvents()

    data class Info(val message: String) : ErrorEvents()

    data class Api(val detail: ApiError.Detail) : ErrorEvents()

    /** Logged, then shown; closing its dialog resets the app. */
    data class Report(val message: String, val code: String) : ErrorEvents()

    /** An empty message shows the stock network text; otherwise it may be encrypted. */
    data class Network(val message: String) : ErrorEvents()

    /** A web page's alert or confirm, answered through result. */
    data class Choice(val type: DialogType, val message: String, val result: JsResult) : ErrorEvents()
}

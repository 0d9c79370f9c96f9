package reporting

import android.util.Log

/** Reports a caught error (the fuller one-home object with the error events is built in the network work). */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    fun reportException(e: Throwable) {
        Log.w(TAG, "request failed", e)
    }
}

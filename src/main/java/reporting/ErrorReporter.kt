package reporting

import android.util.Log
import events.ErrorEvents
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first

/**
 * Carries error events from the network layer and the web view to the screen that shows them.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    private val mutableEvents = MutableSharedFlow<ErrorEvents>(extraBufferCapacity = 16)

    /** Collected by the activity through UiEventHandler. */
    val events: SharedFlow<ErrorEvents> = mutableEvents.asSharedFlow()

    @JvmStatic
    fun report(event: ErrorEvents) {
        mutableEvents.tryEmit(event)
    }

    fun logRetry() {
        Log.w(TAG, "retrying request")
    }

    fun reportException(e: Throwable) {
        Log.w(TAG, "request failed", e)
    }

    /**
     * Shows the retry dialog and suspends until its button is pressed, so a request loop that
     * tries again does not spin while the network is down.
     */
    suspend fun awaitRetry(e: Throwable? = null) {
        if (e != null) reportException(e)
        val pressed = CompletableDeferred<Unit>()
        mutableEvents.subscriptionCount.first { it > 0 }
        mutableEvents.emit(ErrorEvents.Action { pressed.complete(Unit) })
        pressed.await()
    }
}

package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs block in a new coroutine of scope with value, when there is a value; a null value runs
 * nothing.
 */
object ActionLauncher {
    fun <T : Any> launchAction(scope: CoroutineScope, value: T?, block: suspend CoroutineScope.(T) -> Unit) {
        if (value != null) scope.launch { block(value) }
    }
}

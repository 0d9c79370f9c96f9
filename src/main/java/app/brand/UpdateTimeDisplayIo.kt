/*
 * Runs the timer label update on the main dispatcher so it can be called from any coroutine
 * context, suspending until the label is set.
 */
package app.brand

import app.binding.BarcodesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateTimeDisplayIo(
    private val time: Long,
    private val binding: BarcodesBinding
) {
    suspend operator fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        UpdateTimeDisplay(time, binding).invoke(this)
    }
}

/*
 * Moves the sample-view restore onto the main dispatcher and suspends until it finishes.
 */
package app.brand

import app.binding.BarcodesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowTimerViewsIo(
    private val binding: BarcodesBinding
) {
    suspend operator fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        ShowTimerViews(binding).invoke(this)
    }
}

/*
 * Runs the timer-message view update on the main dispatcher so it can be called from any coroutine
 * context.
 */
package app.brand

import app.binding.BarcodesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowBarcodeTimerIo(
    private val binding: BarcodesBinding,
    private val viewModel: BrandDetailScreen
) {
    suspend operator fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        ShowBarcodeTimerMessage(binding, viewModel).invoke(this)
    }
}

/*
 * Restores the barcode panel's sample state, the exact inverse of the visibility changes
 * ShowBarcodeTimerMessage makes, while leaving the message text as it is.
 */
package app.brand

import android.view.View
import app.binding.BarcodesBinding
import kotlinx.coroutines.CoroutineScope

class ShowTimerViews(
    private val binding: BarcodesBinding
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Show the sample views and hide the timer message views
        binding.barcodeSampleLayout.visibility = View.VISIBLE
        binding.sampleBarcodesText.visibility = View.VISIBLE
        binding.realBarcodesLayout.visibility = View.GONE
        binding.failBarcodeLayout.visibility = View.GONE
    }
}

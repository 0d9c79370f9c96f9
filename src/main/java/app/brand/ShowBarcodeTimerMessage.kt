/*
 * Sets the timer message text and swaps the barcode panel from its sample views to the real and
 * fail views.
 */
package app.brand

import android.view.View
import app.binding.BarcodesBinding
import com.sk.benepia.R
import kotlinx.coroutines.CoroutineScope

class ShowBarcodeTimerMessage(
    private val binding: BarcodesBinding,
    private val viewModel: BrandDetailScreen
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Views are touched directly, so this must run on the main thread, as ShowBarcodeTimerIo
        // arranges.
        binding.failMsgText.text = viewModel.context.getString(R.string.bdetail_barcode_timer_msg)

        // Hide the sample views and show the timer message views
        binding.barcodeSampleLayout.visibility = View.GONE
        binding.sampleBarcodesText.visibility = View.GONE
        binding.realBarcodesLayout.visibility = View.VISIBLE
        binding.failBarcodeLayout.visibility = View.VISIBLE
    }
}

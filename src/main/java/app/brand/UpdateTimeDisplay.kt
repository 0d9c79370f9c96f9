/*
 * Logs a seconds count and shows it as zero-padded minutes:seconds in the barcode timer text.
 */
package app.brand

import app.binding.BarcodesBinding
import kotlinx.coroutines.CoroutineScope
import logging.Logger

class UpdateTimeDisplay(
    private val time: Long,
    private val binding: BarcodesBinding
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Logger.log("Display time : $time")
        // E.g. time 125 gives minutes 02 and seconds 05, so the label reads 02:05.
        val minutes = String.format("%02d", time / 60) // Format as 00, 01, 02
        val seconds = String.format("%02d", time % 60) // Format as 00, 01, 02
        val timeText = StringBuilder().append(minutes).append(":").append(seconds)
        binding.barcodesTimerText.text = timeText // Update timer text in the view
    }
}

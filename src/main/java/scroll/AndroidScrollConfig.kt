package scroll

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

object AndroidScrollConfig : PlatformScrollConfig {
    /**
     * Mouse-wheel scroll: each wheel step moves 64 dp (the platform's ViewConfiguration value),
     * returned as an Offset's packed x and y floats.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun computeFlingVelocity(density: Density, event: PointerEvent, value: Long): Long {
        val step = with(density) { Dp(64f).toPx() }
        val delta = event.changes.fold(Offset.Zero) { acc, change -> acc + change.scrollDelta } * -step
        return (delta.x.toRawBits().toLong() shl 32) or (delta.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}

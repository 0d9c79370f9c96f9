/*
 * Computes a fling velocity from the density, a pointer event and a packed value.
 */
package scroll;

import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.unit.Density;

public interface PlatformScrollConfig {
    long computeFlingVelocity(Density density, PointerEvent event, long value);
}

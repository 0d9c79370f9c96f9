/*
 * Fallback implementations for Scrollable. Both direction checks answer true for any scrollable,
 * and the scroll bridge fills in a default priority before delegating.
 */
package scroll;

import androidx.compose.foundation.MutatePriority;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class ScrollableDefaults {

    public static boolean canScrollForward(Scrollable scrollable) {
        return true;
    }

    public static boolean canScrollBackward(Scrollable scrollable) {
        return true;
    }

    // default-argument bridge for Scrollable.scroll
    public static Object scroll(Scrollable scrollable, MutatePriority priority, Function2 block, Continuation completion, int defaultsMask, Object superCall) {
        // A non-null superCall is rejected with an exception.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scroll");
        } else {
            // Bit 0 of defaultsMask marks priority as omitted: a mask of 1 replaces it with
            // MutatePriority.Default, and a mask of 0 passes the caller's priority through
            // unchanged.
            if ((defaultsMask & 1) != 0) {
                priority = MutatePriority.Default;
            }

            return scrollable.scroll(priority, block, completion);
        }
    }
}

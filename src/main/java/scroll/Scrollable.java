/*
 * Scroll target contract: it reports whether it can scroll in each direction and whether a scroll
 * is running, runs suspending scroll blocks, and consumes raw deltas, returning a float.
 */
package scroll;

import androidx.compose.foundation.MutatePriority;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface Scrollable {

    boolean canScrollForward();

    boolean canScrollBackward();

    boolean isScrollInProgress();

    Object scroll(MutatePriority priority, Function2 block, Continuation continuation);

    float consumeDelta(float delta);
}

/*
 * Contract for running a fling within a ScrollScope, starting from a given velocity.
 */
package scroll;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.coroutines.Continuation;

public interface FlingAnimator {

    Object performFling(ScrollScope scope, float velocity, Continuation continuation);
}

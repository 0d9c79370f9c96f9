/*
 * Runs a suspending scroll block at a given mutate priority.
 */
package scroll;

import androidx.compose.foundation.MutatePriority;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ScrollBlockRunner {

    Object scroll(MutatePriority priority, Function2 block, Continuation continuation);
}

/*
 * A Density that can also suspend until the current scroll ends.
 */
package scroll;

import androidx.compose.ui.unit.Density;

import kotlin.coroutines.Continuation;

public interface FlingScope extends Density {

    Object awaitScrollEnd(Continuation continuation);
}

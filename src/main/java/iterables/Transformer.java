/*
 * Converts one value, taking a Kotlin coroutine Continuation argument.
 */
package iterables;

import kotlin.coroutines.Continuation;

public abstract class Transformer {

  public abstract Object transform(Object value, Continuation setBundle);

}

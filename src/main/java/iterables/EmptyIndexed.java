/*
 * Shared empty instance: iterating yields nothing, and every position, even a negative one,
 * returns this same instance.
 */
package iterables;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptyIndexed implements Iterated, IndexedIterable {

  public static final EmptyIndexed EMPTY = new EmptyIndexed();

  @Override
  public EmptyIndexed itemAt(int position) {
    return EMPTY;
  }

  @Override
  public Iterator iterator() {
    return EmptyIterator.INSTANCE;
  }

}

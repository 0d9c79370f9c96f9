package iterables;

import ih.a0_2;

import java.util.Iterator;

public final class EmptyIndexed implements Iterated, IndexedIterable {

  public static final EmptyIndexed EMPTY = new EmptyIndexed();

  @Override
  public EmptyIndexed itemAt(int position) {
    return EMPTY;
  }

  @Override
  public Iterator iterator() {
    return a0_2.a;
  }

}

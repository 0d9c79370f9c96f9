/*
 * Supplies a raw java.util.Iterator over its items.
 */
package iterables;

import java.util.Iterator;

public interface Iterated {

  Iterator iterator();

}

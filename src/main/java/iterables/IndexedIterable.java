/*
 * An Iterated that also returns an Iterated for a position.
 */
package iterables;

public interface IndexedIterable extends Iterated {

  Iterated itemAt(int position);

}

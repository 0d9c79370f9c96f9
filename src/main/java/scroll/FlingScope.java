package scroll;

/**
 * Fling scope that can suspend until the current scroll ends.
 */
public interface FlingScope extends w2.e_2 {

    Object awaitScrollEnd(lh.d_2 continuation);
}

package scroll;

/**
 * Runs a fling at the given velocity within the given ScrollScope.
 */
public interface FlingAnimator {

    Object performFling(ScrollScope scope, float velocity, lh.d_2 continuation);
}

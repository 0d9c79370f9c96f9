package scroll;

/**
 * Scroll target that reports direction limits and runs scroll blocks with a priority.
 */
public interface Scrollable {

    boolean canScrollForward();

    boolean canScrollBackward();

    boolean isScrollInProgress();

    Object scroll(p0.d0_2 priority, uh.p_2 block, lh.d_2 continuation);

    float consumeDelta(float delta);
}

package scroll;

/**
 * Same signature as Scrollable.scroll, but with no direction checks.
 */
public interface ScrollBlockRunner {

    Object scroll(p0.d0_2 priority, uh.p_2 block, lh.d_2 continuation);
}

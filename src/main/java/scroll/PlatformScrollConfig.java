package scroll;

public interface PlatformScrollConfig {
    /**
     * AndroidScrollConfig implements this. The fling velocity is returned packed in a long.
     */
    long computeFlingVelocity(w2.e_2 density, z1.o_2 event, long value);
}

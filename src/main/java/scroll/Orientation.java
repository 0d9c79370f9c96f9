/*
 * The two scroll axes; all() returns a new array in declaration order.
 */
package scroll;

public enum Orientation {
    Vertical,
    Horizontal;

    public static final Orientation[] all() {
        return new Orientation[]{Vertical, Horizontal};
    }
}

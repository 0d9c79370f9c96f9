package app.util;

/**
 * Abstract and holding only static members, so it is not instantiated.
 */
public abstract class Stubs {

    /** No-op placeholder. */
    public static void noop() {
        // Intentionally empty.
    }

}

package app.util;

/**
 * A callback interface that receives a value as a parameter.
 */
public interface ValueCallback2 {
    /** Handles the given value parameter. */
    void onValue(Object value);
}

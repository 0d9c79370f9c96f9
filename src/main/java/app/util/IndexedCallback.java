package app.util;

/**
 * A callback interface that receives an index and value as parameters.
 */
public interface IndexedCallback {
    /** Handles the given parameters. */
    void onIndexed(int index, Object value);
}

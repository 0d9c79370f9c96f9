package app.util;

/**
 * A callback interface that receives a triple of strings (as parameters).
 */
public interface ResultCallback {
    /** Handles the given string parameters. */
    void accept(String first, String second, String third);
}

/*
 * Integer IDs for the library name and the pattern lock's status messages: started, dot added,
 * detected and cleared.
 */
package app.res.ids;

public abstract class StringIds {
    public static final int lib_name = 2131952116;

    public static final int message_pattern_cleared = 2131952213;

    public static final int message_pattern_detected = 2131952214;

    public static final int message_pattern_dot_added = 2131952215;

    public static final int message_pattern_started = 2131952216;
}

package app.log;

import android.util.Log;

/**
 * Lightweight logging facade with configurable verbosity level.
 */
public abstract class ZalvitraLog {

    /**
     * Starts at INFO, so debug and verbose output is dropped until setLevel lowers the level. It
     * is compared against android.util.Log priorities, VERBOSE 2 through ERROR 6.
     */
    public static int level = Log.INFO;

    public static int debug(String tag, String message) {
        // Returns 0 when filtered out, otherwise the value from Log.d; the other level methods
        // follow the same rule.
        return (level <= Log.DEBUG) ? Log.d(tag, message) : 0;
    }

    public static int errorWithCause(String tag,
                                     String message,
                                     Throwable throwable) {
        return (level <= Log.ERROR) ? Log.e(tag, message, throwable) : 0;
    }

    /**
     * Builds a compact log tag for the given type using the package-relative class name.
     */
    public static String createTag(Class<?> type) {
        // Removes the package prefix, e.g. a.b.Outer$Inner in package a.b becomes Outer$Inner,
        // then prefixes "Zalvitra-".
        String tag = type.getName().replace(type.getPackage().getName() + ".", "");

        String prefix = "Zalvitra-";
        if (tag.length() > 72) tag = tag.substring(0, 72);
        return prefix + tag;
    }

    public static int error(String tag, String message) {
        return (level <= Log.ERROR) ? Log.e(tag, message) : 0;
    }

    public static int warnWithCause(String tag,
                                    String message,
                                    Throwable throwable) {
        return (level <= Log.WARN) ? Log.w(tag, message, throwable) : 0;
    }

    public static int info(String tag, String message) {
        return (level <= Log.INFO) ? Log.i(tag, message) : 0;
    }

    public static int verbose(String tag, String message) {
        return (level <= Log.VERBOSE) ? Log.v(tag, message) : 0;
    }

    public static int warn(String tag, String message) {
        return (level <= Log.WARN) ? Log.w(tag, message) : 0;
    }

    /**
     * Adjusts the current log level. Messages at this priority or higher are emitted.
     */
    public static void setLevel(int newLevel) {
        level = newLevel;
    }

}

package util;

import android.content.Context;

/** Package name of the running app, for resource look-ups by name. */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}

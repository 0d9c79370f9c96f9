/*
 * Forwards to ContextCompat, which returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED
 * for the given context and permission.
 */
package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

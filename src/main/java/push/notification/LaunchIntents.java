package push.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.log.ZalvitraLog;

/**
 * Builds the app's own launch intent and checks whether an activity class exists in this package.
 */
public abstract class LaunchIntents {

    public static final String TAG = ZalvitraLog.createTag(LaunchIntents.class);

    /**
     * create a launch intent with {@link Context} and {@link Bundle} for activity
     *
     * @param context for getting package name and manager
     * @param pushExtras with notification values
     * @return created intent with bundle and launch information for activity
     */
    public static Intent getLaunchIntent(final Context context, final Bundle pushExtras) {
        // Resolves this package's launcher activity. Push extras are merged into it, not
        // substituted.
        final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK allows starting from a non-Activity context. SINGLE_TOP with CLEAR_TOP reuses
        // an existing instance instead of stacking a new one.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (pushExtras != null) {
            launchIntent.putExtras(pushExtras);
        }
        return launchIntent;
    }

    /**
     * Returns true only if the class is declared in this package. A missing class is logged and
     * gives false instead of throwing.
     */
    public static boolean hasActivity(final Context context, final String className) {
        try {
            final ActivityInfo info = context.getPackageManager().getActivityInfo(new ComponentName(context, className), 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            ZalvitraLog.warnWithCause(TAG, "Could not find activity info for class with name: " + className, e);
            return false;
        }
    }
}

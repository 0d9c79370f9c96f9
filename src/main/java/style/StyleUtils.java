package style;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.log.ZalvitraLog;

/** Fills the expanded (big) notification styles from the push extras. */
public final class StyleUtils {

    public static final String TAG = ZalvitraLog.createTag(StyleUtils.class);

    private StyleUtils() {
    }

    /** The expanded title comes from "b_title" and the summary line under the picture from "b_body". */
    public static void applyBigPictureExtras(NotificationCompat.BigPictureStyle style, Bundle extras) {
        String bigTitle = extras.getString("b_title");
        if (bigTitle != null) {
            style.setBigContentTitle(bigTitle);
        }
        String bigBody = extras.getString("b_body");
        if (bigBody != null) {
            style.setSummaryText(bigBody);
        }
    }
}

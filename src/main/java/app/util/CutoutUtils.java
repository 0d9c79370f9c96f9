package app.util;

import android.view.WindowManager;

/**
 * Helpers for configuring display-cutout behaviour on a window.
 */
public abstract class CutoutUtils {

    /**
     * Sets the mode for how window content interacts with display cutouts on
     * the provided {@link WindowManager.LayoutParams}.
     */
    public static void setCutoutMode(
            WindowManager.LayoutParams params,
            int mode) {
        // The mode is stored as given, with no range check; this field exists from API level 28.
        params.layoutInDisplayCutoutMode = mode;
    }
}

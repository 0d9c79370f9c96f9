package galmenex;

import android.app.Activity;
import app.galmenex.GalmeNexMenuPopup;

/** Builds GalmeNexMenuPopup for the graph; its members are injected afterwards. */
public final class GalmeNexMenuPopupFactory {
    private GalmeNexMenuPopupFactory() {
    }

    public static GalmeNexMenuPopup newInstance(Activity activity) {
        return new GalmeNexMenuPopup(activity);
    }
}

/*
 * Hands the graph's ImageLoader and PopupStack to a GalmeNexMenuPopup built by
 * GalmeNexMenuPopupFactory, going through its setters rather than writing fields directly.
 */
package galmenex;

import app.galmenex.GalmeNexMenuPopup;
import com.sk.benepia.ui.popup.PopupStack;
import app.image.ImageLoader;

/** Sets GalmeNexMenuPopup's injected members. */
public final class GalmeNexMenuPopupInjector {
    private GalmeNexMenuPopupInjector() {
    }

    public static void injectImageLoader(GalmeNexMenuPopup instance, ImageLoader value) {
        instance.setImageLoader(value);
    }

    public static void injectPopupStack(GalmeNexMenuPopup instance, PopupStack value) {
        instance.setWebViewPopupStack(value);
    }
}

/*
 * Each static method writes one dependency straight into a MainHeader field, so those fields must
 * be public, since MainHeader lives in another package.
 */
package header;

import com.sk.benepia.ui.popup.PopupStack;
import app.image.ImageLoader;
import ui.main.MainHeader;

/** Sets MainHeader's injected members. */
public final class MainHeaderInjector {
    private MainHeaderInjector() {
    }

    public static void injectImageLoader(MainHeader instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void injectPopupStack(MainHeader instance, PopupStack value) {
        instance.webViewPopupStack = value;
    }
}

/*
 * Each static method stores one dependency in a MyMenu field, so those fields must be public,
 * since MyMenu is declared in another package.
 */
package mymenu;

import com.sk.benepia.ui.menu.mymenu.MyMenu;
import com.sk.benepia.ui.popup.PopupStack;
import app.image.ImageLoader;

/** Sets MyMenu's injected members. */
public final class MyMenuInjector {
    private MyMenuInjector() {
    }

    public static void injectImageLoader(MyMenu instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void injectPopupStack(MyMenu instance, PopupStack value) {
        instance.webViewPopupStack = value;
    }
}

/*
 * Fills a BottomMenuPresenter's three injected fields (ImageLoader, PopupStack and MyMenu) by
 * direct assignment after BottomMenuPresenterFactory has built it; each method sets one field, so
 * they may run in any order.
 */
package footer;

import app.model.ue.BottomMenuPresenter;
import com.sk.benepia.ui.menu.mymenu.MyMenu;
import com.sk.benepia.ui.popup.PopupStack;
import app.image.ImageLoader;

/** Sets BottomMenuPresenter's injected members. */
public final class BottomMenuPresenterInjector {
    private BottomMenuPresenterInjector() {
    }

    public static void injectImageLoader(BottomMenuPresenter instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void injectPopupStack(BottomMenuPresenter instance, PopupStack value) {
        instance.webViewPopupStack = value;
    }

    public static void injectMyMenu(BottomMenuPresenter instance, MyMenu value) {
        instance.myMenu = value;
    }
}

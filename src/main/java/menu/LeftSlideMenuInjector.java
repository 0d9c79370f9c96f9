/*
 * Static setters, each writing one dependency into a LeftSlideMenu lateinit property; the two
 * client setters must run before initLeftMenu, because reading an unset lateinit property throws
 * UninitializedPropertyAccessException.
 */
package menu;

import app.webbridge.BenepiaChromeClient;
import app.webbridge.BenepiaWebViewClient;
import com.sk.benepia.ui.popup.PopupStack;
import app.image.ImageLoader;
import menu.LeftSlideMenu;

/** Sets LeftSlideMenu's injected members. */
public final class LeftSlideMenuInjector {
    private LeftSlideMenuInjector() {
    }

    public static void injectImageLoader(LeftSlideMenu instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void injectPopupStack(LeftSlideMenu instance, PopupStack value) {
        instance.webViewPopupStack = value;
    }

    /**
     * This client is what initLeftMenu later sets on the menu's web view.
     */
    public static void injectWebViewClient(LeftSlideMenu instance, BenepiaWebViewClient value) {
        instance.benepiaWebViewClient = value;
    }

    public static void injectChromeClient(LeftSlideMenu instance, BenepiaChromeClient value) {
        instance.benepiaWebChromeClient = value;
    }
}

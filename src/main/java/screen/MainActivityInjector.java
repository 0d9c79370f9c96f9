/*
 * Holds one static setter per injected field of MainActivity, each writing its value straight into
 * the field with no check, so a null argument leaves the field null. The setters do not depend on
 * each other and can run in any order, but all must finish before the activity reads these fields.
 * Two setters fill fields with other names: injectPopupStack fills webViewPopupStack and
 * injectActivityControllerProvider fills activityControllerProvider.
 */
package screen;

import app.model.ue.BottomMenuPresenter;
import app.webbridge.BenepiaChromeClient;
import app.webbridge.BenepiaWebViewClient;
import com.sk.benepia.ui.MainActivity;
import com.sk.benepia.ui.footer.BenepiaMainFooterPayment;
import com.sk.benepia.ui.popup.PopupStack;
import filter.FilterBottomSheet;
import app.image.ImageLoader;
import javax.inject.Provider;
import menu.LeftSlideMenu;
import ui.main.MainHeader;

/** Sets MainActivity's injected members. */
public final class MainActivityInjector {
    /**
     * No instances; only static setters.
     */
    private MainActivityInjector() {
    }

    public static void injectWebViewClient(MainActivity instance, BenepiaWebViewClient value) {
        instance.webViewClient = value;
    }

    public static void injectChromeClient(MainActivity instance, BenepiaChromeClient value) {
        instance.chromeClient = value;
    }

    public static void injectMainHeader(MainActivity instance, MainHeader value) {
        instance.mainHeader = value;
    }

    public static void injectBottomMenuPresenter(MainActivity instance, BottomMenuPresenter value) {
        instance.bottomMenuPresenter = value;
    }

    public static void injectBenepiaMainFooterPayment(MainActivity instance, BenepiaMainFooterPayment value) {
        instance.benepiaMainFooterPayment = value;
    }

    public static void injectPopupStack(MainActivity instance, PopupStack value) {
        instance.webViewPopupStack = value;
    }

    /**
     * Stores the Provider itself rather than a FilterBottomSheet, so an instance is obtained only
     * when the activity later calls get().
     */
    public static void injectActivityControllerProvider(MainActivity instance, Provider<FilterBottomSheet> value) {
        instance.activityControllerProvider = value;
    }

    public static void injectLeftSlideMenu(MainActivity instance, LeftSlideMenu value) {
        instance.leftSlideMenu = value;
    }

    public static void injectImageLoader(MainActivity instance, ImageLoader value) {
        instance.imageLoader = value;
    }
}

/*
 * Writes the two web clients and the popup stack into SearchBottomSheet's fields, with no null
 * check. injectPopupStack fills the field named webViewPopupStack. All three setters must run
 * before the sheet reads those fields.
 */
package search;

import app.webbridge.BenepiaChromeClient;
import app.webbridge.BenepiaWebViewClient;
import com.sk.benepia.ui.popup.PopupStack;
import filter.SearchBottomSheet;

/** Sets SearchBottomSheet's injected members. */
public final class SearchBottomSheetInjector {
    private SearchBottomSheetInjector() {
    }

    public static void injectWebViewClient(SearchBottomSheet instance, BenepiaWebViewClient value) {
        instance.benepiaWebViewClient = value;
    }

    public static void injectChromeClient(SearchBottomSheet instance, BenepiaChromeClient value) {
        instance.benepiaWebChromeClient = value;
    }

    public static void injectPopupStack(SearchBottomSheet instance, PopupStack value) {
        instance.webViewPopupStack = value;
    }
}

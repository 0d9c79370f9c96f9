/*
 * Component contract that performs member injection on a WebViewPopup.
 */
package app.fragment;

import com.sk.benepia.ui.popup.WebViewPopup;

public interface WebViewPopupComponent {
    void injectWebViewPopup(WebViewPopup popup);
}

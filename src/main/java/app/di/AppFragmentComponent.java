/*
 * The fragment-level component, with one injection method per fragment type plus the view model
 * factory entry point. InsetsDialogFragment calls the PIN and pattern methods through the
 * activity's fragment component.
 */
package app.di;

import app.auth.dialog.PatternAuthDialogFragment;
import app.auth.dialog.PinCodeFragment;
import app.fragment.WebViewPopupComponent;
import app.home.HomeWebFragment;

import com.sk.benepia.ui.SplashFragment;
import com.sk.benepia.ui.popup.WebViewPopup;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import filter.SearchBottomSheet;

/** The per-fragment component; it injects the app's fragments. */
public abstract class AppFragmentComponent implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, WebViewPopupComponent {

    public abstract void injectSearchBottomSheet(SearchBottomSheet searchBottomSheet);

    public abstract void injectSplash(SplashFragment splashFragment);

    public abstract void injectPinCodeFragment(PinCodeFragment pinCodeFragment);

    /**
     * Called directly, or through injectWebViewPopup below.
     */
    public abstract void injectWebView(WebViewPopup webViewPopup);

    public abstract void injectPatternAuthDialogFragment(PatternAuthDialogFragment patternAuthDialogFragment);

    public abstract void injectHomeWebFragment(HomeWebFragment homeWebFragment);

    // BaseHiltFragment reaches the popup's injection through WebViewPopupComponent
    @Override
    public void injectWebViewPopup(WebViewPopup popup) {
        // Both entry names fill the popup the same way.
        injectWebView(popup);
    }
}

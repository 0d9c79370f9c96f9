/*
 * Static provider building the BenepiaWebViewClient through WebViewClientModule from a Context,
 * the AppCookiesInterceptor, a PopupStack and a PermissionHelper, rejecting a null result.
 */
package di;

import android.content.Context;

import app.webbridge.BenepiaWebViewClient;
import app.auth2.AppCookiesInterceptor;
import app.util.PermissionHelper;
import com.sk.benepia.ui.popup.PopupStack;

public abstract class PopupRepositoryProvider implements dagger.internal.Factory {
    /**
     * PopupFactory.createPopup returns a new PopupStack on each call, so this stack is not shared
     * unless the caller shares it.
     */
    public static BenepiaWebViewClient provide(Context context, AppCookiesInterceptor provideAddCookiesInterceptor, PopupStack popupSelectorImpl, PermissionHelper permissionHelper) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(WebViewClientModule.INSTANCE.provideWebViewClient(context, provideAddCookiesInterceptor, popupSelectorImpl, permissionHelper));
    }
}

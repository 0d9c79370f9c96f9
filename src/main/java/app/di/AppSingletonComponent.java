/*
 * The application-wide component. It builds the retained-activity and service components, injects
 * the application, and exposes accessors for shared objects such as Gson, the API client and the
 * token interceptor. The three WidgetEntryPoint overrides return what apiClient, localRepository
 * and appCookiesInterceptor return.
 */
package app.di;

import app.auth2.AppCookiesInterceptor;
import app.network.ApiClient;
import app.network.LocalRepository;
import app.util.PermissionHelper;
import app.widget.WidgetEntryPoint;

import com.google.gson.Gson;
import com.sk.benepia.BenepiaApplication;
import com.sk.benepia.ui.popup.PopupStack;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import messaging.FcmTokenProvider;

/**
 * The app-wide component: Hilt's entry points plus the objects the app reads from it directly.
 */
public abstract class AppSingletonComponent implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, WidgetEntryPoint {

    public abstract Gson gson();

    public abstract AppCookiesInterceptor appCookiesInterceptor();

    public abstract FcmTokenProvider fcmTokenProvider();

    public abstract PopupStack popupStack();

    public abstract ApiClient apiClient();

    public abstract PermissionHelper permissionHelper();

    public abstract LocalRepository localRepository();

    /**
     * Fills BenepiaApplication's injected members.
     */
    public abstract void injectApplication(BenepiaApplication benepiaApplication);

    // WidgetLoader's entry point (EntryPointAccessors casts this component to it)
    @Override
    public ApiClient getApiService() {
        return apiClient();
    }

    @Override
    public LocalRepository getTokenStore() {
        return localRepository();
    }

    /**
     * Under WidgetEntryPoint's getPrefs name, this hands out the AppCookiesInterceptor, which
     * holds the app token sent with API calls.
     */
    @Override
    public AppCookiesInterceptor getPrefs() {
        return appCookiesInterceptor();
    }
}

/*
 * Only a static builder, since the private constructor blocks instances; newInstance passes its
 * five dependencies to MainViewModel's constructor in the same order and caches nothing, so each
 * call yields a new view model.
 */
package viewmodel;

import android.content.Context;

import app.network.ApiClient;
import app.network.LocalRepository;
import app.network.NavigationTimer;

import com.sk.benepia.viewmodels.MainViewModel;

import messaging.FcmTokenProvider;

/** Builds MainViewModel for the graph; its cookie interceptor is injected afterwards. */
public final class MainViewModelFactory {
    private MainViewModelFactory() {
    }

    public static MainViewModel newInstance(LocalRepository localRepository, ApiClient apiClient,
            NavigationTimer navigationTimer, FcmTokenProvider fcmTokenProvider, Context context) {
        return new MainViewModel(localRepository, apiClient, navigationTimer, fcmTokenProvider, context);
    }
}

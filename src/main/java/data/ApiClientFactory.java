package data;

import android.content.Context;

import app.auth2.TokenManager;
import app.network.ApiClient;

import de.DataSource;
import de.RemoteService;

/** Builds ApiClient for the graph; its Moshi is injected afterwards. */
public final class ApiClientFactory {
    private ApiClientFactory() {
    }

    public static ApiClient newInstance(Context context, RemoteService remoteService, DataSource dataSource,
            TokenManager tokenManager) {
        return new ApiClient(context, remoteService, dataSource, tokenManager);
    }
}

package viewmodel;

import android.content.Context;

import app.network.ApiClient;
import app.network.LocalRepository;

import com.sk.benepia.viewmodels.MainViewModel2;

/** Builds MainViewModel2 for the graph; its cookie interceptor is injected afterwards. */
public final class MainViewModel2Factory {
    private MainViewModel2Factory() {
    }

    public static MainViewModel2 newInstance(LocalRepository localRepository, ApiClient apiClient, Context context) {
        return new MainViewModel2(localRepository, apiClient, context);
    }
}

package di;

import android.content.Context;

import app.network.ApiClient;
import app.network.LocalRepository;
import app.walk.WalkManager;

public abstract class RepositoryProvider implements ch.b_2 {
    /**
     * Returns the result of provideRepository, typed as WalkManager, built from the context, the
     * local repository and the API client.
     */
    public static WalkManager provide(Context context, LocalRepository localRepository, ApiClient apiClient) {
        return ch.d_2.d(RepositoryModule.INSTANCE.provideRepository(context, localRepository, apiClient));
    }
}

/*
 * Static provider building the WalkManager through RepositoryModule.provideRepository from a
 * Context, a LocalRepository and an ApiClient, with a null result rejected.
 */
package di;

import android.content.Context;

import app.network.ApiClient;
import app.network.LocalRepository;
import app.walk.WalkManager;

public abstract class RepositoryProvider implements dagger.internal.Factory {
    public static WalkManager provide(Context context, LocalRepository localRepository, ApiClient apiClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRepository(context, localRepository, apiClient));
    }
}

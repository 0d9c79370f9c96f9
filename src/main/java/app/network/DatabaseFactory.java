/*
 * Builds an ApiClient by passing a Context, RemoteService, DataSource and TokenManager to its
 * constructor in that order; the class holds no state.
 */
package app.network;

import android.content.Context;

import app.auth2.TokenManager;
import dagger.internal.Factory;
import de.DataSource;
import de.RemoteService;

public abstract class DatabaseFactory implements Factory<ApiClient> {
   public static ApiClient newInstance(Context context, RemoteService remoteService, DataSource dataSource, TokenManager tokenManager) {
      return new ApiClient(context, remoteService, dataSource, tokenManager);
   }
}

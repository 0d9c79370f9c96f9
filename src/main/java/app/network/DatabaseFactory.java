package app.network;

import android.content.Context;

import app.auth2.TokenManager;
import app.data.DataSource;
import app.data.RemoteService;

public abstract class DatabaseFactory implements ch.b_2 {
   /**
    * Every call builds a new ApiClient, and no instance is shared.
    */
   public static ApiClient newInstance(Context context, RemoteService remoteService, DataSource dataSource, TokenManager tokenManager) {
      return new ApiClient(context, remoteService, dataSource, tokenManager);
   }
}

/*
 * Static provider building the RemoteService through NetworkModule from Moshi and an OkHttpClient,
 * rejecting null.
 */
package di;

import com.squareup.moshi.Moshi;

import de.RemoteService;
import okhttp3.OkHttpClient;

public abstract class SubApiServiceProvider implements dagger.internal.Factory {
    /**
     * Despite its name, the second parameter is an OkHttpClient.
     */
    public static RemoteService provide(Moshi moshi, OkHttpClient provideAddCookiesInterceptor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSubApiService(moshi, provideAddCookiesInterceptor));
    }
}

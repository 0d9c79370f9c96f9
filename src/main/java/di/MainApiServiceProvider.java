/*
 * Static provider building the DataSource service through NetworkModule from Moshi and an
 * OkHttpClient, rejecting null.
 */
package di;

import com.squareup.moshi.Moshi;

import de.DataSource;
import okhttp3.OkHttpClient;

public abstract class MainApiServiceProvider implements dagger.internal.Factory {
    /**
     * The parameter named provideAddCookiesInterceptor is typed as an OkHttpClient.
     */
    public static DataSource provide(Moshi moshi, OkHttpClient provideAddCookiesInterceptor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMainApiService(moshi, provideAddCookiesInterceptor));
    }
}

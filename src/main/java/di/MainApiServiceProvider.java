package di;

import com.squareup.moshi.Moshi;

import api.DataSource;
import okhttp3.OkHttpClient;

public abstract class MainApiServiceProvider implements ch.b_2 {
    /**
     * Passes the Moshi and OkHttpClient to provideMainApiService, returning a DataSource.
     */
    public static DataSource provide(Moshi moshi, OkHttpClient provideAddCookiesInterceptor) {
        return ch.d_2.d(NetworkModule.INSTANCE.provideMainApiService(moshi, provideAddCookiesInterceptor));
    }
}

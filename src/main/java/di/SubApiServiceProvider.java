package di;

import com.squareup.moshi.Moshi;

import api.RemoteService;
import okhttp3.OkHttpClient;

public abstract class SubApiServiceProvider implements ch.b_2 {
    /**
     * Passes the Moshi and OkHttpClient to provideSubApiService, returning a RemoteService.
     */
    public static RemoteService provide(Moshi moshi, OkHttpClient provideAddCookiesInterceptor) {
        return ch.d_2.d(NetworkModule.INSTANCE.provideSubApiService(moshi, provideAddCookiesInterceptor));
    }
}

/*
 * Writes the graph's Moshi into an ApiClient's field after ApiClientFactory has built it.
 */
package data;

import app.network.ApiClient;

import com.squareup.moshi.Moshi;

/** Sets ApiClient's injected member. */
public final class ApiClientInjector {
    private ApiClientInjector() {
    }

    public static void injectMoshi(ApiClient instance, Moshi moshi) {
        instance.moshi = moshi;
    }
}

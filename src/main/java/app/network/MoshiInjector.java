/*
 * Sets an ApiClient's Moshi instance by writing its moshi field directly.
 */
package app.network;

import com.squareup.moshi.Moshi;

public abstract class MoshiInjector {
    public static void injectMoshi(ApiClient apiClient, Moshi moshi) {
        apiClient.moshi = moshi;
    }
}

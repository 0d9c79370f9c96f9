package app.auth2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks every API call to answer in JSON, the ResponseData envelope ApiClient reads.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build())
    }
}

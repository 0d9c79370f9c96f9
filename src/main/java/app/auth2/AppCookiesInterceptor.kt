package app.auth2

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import app.util.ServerUrls
import com.sk.benepia.data.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app token with every API call, under the same "appAuthTokenKey" name the web pages
 * are given, and keeps the web views' cookie of that name the same. The token set last wins;
 * before any is set, the stored user info supplies it.
 */
class AppCookiesInterceptor(
    private val context: Context,
    private val userInfoFlow: Flow<UserInfo?>
) : Interceptor {

    @Volatile
    private var authToken: String? = null

    fun setAuthToken(caller: String, token: String) {
        Log.d(TAG, "setAuthToken from $caller")
        authToken = token
        // The pages read the token from this cookie, which the sign-in page set
        CookieManager.getInstance().setCookie(ServerUrls.baseUrl(), "appAuthTokenKey=$token; Path=/")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // OkHttp calls this on its own thread, so waiting for the stored row blocks no UI.
        val token = authToken ?: runBlocking { userInfoFlow.firstOrNull()?.userToken }
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("appAuthTokenKey", token).build()
        }
        return chain.proceed(request)
    }

    companion object {
        private const val TAG = "AppCookiesInterceptor"
    }
}

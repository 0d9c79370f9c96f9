package app.auth2

import android.content.Context
import com.sk.benepia.data.model.UserInfo
import app.util.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's auth token to the server as a cookie on every API request. The token is the one
 * last set here, else the one stored with the user info.
 */
class AppCookiesInterceptor(
    private val context: Context,
    private val userInfoFlow: Flow<UserInfo?>
) : Interceptor {

    @Volatile
    private var authToken: String? = null

    fun setAuthToken(caller: String, token: String) {
        AppLogger.d(caller, "setAuthToken, appAuthTokenKey: <redacted>")
        authToken = token
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // OkHttp calls this on its own thread, so reading the stored token may block here
        val token = authToken ?: runBlocking { userInfoFlow.firstOrNull()?.userToken }
        val request = chain.request().newBuilder()
        if (!token.isNullOrEmpty()) {
            request.addHeader("Cookie", "appAuthTokenKey=$token")
        }
        return chain.proceed(request.build())
    }
}

package app.auth

import android.webkit.WebView
import com.sk.benepia.data.AppLinkPayload
import logging.Logger

/** Records token mismatches and reported errors with where they came from. */
object TokenErrorLogger {
    @JvmField
    val instance: TokenErrorLogger = this

    /** Name of the method that asks, read from the stack; the caller object is the fallback. */
    @JvmStatic
    fun getCallerMethodName(caller: Any?): String {
        val frames = Throwable().stackTrace
        val frame = frames.getOrNull(1) ?: return caller?.javaClass?.simpleName ?: ""
        return frame.methodName
    }

    @JvmStatic
    fun reportError(context: Any?, errorType: String, extraParams: Map<String, Any?>) {
        Logger.error("${context?.javaClass?.simpleName}: $errorType $extraParams")
    }

    @JvmStatic
    fun logAuthFailTokenDifferent(scope: Any?, where: String, ssoToken: String) {
        Logger.error("$where auth_fail, sso token: ${maskToken(ssoToken)}")
    }

    @JvmStatic
    fun logLoginFailTokenDifferent(scope: Any?, where: String, ssoToken: String) {
        Logger.error("$where login_fail, sso token: ${maskToken(ssoToken)}")
    }

    @JvmStatic
    fun logLoginTokenMismatch(scope: Any?, where: String, ssoToken: String, appToken: String) {
        Logger.error("$where login token mismatch, sso: ${maskToken(ssoToken)}, app: ${maskToken(appToken)}")
    }

    @JvmStatic
    fun logSetUserTokenMismatch(scope: Any?, where: String, newToken: String, oldToken: String?) {
        Logger.error("$where user token changed, new: ${maskToken(newToken)}, old: ${maskToken(oldToken)}")
    }

    private fun maskToken(token: String?): String =
        if (token == null) "null" else "***(len=${token.length})"

    @JvmStatic
    fun clearWebViewCache(scope: Any?, view: WebView?) {
        view?.clearCache(true)
    }

    /** A payload is worth routing only when it carries a link. */
    @JvmStatic
    fun isValidAppLinkPayload(payload: AppLinkPayload?): Boolean = !payload?.url.isNullOrEmpty()
}

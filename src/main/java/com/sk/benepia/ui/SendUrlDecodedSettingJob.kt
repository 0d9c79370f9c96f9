package com.sk.benepia.ui

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import java.net.URLDecoder

/** URL 을 EUC-KR 로 디코딩해 플래그와 함께 스크립트로 실행하는 블록. */
class SendUrlDecodedSettingJob(
    private val url: String?,
    private val flag: Boolean,
    private val activity: MainActivity
) {
    fun runInScope(scope: CoroutineScope) {
        // A null url sends no script.
        val value = url ?: return
        val flagValue = if (flag) "1" else "0"
        // Percent escapes are read as EUC-KR bytes and '+' becomes a space; a malformed escape
        // leaves the url undecoded.
        val decoded = try {
            URLDecoder.decode(value, "EUC-KR")
        } catch (e: IllegalArgumentException) {
            value
        }
        val script = AppUtils.buildJavascriptCall(decoded, flagValue)
        activity.webViewPopupStack.evaluateJavascript(script)
    }
}

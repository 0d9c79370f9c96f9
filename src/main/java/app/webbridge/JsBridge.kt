/*
 * Receives calls from page script through two JavascriptInterface methods and turns them into
 * native work. postMessage parses a JSON request with Gson and branches on its action string to
 * auth setting requests, walk service control, popup refreshes, device info, logout and adding a
 * friend. Results go back to the page as a script call built by AppUtils.buildJavascriptCall and
 * run through callWebViewMethod. Work that touches views, the WebView or the popup stack is
 * launched on Dispatchers.Main, because JavascriptInterface methods are not called on the UI
 * thread. State shared between steps is kept in PrefStore under keys such as walk_service_yn and
 * checked_perm_recognition.
 */
package app.webbridge

import android.Manifest
import app.auth.StringUtils.decodeEucKr
import app.auth.ViewUtils.peekPopup
import android.content.Context
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.auth.ContextUtils
import app.auth.StringUtils
import app.auth.ViewUtils
import app.di.Provider
import app.host.WalkServiceResult
import app.model.AuthMenuData
import app.pref.PrefStore
import app.util.AppLogger
import app.util.AppUtils
import app.util.PermissionHelper
import app.walk.WalkDialogType
import com.google.gson.Gson
import com.sk.benepia.data.js.JSRequest
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.popup.WebViewPopup
import com.sk.benepia.walk.WalkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messaging.FcmTokenProvider

/**
 * JavaScript ↔ Native 브릿지
 *
 * JS에서 callWebViewMethod(), postMessage()를 호출할 수 있음.
 *
 * 결과는 WebView.loadUrl() 로 JS에 전달.
 *
 * 인증 요청은 ContentHost을 통해 위임.
 */
class JsBridge(
    baseContext: Context,
    val webView: WebView
) {
    /**
     * Unwrapped once here; every provider and ContentHost lookup below uses this context, not
     * baseContext.
     */
    private val context: Context = ContextUtils.unwrapActivity(baseContext)

    /**
     * Built on first use; Kotlin's default lazy is synchronized, so whichever thread touches it
     * first creates the single instance.
     */
    private val gson: Gson by lazy { Provider.provideGson(context) }
    private val popupStack: PopupStack by lazy { Provider.providePopupStack(context) }
    private val permissionHelper: PermissionHelper by lazy { Provider.providePermissionHelper(context) }
    private val store: FcmTokenProvider by lazy { Provider.provideTokenProvider(context) }

    @JavascriptInterface
    fun callWebViewMethod(params: String) {
        AppLogger.log("params: $params")
        // WebView.loadUrl must run on the UI thread, so each call launches on a new main-thread
        // scope that is not tied to any lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            // Only a script call is run; a page can't have the bridge load another address.
            if (params.startsWith("javascript:")) webView.loadUrl(params)
        }
    }

    /**
     * JS에서 일반 메시지 전송 (postMessage)
     * action 값에 따라 다른 처리 분기
     */
    @JavascriptInterface
    fun postMessage(params: String) {
        try {
            // Malformed JSON makes Gson throw, which the catch below logs, so the page gets no
            // reply.
            val jsRequest = gson.fromJson(params, JSRequest::class.java)
            AppLogger.log("action: ${jsRequest.action}, params :${params}")

            // An action not listed here matches no branch and is dropped without any reply.
            when (jsRequest.action) {
                // 패턴/PIN/지문 설정 요청
                "pattern_setting" -> submitRequest(jsRequest, "pattern", "pattern_use_setting")
                "pin_setting" -> submitRequest(jsRequest, "pinCode", "pincode_use_setting")
                "bio_setting" -> submitRequest(jsRequest, "fingerPrint", "fingerprint_use_setting")

                // 혜택 포인트 갱신 요청
                "benefitpoint_update" -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        // If there is no top popup, the safe call skips the reset.
                        popupStack.peekPopup()?.resetWalkState()
                    }
                }

                // 걸음수 서비스 On/Off
                "walk_service" -> {
                    // An empty callback counts as missing, so no permission request is made.
                    val callback = jsRequest.params.callback?.takeIf { it.isNotEmpty() }
                    callback?.let {
                        // If decoding gives null, the permission request is skipped.
                        val name = it.decodeEucKr()
                        if (name != null) handleActivityPermission(name)
                    }
                }

                // 걸음수 서비스 설정 조회/저장
                "walk_service_setcheck" -> {
                    val toCallback = jsRequest.params.callback?.takeIf { it.isNotEmpty() }
                    val toNative = jsRequest.params.setWalkServiceYn?.takeIf { it.isNotEmpty() }

                    when {
                        // A callback takes priority. If both fields are sent, only this read runs
                        // and the stored value stays as it is. If nothing was ever saved, the page
                        // receives "Y".
                        toCallback != null -> {
                            val yn = PrefStore.getString("walk_service_yn", "Y")
                            val name = toCallback.decodeEucKr()
                            val js = AppUtils.buildJavascriptCall(name, yn)
                            callWebViewMethod(js)
                        }

                        toNative != null -> {
                            // The value is saved before starting or stopping the service, so later
                            // reads such as checkAndStartWalkService see the new setting.
                            PrefStore.putString("walk_service_yn", toNative)
                            CoroutineScope(Dispatchers.Main).launch {
                                // Only a value that isYes accepts starts the service; any other
                                // value goes to the stop path.
                                if (StringUtils.isYes(toNative)) {
                                    WalkUtils.startWalkService(context, toNative)
                                } else {
                                    WalkUtils.stopWalkServiceWithCheck(context, toNative)
                                }
                            }
                        }
                    }
                }

                // 걸음수 정보 업데이트
                "walk_count_update" -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        // The emptiness check guards the peek, so an empty stack is never read.
                        if (!popupStack.isEmpty()) {
                            popupStack.peekPopup()?.refreshWalkInfo()
                        }
                    }
                }

                // 디바이스 정보 전달
                "deviceinfo" -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        // The token is fetched on the IO dispatcher. If the token is empty, the
                        // page gets no callback at all.
                        val existCount = withContext(Dispatchers.IO) {
                            store.fetchToken()
                        }
                        if (existCount.isNotEmpty()) {
                            // The arguments are passed in this order: token, "Android", app
                            // version name, then model and OS release joined by a colon, for
                            // example "Pixel 7:14".
                            val device = arrayOf(
                                existCount, "Android",
                                AppUtils.getAppVersionName(context),
                                Build.MODEL + ":" + Build.VERSION.RELEASE
                            )
                            callWebViewMethod(
                                AppUtils.buildJavascriptCall(jsRequest.params.callback, *device)
                            )
                        }
                    }
                }

                // 로그아웃
                "login_off" -> {
                    // If the context does not resolve to a ContentHost, logout does nothing.
                    val activity = ContextUtils.findContentHost(context)
                    activity?.logOff()
                }

                // 걸음 친구 추가
                "walk_addFriend" -> {
                    val activity = ContextUtils.findContentHost(context)
                    activity?.addFriend()
                }
            }
        } catch (e: Exception) {
            AppLogger.log("$TAG postMessage error: $e, params :${params}")
        }
    }

    /**
     * 인증 설정(패턴/PIN/지문) 요청을 ContentHost에 전달
     */
    private fun submitRequest(jsRequest: JSRequest, authType: String, settingKey: String) {
        // Missing request fields become empty strings, so the builder always receives a value for
        // each setter.
        val requester = AuthMenuData.AuthMenuDataBuilder()
            .setAuthType(authType)
            ?.setInputType(jsRequest.params.inputType ?: "")
            ?.setCallback(jsRequest.params.callback ?: "")
            ?.setSetPageYn(jsRequest.params.setPageYn ?: "")
            ?.setAutoLoginYn(jsRequest.params.autoLoginYn ?: "")
            ?.build()!!

        val activity = ContextUtils.findContentHost(context)
        activity?.requestAuth(requester, settingKey)
    }

    /**
     * 사용자가 'activity' 권한을 어떤 선택했는지 처리
     */
    private fun handleActivityPermission(callback: String) {
        val permission = Manifest.permission.ACTIVITY_RECOGNITION
        // Read before the request so the callback can tell a new grant from a permission that was
        // already held.
        val hadPermission = WalkUtils.hasActivityPermission(context)

        permissionHelper.requestPermission(
            permission,
            object : PermissionHelper.PermissionCallback {
                override fun onResult(granted: Boolean) {
                    // On SDK 28 and lower, ACTIVITY_RECOGNITION is not a runtime permission, so
                    // even a false result takes the success path.
                    if (Build.VERSION.SDK_INT > 28 && !granted) {
                        handleActivityPermissionDenied()
                    } else {
                        if (granted && !hadPermission) {
                            // Set only when the permission was newly granted in this request.
                            PrefStore.putBoolean("show_dialog_battery_opt", true)
                        }
                        // In every non-denied case the page is sent "1" before the service check
                        // runs.
                        val js = AppUtils.buildJavascriptCall(callback, "1")
                        callWebViewMethod(js)
                        checkAndStartWalkService()
                    }
                }
            }
        )
    }

    /**
     * 'ACTIVITY' 권한 요청이 거부된 경우 처리
     *
     * 1) 최초 거부 시 거부 여부만 저장
     * 2) 이후 거부 시 설정 유도 다이얼로그 요청
     */
    private fun handleActivityPermissionDenied() {
        // The first denial only records this flag. The second and later denials ask the host to
        // show the settings dialog.
        val alreadyShown = PrefStore.getBoolean("checked_perm_recognition", false)
        if (alreadyShown) {
            val activity = ContextUtils.findContentHost(context)
            activity?.handleWalkResult(
                WalkServiceResult.Dialog(WalkDialogType.ActivityRecognition))
        } else {
            // 최초 거부 시 거부 여부만 저장
            PrefStore.putBoolean("checked_perm_recognition", true)
        }
    }

    /**
     * 걸음 수 서비스가 'ON' 상태이고 알림 권한이 있을 경우(13 이상)
     * 서비스를 시작
     */
    private fun checkAndStartWalkService() {
        // Uses the same "Y" default as the walk_service_setcheck read, so an unset preference
        // counts as on.
        val serviceYN = PrefStore.getString("walk_service_yn", "Y")

        if (!StringUtils.isYes(serviceYN)) {
            val activity = ContextUtils.findContentHost(context)
            activity?.handleWalkResult( WalkServiceResult.Disabled )
            return
        }

        // With no popup open, the method returns without a dialog or receiver registration.
        if (popupStack.isEmpty()) return


        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
        // versions the receiver is registered directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !AppUtils.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
            val activity = ContextUtils.findContentHost(context)
            activity?.handleWalkResult(
                WalkServiceResult.Dialog(WalkDialogType.Notification))
        } else {
            (popupStack.peek() as WebViewPopup).registerWalkReceiver()
        }
    }

    companion object {
        /**
         * Used only as the prefix of the postMessage error log.
         */
        private val TAG = JsBridge::class.java.simpleName
    }
}

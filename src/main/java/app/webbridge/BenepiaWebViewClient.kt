package app.webbridge

import android.Manifest
import app.auth.StringUtils.toAbsoluteUrl
import app.auth.StringUtils.isHttpUrl
import app.auth.StringUtils.containsAny
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.sk.benepia.R
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.MainActivity
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.popup.WebViewPopup
import com.sk.benepia.ui.webview.BenepiaWebView
import com.sk.benepia.viewmodels.AuthViewModel
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.MoveEvent
import com.sk.benepia.viewmodels.ViewAction
import com.sk.benepia.walk.WalkUtils
import app.auth.ContextUtils
import app.auth.AuthStore
import app.auth.StringUtils
import app.auth.TokenErrorLogger
import app.model.AuthMenuData
import app.model.AuthSettingCheckData
import app.model.AuthStateData
import app.model.BenepiaDialogData
import app.model.BrandDetailPageState
import app.model.FilterBottomSheetData
import app.model.KeyPadData
import app.model.PushSchemeData
import app.model.SnackBarData2
import app.model.SslErrorData
import app.model.UrlWithPostData
import app.pageinfo.PageInfo
import app.util.AesStringCipher
import app.util.AppFlags
import app.util.AppLogger
import app.util.AppUtils
import app.util.LaunchTimeline
import app.util.ParamMapBuilder
import app.util.PermissionHelper
import app.util.WebViewCallbacks
import app.auth2.AppCookiesInterceptor
import app.host.ActivityCallbacks
import com.kakao.sdk.link.LinkClient
import logging.Logger
import app.pref.PrefStore
import app.types.BrggType
import app.navigation.NavigationType
import ui.menu.benefitfriend.BenefitFriendMenu
import io.zalvitra.message.Zalvitra
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * The constructor takes the context used for toasts, string resources and intents. Each intent
 * this class starts itself sets FLAG_ACTIVITY_NEW_TASK, so it can be started from a non-Activity
 * context. webViewPopupStack is the shared stack of popup WebViews. Most commands check it first:
 * when a popup is open, a JavaScript callback goes to the top popup through callJSCallback;
 * otherwise it is loaded into the WebView that sent the command. permissions is the helper that
 * the walk_service command uses for its runtime permission request.
 */
class BenepiaWebViewClient(
    private val appContext: Context,
    private val appCookiesInterceptor: AppCookiesInterceptor,
    private val webViewPopupStack: PopupStack,
    private val permissions: PermissionHelper
) : WebViewClient() {

    private lateinit var lifecycleOwner: LifecycleOwner

    private val logTag = "BenepiaWebViewClient"

    /**
     * pendingPostData is paired with pendingUrl. The window_close command pushes them as a new
     * popup only when AppFlags.isPopupPending() is set and both values are non-null. Both are set
     * only through their setters, and nothing in this class clears them.
     */
    private var pendingPostData: PostData? = null

    /**
     * Runs on the main looper. Each message built by sendUrlMessage carries the command URL under
     * "url" in its data bundle and the originating WebView in obj. Commands seen inside
     * shouldOverrideUrlLoading therefore run after that callback has returned, on the main thread.
     * Any exception a command throws, including the NullPointerException from a missing "url", is
     * logged here and not rethrown, so one bad command does not stop later messages.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        val url = msg.data.getString("url")
        val webView = msg.obj as WebView
        try {
            handleBenepiaUrl(webView, url!!)
        } catch (e: Exception) {
            Logger.error(e)
        }
        false
    }
    /**
     * Set in attachViewModel. Commands cast it with "as?" to ActivityCallbacks and skip their
     * canLeave or handleBackPress branch when it is null or not that type. forceBack instead casts
     * it directly to MainActivity and throws when that cast fails.
     */
    private var context: Context? = null
    /**
     * Both view models are lateinit. Any command that touches mainViewModel before
     * attachViewModel, or searchBottomSheetViewModel before setSearchBottomSheetViewModel, throws
     * UninitializedPropertyAccessException. That exception is then logged by the Handler callback.
     */
    private lateinit var mainViewModel: MainViewModel
    private lateinit var searchBottomSheetViewModel: AuthViewModel
    private var pageFinished = false

    /**
     * pendingUrl is the URL half of the deferred popup, set by setPendingUrl and read only in the
     * window_close branch.
     */
    private var pendingUrl: String? = null

    fun onLoadUrl(url: String?) {
    }

    /**
     * Builds the call callback(result), with result "1" when isAll is true and "0" otherwise. The
     * callback name and result are percent-decoded as EUC-KR. When a popup is open the call goes
     * to the top popup, otherwise it is loaded into view. Nothing is sent when the "callback"
     * parameter is absent. Example: callback=onPerm with isAll true gives a call to onPerm with
     * "1". Decoding errors are logged and swallowed.
     */
    fun sendCallback(view: WebView, param: Map<String, String?>, isAll: Boolean) {
        try {
            val call = param["callback"]
            val result = if (isAll) "1" else "0"
            if (!webViewPopupStack.isEmpty()) {
                if (call != null) webViewPopupStack.callJSCallback(
                    AppUtils.buildJavascriptCall(
                        URLDecoder.decode(call, "EUC-KR"),
                        URLDecoder.decode(result, "EUC-KR")
                    )
                )
            } else if (call != null) view.loadUrl(
                AppUtils.buildJavascriptCall(
                    URLDecoder.decode(call, "EUC-KR"),
                    URLDecoder.decode(result, "EUC-KR")
                )
            )
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun isAppPwdCheckUrl(url: String): Boolean {
        try {
            return url.endsWith("/appPwdCheck.bene") && Uri.parse(url).getQueryParameter("authAfter") == null
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Walks the tree depth first and deletes each regular file it finds. Subdirectories are
     * recursed into, and the directory entries themselves are not deleted by this method. A null
     * directory, or one whose listing fails (listFiles returns null), returns at once. An
     * exception partway through stops the walk and is logged.
     */
    fun deleteDirectory(directory: File?) {
        if (directory == null) return
        val files = directory.listFiles() ?: return
        try {
            for (file in files) {
                if (file.isDirectory) deleteDirectory(file)
                else file.delete()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun handleBenepiaUrl(view: WebView, url: String) {
        onLoadUrl(url)
        AppLogger.log(logTag, TokenErrorLogger.getCallerMethodName(this), "url: $url")
        var str = url.replace("benepia://", "")
        val i = str.indexOf("?")
        val hashMap: HashMap<String, String?> = HashMap<String, String?>()
        // benepia://명령?키=값&키=값 형식의 파라미터 분리
        if (i > 0) {
            val substring = str.substring(i + 1)
            // dropLastWhile discards trailing empty pieces, so "a=1&b=2&" yields two pairs rather
            // than a third empty entry.
            val split =
                substring.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (str8 in split) {
                // A pair without "=" or starting with "=" is skipped. A value keeps everything
                // after the first "=", so "k=a=b" maps k to "a=b". A repeated key keeps its last
                // value.
                val indexOf = str8.indexOf("=")
                if (indexOf > 0) {
                    hashMap[str8.substring(0, indexOf)] = str8.substring(indexOf + 1)
                }
            }
        }
        if (i > 0) {
            str = str.substring(0, i)
        }
        // This local is matched as the "benefitpoint_update" command in the branch below. The
        // walk_service_setcheck branch declares its own local named tag, which shadows this one
        // there.
        val tag = "benefitpoint_update"

        // Commands match exactly and are case-sensitive, and a command with no branch does
        // nothing. A plain return inside a branch leaves handleBenepiaUrl entirely.
        when (str) {
            "auth_fail" -> {
                // The logging and sendResult run inside a coroutine on mainViewModel's scope, so
                // the auth result is emitted after this method returns. resMsg is decoded as UTF-8
                // and resCode is passed through as is.
                mainViewModel.viewModelScope.launch {
                    val userInfo = mainViewModel.getUserInfo()
                    val sso = userInfo?.userToken ?: ""
                    TokenErrorLogger.logAuthFailTokenDifferent(
                        this,
                        "$logTag.$str",
                        sso
                    )
                    sendResult(
                        hashMap["resCode"],
                        URLDecoder.decode(hashMap["resMsg"], "UTF-8"),
                        str
                    )
                }
            }

            "login_fail" -> {
                // With reload_app_token present, the mismatch is logged and the WebView cache
                // cleared. MainActivity is then started with NEW_TASK and CLEAR_TASK and a "reset"
                // extra of true, and return@launch skips the failure result entirely. Without the
                // key, only the login failure is logged and the result is emitted.
                mainViewModel.viewModelScope.launch {
                    val userInfo = mainViewModel.getUserInfo()
                    val sso2 = userInfo?.userToken ?: ""
                    if (hashMap.containsKey("reload_app_token")) {
                        val appToken = hashMap["reload_app_token"] ?: ""
                        TokenErrorLogger.logLoginTokenMismatch(
                            this,
                            "$logTag.$str with reload_app_token",
                            sso2,
                            appToken
                        )
                        TokenErrorLogger.clearWebViewCache(this, view)
                        val intent = Intent(appContext, MainActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("reset", true)
                        }
                        appContext.startActivity(intent)
                        return@launch
                    }
                    TokenErrorLogger.logLoginFailTokenDifferent(
                        this,
                        "$logTag.$str",
                        sso2
                    )
                    sendResult(
                        hashMap["resCode"],
                        URLDecoder.decode(hashMap["resMsg"], "UTF-8"),
                        str
                    )
                }
            }

            "login_success" -> {
                // Records the first login-success time once per timeline: a later success finds a
                // non-zero value and leaves it unchanged.
                if (LaunchTimeline.instance.getLoginSuccess() == 0L) {
                    LaunchTimeline.instance.setLoginSuccess(System.currentTimeMillis())
                }
                try {
                    if (::mainViewModel.isInitialized) {
                        // handleLoginSuccess runs in a coroutine, so it may finish after the
                        // synchronous token, session and navigation steps below.
                        mainViewModel.viewModelScope.launch {
                            mainViewModel.handleLoginSuccess(url)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(e)
                }
                // Two checks on expired_call: a yes value shows the session-expired toast, while
                // the mere presence of the key, with any value, skips the token and session
                // update. Example: expired_call=N shows no toast and still leaves token and
                // session untouched. Without the key, appAuthTokenKey (or "") becomes the user
                // token and the raw parameter map updates the login session.
                if (StringUtils.isYes(hashMap["expired_call"])) {
                    Toast.makeText(
                        appContext.applicationContext,
                        appContext.getString(R.string.session_expired_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                if (!hashMap.containsKey("expired_call")) {
                    mainViewModel.updateUserToken(hashMap["appAuthTokenKey"] ?: "")
                    mainViewModel.updateSession { session -> session.updateLoginInfo(hashMap) }
                }

                // After the login data, this order follows: clear the saved "key" string, emit a
                // navigation state carrying the splash sync time, request a refresh, then clear
                // the latest value.
                mainViewModel.saveString("key", "")
                mainViewModel.emitState(
                    ViewAction.NavigationState(
                        8,
                        mainViewModel.getLastSyncTime(NavigationType.SPLASH)
                    )
                )
                mainViewModel.notifyRefresh()
                mainViewModel.clearLatestValue()
            }

            "progressStatus" -> {
                // progressStatus only closes the busy indicator: without a yes close value the
                // whole method returns. An optional callback then runs in the sending WebView.
                if (!StringUtils.isYes(hashMap["close"])) return
                mainViewModel.setBusy(false)
                val callback = hashMap["callback"]
                if (!callback.isNullOrEmpty()) {
                    view.loadUrl(AppUtils.buildJavascriptCall(callback))
                }
            }

            "history_back" -> {
                // Cases: without forceGoBack, an open popup is popped first, otherwise the page
                // goes back if it can. With forceGoBack and page history, view.goBack runs even
                // while popups are open. With forceGoBack but no history, the code falls back to
                // popping a popup, or does nothing.
                val forceGoBack = StringUtils.isYes(hashMap["forceGoBack"])
                val canGoBack = view.canGoBack()
                val hasPopup = !webViewPopupStack.isEmpty()
                if (!forceGoBack || !canGoBack) {
                    if (hasPopup) {
                        webViewPopupStack.goBack()
                        return
                    }
                    if (!canGoBack) return
                }
                view.goBack()
            }

            "reset" -> mainViewModel.resetContent()

            tag -> {
                if (webViewPopupStack.isEmpty()) return
                // Resets the walk state of the top popup. With no popup open the method returns.
                // The top entry must be a WebViewPopup, or the cast throws.
                val top = webViewPopupStack.peek() as WebViewPopup?
                top!!.resetWalkState()
            }

            "bottomnavi_show" -> {
                // Shows the bottom navigation of the top popup. With no popup open the method
                // returns, and the top entry is cast directly to WebViewPopup.
                if (webViewPopupStack.isEmpty()) return
                (webViewPopupStack.peek() as WebViewPopup).showBottomNavi()
            }

            "point_refresh" -> mainViewModel.requestStateDefault()
            "go_galmenex" -> mainViewModel.openGalmeNex()

            "set_clipboard" -> {
                // The clipboard setting applies only when the sending view is a BenepiaWebView.
                // Any other WebView ignores it.
                val isEnable = java.lang.Boolean.valueOf(StringUtils.isYes(hashMap["clipboardYn"]))
                if (view is BenepiaWebView) {
                    view.setClipboard(isEnable)
                }
            }

            "change_tab" -> {
                // Acts only when the context is an ActivityCallbacks whose canLeave() is true.
                // With a non-empty mnuId, popups are cleared, the refresh loop starts and a
                // MovePage event carries the callback script. A non-empty callback is also opened
                // through openUrl, even without mnuId. Example: mnuId=M1&callback=f sends f both
                // inside the MovePage event and through openUrl.
                val activity = context as? ActivityCallbacks
                if (activity != null && activity.canLeave()) {
                    val path = hashMap["mnuId"]
                    if (!path.isNullOrEmpty()) {
                        webViewPopupStack.clearStack()
                        mainViewModel.startRefreshLoop()
                        mainViewModel.emitGnbPage(
                            MoveEvent.MovePage(
                                mnuId = path,
                                callback = AppUtils.buildJavascriptCall(hashMap["callback"])
                            )
                        )
                        mainViewModel.showDefaultDialog()
                        mainViewModel.dispatchNoCacheRequest()
                    }
                    val path2 = hashMap["callback"]
                    if (!path2.isNullOrEmpty()) {
                        mainViewModel.openUrl(AppUtils.buildJavascriptCall(hashMap["callback"]))
                    }
                }
            }

            "token_update" -> {
                // Popups are cleared and the session-expired toast is shown in every case. Only
                // the move to home waits on canLeave().
                webViewPopupStack.clearStack()
                val activity = context as? ActivityCallbacks
                if (activity != null && activity.canLeave()) {
                    mainViewModel.emitGnbPage(MoveEvent.MoveHome(isReload = false))
                    mainViewModel.showDefaultDialog()
                    mainViewModel.dispatchNoCacheRequest()
                }
                Toast.makeText(
                    appContext.applicationContext,
                    appContext.getString(R.string.session_expired_message),
                    Toast.LENGTH_SHORT
                ).show()
            }

            "search_open_popup" -> try {
                // url and title are UTF-8 decoded only when non-empty, and absent values become ""
                // in the builder. height is passed through undecoded.
                val popupUrl = hashMap["url"]?.takeIf { it.isNotEmpty() }?.let {
                    URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                }
                val title = hashMap["title"]?.takeIf { it.isNotEmpty() }?.let {
                    URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                }
                val height = hashMap["height"]
                mainViewModel.showFilterBottomSheet(
                    FilterBottomSheetData.Builder()
                        .setUrl(popupUrl ?: "")
                        .setTitle(title ?: "")
                        .setHeight(height ?: "")
                        .build()
                )
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "search_link" -> try {
                // When a popup already shows a search result page, that top popup is updated in
                // place; otherwise a new text popup is pushed. The two calls take type (path2) and
                // placeholder (path3) in opposite positions. With no url, nothing opens but the
                // no-cache request is still dispatched.
                val path = if (!hashMap["url"].isNullOrEmpty()) URLDecoder.decode(
                    hashMap["url"],
                    StandardCharsets.UTF_8.toString()
                ) else null
                val path2 = hashMap["type"]
                val path3 =
                    if (!hashMap["placeholder"].isNullOrEmpty()) URLDecoder.decode(
                        hashMap["placeholder"],
                        StandardCharsets.UTF_8.toString()
                    ) else null
                if (path != null) {
                    if (AppUtils.containsTargetUri(
                            webViewPopupStack,
                            "/searchResult.bene",
                            "/searchTripResult.bene"
                        )
                    ) {
                        webViewPopupStack.updateTopPopup(path.toAbsoluteUrl(), path2, path3)
                    } else {
                        webViewPopupStack.pushTextPopup(path.toAbsoluteUrl(), path3, path2)
                    }
                }
                mainViewModel.dispatchNoCacheRequest()
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "search_open" -> {
                // Unlike the other search commands, this one does nothing unless a popup is
                // already open. It then pushes the all-search page as another popup, with popType
                // "popup" and navType "native".
                if (webViewPopupStack.isEmpty()) return
                webViewPopupStack.pushPopup(
                    "/disp/v2/allSearch.bene".toAbsoluteUrl(),
                    PostData.Builder().setPopType("popup").setNavType("native").build(),
                    -1
                )
            }

            "search_openView" -> try {
                // Opens the native search view. type stays raw, and placeholder is UTF-8 decoded
                // only when non-empty, otherwise it is null.
                val type = hashMap["type"]
                val placeholder = hashMap["placeholder"]?.takeIf { it.isNotEmpty() }?.let {
                    URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                }
                mainViewModel.openSearchView(null, type, placeholder)
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "search_popup_func" -> {
                // showDefaultDialog runs first whether or not a callback follows. A non-empty
                // callback is UTF-8 decoded and sent to the top popup if one is open, otherwise
                // handed to openUrl.
                try {
                    mainViewModel.showDefaultDialog()
                    val encSearchFunc = hashMap["callback"]
                    if (!encSearchFunc.isNullOrEmpty()) {
                        if (!webViewPopupStack.isEmpty()) {
                            webViewPopupStack.callJSCallback(
                                AppUtils.buildJavascriptCall(
                                    URLDecoder.decode(
                                        encSearchFunc,
                                        StandardCharsets.UTF_8.toString()
                                    )
                                )
                            )
                        } else {
                            mainViewModel.openUrl(
                                AppUtils.buildJavascriptCall(
                                    URLDecoder.decode(
                                        encSearchFunc,
                                        StandardCharsets.UTF_8.toString()
                                    )
                                )
                            )
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(e)
                }
            }

            "search_open_func" -> try {
                // The no-cache request goes out before the callback. Any non-null callback is
                // used, even an empty one, which differs from search_popup_func above, which needs
                // a non-empty value.
                mainViewModel.dispatchNoCacheRequest()
                val encSearchOpenFunc = hashMap["callback"]
                if (encSearchOpenFunc != null) {
                    val jsScript = AppUtils.buildJavascriptCall(
                        URLDecoder.decode(
                            encSearchOpenFunc,
                            StandardCharsets.UTF_8.toString()
                        )
                    )
                    if (!webViewPopupStack.isEmpty()) {
                        webViewPopupStack.callJSCallback(jsScript)
                    } else {
                        mainViewModel.openUrl(jsScript)
                    }
                }
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "search_text" -> {
                // The UTF-8 decoded keyword goes to the search bottom sheet, and also to the top
                // popup when one is open. This is the only command that needs
                // setSearchBottomSheetViewModel to have been called.
                val text = hashMap["keyword"]
                if (text != null) {
                    searchBottomSheetViewModel.setText(URLDecoder.decode(text, "UTF-8"))

                    if (!webViewPopupStack.isEmpty()) {
                        val topPopup = webViewPopupStack.peek() as WebViewPopup
                        topPopup.setSearchText(URLDecoder.decode(text, "UTF-8"))
                    }
                }
            }

            "appkeysave" -> {
                // Absent id or key are stored as "". The callback with "1" is loaded only after
                // AuthStore.put finishes, because both run in order inside the same coroutine.
                val id = hashMap["id"] ?: ""
                val key = hashMap["key"] ?: ""
                mainViewModel.viewModelScope.launch {
                    AuthStore.put(appContext, id, key)
                    view.loadUrl(AppUtils.buildJavascriptCall(hashMap["callback"], "1"))
                }
            }

            "forceBack" -> (context as MainActivity).onBackPressed()
            "makeView" -> {
                // Only title, rightLinkTitle, rightLinkUrl and naviColor are UTF-8 decoded; the
                // other fields go in raw. The built PageInfo reaches the top popup only when one
                // is open. The callback, decoded as EUC-KR, is sent through the popup stack with
                // msg as its argument when msg is non-empty, and with no argument otherwise.
                val title = URLDecoder.decode(hashMap["title"] ?: "", "UTF-8")
                val rightLinkTitle = URLDecoder.decode(hashMap["rightLinkTitle"] ?: "", "UTF-8")
                val rightLinkUrl = URLDecoder.decode(hashMap["rightLinkUrl"] ?: "", "UTF-8")
                val naviColor = URLDecoder.decode(hashMap["naviColor"] ?: "", "UTF-8")
                val build = PageInfo.Builder()
                    .setUrl(url)
                    .setTitle(title)
                    .setLeftBtnType(hashMap["leftbtntype"] ?: "")
                    .setLeftBtnUrl(hashMap["leftbtnurl"] ?: "")
                    .setLeftBtnScript(hashMap["leftbtnscript"] ?: "")
                    .setBottomNavi(hashMap["bottomnavi"] ?: "")
                    .setSearchBtn(hashMap["searchBtn"] ?: "")
                    .setDirectSearch(hashMap["directSearch"] ?: "")
                    .setBasketBtn(hashMap["basketBtn"] ?: "")
                    .setLeftBtnAfter(hashMap["leftbtnafter"] ?: "")
                    .setHardKeyScript(hashMap["hardkeyscript"] ?: "")
                    .setWalkSetBtn(hashMap["walkSetBtn"] ?: "")
                    .setRightLinkBtn(hashMap["rightLinkBtn"] ?: "")
                    .setRightLinkTitle(rightLinkTitle)
                    .setRightLinkUrl(rightLinkUrl)
                    .setNaviColor(naviColor)
                    .setSentGiftBtn(hashMap["sentGiftBtn"] ?: "")
                    .setSentGiftPageType(hashMap["sentGiftPageType"] ?: "")
                    .build()
                if (!webViewPopupStack.isEmpty()) {
                    val top = webViewPopupStack.peek() as WebViewPopup?
                    top!!.updatePageInfo(build)
                }
                if (hashMap["callback"] != null) {
                    val cb = hashMap["msg"]
                    if (!cb.isNullOrEmpty()) {
                        val script = AppUtils.buildJavascriptCall(
                            URLDecoder.decode(hashMap["callback"], "EUC-KR"),
                            URLDecoder.decode(cb, "EUC-KR")
                        )
                        webViewPopupStack.callJSCallback(script)
                    } else {
                        val script = AppUtils.buildJavascriptCall(
                            URLDecoder.decode(
                                hashMap["callback"],
                                "EUC-KR"
                            )
                        )
                        webViewPopupStack.callJSCallback(script)
                    }
                }
            }

            "open_setting" -> AppUtils.openNotificationSettings(appContext)
            "applicationSettings" -> AppUtils.openAppSettings(appContext)
            "imageuploadDirect", "imageupload", "forceCrash", "fixedNavi", "security_keypad" -> {}

            "tabmenu_area" -> {
                // Whenever the hide parameter is present, its raw value is stored through
                // AppFlags.setSavedUrl, whatever its content.
                val toggle = hashMap["hide"]
                if (toggle != null) {
                    if (AppFlags.getSavedUrl() != toggle) {
                        StringUtils.isYes(toggle)
                    }
                    AppFlags.setSavedUrl(toggle)
                }
            }

            "webview_cnt" -> {
                // Returns the number of open popups to the callback in the sending WebView.
                // Example: two popups give callback("2"), and an empty stack gives "0".
                val count = if (!webViewPopupStack.isEmpty()) webViewPopupStack.size else 0
                view.loadUrl(AppUtils.buildJavascriptCall(hashMap["callback"], count.toString()))
            }

            "mypage_open" -> {
                try {
                    mainViewModel.refreshWalk()
                } catch (e: java.lang.Exception) {
                    Logger.error(e)
                }
            }

            "pinhide" -> mainViewModel.showKeyPad(
                KeyPadData.Builder().setIsShowing(false).build()
            )

            "pinshow" -> mainViewModel.showKeyPad(
                KeyPadData.Builder()
                    .setIsShowing(true)
                    .setArrType(hashMap["arrtype"] ?: "")
                    .setCallback(hashMap["callback"] ?: "")
                    .setOption(hashMap["option"] ?: "")
                    .build()
            )

            "idpwd_setting" -> {
                // The builder's setters return nullable values, hence the safe-call chain ending
                // in !!. A callback equal to "setAuthSetting" switches to reconfirm mode and goes
                // through requestAuthChange; any other callback goes to handleAuthMenu.
                val build2 = AuthMenuData.AuthMenuDataBuilder()
                    .setAuthType("idpw")
                    ?.setInputType(hashMap["inputType"] ?: "")
                    ?.setCallback(hashMap["callback"] ?: "")
                    ?.setSetPageYn(hashMap["setPageYn"] ?: "")
                    ?.setAutoLoginYn(hashMap["autoLoginYn"] ?: "")
                    ?.build()!!
                if (hashMap["callback"] == "setAuthSetting") {
                    build2.inputType = "reconfirm"
                    build2.setAuthVale = "idpw"
                    mainViewModel.requestAuthChange(build2)
                    return
                }
                mainViewModel.handleAuthMenu(build2)
            }

            "payment_auth" -> {
                if (hashMap["callback"] == null) return
                // Packs svcName and svcParam, with "" for absent values, into a JSON string passed
                // as rtnSvc. Example: svcName=pay&svcParam=x gives
                // {"svcName":"pay","svcParam":"x"}. No auth type is set here, and without a
                // callback nothing happens.
                val f = JSONObject().apply {
                    put("svcName", hashMap["svcName"] ?: "")
                    put("svcParam", hashMap["svcParam"] ?: "")
                }
                val authMenuData: AuthMenuData = AuthMenuData.AuthMenuDataBuilder()
                    .setInputType(hashMap["inputType"] ?: "")
                    ?.setCallback(hashMap["callback"] ?: "")
                    ?.setSetPageYn(hashMap["setPageYn"] ?: "")
                    ?.setAutoLoginYn(hashMap["autoLoginYn"] ?: "")
                    ?.setRtnSvc(f.toString())
                    ?.build()!!
                mainViewModel.handleAuthMenu(authMenuData)
            }

            "payment_auth_secure" -> {
                if (hashMap["callback"] == null) return
                // Same packing as payment_auth, but inputType is fixed to "payment_secure" and
                // authAfter is passed along as well.
                val f = JSONObject().apply {
                    put("svcName", hashMap["svcName"] ?: "")
                    put("svcParam", hashMap["svcParam"] ?: "")
                }
                val authMenuData: AuthMenuData = AuthMenuData.AuthMenuDataBuilder()
                    .setInputType("payment_secure")
                    ?.setCallback(hashMap["callback"] ?: "")
                    ?.setSetPageYn(hashMap["setPageYn"] ?: "")
                    ?.setAutoLoginYn(hashMap["autoLoginYn"] ?: "")
                    ?.setAuthAfter(hashMap["authAfter"] ?: "")
                    ?.setRtnSvc(f.toString())
                    ?.build()!!
                mainViewModel.handleAuthMenu(authMenuData)
            }

            "pin_setting" -> {
                // A useYn that is not a yes value emits a pinCode state with useSetting "N" and
                // stops. Otherwise isVerified is copied from the current order info when present.
                // "setAuthSetting" goes to reconfirm. Any other callback first launches a reset of
                // auth_fail_count to 0 and then calls handleAuthMenu without waiting for that
                // write.
                if (!StringUtils.isYes(hashMap["useYn"])) {
                    val type = "pinCode"
                    mainViewModel.emitExtraData(
                        AuthStateData.AuthStateDataBuilder().setType(type)?.setUseSetting("N")?.build()!!
                    )
                    return
                }
                val authMenuData: AuthMenuData = AuthMenuData.AuthMenuDataBuilder()
                    .setAuthType("pinCode")
                    ?.setInputType(hashMap["inputType"] ?: "")
                    ?.setCallback(hashMap["callback"] ?: "")
                    ?.setSetPageYn(hashMap["setPageYn"] ?: "")
                    ?.setAutoLoginYn(hashMap["autoLoginYn"] ?: "")
                    ?.build()!!
                val order = mainViewModel.getOrderInfo()
                if (order != null) authMenuData.isVerified = order.isVerified
                if (hashMap["callback"] == "setAuthSetting") {
                    authMenuData.inputType = "reconfirm"
                    authMenuData.setAuthVale = "pinCode"
                    mainViewModel.requestAuthChange(authMenuData)
                    return
                }
                mainViewModel.viewModelScope.launch {
                    AuthStore.put(appContext, "auth_fail_count", 0)
                }
                mainViewModel.handleAuthMenu(authMenuData)
            }

            "pattern_setting" -> {
                // Mirrors pin_setting for the "pattern" type: the disabled state when useYn is not
                // yes, isVerified taken from the order, reconfirm for "setAuthSetting", and
                // otherwise a fail-count reset plus handleAuthMenu.
                if (!StringUtils.isYes(hashMap["useYn"])) {
                    val str16 = "pattern"
                    mainViewModel.emitExtraData(
                        AuthStateData.AuthStateDataBuilder().setType(str16)?.setUseSetting("N")?.build()!!
                    )
                    return
                }
                val authMenuData2: AuthMenuData =
                    AuthMenuData.AuthMenuDataBuilder().setAuthType("pattern")
                        ?.setInputType(hashMap["inputType"] ?: "")
                        ?.setCallback(hashMap["callback"] ?: "")
                        ?.setSetPageYn(hashMap["setPageYn"] ?: "")
                        ?.setAutoLoginYn(hashMap["autoLoginYn"] ?: "")?.build()!!
                val authMenuOrderResult = mainViewModel.getOrderInfo()
                if (authMenuOrderResult != null) authMenuData2.isVerified = authMenuOrderResult.isVerified
                if (hashMap["callback"] == "setAuthSetting") {
                    authMenuData2.inputType = "reconfirm"
                    authMenuData2.setAuthVale = "pattern"
                    mainViewModel.requestAuthChange(authMenuData2)
                    return
                } else {
                    mainViewModel.viewModelScope.launch {
                        AuthStore.put(appContext, "auth_fail_count", 0)
                    }
                    mainViewModel.handleAuthMenu(authMenuData2)
                }
            }

            "bio_setting" -> {
                // When disabled, a dialog with schema "bio_setting" receives every parameter, with
                // null values turned into "". When enabled, the flow matches pin_setting with the
                // "fingerPrint" type, except that auth_fail_count is not reset before
                // handleAuthMenu.
                if (!StringUtils.isYes(hashMap["useYn"])) {
                    mainViewModel.showDialog(
                        BenepiaDialogData.BenepiaDialogDataBuilder().setSchema("bio_setting").setParams(hashMap.mapValues { it.value ?: "" })
                            .build()!!
                    )
                    return
                }
                val authMenuData3 =
                    AuthMenuData.AuthMenuDataBuilder().setAuthType("fingerPrint")
                        ?.setInputType(hashMap["inputType"] ?: "")
                        ?.setCallback(hashMap["callback"] ?: "")
                        ?.setSetPageYn(hashMap["setPageYn"] ?: "")
                        ?.setAutoLoginYn(hashMap["autoLoginYn"] ?: "")?.build()!!
                val authMenuOrderResult2 = mainViewModel.getOrderInfo()
                if (authMenuOrderResult2 != null) authMenuData3.isVerified = authMenuOrderResult2.isVerified
                if (hashMap["callback"] == "setAuthSetting") {
                    authMenuData3.inputType = "reconfirm"
                    authMenuData3.setAuthVale = "fingerPrint"
                    mainViewModel.requestAuthChange(authMenuData3)
                    return
                }
                mainViewModel.handleAuthMenu(authMenuData3)
            }

            "bio_setcheck" -> {
                // When a popup is open, the emitted check data carries no WebView. Only with no
                // popup open is the sending view attached through setWebView. The three setcheck
                // commands below follow the same pattern with types "allCheck", "pinCode" and
                // "pattern".
                if (!webViewPopupStack.isEmpty()) {
                    mainViewModel.emitData(
                        AuthSettingCheckData.AuthSettingCheckDataBuilder()
                            .setType("fingerPrint")
                            .setCallback(hashMap["callback"] ?: "")
                            .build()!!
                    )
                    return
                }
                mainViewModel.emitData(
                    AuthSettingCheckData.AuthSettingCheckDataBuilder()
                        .setType("fingerPrint")
                        .setCallback(hashMap["callback"] ?: "")
                        .setWebView(view)?.build()!!
                )
            }

            "simpleauth_setcheck" -> {
                // Same split as bio_setcheck for the "allCheck" type.
                if (!webViewPopupStack.isEmpty()) {
                    mainViewModel.emitData(
                        AuthSettingCheckData.AuthSettingCheckDataBuilder()
                            .setType("allCheck")
                            .setCallback(hashMap["callback"] ?: "")
                            .build()!!
                    )
                    return
                }
                mainViewModel.emitData(
                    AuthSettingCheckData.AuthSettingCheckDataBuilder()
                        .setType("allCheck")
                        .setCallback(hashMap["callback"] ?: "")
                        .setWebView(view)
                        ?.build()!!
                )
            }

            "pin_setcheck" -> {
                // Same split as bio_setcheck for the "pinCode" type.
                if (!webViewPopupStack.isEmpty()) {
                    mainViewModel.emitData(
                        AuthSettingCheckData.AuthSettingCheckDataBuilder()
                            .setType("pinCode")
                            .setCallback(hashMap["callback"] ?: "")
                            .build()!!
                    )
                    return
                }
                mainViewModel.emitData(
                    AuthSettingCheckData.AuthSettingCheckDataBuilder()
                        .setType("pinCode")
                        .setCallback(hashMap["callback"] ?: "")
                        .setWebView(view)?.build()!!
                )
            }

            "pattern_setcheck" -> {
                // Same split as bio_setcheck for the "pattern" type.
                if (!webViewPopupStack.isEmpty()) {
                    mainViewModel.emitData(
                        AuthSettingCheckData.AuthSettingCheckDataBuilder()
                            .setType("pattern")
                            .setCallback(hashMap["callback"] ?: "")
                            .build()!!
                    )
                    return
                }
                mainViewModel.emitData(
                    AuthSettingCheckData.AuthSettingCheckDataBuilder()
                        .setType("pattern")
                        .setCallback(hashMap["callback"] ?: "")
                        .setWebView(view)
                        ?.build()!!
                )
            }

            "appclose" -> mainViewModel.dispatchAction("app_close")
            "token_save" -> {
                // Applies the same token and session update as login_success, but without the
                // expired_call check. The callback name is used raw, without decoding.
                mainViewModel.updateUserToken(hashMap["appAuthTokenKey"] ?: "")
                mainViewModel.updateSession { session -> session.updateLoginInfo(hashMap) }
                val call3 = hashMap["callback"]
                if (call3 != null) {
                    view.loadUrl(AppUtils.buildJavascriptCall(call3))
                }
            }

            "deviceosinfo" -> {
                // The callback in the sending WebView receives AppUtils.getOsVersion() as its
                // single argument.
                view.loadUrl(
                    AppUtils.buildJavascriptCall(
                        hashMap["callback"],
                        AppUtils.getOsVersion()
                    )
                )
            }

            "my_healthcare_info_refresh" -> {
                try {
                    // Hides the menu of the top popup when at least one popup is open. Failures
                    // are logged.
                    if (webViewPopupStack.size > 0) {
                        val top = webViewPopupStack.peek() as WebViewPopup?
                        top!!.hideMyMenu()
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(e)
                }
            }

            "widget_refresh" -> mainViewModel.requestRefresh2()
            "weblink" -> {
                // The UTF-8 decoded url is opened with ACTION_VIEW as a separate task, so the
                // system picks the handling app. An empty value opens nothing.
                val inputUrl: String? = URLDecoder.decode(hashMap["url"], "UTF-8")

                if (inputUrl != null && inputUrl.isNotEmpty()) {
                    val uri: Uri = Uri.parse(inputUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext.startActivity(intent)
                }
            }

            "scroll_freeze" -> {
                AppFlags.setSavedTitle("freeze")
            }

            "clear_history" -> try {
                // Needs an ActivityCallbacks context whose handleBackPress() returns true. It then
                // clears all popups and opens the UTF-8 decoded url made absolute. Exceptions in
                // this branch are discarded without logging.
                val activity8 = context as? ActivityCallbacks
                if (activity8 != null && activity8.handleBackPress()) {
                    webViewPopupStack.clearStack()
                    val path3 = URLDecoder.decode(
                        hashMap["url"],
                        "UTF-8"
                    )
                    if (path3 != null) {
                        mainViewModel.openWebUrl(path3.toAbsoluteUrl())
                    }
                }
            } catch (ignored: java.lang.Exception) {
            }

            "webclean" -> AppUtils.clearDirectory(appContext, null)

            "marketing_popup_check" -> try {
                val callback = hashMap["callback"]
                if (callback != null) {
                    // The callback name is decoded as EUC-KR before it is passed on.
                    mainViewModel.checkMarketingPopup(URLDecoder.decode(callback, "EUC-KR"))
                }
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "go_branddetail_barcode" -> mainViewModel.sendParams(hashMap)

            "galmenex_tabbr_refresh" -> try {
                // A non-empty msg is UTF-8 decoded and shown first. The tab refresh runs whether
                // or not a message was given.
                val msg = hashMap["msg"]
                if (msg != null && msg.length > 0) {
                    mainViewModel.showGalmeNexMessage(URLDecoder.decode(hashMap["msg"], "UTF-8"))
                }
                mainViewModel.refreshGalmeNexTab(logTag)
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "go_branddetail" -> {
                val brandId = hashMap["brandId"]
                // The previous brand detail state is reset before the new page opens. barcodeYn is
                // reduced to a boolean with isYes, and without brandId nothing happens.
                if (brandId != null) {
                    mainViewModel.resetBrandDetail()
                    mainViewModel.openBrandDetail(
                        BrandDetailPageState(
                            brandId,
                            null,
                            StringUtils.isYes(hashMap["barcodeYn"])
                        )
                    )
                }
            }

            "getMyAdID" -> try {
                val callback = hashMap["callback"]
                if (callback != null) {
                    // The raw callback name is passed to requestAdId.
                    mainViewModel.requestAdId(callback)
                }
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "delete_temp_img_dir" -> try {
                // Empties the tempImg folder under the app's internal files directory through
                // deleteDirectory.
                val tempDir = appContext.filesDir.toString() + "/tempImg"
                deleteDirectory(File(tempDir, ""))
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "app_check" -> {
                // Without a callback the method returns. Otherwise the callback receives the
                // literal "benepia", through the top popup if one is open or through the sending
                // view.
                val call2 = hashMap["callback"] ?: return
                if (!webViewPopupStack.isEmpty()) {
                    webViewPopupStack.callJSCallback(
                        AppUtils.buildJavascriptCall(
                            call2,
                            "benepia"
                        )
                    )
                } else {
                    view.loadUrl(AppUtils.buildJavascriptCall(call2, "benepia"))
                }
            }

            "window_open" -> {
                // An empty or absent charset defaults to UTF-8, and every parameter below is
                // decoded with it. Example: charset=EUC-KR decodes url, post and the rest as
                // EUC-KR. Absent options become "", except layerTransparent, which defaults to
                // "N". The popup is requested only when the sender is a BenepiaWebView.
                val charset = hashMap["charset"]
                val charset2 = if (TextUtils.isEmpty(charset)) "UTF-8" else charset!!
                if (view is BenepiaWebView) {
                    val popType = if (hashMap["popType"] != null) URLDecoder.decode(
                        hashMap["popType"],
                        charset2
                    ) else ""
                    val navType = if (hashMap["navType"] != null) URLDecoder.decode(
                        hashMap["navType"],
                        charset2
                    ) else ""
                    val yPos = if (hashMap["yPos"] != null) URLDecoder.decode(
                        hashMap["yPos"],
                        charset2
                    ) else ""
                    val data = if (hashMap["post"] != null) URLDecoder.decode(
                        hashMap["post"],
                        charset2
                    ) else ""
                    val mType = if (hashMap["mType"] != null) URLDecoder.decode(
                        hashMap["mType"],
                        charset2
                    ) else ""
                    val layerTransparent =
                        if (hashMap["layerTransparent"] != null) URLDecoder.decode(
                            hashMap["layerTransparent"],
                            charset2
                        ) else "N"
                    val postData = PostData.Builder()
                        .setPopType(popType)
                        .setNavType(navType)
                        .setYPos(yPos)
                        .setData(data)
                        .setMType(mType)
                        .setLayerTransparent(layerTransparent)
                        .build()
                    // When this opens the first popup, the sending view is stored on the stack.
                    // window_close can then deliver its callback to that view once the stack is
                    // empty again.
                    if (webViewPopupStack.size == 0) webViewPopupStack.webView = view
                    val urlWithPost = UrlWithPostData.UrlWithPostDataBuilder()
                        .setUrl(
                            URLDecoder.decode(
                                hashMap["url"],
                                charset2
                            )
                        )
                        ?.setPostData(postData)
                        ?.setAuthMenuShowCheck(true)
                        ?.build()!!
                    mainViewModel.postUrlWithData(urlWithPost)
                }

                // This callback is independent of the popup request: it runs in the sending view
                // with an empty argument, even when the view is not a BenepiaWebView.
                if (hashMap["callback"] != null) view.loadUrl(
                    AppUtils.buildJavascriptCall(
                        URLDecoder.decode(hashMap["callback"], charset2),
                        ""
                    )
                )
            }

            "img_download" -> {
                // Both image commands hand the whole raw parameter map to the view model.
                mainViewModel.requestECpnPath(hashMap)
            }

            "img_download_base64" -> {
                val download64 = hashMap["data"]
                if (!download64.isNullOrEmpty()) {
                    // Only a non-empty data value is forwarded.
                    mainViewModel.emitStringState(download64)
                }
            }

            "img_share" -> {
                mainViewModel.openECpnPath(hashMap)
            }

            "window_close" -> {
                // The order matters here. The top popup's URL is read before dismissTop, so the
                // walk-page check sees the closing popup. The callback is then sent after the
                // dismissal, to the new top popup, or to the view stored by window_open when none
                // is left. That stored view is cleared, so it is used once. The brand-detail
                // refresh also targets the new top popup. Example: with two popups open, the
                // callback reaches the one still showing.
                var charset3 = hashMap["charset"]
                if (TextUtils.isEmpty(charset3)) charset3 = "UTF-8"
                try {
                    if (webViewPopupStack.size > 0) {
                        val url3: String? =
                            (webViewPopupStack.peek() as WebViewPopup).resolveCurrentUrl()
                        if (url3 != null) {
                            if (url3.endsWith("/frnt/walk.bene") || url3.endsWith("/frnt/walk")) {
                                mainViewModel.refreshWalkStatus()
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(e)
                }
                webViewPopupStack.dismissTop()
                // When present, agreepushuse is turned into a message by
                // AppUtils.buildPushAgreeMessage, and a toast appears only when that returns
                // non-null.
                val param0 = hashMap["agreepushuse"]
                if (!param0.isNullOrEmpty()) {
                    AppUtils.buildPushAgreeMessage(appContext, param0)?.let { msg ->
                        Toast.makeText(
                            appContext,
                            msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                val call4 = hashMap["callback"]
                if (!call4.isNullOrEmpty()) {
                    val js = if (TextUtils.isEmpty(hashMap["msg"])) {
                        AppUtils.buildJavascriptCall(URLDecoder.decode(call4, charset3))
                    } else {
                        AppUtils.buildJavascriptCall(
                            URLDecoder.decode(call4, charset3),
                            URLDecoder.decode(
                                hashMap["msg"],
                                charset3
                            )
                        )
                    }
                    if (webViewPopupStack.size > 0) {
                        webViewPopupStack.callJSCallback(js)
                    } else if (webViewPopupStack.webView != null) {
                        webViewPopupStack.webView?.loadUrl(js)
                        webViewPopupStack.webView = null
                    }
                }

                if (webViewPopupStack.size > 0 && StringUtils.isYes(hashMap["branddetail_refresh"])) {
                    val cpnIssueNo = hashMap["cpnIssuNo"]
                    val popup = webViewPopupStack.peek() as WebViewPopup?
                    if (!cpnIssueNo.isNullOrEmpty()) {
                        popup!!.brandDetailScreen.requestCpnIssue(cpnIssueNo)
                    } else {
                        popup!!.brandDetailScreen.refreshBrandInfo()
                    }
                }

                // The pending flag is cleared before the push, so a deferred popup opens at most
                // once per setPopupPending(true), even when the URL or post data is missing.
                if (AppFlags.isPopupPending()) {
                    AppFlags.setPopupPending(false)
                    val url4 = pendingUrl
                    val postData = pendingPostData
                    if (url4 != null && postData != null) {
                        webViewPopupStack.pushPopup(url4, postData, -1)
                    }
                }
            }

            "walk_service_setcheck" -> {
                // Without a callback, a present setWalkServiceYn is stored and starts the walk
                // service for yes values or stops it otherwise. With a callback, the stored value
                // (default "Y") is returned instead, and any setWalkServiceYn in the same URL is
                // ignored.
                if (!hashMap.containsKey("callback")) {
                    if (hashMap.containsKey("setWalkServiceYn")) {
                        val tag = hashMap["setWalkServiceYn"]
                        PrefStore.putString("walk_service_yn", tag)
                        if (StringUtils.isYes(tag)) {
                            WalkUtils.startWalkService(appContext, tag)
                        } else WalkUtils.stopWalkServiceWithCheck(appContext, tag)
                    }
                    return
                }
                val key = URLDecoder.decode(hashMap["callback"], "EUC-KR")
                view.loadUrl(
                    AppUtils.buildJavascriptCall(
                        key,
                        PrefStore.getString("walk_service_yn", "Y")
                    )
                )
            }

            "sendmsg" -> {
                // msg=webhome (any case) clears popups and, when canLeave() allows, moves home
                // with reload. Any other message dismisses the top popup and sends callback(msg)
                // to one place: the new top popup if one remains; else loadUrlRequest when
                // handleBackPress() returns true; else showMessage. msg is not decoded.
                if (hashMap["msg"]?.equals("webhome", ignoreCase = true) == true) {
                    webViewPopupStack.clearStack()
                    val activity = context as? ActivityCallbacks
                    if (activity != null && activity.canLeave()) {
                        mainViewModel.emitGnbPage(MoveEvent.MoveHome(isReload = true))
                        mainViewModel.showDefaultDialog()
                        mainViewModel.dispatchNoCacheRequest()
                    }
                } else {
                    webViewPopupStack.dismissTop()
                    if (hashMap["callback"] != null) {
                        val message = hashMap["msg"] ?: ""
                        val activity = context as? ActivityCallbacks
                        if (webViewPopupStack.size > 0) {
                            webViewPopupStack.callJSCallback(
                                AppUtils.buildJavascriptCall(
                                    hashMap["callback"],
                                    message
                                )
                            )
                        } else if (activity != null && activity.handleBackPress()) {
                            mainViewModel.loadUrlRequest(
                                AppUtils.buildJavascriptCall(
                                    hashMap["callback"],
                                    message
                                )
                            )
                        } else mainViewModel.showMessage(
                            AppUtils.buildJavascriptCall(
                                hashMap["callback"],
                                message
                            )
                        )
                    }
                }
            }

            "installCheck" -> {
                // A missing data parameter throws at !!, and the Handler callback then logs it.
                // The callback receives "1" when the named app is installed and "0" otherwise.
                val data = hashMap["data"]
                view.loadUrl(
                    AppUtils.buildJavascriptCall(
                        hashMap["callback"],
                        if (AppUtils.isAppInstalled(appContext, data!!)) "1" else "0"
                    )
                )
            }

            "go_home" -> {
                // Popups are cleared first. When handleBackPress() returns true only goHome runs.
                // Otherwise a MoveHome event, the default dialog and a no-cache request follow.
                webViewPopupStack.clearStack()
                val activity = context as? ActivityCallbacks
                if (activity != null && activity.handleBackPress()) {
                    mainViewModel.goHome()
                    return
                }
                mainViewModel.emitGnbPage(MoveEvent.MoveHome())
                mainViewModel.showDefaultDialog()
                mainViewModel.dispatchNoCacheRequest()
            }

            "find_contacts" -> try {
                // maxCount and callback are passed raw to sendSearch.
                mainViewModel.sendSearch(hashMap["maxCount"], hashMap["callback"])
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "walk_service" -> {
                // The permission state is read before the request. The walk service is started
                // only when permission is granted now and was not held before, so an
                // already-granted permission starts nothing here. The EUC-KR decoded callback
                // receives "Y" or "N".
                val call5 = hashMap["callback"] ?: return
                val callback = URLDecoder.decode(call5, "EUC-KR")
                val isActivityPermission = WalkUtils.hasActivityPermission(appContext)
                permissions.requestPermission(Manifest.permission.ACTIVITY_RECOGNITION, object : PermissionHelper.PermissionCallback { override fun onResult(granted: Boolean) {
                    if (granted && !isActivityPermission) {
                        WalkUtils.startWalkService(appContext, "Y")
                    }
                    view.loadUrl(AppUtils.buildJavascriptCall(callback, if (granted) "Y" else "N"))
                } })
            }

            "deviceinfo" -> {
                // The tracker token is fetched inside a coroutine. The callback gets four
                // arguments: the token, "Android", the app version name and "MODEL:RELEASE". An
                // empty token sends no callback and is only logged.
                mainViewModel.viewModelScope.launch {
                    val token = mainViewModel.getTracker().fetchToken()
                    if (token.length > 0) view.loadUrl(
                        AppUtils.buildJavascriptCall(
                            hashMap["callback"],
                            token,
                            "Android",
                            AppUtils.getAppVersionName(appContext),
                            Build.MODEL + ":" + Build.VERSION.RELEASE
                        )
                    )
                    else Logger.debug("token is EMPTY")
                }
            }

            "callkey" -> {
                val callbackName = hashMap["callback"]
                val id = hashMap["id"]
                val key: String

                if (!TextUtils.isEmpty("")) {
                    val decKey = AesStringCipher.decryptLegacy(appContext, "")
                    Logger.debug(
                        this@BenepiaWebViewClient.javaClass.simpleName + " >> key : " + "" + ", dec_key : " + decKey
                    )
                    key = decKey ?: ""
                } else {
                    key = ""
                }
                Logger.debug(this@BenepiaWebViewClient.javaClass.simpleName + " >> CALL_KEY id : " + id + ", key : " + key)
                if (!callbackName.isNullOrEmpty()) {
                    view.loadUrl(AppUtils.buildJavascriptCall(hashMap["callback"], key))
                }
            }

            "forceToast" -> {
                // From Android 12 (API 31, S) on, the message goes to showToast with the raw
                // duration. Below that, a system Toast is used, long only for duration "long" in
                // any case and short otherwise. Errors are printed, not logged.
                val duration = hashMap["duration"]
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        mainViewModel.showToast(
                            SnackBarData2(
                                URLDecoder.decode(
                                    hashMap["msg"],
                                    "UTF-8"
                                ),
                                duration
                            )
                        )
                        return
                    }
                    val msg = URLDecoder.decode(hashMap["msg"], "UTF-8")
                    if (duration != null && duration.equals("long", ignoreCase = true)) {
                        Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT)
                            .show()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            "create_dynamicLink" -> {
                try {
                    if (hashMap["callback"] != null) {
                        val linkUrl = hashMap["linkUrl"]
                        val callback = hashMap["callback"]
                        val mustYn = hashMap["mustLinkYn"]
                        val navType = hashMap["navType"]
                        val domain = "https://www.service.example"
                        // The parameters go into the long link raw, without encoding. Absent
                        // navType or mustLinkYn become empty. Example: linkUrl=abc with neither of
                        // the others gives <domain>/?linkUrl=abc&navType=&mustLinkYn=.
                        val dLink = String.format(
                            "%s/?linkUrl=%s&navType=%s&mustLinkYn=%s",
                            domain,
                            linkUrl,
                            navType ?: "",
                            mustYn ?: ""
                        )
                        val prefix = AppFlags.LinkConstants.getSharePrefix()
                        AppUtils.createShortLink(
                            dLink,
                            prefix,
                            object : BenefitFriendMenu.ResultCallback {
                                // The callback name and the short link are decoded as EUC-KR. The
                                // call goes to the top popup when one is open, otherwise to the
                                // sending view. Exceptions here, and a failed link creation,
                                // produce no callback.
                                override fun onSuccess(shortLink: String) {
                                    try {
                                        if (webViewPopupStack.size > 0) {
                                            webViewPopupStack.callJSCallback(
                                                AppUtils.buildJavascriptCall(
                                                    URLDecoder.decode(
                                                        callback,
                                                        "EUC-KR"
                                                    ), URLDecoder.decode(
                                                        shortLink, "EUC-KR"
                                                    )
                                                )
                                            )
                                        } else {
                                            view.loadUrl(
                                                AppUtils.buildJavascriptCall(
                                                    URLDecoder.decode(
                                                        callback,
                                                        "EUC-KR"
                                                    ), URLDecoder.decode(
                                                        shortLink, "EUC-KR"
                                                    )
                                                )
                                            )
                                        }
                                    } catch (e: Exception) {
                                    }
                                }

                                override fun onFailure(e: Exception) {
                                }
                            })
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(e)
                }
            }

            "grantPermission" -> {
                // The permission name is lowercased with Locale.ROOT, so CAMERA and camera match
                // alike. camera requests the permission through a new PermissionHelper. Granted
                // sends callback("1") through sendCallback, while denied shows the UTF-8 decoded
                // msg as a toast when one is given. storage and all answer "1" without requesting
                // anything, and other names do nothing.
                val flag = hashMap["permission"]
                val cbPerms = hashMap["msg"]
                val failCb = hashMap["msg2"]
                val cbType = hashMap["type"]
                if (!flag.isNullOrEmpty()) {
                    val permHelper = PermissionHelper(appContext)
                    when (flag.lowercase(Locale.ROOT)) {
                        "camera" -> permHelper.requestPermission(Manifest.permission.CAMERA, object : PermissionHelper.PermissionCallback { override fun onResult(granted: Boolean) {
                            if (granted) {
                                sendCallback(view, hashMap, true)
                            } else if (!cbPerms.isNullOrEmpty()) {
                                Toast.makeText(
                                    appContext,
                                    URLDecoder.decode(cbPerms, "UTF-8"),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } })

                        "storage", "all" -> sendCallback(
                            view,
                            hashMap,
                            true
                        )
                    }
                }
            }

            "basket_update" -> {
                // Requests the default state refresh, then runs the raw callback in the sending
                // view when one is given.
                mainViewModel.requestStateDefault()
                val call6 = hashMap["callback"]
                if (!call6.isNullOrEmpty()) {
                    view.loadUrl(AppUtils.buildJavascriptCall(call6))
                }
            }

            "galmenex_tabbar" -> try {
                // setBrggVisible receives true exactly when hide is a yes value. An absent hide
                // gives false.
                val visible =
                    if (hashMap["hide"] != null) java.lang.Boolean.valueOf(
                        StringUtils.isYes(
                            hashMap["hide"]
                        )
                    ) else false
                mainViewModel.setBrggVisible(BrggType.PRIVATE, visible)
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "bene_push" -> try {
                // Night push agreement is set to false every time and advertising agreement
                // follows agree. The notification permission is requested only from API 33
                // (TIRAMISU) on, and is null below that. msg is UTF-8 decoded when present,
                // otherwise null.
                val msg = if (!TextUtils.isEmpty(hashMap["msg"])) URLDecoder.decode(
                    hashMap["msg"],
                    "UTF-8"
                ) else null
                val isAgree = StringUtils.isYes(hashMap["agree"])
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    Manifest.permission.POST_NOTIFICATIONS
                else
                    null
                Zalvitra.getInstance().setAgreedPushNightAsync(false)
                Zalvitra.getInstance().setAgreedPushAdvertisingAsync(isAgree)
                mainViewModel.handlePushScheme(
                    PushSchemeData.Builder()
                        .setIsAgree(isAgree)
                        .setMsg(msg)
                        .setPermission(permission)
                        .build()
                )
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }

            "zalvitra_push" -> {
                // An empty type counts as "all". "bene" sets only the advertising agreement,
                // "info" only the push agreement, and anything else sets both. Example:
                // type=info&agree=Y calls setAgreedPushAsync(true) only. Night push is set to
                // false first in every case.
                val type =
                    if (!TextUtils.isEmpty(hashMap["type"])) hashMap["type"] else "all"
                val msg =
                    if (!TextUtils.isEmpty(hashMap["msg"])) URLDecoder.decode(
                        hashMap["msg"],
                        "UTF-8"
                    ) else hashMap["msg"]
                val isAgree = StringUtils.isYes(hashMap["agree"])
                Zalvitra.getInstance().setAgreedPushNightAsync(false)
                when (type) {
                    "bene" -> Zalvitra.getInstance().setAgreedPushAdvertisingAsync(isAgree)

                    "info" -> Zalvitra.getInstance().setAgreedPushAsync(isAgree)

                    else -> {
                        Zalvitra.getInstance().setAgreedPushAsync(isAgree)
                        Zalvitra.getInstance().setAgreedPushAdvertisingAsync(isAgree)
                    }
                }
                // Without a message, the text shown comes from buildPushAgreeMessage for "Y" or
                // "N", chosen by isAgree.
                var reason = msg
                if (msg.isNullOrEmpty()) {
                    reason = AppUtils.buildPushAgreeMessage(
                        appContext,
                        if (isAgree) "Y" else "N"
                    )
                }
                val permission =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else null
                mainViewModel.handlePushScheme(
                    PushSchemeData.Builder()
                        .setIsAgree(isAgree)
                        .setMsg(reason)
                        .setPermission(permission)
                        .build()
                )
            }

            "notification_status" -> {
                try {
                    if (hashMap["callback"] != null) {
                        // The stored member id is decrypted and stripped of spaces before the
                        // push-agreement lookup. A null decryption result throws at !!, which is
                        // logged below. An empty id sends nothing, and the result goes to the top
                        // popup when one is open.
                        val encodeID = mainViewModel.userSession.mbrId
                        if (encodeID != null) {
                            val deMemberId = AesStringCipher.decryptAes(
                                appContext,
                                encodeID
                            )!!.replace(" ", "")
                            if (deMemberId.isNotEmpty()) {
                                val pushAgreed: String = Zalvitra.getInstance().getPushAgreed(deMemberId)
                                val script = AppUtils.buildJavascriptCall(hashMap["callback"], pushAgreed)
                                if (webViewPopupStack.size > 0) {
                                    webViewPopupStack.callJSCallback(script)
                                } else {
                                    view.loadUrl(script)
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Logger.error(e)
                }
            }

            "walk_addFriend" -> mainViewModel.requestReload()
            "walk_count_update" -> {
                // With no popup open the method returns. Otherwise the top popup, cast to
                // WebViewPopup, reloads its walk info.
                if (webViewPopupStack.isEmpty()) return
                (webViewPopupStack.peek() as WebViewPopup).refreshWalkInfo()
            }

            "benefit_status_refresh" -> {
                // Triggers the view model's walk status refresh.
                mainViewModel.refreshWalkStatus()
            }
        }
    }


    fun handleExternalUrl(view: WebView, url: String): Boolean {
        if (TextUtils.isEmpty(url) || url.equals("about:blank", ignoreCase = true)) return true
        val tag = "https://play.google.com/store/apps/details?id=com.sk.benepia"

        if (url.equals(
                tag,
                ignoreCase = true
            )
        ) {
            val intent = Intent("android.intent.action.VIEW")
            intent.addCategory("android.intent.category.DEFAULT")
            intent.setData(Uri.parse("market://details?id=com.sk.benepia"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
            return true
        }
        if (url.startsWith("tel:")) {
            val intent = Intent("android.intent.action.DIAL", Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
            return true
        }
        if (url.startsWith("sms:")) {
            // The whole URL is decoded first, and the text after the first "body=" becomes the SMS
            // body. Example: sms:123?body=Hi%20there gives the body "Hi there". Without "body="
            // the body is empty.
            val tag3 = URLDecoder.decode(url, "UTF-8")
            val intent = Intent("android.intent.action.SENDTO", Uri.parse(tag3))
            val bodyIndex = tag3.indexOf("body=")
            val substring = if (bodyIndex >= 0) tag3.substring(bodyIndex + 5) else ""
            intent.putExtra("sms_body", substring)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
            return true
        }
        if (url.startsWith("intent")) {
            // A kakaolink data scheme opens directly when LinkClient reports it available,
            // otherwise its store page opens. For other intents, the target app is started only if
            // its package has a launch intent, and its store page opens otherwise. Each intent URI
            // returns true.
            var intent = restrictToBrowsable(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
            val intentData = intent.getData()
            if (intentData != null && intentData.getScheme() == "kakaolink") {
                try {
                    if (LinkClient.instance.isKakaoLinkAvailable(appContext)) intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    else {
                        intent = Intent("android.intent.action.VIEW")
                        intent.setData(Uri.parse("market://details?id=com.kakao.talk"))
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    appContext.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    Logger.error(e)
                }
                return true
            }
            val str = intent.getPackage()
            if (!str.isNullOrEmpty() && appContext.getPackageManager()
                    .getLaunchIntentForPackage(str) != null
            ) {
                try {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    Logger.error(e)
                }
            } else {
                val intent2 = Intent("android.intent.action.VIEW")
                intent2.setData(Uri.parse("market://details?id=" + intent.getPackage()))
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(intent2)
            }
            return true
        }
        // The scheme branches below differ in their fallback. elevenst and kakaotalk open only
        // when an activity resolves and then dismiss the top popup either way. dailyshot falls
        // back to a store page and also dismisses. nidlogin opens only when resolvable and leaves
        // the popup in place.
        if (!url.startsWith("market://") && !url.startsWith("kftc-bankpay://")) {
            if (url.startsWith("elevenst://")) {
                val intent4 = restrictToBrowsable(Intent.parseUri(url, 0))
                val queryIntentActivities2 =
                    appContext.getPackageManager().queryIntentActivities(
                        intent4,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                if (queryIntentActivities2.size != 0 && queryIntentActivities2.isNotEmpty()) {
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext.startActivity(intent4)
                }
                webViewPopupStack.dismissTop()
                return true
            }
            if (url.startsWith("kakaotalk://")) {
                val intent5 = restrictToBrowsable(Intent.parseUri(url, 0))
                val queryIntentActivities3 =
                    appContext.getPackageManager().queryIntentActivities(
                        intent5,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                if (queryIntentActivities3.isNotEmpty()) {
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext.startActivity(intent5)
                }
                webViewPopupStack.dismissTop()
                return true
            }
            if (url.startsWith("dailyshot://")) {
                var parseUri3 = restrictToBrowsable(Intent.parseUri(url, 0))
                val queryIntentActivities4 = appContext.getPackageManager()
                    .queryIntentActivities(parseUri3, PackageManager.MATCH_DEFAULT_ONLY)
                if (queryIntentActivities4.size == 0 || queryIntentActivities4.isEmpty()) {
                    parseUri3 = Intent("android.intent.action.VIEW")
                    parseUri3.setData(Uri.parse("market://details?id=shaker.bar.com"))
                }
                parseUri3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(parseUri3)
                webViewPopupStack.dismissTop()
                return true
            }
            if (url.startsWith("nidlogin://")) {
                val intent7 = restrictToBrowsable(Intent.parseUri(url, 0))
                val queryIntentActivities6 =
                    appContext.getPackageManager().queryIntentActivities(
                        intent7,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                if (queryIntentActivities6.size != 0 && queryIntentActivities6.isNotEmpty()) {
                    intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    appContext.startActivity(intent7)
                }
                return true
            }
            // The first entry whose scheme prefixes the URL gives the package id for the store
            // fallback. The app's own URI is used only when ContextUtils.canResolveUrl says
            // something can handle it.
            val entry2 = mapOf(
                "vacationshop://" to "com.sk.vacationshop",
                "aboutpetdeeplink://" to "com.petsbe.android.petsbemall"
            ).entries.firstOrNull { url.startsWith(it.key) }
            if (entry2 != null) {
                val packageName = entry2.value
                val parseUri4: Intent?
                val canResolveUrl = ContextUtils.canResolveUrl(
                    appContext,
                    url
                )
                if (canResolveUrl) {
                    parseUri4 = restrictToBrowsable(Intent.parseUri(url, 0))
                    if (parseUri4 == null) {
                        return true
                    }
                } else {
                    parseUri4 = Intent("android.intent.action.VIEW")
                    parseUri4.setData(Uri.parse("market://details?id=" + packageName))
                }
                parseUri4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(parseUri4)
                return true
            }
            if (url.startsWith("benepia://")) {
                sendUrlMessage(view, url)
                return true
            }
            // Any other URL, such as an ordinary http or https page, is left for the WebView to
            // load.
            return false
        }
        var parseUri5: Intent? = null
        try {
            parseUri5 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(parseUri5.dataString))
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(marketIntent)
            return true
        } catch (e3: ActivityNotFoundException) {
            // 결제/보안 앱이 설치되어 있지 않으면 마켓 설치 화면으로 이동
            if (parseUri5 == null) return false
            if ("ispmobile".equals(parseUri5.getScheme(), ignoreCase = true)) {
                val ispMarketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=kvp.jjy.MispAndroid320")
                )
                ispMarketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(ispMarketIntent)
                return true
            }
            if ("kftc-bankpay".equals(parseUri5.getScheme(), ignoreCase = true)) {
                val keftIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.kftc.bankpay.android")
                )
                keftIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(keftIntent)
                return true
            }

            // As a last resort, the store page for the intent's own package opens. With no
            // package, false lets the WebView try the URL itself.
            val k = parseUri5.getPackage()
            if (k != null) {
                val intent5 = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$k"))
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(intent5)
                return true
            }
            return false
        }
    }


    /**
     * Mutates and returns the same intent. It adds CATEGORY_BROWSABLE and drops any explicit
     * component and selector taken from the URI, so only activities whose filters accept browsable
     * intents can receive it.
     */
    private fun restrictToBrowsable(intent: Intent): Intent {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.setComponent(null)
        intent.setSelector(null)
        return intent
    }

    fun getLogTag(): String {
        return logTag
    }

    /**
     * Stores the hosting context, the main view model and the lifecycle owner. Commands and page
     * callbacks that touch mainViewModel depend on this having been called.
     */
    fun attachViewModel(context: Context, viewModel: MainViewModel, lifecycleOwner: LifecycleOwner) {
        this.context = context

        this.mainViewModel = viewModel

        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Needed only by the search_text command, which throws until this has been called.
     */
    fun setSearchBottomSheetViewModel(searchBottomSheetViewModel: AuthViewModel) {
        this.searchBottomSheetViewModel = searchBottomSheetViewModel

    }


    /**
     * Non-http URLs return early, while a null URL continues. Reaching the join page clears the
     * session's externally-launched flag. The cookie flush runs after the WebViewCallbacks
     * notifications and before the page URL goes to the Zalvitra WebView logger.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        AppLogger.log(logTag, TokenErrorLogger.getCallerMethodName(this), url ?: "")
        if (url != null && !url.isHttpUrl()) return
        if (url != null && url.endsWith("/join/join.bene")) {
            mainViewModel.userSession.isExternallyLaunched = false
        }
        pageFinished = true

        val webView = view as BenepiaWebView?
        if (webView != null) {
            WebViewCallbacks.notifyPageFinished(webView)
            WebViewCallbacks.notifyPageLoaded(webView, url)
            WebViewCallbacks.notifyProgressChanged(webView)
        }

        CookieManager.getInstance().flush()
        super.onPageFinished(view, url)
        Zalvitra.getInstance().setWebViewLoggerAsync(url)
    }

    /**
     * Only http(s) URLs are handled. A URL is added to popup history unless it contains "#", the
     * view has a tag, or it is the password-check page. When the view has a progress callback,
     * progress is marked done and the method returns early. That skips onLoadUrl and the
     * login-page check below.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        AppLogger.log(logTag, TokenErrorLogger.getCallerMethodName(this), url ?: "")
        if (url != null && url.isHttpUrl()) {
            super.onPageStarted(view, url, favicon)
            // # 영역이 아닌 경우에만 stack에 쌓이도록 처리
            if (!(url.contains("#")) && view != null && view.getTag() == null && !isAppPwdCheckUrl(
                    url
                )
            ) {
                webViewPopupStack.pushHistory(url)
            }
            val webView = view as BenepiaWebView?
            if (webView != null) {
                WebViewCallbacks.notifyPageStarted(webView, url)

                if (webView.onWebViewProgressCallback != null) {
                    WebViewCallbacks.notifyProgressDone(webView)
                    return
                }
                onLoadUrl(url)
            }

            try {
                // The login check looks at the view's current URL rather than the URL being
                // started. A match on /firstlogin or /v2/login/login.bene sends a refresh event.
                val currentWebView = view as BenepiaWebView?
                if (currentWebView?.url.containsAny(listOf("/firstlogin", "/v2/login/login.bene"))
                ) {
                    mainViewModel.sendRefreshEvent()
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * The reported text combines logTag, the failed request URL, the page URL and the error code.
     * A request URL ending in /v2/login/loginGateway.bene also shows a long toast. A null request
     * turns into the string "null", which never matches.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        AppLogger.log(logTag, TokenErrorLogger.getCallerMethodName(this), request?.url.toString())
        pageFinished = true

        val webView = view as BenepiaWebView?
        if (webView != null) {
            val paramMapBuilder = ParamMapBuilder()
            val requestUrl = request?.url?.toString() ?: ""
            val currentUrl = webView.url
            TokenErrorLogger.reportError(
                webView,
                "OnReceivedError",
                paramMapBuilder
                    .putView(logTag + ".requestUrl: " + requestUrl + ", url: " + (currentUrl ?: "") + ", errorCode: " + error?.errorCode)
                    .params
            )
            WebViewCallbacks.notifyPageFinished(webView)

            if (webView.onWebViewProgressCallback != null) {
                WebViewCallbacks.notifyPageFinished(webView)
            }
        }
        try {
            if (request?.url.toString().endsWith("/v2/login/loginGateway.bene")) {
                Toast.makeText(
                    appContext.applicationContext,
                    appContext.getString(R.string.received_error_toast_msg),
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        super.onReceivedError(view, request, error)
    }

    /**
     * Reports the request and page URLs, without a status code, and marks the page finished. super
     * is not called here.
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        AppLogger.log(
            logTag,
            TokenErrorLogger.getCallerMethodName(this),
            view?.url ?: ""
        )
        pageFinished = true

        val webView = view as BenepiaWebView?
        if (webView != null) {
            val paramMapBuilder = ParamMapBuilder()
            val requestUrl = request?.url?.toString() ?: ""
            val currentUrl = webView.url
            TokenErrorLogger.reportError(
                webView,
                "onReceivedHttpError",
                paramMapBuilder.putView(logTag + ".requestUrl: " + requestUrl + ", url: " + (currentUrl ?: "")).params
            )
            WebViewCallbacks.notifyPageFinished(webView)
        }
    }

    /**
     * The SSL error is not answered here. The handler and error go to showSslError, and the
     * WebView keeps the load waiting until that consumer calls proceed or cancel on the handler.
     */
    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        AppLogger.log(
            logTag,
            TokenErrorLogger.getCallerMethodName(this),
            view?.url ?: ""
        )
        pageFinished = true

        val webView = view as BenepiaWebView?
        if (webView != null) {
            WebViewCallbacks.notifyPageFinished(webView)
        }
        mainViewModel.showSslError(
            SslErrorData.Builder().setHandler(handler).setError(error).build()
        )
    }

    /**
     * Launches a coroutine, so the auth result is emitted after the caller returns, in the order
     * the coroutines run.
     */
    fun sendResult(resCode: String?, resMsg: String?, action: String?) {
        mainViewModel.viewModelScope.launch {
            mainViewModel.emitAuthResult(
                resCode,
                resMsg,
                action
            )
        }
    }

    /**
     * Wraps the URL and the WebView in a message for the main-looper handler. Delivery is
     * asynchronous, even when called on the main thread.
     */
    fun sendUrlMessage(obj: WebView, url: String) {
        val bundle = Bundle()
        bundle.putString("url", url)
        val obtainMessage = handler.obtainMessage()
        obtainMessage.data = bundle
        obtainMessage.obj = obj
        handler.sendMessage(obtainMessage)
    }

    /**
     * Sets the post data for the deferred popup that window_close pushes when
     * AppFlags.isPopupPending() is true.
     */
    fun setPendingPostData(pendingPostData: PostData?) {
        this.pendingPostData = pendingPostData
    }


    /**
     * Sets the URL for that same deferred popup. Both setters must have stored non-null values for
     * the push to happen.
     */
    fun setPendingUrl(url: String?) {
        this.pendingUrl = url
    }


    /**
     * The WebView can call this off the main thread, and possibly before attachViewModel, hence
     * the isInitialized guard. A request ending in /login/loginProcess.bene records the current
     * time as the last walk sync. The super call leaves every request to normal loading.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        try {
            if (::mainViewModel.isInitialized) {
                val url: String = request.url.toString()
                if (url.endsWith("/login/loginProcess.bene")) {
                    mainViewModel.setLastWalkSyncTime(System.currentTimeMillis())
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }
        return super.shouldInterceptRequest(view, request)
    }


    /**
     * A null view or request, or an exception from handleExternalUrl, falls back to the default
     * answer, which lets the WebView load. Otherwise handleExternalUrl decides.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        AppLogger.log(logTag, TokenErrorLogger.getCallerMethodName(this), view?.url ?: "")
        if (view == null) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        if (request == null) {
            return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
        }
        return try {
            handleExternalUrl(view, request.getUrl().toString())
        } catch (e: Exception) {
            Logger.error(e)
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * This String overload follows the same rules as the request-based overload above.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        AppLogger.log(logTag, TokenErrorLogger.getCallerMethodName(this), url ?: "")
        if (view == null) {
            return super.shouldOverrideUrlLoading(view, url)
        }
        if (url == null) {
            return super.shouldOverrideUrlLoading(view, url as String?)
        }
        return try {
            handleExternalUrl(view, url)
        } catch (e: Exception) {
            Logger.error(e)
            super.shouldOverrideUrlLoading(view, url)
        }
    }
}

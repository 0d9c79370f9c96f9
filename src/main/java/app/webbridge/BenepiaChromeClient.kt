/*
 * Serves as the WebChromeClient for the app's web views. It opens script-requested windows as
 * child web views inside their opener, and can scroll the opener to the top according to the
 * window scroll settings. It also sends JS alert and confirm dialogs to ErrorReporter as choice
 * events, hands file chooser requests to the view model, and shows fullscreen custom views inside
 * the top popup's layout. bind must run before onShowFileChooser, and before the popup branches of
 * the custom view methods, because they read the lateinit mainViewModel. windowScrollState is
 * filled only by ScrollStateCollector, from the view model's authState flow.
 */
package app.webbridge

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.model.CaptureImageData
import app.model.WindowScrollPrefs
import app.util.AppFlags
import reporting.ErrorReporter
import events.ErrorEvents
import com.sk.benepia.R
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.popup.WebViewPopup
import com.sk.benepia.ui.webview.BenepiaWebView
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.ScrollViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import jsdialog.DialogType
import java.net.URL
import java.util.regex.Pattern

class BenepiaChromeClient(
    private val context: Context,
    private val webViewPopupStack: PopupStack
) : WebChromeClient() {

    interface TitleListener {
        fun onTitleChanged(title: String)
    }

    /**
     * Receives the shown title from onReceivedTitle; while null, titles are not forwarded.
     */
    var titleListener: TitleListener? = null

    private lateinit var mainViewModel: MainViewModel
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Stays null until a WindowScrollStateData arrives; while null, onCreateWindow never scrolls
     * the opener.
     */
    private var windowScrollState: WindowScrollPrefs? = null
    private var fileChooserPending = false
    /**
     * A non-null customView means a fullscreen view is attached to the top popup; onShowCustomView
     * then treats a second show as a hide.
     */
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Category to restore on hide; onShowCustomView sets it to 1 after switching the view model to
     * category 4.
     */
    private var customViewState = 0

    /**
     * [MainViewModel] 연결 및 창 스크롤 설정 수집 시작
     */
    fun bind(mainViewModel: MainViewModel, lifecycleOwner: LifecycleOwner) {
        this.mainViewModel = mainViewModel
        this.lifecycleOwner = lifecycleOwner

        // Collection runs in the owner's lifecycleScope, so it stops with that owner; each bind
        // call starts one more collector.
        lifecycleOwner.lifecycleScope.launch {
            mainViewModel.authState.collect(ScrollStateCollector(this@BenepiaChromeClient))
        }
        // The refreshed settings are expected back through authState and stored by
        // ScrollStateCollector.
        mainViewModel.updateWindowScrollPrefs()
    }

    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        super.getVisitedHistory(callback)
    }

    override fun onCloseWindow(window: WebView) {
        Logger.log("${this::class.java.simpleName} >> onCloseWindow : ${window.url}")
        window.visibility = View.GONE
        // Only a window that onCreateWindow added to its opener is taken off and freed.
        (window.parent as? WebView)?.let {
            it.removeView(window)
            // The child is destroyed only after it has been removed from its opener.
            window.destroy()
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?) : Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        Logger.log("${this::class.java.simpleName} >> onCreateWindow : ${view.url}")

        // Returning false below drops this new view and tells WebView that no window was opened.
        val newWebView = BenepiaWebView(context)
        val em = when (view) {
            is BenepiaWebView -> view
            else -> return false
        }

        // The child shares the opener's client, so page loads in the popup get the same handling.
        val webViewClient = em.benepiaWebViewClient ?: return false

        newWebView.webViewClient = webViewClient
        // Using this same client lets nested popups and their closing pass through these methods
        // again.
        newWebView.webChromeClient = this
        // Adding the child as a view of its opener is what lets onCloseWindow find and remove it
        // later.
        view.addView(newWebView)

        windowScrollState?.let { settings ->
            try {
                // Example: with isEnabledForAll false and isEnabledForNaver true, an opener on
                // "m.naver.com" scrolled to 300 is moved to 0. A malformed URL is only logged, and
                // the window still opens.
                if (settings.isEnabledForAll) {
                    // 웹페이지 내에서 팝업 창 생길 때 무조건 최상단으로
                    if (em.scrollY != 0) {
                        view.scrollTo(0, 0)
                    }
                } else if (settings.isEnabledForNaver) {
                    val url = em.url
                    if (url != null) {
                        val host = URL(url).host
                        if (host!!.endsWith("naver.com") && em.scrollY != 0) {
                            view.scrollTo(0, 0)
                        }
                    }
                }
            }
            catch (e: Exception) {
                Logger.log("${this::class.java.simpleName} >> onCreateWindow : scrollTo()${em.url}")
            }
        }

        // Giving the new view to the transport and sending the message completes the window
        // creation, so this comes after all setup.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        // Location is granted for this origin without being retained; when the permission is
        // missing, this method does not invoke the callback.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callback.invoke(origin, true, false)
        }
    }

    override fun onHideCustomView() {
        // With a popup open, the custom view is removed from that popup's layout, the category
        // saved at show time is restored, and WebView is told the view was hidden.
        if (!webViewPopupStack.isEmpty()) {
            (webViewPopupStack.peek() as WebViewPopup).getWebViewMainLayout().removeView(customView)
            customView = null
            mainViewModel.selectCategory(customViewState)
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
        }
        else {
            super.onHideCustomView()
        }
    }

    override fun onJsAlert(view: WebView, url: String, message: String?, result: JsResult): Boolean {
        try {
            // Returning true takes the dialog from WebView, so whoever handles the event must
            // confirm or cancel result. Before bind it returns false, and WebView handles the
            // dialog itself. A null message becomes "".
            if (this::mainViewModel.isInitialized) {
                mainViewModel.viewModelScope.launch {
                    ErrorReporter.report(ErrorEvents.Choice(DialogType.ALERT, message ?: "", result))
                }
                return true
            }
        }
        catch (e: Exception) {
            Logger.logError(e)
        }
        return false
    }

    override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
        try {
            // Same flow as onJsAlert, marked as a confirm dialog.
            if (this::mainViewModel.isInitialized) {
                mainViewModel.viewModelScope.launch {
                    ErrorReporter.report(ErrorEvents.Choice(DialogType.CONFIRM, message ?: "", result))
                }
                return true
            }
        }
        catch (e: Exception) {
            Logger.logError(e)
        }
        return false
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        Logger.log("${this::class.java.simpleName} >> onProgressChanged : $newProgress, view : ${view.url}")
        // From 10% onward, any scroll lock on the view is released in a posted task, after this
        // callback returns; below 10 the method only logs.
        if (newProgress >= 10) {
            view.postDelayed(object : Runnable {
                override fun run() {
                    if (view is BenepiaWebView) {
                        val locked = view.getScrollLocked()
                        Logger.log("${javaClass.simpleName} >> onProgressChanged 2 : $locked, view : ${view.url}")
                        if (locked) {
                            view.setScrollLock(false)
                        }
                    }
                }
            }, 0)
        }
        else {
            if (view is BenepiaWebView) {
                Logger.log("${this::class.java.simpleName} >> onProgressChanged 3 : $newProgress")
            }
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)

        titleListener?.let {
            Logger.log("${this::class.java.simpleName} >> title : $title, view url : ${view.url}")

            // These titles look like addresses, not page titles. find matches anywhere, and each
            // dot is literal, so only a real dot followed by these parts matches.
            val shownTitle = if (Pattern.compile("(\\.bene|\\.do|\\.json|\\.html)").matcher(title).find()) context.getString(R.string.benepia) else title
            titleListener?.onTitleChanged(shownTitle)
        }
    }


    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        Logger.log("${this::class.java.simpleName} >> onShowCustomView")
        // A show request while a view is showing only hides the current one and does not show the
        // new one.
        if (customView != null) {
            onHideCustomView()
            return
        }

        if (!webViewPopupStack.isEmpty()) {
            // The view is hosted only when the top popup reports a non-empty current URL, and it
            // fills that popup's layout (-1 is MATCH_PARENT).
            if (!(webViewPopupStack.peek() as WebViewPopup).resolveCurrentUrl().isNullOrEmpty()) {
                customView = view
                mainViewModel.selectCategory(4)
                customViewState = 1
                customViewCallback = callback
                (webViewPopupStack.peek() as WebViewPopup).getWebViewMainLayout().addView(view, FrameLayout.LayoutParams(-1, -1))
                return
            }
        }
        super.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri?>>,
        fileChooserParams: FileChooserParams?
    ) : Boolean {

        fileChooserPending = false

        // Outside ESG mode the type is the page URL the chooser opened from, or "OTHER" when the
        // lookup below finds none or throws.
        val type = if (AppFlags.isEsgMode()) {
           "ESG_CAMARA"
        } else {
            // 진행중인 Url을 재조회, popup > url 체크
            try {
                if (webViewPopupStack.size > 0) {
                    (webViewPopupStack.peek() as WebViewPopup).resolveCurrentUrl()
                } else {
                    webView.url
                } ?: "OTHER"
            }
            catch (e: Exception) {
                Logger.logError(e)
                "OTHER"
            }
        }
        // The callback travels with the type, so the view model's side must deliver a result
        // through filePathCallback; returning true tells WebView that the app handles the chooser.
        val imageData: CaptureImageData = CaptureImageData.Builder()
            .type(type)
            .callback(filePathCallback)
            .build()

        mainViewModel.onImageCaptured(imageData)
        return true
    }

    /**
     * 창 스크롤 설정 상태를 받아 저장
     */
    private class ScrollStateCollector(
        private val client: BenepiaChromeClient
    ) : FlowCollector<ScrollViewState> {

        override suspend fun emit(value: ScrollViewState) {
            // Other states are ignored, and the last stored settings are kept.
            if (value is ScrollViewState.WindowScrollStateData) {
                client.windowScrollState = value.windowScrollState
            }
        }
    }
}

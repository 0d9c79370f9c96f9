/*
 * Sets up a nested-scrolling WebView for the app's pages. On construction it applies shared
 * settings, enables cookies including third-party ones, and installs a JavaScript bridge and a
 * gesture detector. Vertical drags beyond a threshold report a direction string. Horizontal edge
 * hits and touch-downs feed the swipe listener, and an optional parent lock hands vertical control
 * back to the parent at the edges. The client setters keep typed references when a client is one
 * of the app's own types.
 */
package com.sk.benepia.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import app.webbridge.BenepiaChromeClient
import app.webbridge.BenepiaWebViewClient
import app.webbridge.JsBridge
import websettings.WebSettingsConfigurator

class BenepiaWebView : NestedWebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    interface PageLoadCallback { fun onPageLoad() }
    interface PageLoadUrlCallback {
        fun onUrlLoadStart(url: String)
        fun onUrlLoadFinish(url: String)
    }

    interface ProgressCallback {
        fun onProgressStart()
        fun onProgressEnd()
    }

    var onWebViewPageLoadCallback: PageLoadCallback? = null
    var onWebViewPageLoadUrlCallback: PageLoadUrlCallback? = null

    var onWebViewProgressCallback: ProgressCallback? = null
    var benepiaWebViewClient: BenepiaWebViewClient? = null
    var benepiaWebChromeClient: BenepiaChromeClient? = null
    var progressDelay: Boolean = false
    var parentScrollLocked: Boolean = false
    var onSwipeControlListener: ((Boolean, String) -> Unit)? = null

    /**
     * WebView scroll change callback.
     */
    var onScrollChangeListener: ((String) -> Unit)? = null
    /**
     * Read and written only through getScrollLocked and setScrollLock; nothing in this class acts
     * on it.
     */
    private var scrollLocked = true

    private fun setupWebView(context: Context) {
        setLongClickable(true)
        // Consumes every long press by default; setClipboard replaces this listener.
        setOnLongClickListener(View.OnLongClickListener { true })
        isScrollContainer = true
        isVerticalScrollBarEnabled = true
        isHorizontalScrollBarEnabled = false
        isFocusable = true
        isFocusableInTouchMode = true
        overScrollMode = OVER_SCROLL_NEVER
        WebSettingsConfigurator().configure(settings)
        // The cookie settings are deferred with post, so they run on the UI thread after
        // construction has finished.
        post {
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(this@BenepiaWebView, true)
            }
        }
        setLayerType(LAYER_TYPE_HARDWARE, null)
        val bridge = JsBridge(context, this)
        benepiaInterface = bridge
        // Exposes the bridge to page scripts under the global name benepia.
        addJavascriptInterface(bridge, "benepia")

        gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    // distanceY is the previous Y minus the current Y, so a finger moving up 60
                    // pixels between callbacks gives 60. That is above 50, so SCROLL_UP is
                    // reported. Returning false leaves the gesture unconsumed.
                    if (Math.abs(distanceY) > scrollThreshold) {
                        when {
                            distanceY > 0 -> onScrollChangeListener?.invoke("SCROLL_UP")
                            else -> onScrollChangeListener?.invoke("SCROLL_DOWN")
                        }
                    }
                    return false
                }
            },
        )
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // With the lock on, reaching the top or bottom edge lets the parent intercept touches,
        // while any other vertical position keeps them in this view.
        if (parentScrollLocked) {
            this@BenepiaWebView.isNestedScrollingEnabled = false
            when (clampedY) {
                true -> this@BenepiaWebView
                    .parent
                    .requestDisallowInterceptTouchEvent(false)
                else -> this@BenepiaWebView
                    .parent
                    .requestDisallowInterceptTouchEvent(true)
            }
        }
        if (clampedX) onSwipeControlListener?.invoke(
            clampedX,
            "onOverScrolled",
        )
        super.onOverScrolled(
            scrollX,
            scrollY,
            clampedX,
            clampedY,
        )
    }

    private var benepiaInterface: JsBridge? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        gestureDetector?.onTouchEvent(event)
        // Returns true only on ACTION_DOWN so the view keeps receiving the rest of the gesture.
        // The result of super is ignored, and the raw action is compared.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onSwipeControlListener?.invoke(false, "onTouchEvent")
                true
            }

            else -> false
        }
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        super.setWebChromeClient(client)
        // Other client types are still passed to super but leave the stored reference unchanged.
        if (client is BenepiaChromeClient) benepiaWebChromeClient = client
    }

    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)
        if (client is BenepiaWebViewClient) benepiaWebViewClient = client
    }

    fun getScrollLocked(): Boolean = scrollLocked
    fun setScrollLock(isScrollLocked: Boolean) {
        scrollLocked = isScrollLocked
    }

    fun getBindView(): View = this

    val webViewProgressCallback: ProgressCallback?
        get() = onWebViewProgressCallback

    fun loadUrl3(url: String?) {
        url?.let { loadUrl(it) }
    }

    fun loadUrlWithoutHeaders(url: String?) = loadUrl3(url)

    fun loadUrlWithHeaders(url: String?, headers: Map<String, String>) {
        url?.let { loadUrl(url, headers) }
    }

    private var gestureDetector: GestureDetector? = null

    private val scrollThreshold = 50

    fun setClipboard(enabled: Boolean) {
        // A listener that returns true consumes the long press, so enabled=false blocks WebView's
        // default long-press handling.
        setOnLongClickListener { enabled.not() }
    }

    /**
     * This block sits after the property initializers, so gestureDetector and scrollThreshold are
     * already set when it runs. If it were placed above them, the null initializer would overwrite
     * the detector built here.
     */
    init {
        setupWebView(context)
    }
}

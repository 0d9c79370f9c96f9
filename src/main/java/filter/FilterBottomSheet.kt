/*
 * Shows a web page inside a Material bottom sheet whose height is either a percentage of the
 * screen or the screen minus a fixed top gap. Callers can set the title, height and URL before the
 * dialog is created. Those values are kept in fields and applied again from onCreate through
 * setup. All web view work goes through runOrQueue, which holds actions until the view stub is
 * inflated and then runs them in order. A URL is first handed to the shared AppAuthViewModel. The
 * sheet then loads whatever UrlData the view model's state publishes, using headers when the data
 * carries any.
 */
package filter

import android.app.Activity
import app.auth.StringUtils.toAbsoluteUrl
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.auth.StringUtils
import app.auth.TokenErrorLogger
import app.binding.BottomSheetFilterBinding
import app.model.UrlData
import app.util.ParamMapBuilder
import app.webbridge.BenepiaChromeClient
import app.webbridge.BenepiaWebViewClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sk.benepia.R
import com.sk.benepia.ui.webview.BenepiaWebView
import com.sk.benepia.viewmodels.AppAuthViewModel
import kotlinx.coroutines.launch
import logging.Logger

/**
 * The context must implement both ViewModelStoreOwner and LifecycleOwner, because the view model
 * lookup and the state observer cast it to those types; any other context makes construction or
 * setup throw ClassCastException.
 */
class FilterBottomSheet(
    private val activityContext: Context,
    private val webViewClient: BenepiaWebViewClient,
    private val webChromeClient: BenepiaChromeClient
) : BottomSheetDialog(activityContext) {
    private lateinit var binding: BottomSheetFilterBinding
    // Actions waiting for the web view to become available.
    private val pendingActions = mutableListOf<(BenepiaWebView) -> Unit>()
    /**
     * The view model comes from the activity's ViewModelStore, so every sheet built on the same
     * activity gets the same AppAuthViewModel instance and shares its state.
     */
    private val viewModel = run {
        val activity = activityContext as ViewModelStoreOwner
        ViewModelProvider(activity).get(AppAuthViewModel::class.java)
    }
    /**
     * Stays null until the stub is inflated or the view is found by id; runOrQueue uses this field
     * to decide whether to run an action now or queue it.
     */
    private var webView: BenepiaWebView? = null

    private var title: String? = null
    private var heightText: String? = null
    private var url: String? = null
    private val defaultHeightDp = 103f
    /**
     * -1 means no percentage, so getToDp falls back to the fixed top gap.
     */
    private var heightPercent: Int = -1

    /**
     * Returns pixels, not dp. Example on a 2000 px tall screen at density 3: with heightPercent 80
     * the result is 1600; with no percentage the 103 dp gap becomes 309 px and the result is 1691.
     */
    private fun getToDp(): Int {
        val metrics = DisplayMetrics()

        // The dialog's context may be a ContextThemeWrapper around the activity, so its base
        // context is checked too.
        val act: Activity? = when (val ctx = context) {
            is Activity -> ctx
            is ContextThemeWrapper -> ctx.baseContext as? Activity
            else -> null
        }
        act?.windowManager?.defaultDisplay?.getMetrics(metrics)

        val thresholdPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            defaultHeightDp,
            metrics
        ).toInt()

        // A positive percentage of the screen height, otherwise the screen height minus the top gap.
        val targetHeightPx = if (heightPercent > 0) {
            (metrics.heightPixels * (heightPercent / 100.0)).toInt()
        } else {
            metrics.heightPixels - thresholdPx
        }
        return targetHeightPx
    }

    /**
     * Does nothing while webView is null, so queued actions wait for a later call that finds the
     * view; clearing after the loop keeps each action from running twice.
     */
    private fun runPendingActions() {
        webView?.let { wv ->
            for (action in pendingActions) {
                action(wv)
            }
            pendingActions.clear()
        }
    }

    private fun setupWebView() {
        try {
            // A stub has a parent only until it is inflated, because inflation replaces it in the
            // layout; after that the web view is looked up by id instead.
            if (binding.webViewStub.parent != null) {
                binding.webViewStub.setOnInflateListener { s, v -> onWebViewInflated(s, v) }
                binding.webViewStub.inflate()
            } else {
                webView = binding.root.findViewById<BenepiaWebView>(R.id.filterPopupWebView)?.also { view ->
                    configureWebView(view)
                }
                runPendingActions()
            }
        } catch (e: Exception) {
            TokenErrorLogger.reportError(
                this, "ViewStubException",
                ParamMapBuilder().putView("FilterBottomSheet.exception: ${e.message ?: ""}").build()
            )
            webView = binding.root.findViewById<BenepiaWebView>(R.id.filterPopupWebView)?.also { view ->
                configureWebView(view)
            }
            runPendingActions()
        }
    }

    /**
     * This is the inflate listener: it keeps the inflated view only if it is a BenepiaWebView,
     * configures it and drains the queue.
     */
    fun onWebViewInflated(stub: ViewStub?, inflated: View?) {
        webView = (inflated as? BenepiaWebView)?.also { view ->
            configureWebView(view)
        }
        runPendingActions()
    }

    private fun setup() {
        setupWebView()

        binding.layoutBackBottomSheetFilter.setOnClickListener {
            onCloseClicked(it)
        }
        // These calls replay values that were set before onCreate, when neither the binding nor
        // the web view existed yet.
        applyTitle(title)
        applyHeightValue(heightText)

        applyUrl(url)

        setOnShowListener {
            onDialogShown(it)
        }

        // Skips states with no URL or with one that toAbsoluteUrl cannot resolve; a resolved URL
        // is also saved in url.
        val stateObserver = Observer<UrlData> { state ->
            val raw = state.url ?: return@Observer
            val absoluteUrl = raw.toAbsoluteUrl() ?: return@Observer
            url = absoluteUrl
            runOrQueue { wv ->
                if (state.headers.isNotEmpty()) {
                    wv.loadUrlWithHeaders(absoluteUrl, state.headers)
                } else {
                    wv.loadUrl3(absoluteUrl)
                }
            }
        }
        viewModel.state.observe(activityContext as LifecycleOwner, stateObserver)
        // Each search_open_popup builds a new sheet, so a dismissed one stops loading the
        // activity's shared state.
        setOnDismissListener { viewModel.state.removeObserver(stateObserver) }
    }

    fun onCloseClicked(v: View?) {
        dismiss()
    }

    fun onDialogShown(dialog: DialogInterface?) {
        // The height is computed when the sheet is shown, from the display metrics current at that
        // moment.
        applySheetHeight(dialog as BottomSheetDialog, getToDp())
    }

    /**
     * A fixed container height, an expanded start and skipCollapsed mean the sheet never rests at
     * a peek height; dragging it down hides it.
     */
    private fun applySheetHeight(dialog: BottomSheetDialog, height: Int) {
        val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        sheet?.let {
            it.clipToOutline = true
            val behavior = BottomSheetBehavior.from(it)
            val params = it.layoutParams
            params.height = height
            it.layoutParams = params
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = true
            behavior.skipCollapsed = true
        }
    }

    private fun configureWebView(webView: BenepiaWebView) {
        webView.tag = webView
        webView.settings.setSupportZoom(false)
        webView.settings.builtInZoomControls = false
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
    }

    /**
     * Runs the action at once when the web view exists; otherwise appends it to pendingActions for
     * runPendingActions.
     */
    private fun runOrQueue(action: (BenepiaWebView) -> Unit) {
        webView?.let { wv ->
            action(wv)
        } ?: pendingActions.add(action)
    }

    fun loadContent(url: String) {
        // The coroutine runs in the view model's scope, not the dialog's. Only
        // NullPointerException is caught and logged; any other exception is left to the coroutine.
        viewModel.viewModelScope.launch {
            val data = UrlData(url = url)
            try {
                viewModel.loadAppAuth(data)
            } catch (ex: NullPointerException) {
                Logger.d(ex)
            }
        }
    }

    fun applyHeightValue(v: String?) {
        if (v.isNullOrEmpty()) return
        // A non-numeric value such as "abc" resets heightPercent to -1, while null or empty keeps
        // the previous value.
        heightPercent = v.toIntOrNull() ?: -1
    }

    fun applyTitle(title: String?) {
        this.title = title ?: ""
        // Before onCreate only the field is set; setup applies it to the view later.
        if (::binding.isInitialized) binding.titleBottomSheetFilter.text = title
    }

    fun applyUrl(g: String?) {
        if (g.isNullOrEmpty()) return
        url = g
        runOrQueue { wv ->
            wv.loadUrl("about:blank")
            loadContent(g)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BottomSheetFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setup needs the binding created above, so it must come after setContentView.
        setup()
    }

}

/*
 * Hosts one web page of a paged main screen in a BenepiaWebView and loads it only when the
 * activity-wide view model selects this page or a neighbour of it. onViewCreated first finds or
 * inflates the web view and sets webViewReady, then observeFlows waits for that flag before
 * binding arguments and the swipe refresh. After that, two collectors listen to the shared view
 * model: page selections start loading, and WebCommands are filtered by target position. loadState
 * goes NONE, LOADING, LOADED, and callback URLs that arrive before LOADED wait in pendingUrl.
 */
package app.home

import android.content.Context
import app.auth.StringUtils.toAbsoluteUrl
import app.auth.StringUtils.isMainHomeUrl
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.auth.StringUtils
import app.auth.TokenErrorLogger
import app.binding.WebViewFragmentBinding
import app.util.AppFlags
import app.util.AppLogger
import app.util.LaunchTimeline
import app.util.ParamMapBuilder
import app.util.PerfTraceHelper
import app.util.ScrollState
import app.util.WebViewCallbacks
import app.webbridge.BenepiaChromeClient
import app.webbridge.BenepiaWebViewClient
import com.sk.benepia.R
import com.sk.benepia.ui.webview.BenepiaWebView
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.ViewAction
import com.sk.benepia.viewmodels.WebCommand
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class HomeWebFragment : BaseWebFragment(), AppBarStateProvider {

    /**
     * Must be assigned before the web view is configured; configureWebView reads it, and reading
     * an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var benepiaWebViewClient: BenepiaWebViewClient

    /**
     * configureWebView also binds this client to the view model, with this fragment as its
     * lifecycle owner.
     */
    lateinit var benepiaWebChromeClient: BenepiaChromeClient

    /**
     * Set in onAttach only when the host implements HostCallbacks, and cleared in onDetach; it
     * receives the web view's swipe permission.
     */
    private var listener: HostCallbacks? = null

    private var bindingOrNull: WebViewFragmentBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView; any read outside that window throws.
     */
    private val binding get() = bindingOrNull ?: throw IllegalStateException("Binding not initialized")

    /**
     * Shared with the activity and every other page fragment, which is why most commands carry a
     * target position.
     */
    private val viewModel: MainViewModel by activityViewModels()

    private var webView: BenepiaWebView? = null

    /**
     * Stays false until a web view has been found or inflated, and is reset in onDestroyView so a
     * recreated view waits again.
     */
    private val webViewReady = MutableStateFlow(false)

    /**
     * Keyed by page position: only position 0 forwards PushScheme URLs, and the other pages ignore
     * them.
     */
    private val urlHandlers: Map<Int, (String) -> Unit> = mapOf(
        0 to { url -> webView?.let { benepiaWebViewClient.sendUrlMessage(it, url) } },
    )

    /**
     * NONE becomes LOADING in onLoadRequest and LOADED when a page finishes; it returns to NONE
     * after the token update page or when the view is destroyed.
     */
    private var loadState = LoadState.NONE
    /**
     * Holds at most one callback URL. It runs and is cleared on the next finished load that is not
     * the token update page.
     */
    var pendingUrl: String? = null
    private var loadedTime: Long = 0

    /**
     * A ViewStub loses its parent once inflated, so a null parent means the web view is already in
     * the layout and is looked up by id.
     */
    private fun setupWebView() {
        try {
            if (binding.webViewStub.parent != null) {
                binding.webViewStub.setOnInflateListener(::onWebViewInflated)
                binding.webViewStub.inflate()
            } else {
                val b = binding.root.findViewById<BenepiaWebView>(R.id.splashWebView)
                b?.let(::configureWebView)
                webView = b
                webViewReady.value = true
            }
        } catch (e: Exception) {
            // On any failure the error is reported and the fallback id is tried. If that view is
            // missing, webView stays null but readiness still flips, so later calls become
            // null-safe no-ops.
            TokenErrorLogger.instance.reportError(
                this@HomeWebFragment,
                "ViewStubException",
                ParamMapBuilder().putView("$TAG.exception: ${e.message ?: ""}").build()
            )

            val b = binding.root.findViewById<BenepiaWebView>(R.id.webViewFragmentWebView)
            b?.let(::configureWebView)
            webView = b
            webViewReady.value = true
        }
    }

    /**
     * Inflate listener; the safe cast leaves webView null if the inflated view is not a
     * BenepiaWebView.
     */
    private fun onWebViewInflated(stub: ViewStub, view: View) {
        val b = view as? BenepiaWebView
        b?.let(::configureWebView)
        webView = b
        webViewReady.value = true
    }

    private fun onRefresh() {
        // Without a position argument nothing is refreshed.
        val position = arguments?.getInt(ARG_POSITION) ?: return
        viewModel.refreshPage(position, webView?.url)
    }

    private fun configureWebView(b: BenepiaWebView) {
        b.apply {
            // Inside apply the bare names are the web view's own (still null) client fields.
            webViewClient = this@HomeWebFragment.benepiaWebViewClient
            webChromeClient = this@HomeWebFragment.benepiaWebChromeClient
            this@HomeWebFragment.benepiaWebChromeClient.bind(viewModel, lifecycleOwner = this@HomeWebFragment)
            appBarStateProvider = this@HomeWebFragment

            WebViewCallbacks.setPageLoadUrlCallback(
                this@apply,
                object : BenepiaWebView.PageLoadUrlCallback {
                    override fun onUrlLoadStart(url: String) {
                        // loadedTime is stamped on every home load, but the trace starts only when
                        // markStarted returns true.
                        try {
                            if (url.isMainHomeUrl()) {
                                loadedTime = System.currentTimeMillis()
                                if (viewModel.markStarted()) {
                                    PerfTraceHelper.startTrace("_home_loaded_time")
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.d(e)
                        }
                    }

                    override fun onUrlLoadFinish(url: String) {
                        // Every finish stops the refresh spinner and clears the busy flag, even
                        // for an empty URL.
                        binding.swipeRefreshLayout.isRefreshing = false
                        viewModel.setBusy(false)

                        if (!url.isNullOrEmpty()) {
                            val webView = this@apply
                            // Going back to NONE lets the next SelectPage pass the state check in
                            // onLoadRequest and load again.
                            if (url.contains("/tokenUpdateReq.bene")) {
                                AppLogger.instance.log("$TAG.${TokenErrorLogger.instance.getCallerMethodName(this)}[WebViewState LOADING -> NONE], pos: ${arguments?.getInt(ARG_POSITION)}, url: $url")
                                loadState = LoadState.NONE
                            } else {
                                // 대기 중인 콜백이 있으면 실행 후 LOADED 상태로 변경
                                pendingUrl?.let {
                                    webView.loadUrl3(it)
                                    pendingUrl = null
                                }
                                loadState = LoadState.LOADED
                                AppLogger.instance.log("$TAG.${TokenErrorLogger.instance.getCallerMethodName(this)}[WebViewState LOADING -> LOADED], pos: ${arguments?.getInt(ARG_POSITION)}, url: $url")
                            }
                        }
                        // Both traces are stopped on any home finish, whether or not they were
                        // started here.
                        if (url.isMainHomeUrl()) {
                            PerfTraceHelper.stopAndRemoveTrace("_home_loaded_time")
                            PerfTraceHelper.stopAndRemoveTrace("_execution_speed")
                        }
                    }
                }
            )

            // The web view reports whether swiping is allowed and the host applies it; the second
            // argument is unused.
            onSwipeControlListener = { allow, from ->
                listener?.setSwipeEnabled(allow)
            }
        }
    }

    private fun observeFlows() {
        // Runs in the view lifecycle scope, so it is cancelled with the view. It suspends until
        // the web view exists, then binds arguments before the refresh listener.
        viewLifecycleOwner.lifecycleScope.launch {
            webViewReady.first { it }
            bindArguments()
            setupRefresh()
        }
    }

    companion object {
        private val TAG = HomeWebFragment::class.java.simpleName
        const val ARG_URL = "url"
        const val ARG_POSITION = "position"

        /**
         * Stores the URL and position that bindArguments later reads.
         */
        fun newInstance(url: String, position: Int) = HomeWebFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putInt(ARG_POSITION, position)
            }
        }
    }

    private fun bindArguments() {
        // Without arguments no tag, collectors or position event are set up.
        val args = arguments ?: return
        val position = args.getInt(ARG_POSITION)
        webView?.tag = position

        viewLifecycleOwner.lifecycleScope.launch {
            // A new collector is started for each created view and is cancelled with that view.
            viewModel.mainChannel.collect { action ->
                try {
                    if (action is ViewAction.SelectPage) {
                        onLoadRequest(
                            position,
                            "${args.getString(ARG_URL)}".toAbsoluteUrl(),
                            action.index
                        )
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the collector stops instead of logging and
                    // continuing.
                    if (e is CancellationException) throw e
                    AppLogger.instance.error("${TokenErrorLogger.instance.getCallerMethodName(this@launch)}, ${e.message ?: ""}", e)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Commands are handled only when their target equals this page's position, except
            // PushScheme, which goes through urlHandlers.
            viewModel.errorState.collect { command ->
                try {
                    when (command) {
                        is WebCommand.PushScheme -> {
                            urlHandlers[position]?.invoke(command.url)
                        }

                        is WebCommand.LoadUrl -> {
                            if (position == command.target)
                                loadUrl(command.url, command.headers, command.resetScroll)
                        }

                        is WebCommand.Reload -> {
                            if (position == command.target)
                                reloadUrl(command.url, command.resetScroll)
                        }

                        is WebCommand.ResetScroll -> {
                            if (position == command.target) {
                                scrollToTop()
                            }
                        }

                        is WebCommand.SetPendingCallback -> {
                            if (position == command.target) {
                                // When already LOADED the callback runs at once; otherwise it is
                                // stored, replacing any earlier pending one.
                                if (loadState == LoadState.LOADED) {
                                    (webView)?.loadUrl3(command.callback)
                                } else {
                                    pendingUrl = command.callback
                                }
                            }
                        }
                        is WebCommand.RefreshError -> {
                            if (position == command.target) {
                                AppLogger.instance.log("$TAG.${TokenErrorLogger.instance.getCallerMethodName(this@launch)}, pos: $position, isRefreshing = false")
                                binding.swipeRefreshLayout.isRefreshing = false
                            }
                        }
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    AppLogger.instance.error("${TokenErrorLogger.instance.getCallerMethodName(this@launch)}, ${e.message ?: ""}", e)
                }
            }
        }

        // Reports this page's position to the view model after both collectors have been launched.
        viewModel.postIntEvent(position)
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener(::onRefresh)
    }

    fun scrollToTop() {
        webView?.scrollTo(0, 0)
    }

    fun onLoadRequest(position: Int, url: String, index: Int) {
        // Loads only the selected page and its direct neighbours. For example, with index 3,
        // positions 2, 3 and 4 load and position 5 does not. Only the NONE state starts a load, so
        // repeated selections don't reload.
        if (position <= index + 1 && index - 1 <= position) {
            if (loadState == LoadState.NONE) {
                loadState = LoadState.LOADING
                // Uses the fragment's scope rather than the view's, so the delayed load is not
                // tied to the view lifecycle.
                lifecycleScope.launch {

                    // The regex must match the whole URL, so any URL containing that path segment
                    // qualifies.
                    if (Regex(".*/main/mainHotDeal.bene.*").matches(url)) {
                        // 핫딜 페이지는 로드 전에 잠시 대기
                        delay(2500)
                    }

                    // Stamps the timeline only on the first home load, while the value is still
                    // zero.
                    if (LaunchTimeline.instance.mainTabsLoadUrl == 0L) {
                        if (url.isMainHomeUrl()) {
                            LaunchTimeline.instance.mainTabsLoadUrl = System.currentTimeMillis()
                            LaunchTimeline.instance.logTimeline()
                        }
                    }
                    AppLogger.instance.log("$TAG.${TokenErrorLogger.instance.getCallerMethodName(this@launch)}[WebViewState LOADING], pos: $position, url: $url, index: $index")
                    webView?.loadUrl(url)
                }
            } else {
                AppLogger.instance.log("$TAG.${TokenErrorLogger.instance.getCallerMethodName(this@HomeWebFragment)}[WebViewState NOT NONE], pos: $position, url: $url, index: $index")
            }
        }
    }

    /**
     * Null and empty headers both take the plain loadUrl3 path; the scroll reset runs right after
     * the load call.
     */
    fun loadUrl(url: String, headers: Map<String, String>?, resetScroll: Boolean) {
        webView?.run {
            if (!headers.isNullOrEmpty()) loadUrlWithHeaders(
                url,
                headers
            ) else loadUrl3(url)
            if (resetScroll) scrollTo(0, 0)
        }
    }

    fun reloadUrl(url: String, resetScroll: Boolean) {
        webView?.let {
            // Reloads the current page through JavaScript; the url argument is only checked to set
            // the hot-deal flag, not loaded.
            it.loadUrl("javascript:window.location.reload(true)")
            if (resetScroll) it.scrollTo(0, 0)
            if (Regex(".*/main/mainHotDeal.bene.*").matches(url)) {
                AppFlags.hotDealReloaded = true
            }
        }
    }

    /**
     * Delegates to the shared view model, so all pages report the same state.
     */
    override fun isInState(state: ScrollState): Boolean {
        return viewModel.isInState(state)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? HostCallbacks)?.let {
            listener = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and released in onDestroyView.
        bindingOrNull = WebViewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the ready flag and load state makes a recreated view wait for its new web view and
     * accept a fresh load request.
     */
    override fun onDestroyView() {
        try {
            webView?.destroy()
        } catch (_: Exception) {
        }
        webView = null
        webViewReady.value = false
        loadState = LoadState.NONE
        bindingOrNull = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        try {
            webView?.destroy()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * setupWebView must run before observeFlows, which waits on the flag it sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        observeFlows()
    }
}

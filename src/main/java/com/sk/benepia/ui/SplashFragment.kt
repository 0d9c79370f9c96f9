/*
 * Shows the launch screen inside a view flipper that also holds a web view, and turns the shared
 * view model's event stream into screen switches, page loads, dialogs and file writes. When the
 * view is created it prepares the web view from a stub, runs the auth migration and then the
 * startup tasks, takes an SSO app link from the launching intent, and waits on loadingState. The
 * event and token collectors start only once loadingState turns true, which happens after the web
 * view lookup. Deep links are resolved in order: intent payload, then deferred Airbridge link,
 * then dynamic link, then the view model's default URL.
 */
package com.sk.benepia.ui

import android.app.Dialog
import app.auth.StringUtils.isAppStorePackage
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import co.ab180.airbridge.Airbridge
import com.github.penfeizhou.animation.gif.GifDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.R
import com.sk.benepia.data.AppLinkPayload
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.ui.webview.BenepiaWebView
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.ViewEvent
import app.binding.SplashBinding
import home.BaseFragment
import app.home.FlipperIndex
import app.webbridge.BenepiaChromeClient
import app.webbridge.BenepiaWebViewClient
import app.model.AppLinkData
import app.model.FileInfoData
import app.model.UrlData
import app.util.AppLogger
import app.util.AppUtils
import app.util.AuthMigrator
import app.util.LaunchTimeline
import app.util.ParamMapBuilder
import app.util.PerfTraceHelper
import app.util.UrlPathUtils
import app.util.WebViewCallbacks
import app.auth.AppLinkIntents
import app.auth.ContextUtils
import app.auth.StringUtils
import app.auth.TokenErrorLogger
import app.auth.ViewUtils
import app.auth.ViewUtils.setTopInsetListener
import app.auth2.AppCookiesInterceptor
import app.dialog.DialogFactory
import app.image.ImageLoader
import com.sk.benepia.ui.snackbar.CustomSnackbar
import type.AlertType
import update.UpdateType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import javax.inject.Inject

class SplashFragment : BaseFragment() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var benepiaWebViewClient: BenepiaWebViewClient

    @Inject
    lateinit var benepiaWebChromeClient: BenepiaChromeClient

    @Inject
    lateinit var jsBridge: AppCookiesInterceptor

    @Inject
    lateinit var migrationManager: AuthMigrator

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var _binding: SplashBinding? = null
    private var webView: BenepiaWebView? = null
    /**
     * Stays false until initWebView has looked up the web view; observeLoadingState suspends until
     * it becomes true.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * Created in bindSplashData. onDestroyView stops and releases it.
     */
    private var progressDrawable: GifDrawable? = null

    private val requireBinding: SplashBinding
        get() = _binding ?: throw IllegalStateException("Binding not initialized")

    /**
     * Scoped to the activity, so events and state are shared with the activity and its other
     * fragments.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Any target other than the splash page applies edge-to-edge to the activity before switching.
     */
    private fun switchDisplayedChild(splashBinding: SplashBinding, desired: Int) {
        if (desired != FlipperIndex.INDEX_SPLASH.ordinal) {
            AppUtils.applyEdgeToEdge(requireActivity())
        }

        // The "_splash_screen" trace started in bindSplashData is stopped only on a
        // splash-to-web-view change. A launcher-to-web-view change does not stop it.
        val previouslyOnOverview =
            splashBinding.flipper.displayedChild == FlipperIndex.INDEX_SPLASH.ordinal
        val henceViewChange = desired == FlipperIndex.INDEX_WEBVIEW.ordinal

        if (previouslyOnOverview && henceViewChange) {
            PerfTraceHelper.stopAndRemoveTrace("_splash_screen")
        }

        splashBinding.flipper.displayedChild = desired
    }


    companion object {
        private val TAG = SplashFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SplashBinding.inflate(inflater, container, false)

        // Records the moment the view is built, before any content is bound.
        viewModel.setLastSyncTime2(System.currentTimeMillis())
        return requireBinding.root
    }

    override fun onDestroyView() {
        webView = null
        progressDrawable?.stop()
        // Uses requireBinding, so it must run before _binding is cleared below.
        requireBinding.progressImage.setImageDrawable(null)
        progressDrawable = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LaunchTimeline.instance.setSplashViewCreated(System.currentTimeMillis())

        PerfTraceHelper.startTrace("_execution_speed")
        initWebView()

        var requireView = requireActivity()

        // Runs after initWebView, so the web view has already been requested before the window
        // changes.
        AppUtils.makeWindowTransparent(requireView)

        viewModel.clearAllCaches()

        // Runs before the app-link check and before the collectors exist; its work may finish at
        // any time relative to them.
        observeMigration()

        handleAppLinkIntent()

        observeLoadingState()
    }

    private fun observeLoadingState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A StateFlow hands over its current value at once, so this resumes immediately if
            // initWebView already set true synchronously. Otherwise it waits for the first true.
            loadingState.first { it }

            startCollectors(requireBinding)

        }
    }

    private fun observeMigration() {
        // Uses the fragment's own scope rather than the view's, so it is not cancelled when only
        // the view is destroyed. Startup tasks run only if the migration returns without throwing.
        // Any exception is logged and swallowed.
        lifecycleScope.launch {
            try {
                migrationManager.runMigration()

                viewModel.performAppStartupTasks()

            } catch (ex: Exception) {
                val msg = TokenErrorLogger.getCallerMethodName(this) + ", ${ex.message ?: ""}"
                AppLogger.error(msg, ex)
            }
        }
    }

    /**
     * Builds a store URI from the installer package, tries to open it, and then exits the app
     * whether or not a store opened.
     */
    private val onUpdateClick = View.OnClickListener {
        context?.let {
            val packageName = it.packageName
            // Normalize debug to base package for store flows
            val basePackage = packageName.replace(".dev", "")
            var uri: Uri
            try {
                // API 30 and above query getInstallSourceInfo. Older versions use the deprecated
                // installer lookup.
                val installerPackageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val info = it.packageManager.getInstallSourceInfo(basePackage)
                    info.installingPackageName
                } else {
                    @Suppress("DEPRECATION")
                    it.packageManager.getInstallerPackageName(basePackage)
                }

                uri = if (installerPackageName.isAppStorePackage()) {
                    "onestore://common/product/0000674511".toUri()
                } else {
                    "market://details?id=$basePackage".toUri()
                }
            } catch (e: Exception) {

                // Any failure of the installer lookup, such as an unknown package, falls back to
                // the market URI.
                uri = "market://details?id=$basePackage".toUri()
            }

            val intent = Intent(Intent.ACTION_VIEW, uri)
            val backupIntent = Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$basePackage".toUri()
            )

            // The web store page is tried only when the first intent cannot start. A toast appears
            // only if both fail.
            if (!ContextUtils.startActivitySafely(
                    it,
                    intent
                ) && !ContextUtils.startActivitySafely(
                    it,
                    backupIntent
                )
            ) {
                Toast.makeText(it, "스토어를 열 수 없습니다", Toast.LENGTH_SHORT).show()
            }

            (it.applicationContext as BenepiaApplication?)?.exitApp()
        }
    }

    /**
     * Maps each update type to a dialog builder. A type missing from the map shows nothing,
     * because the caller invokes the builder with ?.invoke. requireContext is called only when a
     * dialog is shown, so the map can be built before the fragment is attached.
     */
    private val dialogFactories = mapOf<UpdateType, (String?) -> Dialog>(
        UpdateType.REQUIRED_UPDATE to { msg ->
            DialogFactory.showUpdateInfoDialog(
                requireContext(), onUpdateClick, null, msg, UpdateType.REQUIRED_UPDATE, false
            )
        },
        UpdateType.SELECTION_UPDATE to { msg ->
            DialogFactory.showUpdateInfoDialog(
                requireContext(),
                onUpdateClick,
                { viewModel.launchRefresh() },
                msg,
                UpdateType.SELECTION_UPDATE,
                false
            )
        })

    /**
     * Sets webView, configures it and sets loadingState true along one of three paths: inflating
     * the stub, finding an already-inflated view, or the fallback after an exception.
     */
    private fun initWebView() {
        try {
            // A stub with a parent has not been inflated yet. Once inflated it is removed from the
            // hierarchy, so the else branch finds the view by id.
            if (requireBinding.webViewStub.parent != null) {
                // listener that gets called when the view is actually inflated
                requireBinding.webViewStub.setOnInflateListener { _, inflated ->
                    val inflatedWebView = inflated as? BenepiaWebView
                    inflatedWebView?.configureWebView()
                    webView = inflatedWebView
                    loadingState.value = true

                    LaunchTimeline.instance.setWebViewInflated(System.currentTimeMillis())
                }
                requireBinding.webViewStub.inflate()
            } else {
                webView = requireBinding.root.findViewById<View>(R.id.splashWebView) as BenepiaWebView?
                webView?.configureWebView()
                loadingState.value = true

                LaunchTimeline.instance.setWebViewInflated(System.currentTimeMillis())
            }

            webView?.setTopInsetListener()
        } catch (ex: Exception) {
            // The failure is reported, then the same by-id lookup is tried so loading can still
            // proceed.
            val params: Map<String, Any?> =
                ParamMapBuilder().putView("$TAG.exception: ${ex.message ?: ""}").params
            TokenErrorLogger.reportError(this, "ViewStubException", params)
            // fallback
            webView = requireBinding.root.findViewById<View>(R.id.splashWebView) as BenepiaWebView?
            webView?.configureWebView()
            loadingState.value = true

            LaunchTimeline.instance.setWebViewInflated(System.currentTimeMillis())

            webView?.setTopInsetListener()
        }
    }

    /**
     * Attaches the injected clients, binds the chrome client to the view model with the fragment
     * as lifecycle owner, and forwards page start and finish URLs to the view model.
     */
    private fun BenepiaWebView.configureWebView() {
        webViewClient = this@SplashFragment.benepiaWebViewClient
        webChromeClient = this@SplashFragment.benepiaWebChromeClient
        // As the GNB tabs do: the page's JS dialogs and windows go through the view model.
        this@SplashFragment.benepiaWebChromeClient.bind(viewModel, lifecycleOwner = this@SplashFragment)

        WebViewCallbacks.setPageLoadUrlCallback(this, object : BenepiaWebView.PageLoadUrlCallback {
            override fun onUrlLoadStart(url: String) {
                viewModel.onPageStarted(url)
            }

            override fun onUrlLoadFinish(url: String) {
                viewModel.onPageFinished(url)
            }
        })
    }

    /**
     * Two collectors on the view's lifecycle: one dispatches view events and one routes tokens.
     */
    private fun startCollectors(splashBinding: SplashBinding) {
        val eventFlow = viewModel.walkDialogState
        viewLifecycleOwner.lifecycleScope.launch {
            // onStart triggers fetchPointList only when collection begins, so the events produced
            // by that fetch are caught. buffer(1) lets one event wait while a handler runs.
            eventFlow.onStart { viewModel.fetchPointList() }.buffer(1)
                .collect { event ->
                    try {
                        when (event) {
                            is ViewEvent.ShowSplash -> bindSplashData(
                                event.responseJSONData, splashBinding
                            )

                            is ViewEvent.MovePage -> loadUrl(
                                event.url
                            )

                            is ViewEvent.StartIntro -> loadUrlAndClearHistory(event.url)

                            is ViewEvent.HandleViewFlipper -> switchDisplayedChild(
                                splashBinding, event.index.ordinal
                            )

                            is ViewEvent.HandleAppLink -> routeDeepLink(event.url)
                            is ViewEvent.LoadPage -> loadUrlData(event.urlData)
                            is ViewEvent.Refresh -> restartApp()
                            is ViewEvent.ShowAlert -> handleUpdateType(event.type, event.msg, event.requestUrl)
                            is ViewEvent.ShowUpdateAlert -> dialogFactories[event.type]?.invoke(event.msg)
                            is ViewEvent.FileDownInfoData -> onFileReady(event.fileInfoData)
                            is ViewEvent.BackPressed -> showWebViewFromSplash(splashBinding)
                            is ViewEvent.ShowRetryModal -> showRetryModal(event.pendingUrlData)
                            is ViewEvent.ShowRetryProgress -> setProgressVisible(event.isShowing)
                        }
                    } catch (ex: Exception) {
                        // Cancellation is rethrown so the collector stops with the view. Any other
                        // handler error is logged and collection continues with the next event.
                        if (ex is CancellationException) {
                            throw ex
                        }
                        val msg = TokenErrorLogger.getCallerMethodName(this) + ", ${ex.message ?: ""}"
                        AppLogger.error(msg, ex)
                    }

                }
        }

        // handle pending app link payloads
        viewLifecycleOwner.lifecycleScope.launch {
            // Each token starts a URL request, then clears link data from the activity intent so
            // the same link is not routed again.
            viewModel.tokenState.collect { token ->
                viewModel.launchUrlRequest(token.url)

                activity?.intent?.let {
                    AppLinkIntents.clearLinkData(it)
                }
            }
        }
    }

    /**
     * Public entry point that passes a callback name straight to the view model.
     */
    fun runCallback(callback: String) {
        viewModel.executeCallback(callback)
    }

    // AppLinkHandling
    private fun handleAppLinkIntent() {
        // Does nothing if the fragment has no activity.
        val intent = activity?.intent ?: return

        val linkData = AppLinkIntents.getLinkPayload(intent)

        // Any link payload marks the launch as external. Only a payload whose ssoYn is yes is
        // handled and cleared here. Other payloads stay on the intent for routeDeepLink.
        if (linkData != null) {
            viewModel.appState().isExternallyLaunched = true
        }

        if (linkData != null && StringUtils.isYes(linkData.ssoYn)) {
            viewModel.handleAppLinkData(
                AppLinkData.AppLinkDataBuilder().setLinkUrl(linkData.url ?: "")
                    ?.setSsoLinkYn(linkData.ssoYn ?: "")?.build()!!
            )

            AppLinkIntents.clearLinkData(intent)
        }
    }

    /**
     * Each image is looked up in filesDir under the last path segment of its URL. If that file
     * exists it loads locally. Otherwise it loads from the URL and asks the view model to download
     * the image, whose bytes later reach onFileReady.
     */
    private fun bindSplashData(
        responseData: ResponseJSONData, splashBinding: SplashBinding
    ) {
        LaunchTimeline.instance.setLaunchDelay(System.currentTimeMillis())
        val backgroundImgUrl = responseData.backgroundImgUrl
        val backgroundImgId = UrlPathUtils.getLastPathSegment(backgroundImgUrl ?: "")
        val contentImgUrl = responseData.contentsImgUrl
        val contentImgId = UrlPathUtils.getLastPathSegment(contentImgUrl ?: "")
        val backgroundFile = File(requireContext().filesDir, backgroundImgId)
        if (backgroundFile.exists()) {
            imageLoader.loadBackground(backgroundFile, splashBinding.splashLayout)
        } else {
            imageLoader.loadBackgroundUrl(responseData.backgroundImgUrl, splashBinding.splashLayout)
            responseData.backgroundImgUrl?.let {
                viewModel.downloadImage(it)
            }
        }
        val contentFile = File(requireContext().filesDir, contentImgId)
        if (contentFile.exists()) {
            imageLoader.loadContent(contentFile, splashBinding.contentImage)
        } else {
            imageLoader.loadContentUrl(responseData.contentsImgUrl, splashBinding.contentImage)
            if (responseData.contentsImgUrl != null) {
                viewModel.downloadImage(responseData.contentsImgUrl!!)
            }
        }

        // splash click
        splashBinding.splashLayout.setOnClickListener {
            if (StringUtils.isYes(responseData.linkYn)) {
                AppUtils.openInBrowserChooser(requireActivity(), responseData.linkUrl)
            }

            context?.let { AppUtils.trackEvent(it, "MO_Main 홈", "스플래쉬", "") }
        }

        // The loading GIF is read from a raw resource. It is shown and started by
        // setProgressVisible, and stopped in onDestroyView.
        val lottieDrawableBuilder = ResourceStreamLoader(context, R.raw.loading_animated_55);

        progressDrawable = GifDrawable(lottieDrawableBuilder)

        requireBinding.progressImage.setImageDrawable(progressDrawable)

        // Stopped in switchDisplayedChild when the flipper moves from splash to web view.
        PerfTraceHelper.startTrace("_splash_screen")

        switchDisplayedChild(splashBinding, FlipperIndex.INDEX_SPLASH.ordinal)

        // Called after the splash page is shown, so the session refresh runs behind the visible
        // splash.
        viewModel.refreshSession()
    }

    /**
     * Registers a page-load callback that clears the web view's history, then loads the URL. It
     * does nothing while webView is null.
     */
    private fun loadUrl(url: String?) = webView?.let {
        WebViewCallbacks.setPageLoadCallback(it, object : BenepiaWebView.PageLoadCallback {
            override fun onPageLoad() {
                it.clearHistory()
            }
        })
        it.loadUrl3(url)
    }

    /**
     * Same callback-then-load order as loadUrl. The callback reads the field webView when the page
     * loads, not the captured view.
     */
    private fun loadUrlAndClearHistory(url: String?) {
        webView?.let {
            WebViewCallbacks.setPageLoadCallback(it, object : BenepiaWebView.PageLoadCallback {
                override fun onPageLoad() {
                    webView?.clearHistory()
                }
            })
        }
        webView?.loadUrl3(url)
    }

    private fun onFileReady(fileData: FileInfoData?) {
        // A null file info is ignored.
        fileData?.let(::saveFileAsync)
    }

    private fun saveFileAsync(file: FileInfoData) {
        // The context is captured before the coroutine, so the write still has one if the fragment
        // detaches meanwhile.
        val context = context ?: return

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val inputStream = ByteArrayInputStream(file.fileInputStream)
                // Writes only when external storage reports mounted, even though the destination
                // is the internal filesDir. Otherwise it just prints a message.
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    try {
                        val root = context.filesDir
                        val destFile = File(root, file.fileName!!)
                        if (!root.exists()) {
                            root.mkdirs()
                        }
                        // Copies in 4096-byte chunks. The output stream is closed in finally even
                        // if a write fails. Other errors are printed, and cancellation is
                        // rethrown.
                        val fos = FileOutputStream(destFile)
                        val buf = ByteArray(4096)
                        var len: Int
                        try {
                            while ((inputStream.read(buf).also { len = it }) != -1) {
                                fos.write(buf, 0, len)
                            }
                        } finally {
                            fos.close()
                        }
                        inputStream.close()
                    } catch (ex: Exception) {
                        if (ex is CancellationException) {
                            throw ex
                        }
                        ex.printStackTrace()
                    }
                } else {
                    println("External storage is not mounted")
                }
            }
        }
    }

    /**
     * NORMAL logs the message and URL, then shows a confirm dialog whose action reloads initial
     * data. RETRY shows a network error dialog: retry calls fetchPointList and the other action
     * exits the app. Null and other types do nothing.
     */
    private fun handleUpdateType(updateType: AlertType?, msg: String?, requestUrl: String?) {
        when (updateType) {
            AlertType.NORMAL -> {
                viewModel.logFlowEvent(msg ?: "", requestUrl ?: "")
                DialogFactory.showConfirmDialog(requireContext(), msg ?: "", {
                    viewModel.loadInitialData()
                })
            }

            AlertType.RETRY -> {
                DialogFactory.showNetworkErrorDialog(requireContext(), {
                    viewModel.fetchPointList()
                }, {
                    (context?.applicationContext as BenepiaApplication?)?.exitApp()
                })
            }

            else -> {}
        }
    }

    /**
     * Relaunches the app's launch activity in a fresh task (CLEAR_TASK plus NEW_TASK), then calls
     * exitApp. If there is no launch intent, it only exits.
     */
    private fun restartApp() {
        context?.let {
            val pm = it.packageManager
            val intent = pm.getLaunchIntentForPackage(it.packageName)
            intent?.let { restart ->
                restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(restart)
            }

            (it.applicationContext as BenepiaApplication?)?.exitApp()
        }
    }

    /**
     * Reports a page-load timeout, then shows a snackbar whose action asks the view model to
     * restart the download for the pending URL data.
     */
    private fun showRetryModal(urlData: UrlData) {
        val params: Map<String, Any?> =
            ParamMapBuilder().putView("handleRetryModal").params
        TokenErrorLogger.reportError(
            this, "SplashLoadPageTimeoutException", params
        )
        CustomSnackbar.make(requireBinding.getRoot()).setActionListener {
            viewModel.restartDownload(
                urlData
            )
        }.setDuration(-2).show()
    }

    private fun routeDeepLink(url: String?) {
        // Set first, so it is marked even on the early return below.
        viewModel.firstPageRouted = true
        // With no activity there is no intent to inspect, so the default URL loads.
        val intent = activity?.intent ?: run {
            viewModel.launchUrlRequest(url)
            return
        }

        val pendingLinkPayload = AppLinkIntents.getLinkPayload(intent)
        if (pendingLinkPayload == null) {
            // handleDeferredDeeplink returning false means no deferred link is handled, so the
            // dynamic link is tried next. Its failure callback falls back to the default URL.
            if (!Airbridge.handleDeferredDeeplink { uri ->
                    onDeferredDeepLink(url, intent, uri)
                }) {
                AppUtils.resolveDynamicLink(intent,
                    { deepLinkPayload ->
                        viewModel.launchUrlRequest(deepLinkPayload.url)
                    },
                    {
                        viewModel.launchUrlRequest(url)
                    })
            }
            return
        }
        // A payload that fails validation is ignored in favour of the default URL.
        if (TokenErrorLogger.isValidAppLinkPayload(pendingLinkPayload)) {
            routeAppLinkPayload(pendingLinkPayload)
        } else {
            viewModel.launchUrlRequest(url)
        }
    }

    /**
     * A null payload does nothing.
     */
    private fun routeAppLinkPayload(appLinkPayload: AppLinkPayload?) {
        appLinkPayload?.let {
            viewModel.handleAppLink(it)
        }
    }

    private fun showWebViewFromSplash(splashBinding: SplashBinding) {
        // Acts only while the launcher or splash page is shown. Once the web view is displayed,
        // repeated events are ignored.
        val splashIn = splashBinding.flipper.displayedChild == FlipperIndex.INDEX_LAUNCHER.ordinal
                || splashBinding.flipper.displayedChild == FlipperIndex.INDEX_SPLASH.ordinal
        if (splashIn) {
            setProgressVisible(false)
            switchDisplayedChild(splashBinding, FlipperIndex.INDEX_WEBVIEW.ordinal)
        }
    }

    /**
     * A null URL loads nothing. Headers are sent only when the map is non-empty.
     */
    private fun loadUrlData(urlData: UrlData) {
        val url = urlData.url
        if (url != null) {
            if (!urlData.headers.isEmpty()) {
                webView?.loadUrlWithHeaders(url, urlData.headers)
            } else {
                webView?.loadUrl3(url)
            }
        }
    }

    private fun setProgressVisible(show: Boolean) {
        // INVISIBLE keeps the image's layout space. Hiding does not stop the GIF. Showing starts
        // it only if it is not already running.
        requireBinding.progressImage.visibility = if (show) View.VISIBLE else View.INVISIBLE
        if (show && (progressDrawable?.isRunning != true)) {
            progressDrawable?.start()
        }
    }

    /**
     * Three outcomes of the link handler: a resolved payload loads its own URL; the second
     * callback loads the default URL; a fallback payload is first stored on the intent, where the
     * token collector later clears it, and then the default URL loads.
     */
    private fun onDeferredDeepLink(url: String?, intent: Intent, uri: Uri?) {
        AppUtils.handleAppLink(uri, { payload ->
            // Airbridge 데이터 처리
            viewModel.launchUrlRequest(payload.url)
        }, { viewModel.launchUrlRequest(url) }, { fallback ->
            // intent에 payload 저장 후 launchUrlRequest
            AppLinkIntents.withLinkPayload(intent, fallback)

            viewModel.launchUrlRequest(url)
        })
    }

}

/*
 * Shows a web page in a popup dialog. Several screens are attached as overlays into its layout
 * once the view exists: friend menu, gift picker, brand screen, map panel, footer, my menu and
 * GalmeNex menu. onCreate reads the arguments, which set the URL and whether anything loads.
 * loadPage then either form-posts the JSON in postData or loads the URL. Coroutines tied to the
 * view lifecycle pass commands from the benefit view model, and cart counts from the main view
 * model, to the popup's own methods. The back key closes the topmost open overlay before the
 * popup, and the nested classes map preference flows to typed values and supply view model stores,
 * factories and extras.
 */
package com.sk.benepia.ui.popup

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.WebViewPopupBinding
import app.brand.BrandDetailScreen
import app.menu.MenuCloseCallback
import app.galmenex.GalmeNexMenuPopup
import app.model.IntentData
import app.pageinfo.PageInfo
import app.model.UrlBodyStringData
import app.model.UrlData
import app.model.ue.BottomMenuPresenter
import app.solritro.MapPoiController
import app.webbridge.BenepiaChromeClient
import app.webbridge.BenepiaWebViewClient
import com.google.gson.Gson
import com.sk.benepia.R
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.MainActivity
import com.sk.benepia.ui.footer.BenepiaMainFooterPayment
import com.sk.benepia.viewmodels.ImageState
import com.sk.benepia.walk.WalkUtils
import giftcontact.GiftContactScreen
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.menu.benefitfriend.BenefitFriendMenu
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.StringUtils
import app.auth.StringUtils.capBadgeCount
import app.auth.TokenErrorLogger
import app.util.AppUtils.attachViewToContainer
import app.util.ParamMapBuilder
import com.google.gson.reflect.TypeToken
import com.sk.benepia.ui.webview.BenepiaWebView
import com.sk.benepia.viewmodels.BenefitViewModel
import com.sk.benepia.viewmodels.ContentEvent
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.UiCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import state.ExpandState
import walk.WalkHelper
import app.fragment.BaseHiltFragment
import footer.FooterSource

class WebViewPopup : BaseHiltFragment() {
    @Inject
    lateinit var brandDetailScreen: BrandDetailScreen

    @Inject
    lateinit var galmeNexMenuPopup: GalmeNexMenuPopup

    @Inject
    lateinit var mapPoiController: MapPoiController

    @Inject
    lateinit var walkModel: WalkHelper

    @Inject
    lateinit var benefitFriendMenu: BenefitFriendMenu

    @Inject
    lateinit var giftContactScreen: GiftContactScreen

    @Inject
    lateinit var webViewClient: BenepiaWebViewClient

    @Inject
    lateinit var chromeClient: BenepiaChromeClient

    /**
     * The popup stack is shared. handleBack pops it only when this exact instance is on top, so a
     * popup lying under another never removes the one above it.
     */
    @Inject
    lateinit var popupStack: PopupStack

    @Inject
    lateinit var bottomMenuPresenter: BottomMenuPresenter

    @Inject
    lateinit var mainFooterPayment: BenepiaMainFooterPayment

    /**
     * Set in onCreateView. setPlaceholder, applyMyMenuState and the other view setters throw
     * UninitializedPropertyAccessException if they are called before then.
     */
    lateinit var binding: WebViewPopupBinding

    /**
     * Built in code rather than inflated, and given the injected clients before it joins the
     * container. loadUrl, popHistory and the load methods need it; resolveCurrentUrl and
     * reloadWebView check isInitialized first.
     */
    lateinit var webView: BenepiaWebView

    private val benefitViewModel: BenefitViewModel by viewModels()

    /**
     * The explicit getMainViewModel() would share a JVM name with this property's getter, so the
     * getter is renamed.
     */
    @get:JvmName("sharedMainViewModel")
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Set only through newInstance, on the instance itself rather than in the arguments Bundle.
     */
    var postData: PostData? = null
        private set

    // The GNB footer tab this popup opened from, or -1.
    var footerSelectedPosition: Int = -1

    /**
     * Starts from ARG_URL and is replaced by loadUrl. resolveCurrentUrl falls back to it while the
     * web view has no URL.
     */
    private var url: String = ""
    private var webFragmentType: Int = -1
    // false: the url is a brand id, shown by the brand screen, not a page to load
    private var isHttp = true
    private var searchType: String? = null
    /**
     * onCreateView applies it as the search hint, so a value set by the search newInstance before
     * the view exists still shows.
     */
    private var placeholder: String? = null
    private var myMenuOpen = false
    /**
     * Non-null only between registerWalkReceiver and onDestroyView; the null check there keeps it
     * to one registered receiver.
     */
    private var walkReceiver: BroadcastReceiver? = null
    /**
     * URLs added by pushHistory. popHistory removes the last one and steps the web view back, so
     * the size counts the steps this popup can still undo.
     */
    private val pageHistory = ArrayList<String>()

    val pageHistorySize: Int
        get() = pageHistory.size

    val currentUrl: String?
        get() = resolveCurrentUrl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay: an empty url, type -1 and isHttp true. newInstance
        // leaves ARG_IS_HTTP out when the caller passes null, so the true default applies then as
        // well.
        arguments?.let {
            url = it.getString(ARG_URL) ?: ""
            webFragmentType = it.getInt(ARG_TYPE, -1)
            isHttp = it.getBoolean(ARG_IS_HTTP, true)
        }
    }

    /**
     * The custom dialog subclass takes over the back key.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        WebViewPopupDialog(requireContext(), this, R.style.Theme_PopupDialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewPopupBinding.inflate(inflater, container, false)
        webView = BenepiaWebView(requireContext())
        webView.webViewClient = webViewClient
        webView.webChromeClient = chromeClient
        // -1 is MATCH_PARENT, so the web view fills the container in both directions.
        binding.layoutDialogWebViewContainer.addView(webView, ViewGroup.LayoutParams(-1, -1))
        placeholder?.let { binding.searchEditText.hint = it }
        // All three close buttons go through handleBack, so the popup stack is updated whichever
        // one is tapped.
        binding.btnLayerPopupClose.setOnClickListener { handleBack() }
        binding.btnPopupClose.setOnClickListener { handleBack() }
        binding.imgHeaderGoBack.setOnClickListener { handleBack() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPage()
        // The friend menu, the gift picker, the brand screen and, over it, the nearby-shop map open over this popup's page.
        val full = ViewGroup.LayoutParams(-1, -1)
        benefitFriendMenu.attachViewToContainer(binding.popupLayout, full, benefitViewModel, viewLifecycleOwner, popupStack)
        giftContactScreen.attachViewToContainer(binding.popupLayout, full, mainViewModel, viewLifecycleOwner, popupStack)
        // The brand screen's owner is this popup: it takes events only while the popup is on top
        brandDetailScreen.attachViewToContainer(binding.popupLayout, full, mainViewModel, this, popupStack)
        // The popup that hosts the brand screen closes with it
        brandDetailScreen.setMenuCloseCallback(object : MenuCloseCallback {
            override fun onHide() = handleBack()
            override fun onShow() = Unit
        })
        mapPoiController.attachViewToContainer(binding.popupLayout, full, benefitViewModel, viewLifecycleOwner, popupStack)
        // The popup's own footer, payment shortcuts and GalmeNex menu (nothing attached them, so its bottom bar stayed empty).
        val bar = ViewGroup.LayoutParams(-1, -2)
        bottomMenuPresenter.attachViewToContainer(binding.layoutPopupFooterContainer, bar, mainViewModel, viewLifecycleOwner, popupStack, FooterSource.POPUP)
        mainFooterPayment.attachViewToContainer(binding.layoutFooterPaymentContainer, bar, mainViewModel, viewLifecycleOwner, popupStack)
        // The footer's MY opens the my page over this popup's page; its owner is this popup, on top while it shows
        bottomMenuPresenter.myMenu.attachViewToContainer(binding.layoutMyMenuContainer, full, mainViewModel, this, popupStack)
        galmeNexMenuPopup.attachViewToContainer(binding.popupLayout, full, benefitViewModel, viewLifecycleOwner, popupStack)
        // All three coroutines run in the view lifecycle's scope, which cancels them when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectEvents(benefitViewModel, this@WebViewPopup) }
        viewLifecycleOwner.lifecycleScope.launch { collectUiState(mainViewModel, this@WebViewPopup) }
        viewLifecycleOwner.lifecycleScope.launch { startCoroutine(this@WebViewPopup, this, webView, webView) }
    }

    // A "post" popup posts its JSON data as a form; any other loads the URL.
    private fun loadPage() {
        // With isHttp false nothing is loaded.
        if (!isHttp) return
        val data = postData?.data
        if (postData?.mType == "post" && data != null) {
            // Example: data {"a":"x y","b":"1"} gives the body a=x+y&b=1. Only the values are
            // URL-encoded; the keys go in as they are. A "post" type with null data falls through
            // to loadUrl.
            val params: Map<String, String> = Gson().fromJson(data, LoadPageTypeToken().type)
            val body = params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
            // postUrl sends the bytes as a POST request in application/x-www-form-urlencoded form.
            webView.postUrl(url, body.toByteArray())
        } else {
            webView.loadUrl(url)
        }
    }

    fun getMainViewModel(): MainViewModel = mainViewModel

    fun showPopup(manager: FragmentManager): Boolean {
        // Once the manager has saved its state, show would throw, so the method returns false and
        // shows nothing. Otherwise the url becomes the fragment tag.
        if (manager.isStateSaved) return false
        show(manager, url)
        return true
    }

    /**
     * Prefers the URL the web view is on, which can differ after navigation or redirects. It falls
     * back to the stored url before the view exists or while nothing has loaded.
     */
    fun resolveCurrentUrl(): String? =
        if (this::webView.isInitialized) webView.url ?: url else url

    fun loadUrl(url: String) {
        // Keeps the stored url in step, so resolveCurrentUrl falls back to the newest one.
        this.url = url
        webView.loadUrl(url)
    }

    fun setSearchType(searchType: String) {
        this.searchType = searchType
    }

    fun setPlaceholder(placeholder: String) {
        this.placeholder = placeholder
        // Needs the binding; before the view exists only the search newInstance path can set the
        // hint.
        binding.searchEditText.hint = placeholder
    }

    // A popup whose view is not created yet loads its page when it is.
    fun reloadWebView() {
        // Before onCreateView this does nothing.
        if (this::webView.isInitialized) webView.reload()
    }

    fun refreshPage() {
        reloadWebView()
    }

    fun pushHistory(url: String): Int {
        // Returns the new depth, e.g. 1 after the first push.
        pageHistory.add(url)
        return pageHistory.size
    }

    /**
     * Example: with two entries, one call drops the second, goes back one page and returns 1. With
     * none it neither navigates nor changes the list, and returns 0.
     */
    fun popHistory(): Int {
        if (pageHistory.isNotEmpty()) {
            pageHistory.removeAt(pageHistory.size - 1)
            webView.goBack()
        }
        return pageHistory.size
    }

    // a popup pushed but not yet attached has no injected screen, and no brand open
    fun isBrandDetailOpen(): Boolean = ::brandDetailScreen.isInitialized && brandDetailScreen.isInitializedState()

    fun isMyMenuOpen(): Boolean = myMenuOpen

    fun applyMyMenuState(open: Boolean) {
        // Keeps the flag and the container's visibility together. showMyMenu, hideMyMenu,
        // hideFooterIfOpen and the back key's payment branch all go through here.
        myMenuOpen = open
        binding.layoutMyMenuContainer.visibility = if (open) View.VISIBLE else View.GONE
    }

    fun hideFooterIfOpen() {
        applyMyMenuState(false)
        // Passes false as the second argument, where the back key's branch passes true.
        mainFooterPayment.collapse(true, false)
    }

    fun getWebViewMainLayout(): ViewGroup = binding.layoutDialogWebViewContainer

    // The footer's rows come from the stored list: the shared state's last value may be a footer tab's, not the list.
    fun showBottomNavi() {
        binding.layoutPopupFooterContainer.visibility = View.VISIBLE
        mainViewModel.loadBottomData(FooterSource.POPUP.name)
    }

    // The walk page in this popup starts the step counter (as walk_service_setcheck Y does) and gets
    // the step counts it broadcasts; each day's count is uploaded. Registered once, until the view goes.
    fun registerWalkReceiver() {
        // Starting the service and refreshing the walk status happen on every call; only the
        // receiver registration below is guarded.
        WalkUtils.startWalkService(requireContext(), "Y")
        mainViewModel.refreshWalkStatus()
        if (walkReceiver != null) return
        walkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // An intent without walkDay is dropped, and a missing walkCnt counts as 0.
                benefitViewModel.setWalkCount(intent.getStringExtra("walkDay") ?: return, intent.getLongExtra("walkCnt", 0L), false)
            }
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver.
        ContextCompat.registerReceiver(requireContext(), walkReceiver, IntentFilter("com.sk.benepia.walk.service.ACTION_CHANGE_WALK"),
            ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroyView() {
        // Unregisters before super, while requireContext still resolves. Clearing the field lets a
        // later view register again.
        walkReceiver?.let { requireContext().unregisterReceiver(it) }
        walkReceiver = null
        super.onDestroyView()
    }

    fun refreshWalkInfo() {
        mainViewModel.refreshWalk()
    }

    /**
     * The map panel counts as open for as long as the controller is tracking.
     */
    fun isLocationMenuOpen(): Boolean = mapPoiController.isTracking

    fun closeLocationMenu() {
        mapPoiController.closePanel()
    }

    fun handleBack() {
        // The identity check (===) means only this instance is popped. If another popup is on top,
        // the stack is left alone but this dialog is still dismissed.
        if (popupStack.isNotEmpty() && popupStack.peek() === this) {
            popupStack.pop()
        }
        // Unlike dismiss, this does not throw when the state has already been saved.
        dismissAllowingStateLoss()
    }

    fun loadUrlData(urlData: UrlData) {
        // A null url loads nothing; when a url is present it is loaded together with the given
        // headers.
        urlData.url?.let { webView.loadUrlWithHeaders(it, urlData.headers) }
    }

    fun loadHtmlData(data: UrlBodyStringData) {
        // A null body loads as an empty page under the given base URL.
        webView.loadDataWithBaseURL(data.baseUrl, data.bodyString ?: "", "text/html", "UTF-8", null)
    }

    fun openExternalUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Logger.instance.d(e)
        }
    }

    fun startIntent(intentData: IntentData) {
        val intent = intentData.intent
            ?: intentData.packageName?.let { requireContext().packageManager.getLaunchIntentForPackage(it) }
            ?: run {
                intentData.packageName?.let { openExternalUrl("market://details?id=$it") }
                return
            }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intentData.packageName?.let { openExternalUrl("market://details?id=$it") }
        }
    }

    fun updateWalkCount(isInit: Boolean) {
        // Only the initial sync fetches the counts again; every call shows the walk settings icon.
        if (isInit) mainViewModel.refreshWalk()
        binding.imgWalkSet.visibility = View.VISIBLE
    }

    fun updateHeader(benefitIconType: ImageState) {
        // Variants not matched here leave the header unchanged.
        when (benefitIconType) {
            is ImageState.LocalImage -> binding.tvWalkSetTitle.text = benefitIconType.spanned
            is ImageState.RemoteImage -> binding.tvWalkSetTitle.text = benefitIconType.spanned
            is ImageState.HasNewMessage -> binding.tvWalkSetNew.visibility = benefitIconType.visibility
            else -> {}
        }
    }

    // Tells the main screen that this popup's page changed what it shows.
    fun notifyHostActivity() {
        mainViewModel.notifyRefresh()
    }

    fun showMyMenu() {
        applyMyMenuState(true)
    }

    fun hideMyMenu() {
        applyMyMenuState(false)
    }

    // benefitpoint_update: the walk/benefit counts on this popup's page are fetched again.
    fun resetWalkState() {
        mainViewModel.refreshWalk()
    }

    fun setSearchText(text: String) {
        binding.searchEditText.text = text
    }

    // makeView: the header title and the bottom navigation follow the page's PageInfo.
    fun updatePageInfo(pageInfo: PageInfo) {
        binding.tvHeaderPageTitle.text = pageInfo.title
        // Only a yes value shows the footer. Any other value leaves its visibility alone, so an
        // earlier showBottomNavi is not undone.
        if (StringUtils.isYes(pageInfo.bottomNavi)) showBottomNavi()
    }

    fun setSentGiftCount(sentGiftCount: String) {
        binding.tvSentGiftCount.text = sentGiftCount
        // The count text is shown exactly as given, and the row is made visible.
        binding.layoutSentGift.visibility = View.VISIBLE
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TYPE = "webFragmentType"
        private const val ARG_IS_HTTP = "isHttp"

        /**
         * A null isHttp leaves the key out, so onCreate reads true. webFragmentType is always
         * stored, and -1 is the default.
         */
        fun newInstance(url: String, postData: PostData? = null, webFragmentType: Int = -1, isHttp: Boolean? = null): WebViewPopup =
            WebViewPopup().apply {
                this.postData = postData
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putInt(ARG_TYPE, webFragmentType)
                    isHttp?.let { putBoolean(ARG_IS_HTTP, it) }
                }
            }

        // A search popup: the page with the search bar's hint and type.
        fun newInstance(url: String, placeholder: String?, searchType: String?): WebViewPopup =
            newInstance(url).apply {
                // Both are set before the popup is shown, so onCreateView already sees the
                // placeholder.
                this.placeholder = placeholder
                this.searchType = searchType
            }
    }

    /**
     * Each branch closes one layer and returns, in this order: brand screen, GalmeNex menu, map
     * panel, expanded payment footer, friend menu, gift picker, my menu. Only when none is open
     * does the key go to the main view model or close the popup.
     */
    class WebViewPopupDialog(context: Context, private val popup: WebViewPopup, theme : Int) : Dialog(context, theme) {

        override fun onBackPressed() {
            //작동 전 체크
            if (popup.isBrandDetailOpen()) {
                popup.brandDetailScreen.handleBack()
                return
            }
            if (popup.galmeNexMenuPopup.isShown()) {
                popup.galmeNexMenuPopup.hide()
                return
            }
            if (popup.isLocationMenuOpen()) {
                popup.closeLocationMenu()
                return
            }
            if (popup.mainFooterPayment.isExpanded) {
                // The my menu flag and container are reset together with the footer collapse.
                popup.applyMyMenuState(false)
                popup.mainFooterPayment.collapse(true, true)
                return
            }
            if (popup.benefitFriendMenu.isVisible()) {
                popup.benefitFriendMenu.hide()
                return
            }
            if (popup.giftContactScreen.isOpen) {
                popup.giftContactScreen.close()
                return
            }
            if (popup.bottomMenuPresenter.myMenu.isMyMenuVisible()) {
                popup.bottomMenuPresenter.myMenu.onHide()
                return
            }
            // While the shared expand state is EXPAND, the popup stays open and the main view
            // model's back event handles the key.
            if (popup.getMainViewModel().expandState.value == ExpandState.EXPAND) {
                popup.getMainViewModel().emitBackEvent()
            }else{
                popup.handleBack()
            }
        }
    }

    // loadPage에서 Gson으로 Map<String, String>을 파싱할 때 쓰는 타입
    class LoadPageTypeToken : TypeToken<Map<String, String>>() {}
    /**
     * Maps each command from the benefit view model to one popup method. It is collected in the
     * view lifecycle scope, so the view updates run on the main thread.
     */
    class WebViewPopupEventCollector(private val popup: WebViewPopup) : FlowCollector<UiCommand> {
        override suspend fun emit(value: UiCommand) {
            when (value) {
                is UiCommand.LoadPage -> {
                    popup.loadUrlData(value.urlData)
                }
                is UiCommand.LoadPageWithBaseUrl -> {
                    popup.loadHtmlData(value.urlBodyStringData)
                }
                is UiCommand.OpenBrowser -> {
                    popup.openExternalUrl(value.url)
                }
                is UiCommand.StartActivity -> {
                    popup.startIntent(value.intentData)
                }
                is UiCommand.WalkInitSync -> {
                    popup.updateWalkCount(value.isInit)
                }
                is UiCommand.UpdateBenefitIcon -> {
                    popup.updateHeader(value.benefitIconType)
                }
                is UiCommand.NoPayloadCommand -> {
                    // The two no-payload commands differ only by type: the first notifies the main
                    // screen, the second opens the my menu.
                    popup.notifyHostActivity()
                }
                is UiCommand.NoPayloadCommandTwo -> {
                    popup.showMyMenu()
                }
                is UiCommand.GetSentGiftCount -> {
                    popup.setSentGiftCount(value.sentGiftCount)
                }
            }
        }
    }

    /**
     * Only Refresh is handled, and it writes the same capped count to both the header and
     * search-bar cart badges. Every other event is ignored.
     */
    class WebViewPopupStateCollector(private val popup: WebViewPopup): FlowCollector<ContentEvent>{
        override suspend fun emit(value: ContentEvent){
            when (value) {
                is ContentEvent.Refresh -> {
                    popup.binding.tvCartCount.text = value.cartCnt.capBadgeCount()
                    popup.binding.tvSearchCartCount.text = value.cartCnt.capBadgeCount()
                }
                else -> {   }
            }

        }
    }

    private suspend fun collectEvents(benefitViewModel: BenefitViewModel, popup : WebViewPopup) {
        // Suspends for as long as the flow emits, until the view scope is cancelled.
        benefitViewModel.uiEventFlow.collect(WebViewPopupEventCollector(popup))
    }

    private suspend fun collectUiState(mainViewModel: MainViewModel, popup : WebViewPopup) {
        mainViewModel.locationFlow.collect(WebViewPopupStateCollector(popup))
    }

    /**
     * Waits one second, then checks two things: that the layer container is visible and that the
     * web view is under 20 pixels tall. If both hold, it reports an error with the URL and height,
     * sets the first div's height to 200px by script, ignoring the result, and shows the layer
     * close button.
     */
    private suspend fun startCoroutine(popup : WebViewPopup,scope : CoroutineScope, webView: BenepiaWebView,
                                       layerWebView : BenepiaWebView) {
        // 1초 대기
        delay(1000)
        try {
            val parentView = (popup.binding.layoutDialogLayerWebViewContainer)
            if (parentView.visibility == View.VISIBLE) {
                // 웹뷰 높이가 비정상적으로 작으면 오류를 보고하고 높이를 강제로 지정한 뒤 닫기 버튼 표시
                if (webView.height < 20) {
                    TokenErrorLogger.instance.reportError(scope, "LayerPopupException", ParamMapBuilder()
                        .putView("WebViewPopup")
                        .putView("layerPopupUrl: ${layerWebView.getUrl() }, webView.height: ${webView.height}").getParams())
                    webView.evaluateJavascript(
                        """
                (function() {
                    var element = document.querySelector('div');
                    if (element) {
                        element.style.height = '200px';
                    }
                })();
            """.trimIndent()
                    ) { result ->
                    }

                    val btnClose: View = popup.binding.btnLayerPopupClose
                    btnClose.visibility = View.VISIBLE

                }

            }
        } catch (e: Exception) {
            // Any exception raised in the check is logged only and not rethrown.
            Logger.instance.d(e)
        }
    }
    // Preferences에서 키 값을 꺼내 전달하고, 값이 없거나 타입이 다르면 기본값을 전달
    class WebViewPopupFlowBoolean(private val source: Flow<Preferences>, private val key : Preferences.Key<Boolean>, private val default: Boolean) :
        Flow<Boolean> {

        /**
         * Each Preferences emission becomes exactly one Boolean emission, so repeated equal values
         * pass on without being dropped.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(WebViewPopupFlowFilterBoolean(collector, key, default))
        }
    }

    class WebViewPopupFlowFilterBoolean( private val collector: FlowCollector<Boolean>, private val key : Preferences.Key<Boolean>, private val default: Boolean) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // Example: preferences without the key emit default, and preferences holding true emit
            // true.
            collector.emit(value[key] as? Boolean ?: default)
        }
    }

    class WebViewPopupFlowString(private val source: Flow<Preferences>, private val key : Preferences.Key<String>, private val default: String) :
        Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            // Same mapping as the Boolean variant, for String keys: one emission per Preferences
            // value.
            source.collect(WebViewPopupFlowFilterString(collector, key, default))
        }
    }

    class WebViewPopupFlowFilterString( private val collector: FlowCollector<String>, private val key : Preferences.Key<String>, private val default: String) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            collector.emit(value[key] as? String ?: default)
        }
    }

    class WebViewPopupFlowBooleanAlt(private val source: Flow<Preferences>, private val key : Preferences.Key<Boolean>, private val default: Boolean) :
        Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Behaves exactly like WebViewPopupFlowBoolean, through its own filter class.
            source.collect(WebViewPopupFlowFilterBooleanAlt(collector, key, default))
        }
    }

    class WebViewPopupFlowFilterBooleanAlt( private val collector: FlowCollector<Boolean>, private val key : Preferences.Key<Boolean>, private val default: Boolean) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            collector.emit(value[key] as? Boolean ?: default)
        }
    }

    /**
     * An explicit extras producer wins. Otherwise it uses the owner's default extras if the owner
     * has a default factory, or else CreationExtras.Empty. The owner is resolved only on that
     * second path.
     */
    class WebViewPopupOwnerCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val ownerLazy : Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke() : CreationExtras {
            extrasProducer?.let {
                return it()
            }
            val owner = ownerLazy.value
            val factoryAux = owner as? HasDefaultViewModelProviderFactory
            return factoryAux?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
    class WebViewPopupActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke() : ViewModelStore {
            // The activity's store is used, so a view model obtained through it is shared with the
            // activity and its other fragments. requireActivity throws while the fragment is
            // detached.
            return fragment.requireActivity().viewModelStore
        }
    }

    class WebViewPopupActivityCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke() : CreationExtras {
            // An explicit producer wins; otherwise the activity's default extras are used.
            extrasProducer?.let {
                return it()
            }
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class WebViewPopupActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke() : ViewModelProvider.Factory {
            // requireActivity throws while the fragment is detached.
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    class WebViewPopupFragmentOwner(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() : Fragment {
            // Returns the fragment it was built with on every call.
            return fragment
        }
    }

    class WebViewPopupStoreOwner(private val ownerProducer: (() -> ViewModelStoreOwner)) : () -> ViewModelStoreOwner {
        override fun invoke() : ViewModelStoreOwner {
            // Calls the producer again on each invoke; nothing is cached here.
            return ownerProducer()
        }
    }

    class WebViewPopupOwnerViewModelStore(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // The owner is resolved on the first invoke, and later invokes reuse that same owner.
            return ownerLazy.value.viewModelStore
        }
    }
}

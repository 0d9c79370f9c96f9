package com.sk.benepia.ui

import android.content.Context
import app.auth.StringUtils.toAbsoluteUrl
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppLinkIntents
import app.auth.dialog.PatternAuthDialogFragment
import app.auth.dialog.PinCodeFragment
import app.binding.ActivityMainBinding
import app.binding.RandomKeypadBinding
import app.di.DaggerAppComponent
import app.dialog.DialogFactory
import app.dialog.PushNotiDialog
import app.home.HomeWebFragment
import app.home.HostCallbacks
import app.host.ActivityCallbacks
import app.host.ContentHost
import app.host.WalkServiceResult
import main.ApiEvent
import app.model.AppPassData
import app.model.AuthSettingCheckData
import app.model.AuthStateData
import app.model.BenepiaDialogData
import app.model.BottomSheetState
import app.model.BrandDetailPageState
import app.model.CaptureImageData
import app.model.FileInfoData
import app.model.FilterBottomSheetState
import app.model.IntentData
import app.model.KeyPadData
import app.model.MyLocationShopData
import app.model.PushSchemeData
import app.model.SnackBarData2
import app.model.SslErrorData
import app.model.UrlWithPostData
import app.model.WidgetData
import app.model.ue.BottomMenuPresenter
import app.util.AppUtils
import app.util.LaunchTimeline
import app.webbridge.BenepiaChromeClient
import app.webbridge.BenepiaWebViewClient
import com.sk.benepia.utils.FooterBehavior
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.R
import com.sk.benepia.ServerState
import com.sk.benepia.data.AppLinkPayload
import com.sk.benepia.data.model.GnbMnuList
import com.sk.benepia.launchUrlAndExit
import com.sk.benepia.ui.footer.BenepiaMainFooterPayment
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.webview.BenepiaWebView
import com.sk.benepia.viewmodels.AuthViewModel
import com.sk.benepia.viewmodels.FindContractsEvent
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.MoveEvent
import com.sk.benepia.viewmodels.NavigationEvent
import com.sk.benepia.viewmodels.ScreenEvent
import com.sk.benepia.viewmodels.ScreenType
import com.sk.benepia.viewmodels.ViewAction
import app.walk.WalkDialogType
import footer.FooterCloseCallback
import footer.FooterSource
import androidx.viewpager.widget.ViewPager
import app.image.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.delay
import menu.LeftSlideMenu
import reporting.ErrorReporter
import ui.main.MainHeader
import android.content.Intent
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import app.auth.AuthStore
import app.auth.StringUtils
import callback.AuthViewEventCallback
import callback.MyMenuController
import app.auth.dialog.AuthFragment
import app.auth.dialog.BioAgreeDialog
import app.auth.dialog.IdPassAuthDialog
import app.auth.dialog.InsetsDialogFragment
import app.model.AuthMenuData
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import filter.FilterBottomSheet
import filter.SearchBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity(), ActivityCallbacks, ContentHost, ApiEvent, HostCallbacks,
    MyMenuController, GeneratedComponentManager<Any> {
    @Inject
    lateinit var webViewClient: BenepiaWebViewClient

    @Inject
    lateinit var chromeClient: BenepiaChromeClient

    @Inject
    lateinit var mainHeader: MainHeader

    @Inject
    lateinit var bottomMenuPresenter: BottomMenuPresenter

    @Inject
    lateinit var benepiaMainFooterPayment: BenepiaMainFooterPayment

    @Inject
    lateinit var webViewPopupStack: PopupStack

    @Inject
    lateinit var activityControllerProvider: javax.inject.Provider<*>

    @Inject
    lateinit var leftSlideMenu: LeftSlideMenu

    @Inject
    lateinit var imageLoader: ImageLoader

    val viewModel: MainViewModel by viewModels()

    lateinit var binding: ActivityMainBinding

    // The activity's part of the object graph; its fragments are injected from it.
    lateinit var activityComponent: DaggerAppComponent.ActivityCImpl

    // The web view of the GNB tab on screen (HomeWebFragment tags each with its tab's position),
    // else the splash fragment's, which shows the main page until the tabs have pages.
    val webView: BenepiaWebView?
        get() = binding.contentMain.mainViewPager.findViewWithTag(binding.contentMain.mainViewPager.currentItem)
            ?: findViewById(R.id.splashWebView)

    // The page's pending file chooser, answered by the picker or cancelled.
    var filePathCallback: ValueCallback<Array<Uri?>>? = null

    // Set while a link moves the GNB pager, so the tab change is not tracked as a tap.
    var isRedirecting = false

    private var footerCloseCallback: FooterCloseCallback? = null

    // The GNB menus the pager shows, to find a tab by its menu id.
    private var gnbMenus: List<GnbMnuList> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTimeline.instance.setMainActivityStart(System.currentTimeMillis())
        activityComponent = (application as BenepiaApplication).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        webViewPopupStack.attachContext(this)
        // The one web view client reaches the activity's view model for the benepia:// commands.
        webViewClient.attachViewModel(this, viewModel, this)
        // search_text hands its keyword to the search view model (it stayed lateinit and threw).
        webViewClient.setSearchBottomSheetViewModel(ViewModelProvider(this)[AuthViewModel::class.java])
        mainHeader.bindViewModel(viewModel, this)
        // The header, footer, payment shortcuts and my-page panel fill their containers; a shown GNB page loads its tab.
        binding.contentMain.layoutMainTopContainer.addView(mainHeader.rootView)
        bottomMenuPresenter.bindViewModel(viewModel, this, FooterSource.MAIN)
        binding.contentMain.layoutFooterContainer.addView(bottomMenuPresenter.rootView)
        // The pages, payment bar and my page stand above the footer, which slides within the coordinator; footerSpace takes its height.
        binding.contentMain.layoutFooterContainer.addOnLayoutChangeListener { footer, _, _, _, _, _, _, _, _ ->
            findViewById<View>(R.id.footerSpace).run { if (layoutParams.height != footer.height) updateLayoutParams { height = footer.height } }
        }
        bottomMenuPresenter.myMenu.attach(viewModel, this)
        binding.contentMain.layoutMyMenuContainer.addView(bottomMenuPresenter.myMenu.getRootView(), ViewGroup.LayoutParams(-1, -1))
        bottomMenuPresenter.myMenu.setController(this)
        benepiaMainFooterPayment.setViewModel(viewModel, this, webViewPopupStack)
        binding.contentMain.layoutFooterPaymentContainer.addView(benepiaMainFooterPayment.getView())
        binding.contentMain.mainViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = viewModel.selectPage(position)
        })

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.contentMain.layoutMainContainer.id, SplashFragment())
                .commitNow()
        }

        lifecycleScope.launch { runMainChannelTask(viewModel, this@MainActivity) }
        lifecycleScope.launch { runStateCollectionTask(viewModel, this@MainActivity) }
        lifecycleScope.launch { ObserveStateCoroutine(viewModel, this@MainActivity).invokeObserveCoroutine() }
        lifecycleScope.launch { ErrorReporter.events.collect(UiEventHandler(this@MainActivity, this)) }
        // img_download's answer when no brand screen is on top to take it (the main page, a page popup over a brand)
        lifecycleScope.launch {
            viewModel.screenEvents.filter { webViewPopupStack.lastOrNull()?.takeIf { it.isAdded }?.isBrandDetailOpen() != true }.collect {
                when (it) {
                    is ScreenEvent.ImageShare -> saveCouponImage(it.responseJSONData.eCpnPath)
                    is ScreenEvent.ImageDownload -> applyRedirectPage(it.fileInfoData, null)
                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            if (intent.getBooleanExtra("reset", false)) runStartUpTask(this@MainActivity)
            runInitSdkTask(this@MainActivity)
            runWidgetUpdateTask(this@MainActivity)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
        // The start's link payload stays on the intent for the splash, which routes it instead of the main page.
        intent?.let { handleIntent(Intent(it).also(AppLinkIntents::clearLinkData)) }
        LaunchTimeline.instance.setMainActivityEnd(System.currentTimeMillis())
    }

    // Hilt finds the activity's component here: the view model factory and the Hilt fragments.
    override fun generatedComponent(): Any = activityComponent

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun fragmentComponent(fragment: Fragment): DaggerAppComponent.FragmentCImpl =
        activityComponent.fragmentComponentBuilder().fragment(fragment).build() as DaggerAppComponent.FragmentCImpl

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // As at the start, a link before the splash's first page stays on the intent for the splash.
        handleIntent(if (viewModel.firstPageRouted) intent else Intent(intent).also(AppLinkIntents::clearLinkData))
    }

    // The intent's links (ReceivedActivity's payload, a widget's link, a shortcut) go through the view model.
    // The popups they open need a resumed activity.
    private fun handleIntent(intent: Intent) {
        lifecycleScope.launch {
            lifecycle.withResumed { }
            viewModel.handleIntentLinkAction(intent)
        }
    }

    private fun onBack() {
        when {
            webViewPopupStack.size > 0 -> webViewPopupStack.dismissTop()
            bottomMenuPresenter.myMenu.isMyMenuVisible() -> bottomMenuPresenter.myMenu.onHide()
            webView?.canGoBack() == true -> webView?.goBack()
            else -> finish()
        }
    }

    // The my page's scroll slides the footer away and back through the footer container's FooterBehavior.
    private val footerBehavior: FooterBehavior?
        get() = (binding.contentMain.layoutFooterContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior as? FooterBehavior

    override fun hideBottomMenu() {
        footerBehavior?.hideFooter()
    }

    override fun showBottomMenu() {
        footerBehavior?.showFooter()
    }

    override fun resetBottomMenu() {
        footerBehavior?.showFooter()
    }

    override fun canLeave(): Boolean = !isFinishing && !isDestroyed

    override fun handleBackPress(): Boolean = webViewPopupStack.isEmpty() && canLeave()

    override fun setSwipeEnabled(enabled: Boolean) {
        binding.contentMain.mainViewPager.pagingEnabled = enabled
    }

    // PopupStack's call is for the footer of a brand popup (the top one, or the one just covered); the main tabs stay.
    override fun setFooterVisible(visible: Boolean) {
        webViewPopupStack.lastOrNull()?.binding?.layoutPopupFooterContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Sign-out from the page: stored sign-in data, the app token and the cookies go; the member's
    // session and shortcuts are cleared (startUp) before the app starts again and reads them.
    override fun logOff() {
        AppUtils.clearPreference()
        viewModel.appCookiesInterceptor.setAuthToken("logOff", "")
        CookieManager.getInstance().removeAllCookies(null)
        lifecycleScope.launch {
            viewModel.localRepository.clearUserInfo()
            RestartAppCoroutine(this@MainActivity).invokeTyped(this)
        }
    }

    // The bridge calls in on its own thread; the menu is shown on the main one.
    override fun addFriend() {
        runOnUiThread { if (webViewPopupStack.isNotEmpty()) webViewPopupStack.peek().benefitFriendMenu.show2() }
    }

    override fun requestAuth(authMenuData: AuthMenuData, settingKey: String) {
        applyAuthMenuFinal(this, authMenuData)
    }

    override fun handleWalkResult(result: WalkServiceResult) {
        when (result) {
            is WalkServiceResult.Dialog -> applyDialogAction(result.type)
            WalkServiceResult.Disabled -> viewModel.refreshWalk()
        }
    }

    // A link before the splash has routed its first page waits on the intent; the splash routes it instead of the main page.
    fun handleAppLink(payload: AppLinkPayload) {
        if (viewModel.firstPageRouted) viewModel.handleAppLink(payload) else AppLinkIntents.withLinkPayload(intent, payload)
    }

    // The widget's click callback runs off the main thread; the page and popup work runs on it.
    fun openLink(url: String, linkType: Int, keypad: String) {
        runOnUiThread { applyWidgetData(WidgetData(url, linkType, keypad)) }
    }

    fun handleState(state: ViewAction.NavigationState) {
        lifecycleScope.launch {
            delay(state.delayTime ?: 0L)
            binding.contentMain.circularProgress.rootView.visibility = state.visibility ?: View.VISIBLE
        }
    }

    // One HomeWebFragment per GNB tab, each loading its menu's URL.
    fun applyList(gnbMnuLists: List<Any?>) {
        val menus = gnbMnuLists.filterIsInstance<GnbMnuList>()
        gnbMenus = menus
        binding.contentMain.mainViewPager.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = menus.size
                override fun getItem(position: Int): Fragment =
                    HomeWebFragment.newInstance(menus[position].mnuUrl ?: "", position)
            }
    }

    fun handleStableChange(isStable: Boolean) {
        leftSlideMenu.close()
        if (isStable) webViewPopupStack.clearStack()
    }

    // A footer tab's page keeps the tab's position (the footer shows it selected while the page is on top).
    fun handleUrlEvent(urlWithPostData: UrlWithPostData) {
        webViewPopupStack.pushPopup(urlWithPostData.url ?: "", urlWithPostData.postData, -1)
        if (urlWithPostData.footerSelectedPosition >= 0) webViewPopupStack.lastOrNull()?.footerSelectedPosition = urlWithPostData.footerSelectedPosition
    }

    // The search sheet loads the start-up data's search page, the page's placeholder as its hint;
    // on a cold start (a shortcut) it waits for the server's start-up data.
    fun applyState(state: BottomSheetState) {
        if (state.isOpen) lifecycleScope.launch {
            val url = viewModel.localRepository.getResponseJSONDataFlow().filterNotNull().first().allSearchUrl ?: return@launch
            SearchBottomSheet.newInstance(url.toAbsoluteUrl(), state.placeHolder).show(supportFragmentManager, "search")
        }
    }

    // search_open_popup: the graph's filter sheet shows the page under its title.
    fun applyMessageState(state: FilterBottomSheetState) {
        val data = state.filterBottomSheetData
        if (state.isVisible && data != null) (activityControllerProvider.get() as FilterBottomSheet).apply {
            applyTitle(data.title)
            applyHeightValue(data.height)
            applyUrl(data.url)
        }.show()
    }

    fun applyValueUpdate(value: MoveEvent) {
        isRedirecting = true
        if (value is MoveEvent.MovePage) {
            // A page named by its menu id (change_tab, the footer, my menu) goes to that GNB tab.
            (value.index ?: gnbMenus.indexOfFirst { it.mnuId == value.mnuId }.takeIf { it >= 0 })
                ?.let { binding.contentMain.mainViewPager.currentItem = it }
            value.callback?.let { webView?.loadUrl(it) }
        } else if (value is MoveEvent.MoveHome) {
            if (bottomMenuPresenter.myMenu.isMyMenuVisible()) bottomMenuPresenter.myMenu.onHide()
            // The footer is drawn again: 홈 is selected once no popup or my page is left
            bottomMenuPresenter.notifyDataChanged()
            binding.contentMain.mainViewPager.currentItem = 0
            if (value.isReload == true) webView?.reload()
        }
    }

    fun refreshAll() {
        webView?.reload()
        webViewPopupStack.forEach { it.reloadWebView() }
    }

    fun applyRefresh() {
        bottomMenuPresenter.notifyDataChanged()
    }

    fun loadUrlInWebView(url: String) {
        webView?.loadUrl(url)
    }

    fun refreshMain() {
        binding.contentMain.mainViewPager.currentItem = 0
        webView?.reload()
    }

    fun refreshScreen() {
        mainHeader.stopRefresh()
    }

    fun applyDialogAction(type: WalkDialogType) {
        // Denied twice: send the user to the app's settings page for this permission.
        DialogFactory.showPermissionDialog(this) {
            val action = if (type == WalkDialogType.Notification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                Settings.ACTION_APP_NOTIFICATION_SETTINGS else Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            startActivity(Intent(action).apply {
                if (action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS) data = Uri.fromParts("package", packageName, null)
            }.putExtra(Settings.EXTRA_APP_PACKAGE, packageName))
        }
    }

    fun applyLoginDataAlt(alertResult: ScreenType) {
        viewModel.handleScreenType(alertResult)
    }

    fun handleResult(linkResult: NavigationEvent) {
        viewModel.handleNavigation(linkResult)
    }

    fun applyVisibility(state: Int, animate: Boolean) {
        binding.contentMain.layoutFooterPaymentContainer.visibility = state
    }

    fun handleCallbackUrl(callback: String) {
        lifecycleScope.launch {
            val checked = AuthStore.getBooleanPref(this@MainActivity, "marketing_popup_check", false)
            webView?.loadUrl(AppUtils.buildJavascriptCall(callback, if (checked) "Y" else "N"))
        }
    }

    fun handleAction(myMenuAction: FindContractsEvent) {
        if (myMenuAction == FindContractsEvent.Close) bottomMenuPresenter.myMenu.onHide()
    }

    // The brand screen opens in a popup of its own (its URL is the brand id; the same brand on top
    // stays), once its views exist.
    fun applyPageState(brandDetailPageState: BrandDetailPageState) {
        val brdId = brandDetailPageState.brdId ?: return
        webViewPopupStack.pushPopupFromWidget(brdId, 1, false)
        supportFragmentManager.executePendingTransactions()
        if (webViewPopupStack.isNotEmpty()) webViewPopupStack.peek().brandDetailScreen.showPointInfo(brdId, brandDetailPageState.isBarcodeOpen)
    }

    // A menu naming its sign-in (idpwd_setting, pin_setting ...) opens that one; the checks that
    // name none (start-up, point and brand checks) take the stored one.
    fun applyAuthMenu(authMenuData: AuthMenuData, certYn: String) {
        if (!authMenuData.authType.isNullOrEmpty()) applyAuthMenuFinal(this, authMenuData)
        else lifecycleScope.launch { LoadAndNavigateCoroutine(authMenuData, this@MainActivity).invokeTyped(this) }
    }

    // A settings change first asks for the stored sign-in; the new one (setAuthVale) is registered after.
    fun applyAuthMenuWithCert(authMenuData: AuthMenuData, certYn: String) {
        authMenuData.isVerified = StringUtils.isYes(certYn)
        lifecycleScope.launch { LoadAndNavigateCoroutine(authMenuData, this@MainActivity).invokeTyped(this) }
    }

    // galmenex_tabbr_refresh: the top popup's GalmeNex menu shows again with fresh menu info
    // (a second GalmeNex page was pushed instead); with no popup the GalmeNex page opens.
    fun handleMyShopAction(myGalmeNexAction: FindContractsEvent) {
        if (webViewPopupStack.isEmpty()) return viewModel.openGalmeNex()
        webViewPopupStack.peek().galmeNexMenuPopup.run { hide(); show() }
    }

    // The brand screen's my-location shop button: the map of the popup the brand screen sits in.
    fun handleDataEvent(myLocationShopData: MyLocationShopData) {
        if (webViewPopupStack.isEmpty()) return
        val map = webViewPopupStack.peek().mapPoiController
        map.setTitle(myLocationShopData.brdNm ?: "")
        myLocationShopData.brdId?.let { map.setBrandId(it) }
        map.start()
    }

    fun applyLoginState(benefitFriendAction: FindContractsEvent) {
        openContactPicker(benefitFriendAction)
    }

    fun applyLoginData(data: SnackBarData2) {
        Toast.makeText(this, data.msg, if (data.duration == "long") Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    // A method turned off ("N") falls back to id/password once the stored sign-in is reconfirmed.
    fun applyDataCallback(data: AuthStateData) {
        val authMenuData = AuthMenuData.AuthMenuDataBuilder().setAuthType(data.type ?: "")?.setInputType("reconfirm")?.build()!!
        if (data.useSetting == "N") authMenuData.setAuthVale = "idpw"
        viewModel.requestAuthChange(authMenuData)
    }

    // A check from a popup's page (no web view given) is answered in the top popup.
    fun applyDialogState(data: AuthSettingCheckData) {
        lifecycleScope.launch {
            // The flags are saved as pincode_/pattern_/fingerprint_use_setting;
            // allCheck asks whether any simple sign-in is the stored one.
            val set = if (data.type == "allCheck") AuthStore.getLoginType(this@MainActivity) != "idPass"
                else AuthStore.getBooleanPref(this@MainActivity, "${data.type?.lowercase()}_use_setting", false)
            val js = AppUtils.buildJavascriptCall(data.callback, if (set) "Y" else "N")
            data.webView?.loadUrl(js) ?: webViewPopupStack.callJSCallback(js)
        }
    }

    fun applyOrientationValue(webCustomViewOrientation: Int) {
        requestedOrientation = webCustomViewOrientation
    }

    fun handleScreenToggle(action: Boolean) {
        binding.contentMain.circularProgress.rootView.visibility = if (action) View.VISIBLE else View.GONE
    }

    fun applyServerData(captureImageData: CaptureImageData) {
        filePathCallback = captureImageData.callback
        val picker = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        try {
            startActivityForResult(Intent.createChooser(picker, null), REQUEST_FILE_CHOOSER)
        } catch (e: ActivityNotFoundException) {
            CancelFileChooserAction(this).invoke()
        }
    }

    @Deprecated("The chooser result comes back here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILE_CHOOSER) {
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data)?.map { it }?.toTypedArray())
            filePathCallback = null
        }
    }

    // The id/password dialog stayed open for the server's answer; a refused password leaves it
    // open under the server's message, a reconfirm goes on as the other sign-ins' does.
    fun applyBottomSheet(appPassData: AppPassData) {
        val dialog = supportFragmentManager.findFragmentByTag("idpw") as? IdPassAuthDialog
        if (!appPassData.passCheck) {
            DialogFactory.showSingleButtonDialog(this, appPassData.msg ?: "") { dialog?.view?.findViewById<EditText>(R.id.etIdPass)?.text?.clear() }
            return
        }
        dialog?.dismiss()
        if (appPassData.authMenuData.inputType == "reconfirm") applyReconfirmed(this, appPassData.authMenuData)
        else handleLoginResult(this, true, appPassData.authMenuData)
    }

    // A base64 image from the page is saved like a downloaded file.
    fun applyMessage(data: String) {
        val bytes = Base64.decode(data.substringAfter(","), Base64.DEFAULT)
        applyRedirectPage(FileInfoData(true, null, "benepia_${System.currentTimeMillis()}.png", "image/png", bytes), null)
    }

    // The page's push answer: the push dialog of that answer; on confirm the notification
    // permission is asked for (agreed) or the notification settings open (not agreed).
    fun handleDataUpdate(pushSchemeData: PushSchemeData) {
        pushSchemeData.msg?.takeIf { it.isNotEmpty() }?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        val type = if (pushSchemeData.isAgree) PushNotiDialog.PushType.AGREE else PushNotiDialog.PushType.DISAGREE
        DialogFactory.showPushDialog(this, {
            val permission = pushSchemeData.permission
            if (pushSchemeData.isAgree && permission != null) ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_NOTIFICATION)
            else if (!pushSchemeData.isAgree) AppUtils.openNotificationSettings(this)
        }, {}, getString(R.string.cancel), getString(R.string.confirm), type)
    }

    fun applyTitle(action: String) {
        if (action == "exit") (applicationContext as BenepiaApplication?)?.exitApp() else finish()
    }

    fun applyLocation(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app on the device opens the link.
        }
    }

    fun handleFooterToggle(isScreen: Boolean) {
        window.attributes = window.attributes.apply {
            screenBrightness = if (isScreen) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
    }

    fun applyWebData(intentData: IntentData) {
        val intent = intentData.intent
            ?: intentData.packageName?.let { packageManager.getLaunchIntentForPackage(it) }
            ?: return
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intentData.packageName?.let { applyLocation("market://details?id=$it") }
        }
    }

    fun applyFlag(state: Boolean) {
        binding.contentMain.statusBarScrim.visibility = if (state) View.VISIBLE else View.GONE
    }

    fun applyMessageAlt(footerCloseCallback: FooterCloseCallback) {
        this.footerCloseCallback = footerCloseCallback
        bottomMenuPresenter.setFooterCloseCallback(footerCloseCallback)
    }

    fun handleMediaSave(path: String) {
        MediaScannerConnection.scanFile(this, arrayOf(path), null) { _, _ -> runOnUiThread(ShowSaveSuccessToastJob(this)) }
    }

    // As the brand screen does: the image at the path is downloaded and saved; no path says it can't be.
    fun saveCouponImage(path: String?) {
        if (!path.isNullOrEmpty()) viewModel.downloadFileByType(path, "main")
        else Toast.makeText(this, getString(R.string.coupon_image_save_fail), Toast.LENGTH_SHORT).show()
    }

    fun applyRedirectPage(fileInfoData: FileInfoData?, callback: String?) {
        fileInfoData ?: return
        lifecycleScope.launch {
            SaveImageJob(fileInfoData, this@MainActivity) { saved ->
                callback?.let { runOnUiThread { webView?.loadUrl(AppUtils.buildJavascriptCall(it, if (saved) "Y" else "N")) } }
            }.runInScope(this)
        }
    }

    fun applyUrl(callback: String) {
        lifecycleScope.launch {
            val id = withContext(Dispatchers.IO) { AdvertisingIdCoroutine(this@MainActivity).invokeTyped(this) }
            webView?.loadUrl(AppUtils.buildJavascriptCall(callback, id ?: ""))
        }
    }

    // A tab's web view is ready: the page on screen is selected again so it and its neighbours
    // load (moving the pager to each new tab would leave it on the last one built).
    fun onPageIndexChanged(position: Int) {
        viewModel.selectPage(binding.contentMain.mainViewPager.currentItem)
    }

    private var keyPad: RandomKeypadBinding? = null

    // benepia://pinshow lays the shuffled keypad over the screen, each digit going to the page's
    // callback; pinhide (or its close button) takes it off.
    fun handleKeyPadRequest(keyPadData: KeyPadData) {
        val content = findViewById<ViewGroup>(android.R.id.content)
        keyPad?.let { content.removeView(it.root) }
        keyPad = null
        if (keyPadData.isShowing != true) return
        val pad = RandomKeypadBinding.inflate(layoutInflater, content, false)
        val keys = (0..9).map { it.toString() }.shuffled()
        pad.recyclerKeypad.layoutManager = GridLayoutManager(this, 3)
        pad.recyclerKeypad.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = keys.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_keypad, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val key = holder.itemView.findViewById<TextView>(R.id.btnKeypad)
                key.text = keys[position]
                key.setOnClickListener { webView?.loadUrl(AppUtils.buildJavascriptCall(keyPadData.callback, keys[position])) }
            }
        }
        pad.btnKeypadClose.setOnClickListener { handleKeyPadRequest(KeyPadData.Builder().build()) }
        content.addView(pad.root)
        keyPad = pad
    }

    fun applyTextValue(url: String?) {
        url ?: return
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }, null))
    }

    fun handleTypeEvent(type: String?) {
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
        }
    }

    fun openUrlInPopup(url: String) {
        webViewPopupStack.pushPopup(url, null, -1)
    }

    fun refreshHeader() {
        mainHeader.stopRefresh()
        bottomMenuPresenter.scheduleRefresh()
        // benepia://widget_refresh ends here (requestRefresh2): the home-screen widgets load again
        lifecycleScope.launch { runWidgetUpdateTask(this@MainActivity) }
    }

    fun applyParams(params: Map<*, *>?) {
        val brdId = params?.get("brdId")?.toString() ?: return
        viewModel.openBrandDetail(BrandDetailPageState(brdId, null, true))
    }

    // bio_setting without consent (useYn not Y) opens the consent screen first; agreed, bio_setting
    // goes on with the link's params.
    fun applyStateValue(dialogData: BenepiaDialogData) {
        if (dialogData.schema != "bio_setting") return DialogFactory.showConfirmDialog(this, dialogData.msg) {
            webView?.loadUrl(AppUtils.buildJavascriptCall(dialogData.schema))
        }
        val dialog = BioAgreeDialog()
        dialog.setCallback(BioAgreeListener(this, dialogData.params.orEmpty() + ("useYn" to "Y")))
        dialog.show(supportFragmentManager, "bioAgree")
    }

    // basket_update, point_refresh: the member's info again (its shcrtCnt reaches the header); the page stays.
    fun refreshData() {
        viewModel.loadMyPageInfo()
    }

    // Sent by the PIN, pattern and biometric dialogs the moment a registration matches; the
    // dialog itself saves and reports it, so nothing more opens here.
    fun applyPlainText2(type: String) = Unit

    fun handleSslError(sslErrorData: SslErrorData) {
        DialogFactory.showAlertConfirmCancel(this, getString(R.string.ssl_error_msg), ProceedSslErrorAction(sslErrorData)) {
            sslErrorData.handler?.cancel()
        }
    }

    // A brand screen's barcode check (openUrl sets barcodeYn) goes on to its shop barcode.
    fun applyAuthState(authMenuData: AuthMenuData) {
        lifecycleScope.launch { AuthStore.put(this@MainActivity, "auth_time", System.currentTimeMillis()) }
        if (authMenuData.barcodeYn && webViewPopupStack.isNotEmpty()) webViewPopupStack.peek().brandDetailScreen.directBarcodes()
    }

    fun handleDecision(remoteDecision: ServerState) {
        lifecycleScope.launch { (application as BenepiaApplication).launchUrlAndExit(remoteDecision) }
    }

    fun applyLoginStateAlt(findContractsAction: FindContractsEvent) {
        openContactPicker(findContractsAction)
    }

    // The contact picker lives in the top popup's page.
    private fun openContactPicker(event: FindContractsEvent) {
        if (webViewPopupStack.isEmpty()) return
        val screen = webViewPopupStack.peek().giftContactScreen
        when (event) {
            is FindContractsEvent.OpenFindContracts -> screen.open(event.maxCount, event.callback)
            FindContractsEvent.Close -> screen.close()
            FindContractsEvent.Reset -> Unit
        }
    }

    fun applyWidgetData(widgetData: WidgetData) {
        // Link type 1 is a brand id (WidgetActionMapper); the keypad value is the brand's barcodeYn
        if (widgetData.linkType == 1) applyPageState(BrandDetailPageState(widgetData.url, null, StringUtils.isYes(widgetData.isKeypad)))
        else webViewPopupStack.pushPopupFromWidget(widgetData.url, widgetData.linkType, StringUtils.isYes(widgetData.isKeypad))
    }

    fun applyBooleanState(isNaviGnbFlag: Boolean) {
        binding.contentMain.appBar.visibility = if (isNaviGnbFlag) View.VISIBLE else View.GONE
    }

    // The footer's selection follows what is on screen: the tab whose page is the top popup, else none.
    fun applyOrientation(position: Int) {
        bottomMenuPresenter.setSelectedIndex(if (webViewPopupStack.lastOrNull()?.footerSelectedPosition == position) position else -1)
    }

    companion object {
        private const val REQUEST_FILE_CHOOSER = 1001
        private const val REQUEST_LOCATION = 1002
        private const val REQUEST_NOTIFICATION = 1003

        // Shows the sign-in screen the menu names, with the listener that reports back to the activity.
        fun applyAuthMenuFinal(activity: MainActivity, authMenu: AuthMenuData) {
            val manager = activity.supportFragmentManager
            when (authMenu.authType) {
                "idpw", "idpwd", "idPass" -> {
                    val dialog = IdPassAuthDialog.newInstance(authMenu)
                    dialog.show(manager, "idpw", IdPwdPopupListener(dialog, activity, authMenu))
                }
                "pattern" -> {
                    val dialog = PatternAuthDialogFragment.newInstance(authMenu)
                    dialog.configure(manager, "pattern", LoginPopupListener(dialog, authMenu, activity))
                }
                "fingerPrint" -> {
                    val dialog = AuthFragment.newInstance(authMenu)
                    dialog.initialize(manager, "fingerPrint", LoginPopupListener(dialog, authMenu, activity))
                }
                else -> {
                    val dialog = PinCodeFragment.newInstance(authMenu)
                    dialog.initialize(manager, "pin", LoginPopupListener(dialog, authMenu, activity))
                }
            }
        }

        // Reconfirmed: register the pending auth method unless it is id/password. Any pending
        // value other than "idpw", including null, is moved into authType and cleared before the
        // menu is applied in register mode.
        fun applyReconfirmed(activity: MainActivity, authMenu: AuthMenuData) {
            if (authMenu.setAuthVale != "idpw") {
                authMenu.inputType = "regist"
                authMenu.authType = authMenu.setAuthVale
                authMenu.setAuthVale = null
                applyAuthMenuFinal(activity, authMenu)
            } else {
                applyMenuDataQ(activity, authMenu)
            }
        }

        // Reconfirmed for id/password: the simple sign-ins are turned off and the page is told
        // (asking for a reconfirm again looped).
        fun applyMenuDataQ(activity: MainActivity, authMenu: AuthMenuData) {
            activity.lifecycleScope.launch {
                AuthStore.getDataStore2(activity).edit {
                    it[booleanPreferencesKey("idpwd_use_setting")] = true
                    it[booleanPreferencesKey("pincode_use_setting")] = false
                    it[booleanPreferencesKey("pattern_use_setting")] = false
                    it[booleanPreferencesKey("fingerprint_use_setting")] = false
                }
                handleLoginResult(activity, true, authMenu)
            }
        }

        // Saves the auto-login answer and tells the page.
        fun applyPlainText(activity: MainActivity, autoLoginYn: String) {
            activity.lifecycleScope.launch {
                AuthStore.put(activity, "autoLoginYn", autoLoginYn)
                activity.webView?.loadUrl(AppUtils.buildJavascriptCall("autoLoginResult", autoLoginYn))
            }
        }

        fun handleLoginResult(activity: MainActivity, success: Boolean, authMenu: AuthMenuData) {
            activity.viewModel.handleAuthMenu(success, authMenu)
            authMenu.callback?.let { activity.webView?.loadUrl(AppUtils.buildJavascriptCall(it, if (success) "Y" else "N")) }
        }

        // Restarts the app from the server's current state.
        fun refreshFromServer(activity: MainActivity) {
            activity.lifecycleScope.launch { RestartAppCoroutine(activity).invokeTyped(this) }
        }
    }

    private object NoOpAction {
        fun noOp() {}
    }

    // Emits the Boolean stored under key, or defaultValue when it is missing
    private class MappingFlow(
        private val source: Flow<Preferences>,
        private val key: Preferences.Key<*>,
        private val defaultValue: Any?
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect { prefs ->
                val value = prefs[key] as? Boolean ?: defaultValue
                collector.emit(value)
            }
        }
    }

    private class LoginPopupListener(
        private val dialog: InsetsDialogFragment,
        private val authMenu: AuthMenuData,
        private val activity: MainActivity
    ) : AuthViewEventCallback {
        override fun onResetAuth() {
            // A verified menu keeps its dialog open under the reset popup; the popup is pushed
            // either way.
            if (!authMenu.isVerified) {
                dialog.dismiss()
            }
            activity.webViewPopupStack.pushPopup(
                "/v2/login/resetAppAuth.bene?authType=pin&chgType=slf".toAbsoluteUrl(), null, -1
            )
        }

        override fun onAutoLoginCheck(checked: Boolean, autoLoginYn: String) {
            // Runs in lifecycleScope, so it is cancelled if the activity is destroyed. The dialog
            // is dismissed even when unchecked.
            activity.lifecycleScope.launch {
                dialog.dismiss()
                if (checked) {
                    activity.viewModel.enableSimpleAuthLogin()
                    applyPlainText(activity, autoLoginYn)
                }
            }
        }

        override fun onLoginResult(success: Boolean, autoLoginYn: String) {
            // The PIN, pattern and biometric dialogs all report here.
            val dialogFragment = dialog
            if (success && authMenu.inputType == "reconfirm") {
                dialogFragment.dismiss()
                applyReconfirmed(activity, authMenu)
            } else {
                dialogFragment.dismiss()
                handleLoginResult(activity, success, authMenu)
            }
        }

        override fun onResetAuthAlt() {
            if (!authMenu.isVerified) {
                dialog.dismiss()
            }
            activity.webViewPopupStack.pushPopup(
                "/v2/login/resetAppAuth.bene?authType=pin&chgType=slf".toAbsoluteUrl(), null, -1
            )
        }

        override fun onAutoLoginToggle(checked: Boolean, autoLoginYn: String) {
            // An unchecked toggle leaves the dialog open and the pending data intact.
            if (checked) {
                activity.viewModel.clearPendingAuthMenuData()
                dialog.dismiss()
                applyPlainText(activity, autoLoginYn)
            }
        }

        override fun onTypeSelected(type: String) {
            // "resetAuth" refreshes from the server without dismissing the dialog.
            if (type == "resetAuth") {
                refreshFromServer(activity)
            } else {
                dialog.dismiss()
                authMenu.authType = type
                applyAuthMenuFinal(activity, authMenu)
            }
        }
    }

    // The consent screen's answer: agreed, the bio_setting link runs again with its params;
    // closed, the page's callback hears N.
    private class BioAgreeListener(
        private val activity: MainActivity,
        private val params: Map<String, String>
    ) : AuthViewEventCallback {
        override fun onLoginResult(success: Boolean, autoLoginYn: String) {
            val web = activity.webView ?: return
            if (success) activity.webViewClient.handleBenepiaUrl(web, "benepia://bio_setting?" + params.entries.joinToString("&") { "${it.key}=${it.value}" })
            else params["callback"]?.let { web.loadUrl(AppUtils.buildJavascriptCall(it, "N")) }
        }

        override fun onResetAuth() = Unit
        override fun onAutoLoginCheck(checked: Boolean, autoLoginYn: String) = Unit
        override fun onResetAuthAlt() = Unit
        override fun onAutoLoginToggle(checked: Boolean, autoLoginYn: String) = Unit
        override fun onTypeSelected(type: String) = Unit
    }

    private class RestartAppCoroutine(
        private val activity: MainActivity
    ) {
        public suspend fun invokeTyped(scope: CoroutineScope) {
            // startUp runs on the IO dispatcher and must finish before the popup stack is cleared
            // and the app relaunches.
            withContext(Dispatchers.IO) {
                activity.viewModel.startUp()
            }
            activity.webViewPopupStack.clearStack()
            val appContext: Context = activity
            val intent = Intent(activity, MainActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK discards the current task, so the new MainActivity
                // becomes its only activity. The "reset" extra marks it as a relaunch.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("reset", true)
            }
            appContext.startActivity(intent)
            // Finishing after startActivity keeps the task from being left empty before the new
            // instance starts.
            activity.finish()
        }
    }

    private class LoadAndNavigateCoroutine(
        private val authMenu: AuthMenuData,
        private val activity: MainActivity
    ) {
        public suspend fun invokeTyped(scope: CoroutineScope) {
            // The stored login type replaces whatever authType the menu carried before it is
            // applied.
            authMenu.authType = AuthStore.getLoginType(activity)
            applyAuthMenuFinal(activity, authMenu)
        }
    }

    private class IdPwdPopupListener(
        private val dialog: InsetsDialogFragment,
        private val activity: MainActivity,
        private val authMenu: AuthMenuData
    ) : AuthViewEventCallback {
        override fun onResetAuth() {
            activity.webViewPopupStack.pushPopup(
                "/v2/login/resetAppAuth.bene?authType=idpwd&chgType=slf".toAbsoluteUrl(), null, -1
            )
        }

        override fun onAutoLoginCheck(checked: Boolean, autoLoginYn: String) = Unit

        override fun onLoginResult(success: Boolean, result: String) {
            // Throws ClassCastException unless the dialog is an IdPassAuthDialog.
            val dialogFragment = dialog as IdPassAuthDialog
            // A success with an empty result does nothing, so the dialog stays open. A null
            // authAfter is sent as an empty string.
            if (success && result.length > 0) {
                activity.viewModel.authenticate(result, authMenu.authAfter ?: "", authMenu)
            } else if (!success) {
                dialogFragment.dismiss()
                handleLoginResult(activity, false, authMenu)
            }
        }

        override fun onResetAuthAlt() {
            activity.webViewPopupStack.pushPopup(
                "/v2/login/resetAppAuth.bene?authType=idpwd&chgType=slf".toAbsoluteUrl(), null, -1
            )
        }

        override fun onAutoLoginToggle(checked: Boolean, autoLoginYn: String) = Unit

        override fun onTypeSelected(type: String) {
            dialog.dismiss()
            authMenu.authType = type
            applyAuthMenuFinal(activity, authMenu)
        }
    }

    private class RestartAppAltCoroutine(
        private val activity: MainActivity
    ) {
        public suspend fun invokeTyped(scope: CoroutineScope) {
            withContext(Dispatchers.IO) {
                activity.viewModel.startUp()
            }
            activity.webViewPopupStack.clearStack()
            val appContext: Context = activity
            val intent = Intent(activity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("reset", true)
            }
            appContext.startActivity(intent)
            activity.finish()
        }
    }

    private class AdvertisingIdCoroutine(
        private val activity: MainActivity
    ) {
        public suspend fun invokeTyped(scope: CoroutineScope): String? {
            // Any failure, including a call from the main thread, which the client rejects, yields
            // null instead of an id.
            return try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity)
                adInfo.id
            } catch (e: Exception) {
                null
            }
        }
    }

    private class RestartAppThirdCoroutine(
        private val activity: MainActivity
    ) {
        public suspend fun invokeTyped(scope: CoroutineScope) {
            withContext(Dispatchers.IO) {
                activity.viewModel.startUp()
            }
            activity.webViewPopupStack.clearStack()
            val appContext: Context = activity
            val intent = Intent(activity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("reset", true)
            }
            appContext.startActivity(intent)
            activity.finish()
        }
    }
}


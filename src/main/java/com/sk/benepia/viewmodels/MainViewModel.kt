/*
 * The view model between the main activity's screens and their data: it calls the server through
 * the API client, reads and writes the local repository and DataStore, and turns each result into
 * an event on one of several shared flows that the screens collect. Most server calls go through
 * requestApi, which launches in viewModelScope, refreshes the auth token and reruns the call on
 * E003, and hands any other answer to a handler that emits to screenEvents, uiEvents, uiState or
 * mainViewState. Start-up runs fetchPointList, which stores the start-up data and then builds the
 * header, GNB list, footer and splash delay from it; refreshSession then checks the app version
 * and routes to the main page. currentState holds the auth menu waiting for an answer, and
 * currentRequest holds the page a link asked for, matched against page start and finish. Flows
 * without replay drop events emitted while nothing collects them; the footer, menu and scroll-pref
 * flows replay their last value.
 */
package com.sk.benepia.viewmodels

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AnalyticsTracker.initZalvitra
import app.auth.AppLinkIntents
import app.auth.AuthStore
import app.auth.StringUtils
import app.auth.StringUtils.toAbsoluteUrl
import app.auth2.AppCookiesInterceptor
import app.home.FlipperIndex
import app.model.AppLinkData
import app.model.AppPassData
import app.model.AuthMenuData
import app.model.AuthSettingCheckData
import app.model.AuthStateData
import app.model.BenepiaDialogData
import app.model.BottomSheetState
import app.model.BrandDetailPageState
import app.model.BrandDetailResponseCodeData
import app.model.CaptureImageData
import app.model.CustomerAuthResultData
import app.model.FileInfoData
import app.model.FilterBottomSheetData
import app.model.FilterBottomSheetState
import app.model.FooterItemsUpdate
import app.model.IntentData
import app.model.KeyPadData
import app.model.MyLocationShopData
import app.model.PushSchemeData
import app.model.SnackBarData2
import app.model.SslErrorData
import app.model.UrlData
import app.model.UrlWithPostData
import app.model.WidgetData
import app.model.ue.MyPageIconListener
import app.model.WindowScrollPrefs
import app.navigation.NavigationType
import app.network.ApiClient
import app.network.LocalRepository
import app.network.NavigationTimer
import app.util.AppLogger
import app.util.AppUtils
import app.util.ScrollState
import app.util.UrlPathUtils
import app.util.VersionComparator
import com.sk.benepia.data.AppLinkPayload
import com.sk.benepia.data.ResponseData
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.UserInfo
import com.sk.benepia.data.model.UserSessionInfo
import com.sk.benepia.data.model.postdata.PostData
import config.Configuration
import footer.FooterSource
import io.zalvitra.message.Zalvitra
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import messaging.FcmTokenProvider
import state.ExpandState
import type.AlertType
import update.UpdateType

/**
 * The local repository is also handed to BaseViewModel, whose userSession is what every session
 * read and write below goes through.
 */
class MainViewModel(
    val localRepository: LocalRepository,
    private val remoteRepository: ApiClient,
    val appConfigRepository: NavigationTimer,
    private val fcmTokenProvider: FcmTokenProvider,
    val applicationContext: Context
) : BaseViewModel(localRepository) {

    /**
     * Must be assigned before it is read; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appCookiesInterceptor: AppCookiesInterceptor

    /**
     * Screen actions for MainActivity (loadingState) and, by type, the UiEvent stream of the menus
     * (pushChannel). InitSessionCoroutine sends a UiEvent here too, so the flow holds both kinds.
     */
    val uiEvents = MutableSharedFlow<Any>()
    /**
     * A collector of loadingState sees only the ViewAction items of uiEvents, and pushChannel only
     * the UiEvent items. uiEvents has no replay, so an item emitted while nothing collects is
     * lost.
     */
    val loadingState: Flow<ViewAction> = uiEvents.filterIsInstance<ViewAction>()
    val pushChannel: Flow<UiEvent> = uiEvents.filterIsInstance<UiEvent>()

    // Page selection, collected apart from loadingState so MainActivity handles each action once
    private val mutableMainChannel = MutableSharedFlow<ViewAction>()
    // Typed as Flow so collecting it in an expression body returns Unit, not Nothing
    val mainChannel: Flow<ViewAction> = mutableMainChannel.asSharedFlow()

    /**
     * Splash and start-up events (splash, alerts, update alerts, app links, page loads, retry
     * progress); any caller may emit here directly, as the public type allows.
     */
    val viewEvents = MutableSharedFlow<ViewEvent>()
    /**
     * Read-only view of viewEvents; it carries every ViewEvent, not only walk-related ones.
     */
    val walkDialogState: SharedFlow<ViewEvent> = viewEvents.asSharedFlow()

    // replay 1: the footer starts collecting after setFooterSource may already have sent its state
    private val mutableMainViewState = MutableSharedFlow<MainViewState>(replay = 1)
    val mainViewState: SharedFlow<MainViewState> = mutableMainViewState.asSharedFlow()
    /**
     * The same flow as mainViewState under a second name, so both share the one replayed footer
     * state.
     */
    val stateFlow2: Flow<MainViewState> = mainViewState

    /**
     * Replays the last BottomListsState.Init that loadBannerList sent, so a late collector still
     * gets the payment shortcuts.
     */
    private val mutableMenuState = MutableSharedFlow<BottomListsState>(replay = 1)
    val menuState: SharedFlow<BottomListsState> = mutableMenuState.asSharedFlow()

    /**
     * Carries WebCommand.Reload from refreshPage; no replay, so a reload sent with no collector is
     * lost.
     */
    val dialogEvents = MutableSharedFlow<WebCommand>()
    val errorState: SharedFlow<WebCommand> = dialogEvents.asSharedFlow()

    /**
     * Answers of the brand-detail and coupon calls, plus the update alert of checkAppUpdate.
     */
    private val mutableScreenEvents = MutableSharedFlow<ScreenEvent>()
    val screenEvents: SharedFlow<ScreenEvent> = mutableScreenEvents.asSharedFlow()

    /**
     * ID and password check results from emitAuthResult, validateMember and authenticateCard, each
     * wrapped as PassDataEvent.IdPassData.
     */
    private val mutableUiState = MutableSharedFlow<PassDataEvent>()
    val uiState: SharedFlow<PassDataEvent> = mutableUiState.asSharedFlow()

    /**
     * Replays the last window-scroll prefs that updateWindowScrollPrefs read.
     */
    private val mutableAuthState = MutableSharedFlow<ScrollViewState>(replay = 1)
    val authState: SharedFlow<ScrollViewState> = mutableAuthState.asSharedFlow()

    // Pages whose load has started; DeepLinkMatchAction waits here for the one it requested
    private val mutableDeepLinkEvents = MutableSharedFlow<UrlData>()
    /**
     * Read-only view collected by DeepLinkMatchAction.
     */
    val deepLinkEvents: SharedFlow<UrlData> = mutableDeepLinkEvents.asSharedFlow()

    // Pages that app links ask for; the splash requests each
    private val mutableTokenState = MutableSharedFlow<UrlData>()
    val tokenState: SharedFlow<UrlData> = mutableTokenState.asSharedFlow()
    // Set when the splash routes its first page; a link before it waits on the activity's intent
    var firstPageRouted = false

    // The auth menu last asked for; published here when the app was launched from outside
    val stateFlow = MutableStateFlow<AuthMenuData?>(null)
    /**
     * Set by handleAuthMenu, requestAuthChange and autoLoginCheckAction; set to null by a
     * successful auth answer, clearLatestValue and handleLoginSuccess.
     */
    var currentState: AuthMenuData? = null
    /**
     * The page a retry or link asked for; onPageStarted, onPageFinished and launchUrlRequest
     * compare page URLs against it.
     */
    var currentRequest: UrlData? = null

    /**
     * Set to null by resetBrandDetail; as LiveData, its value may be set only on the main thread.
     */
    val fib = MutableLiveData<Map<String, Any?>>()

    // The session holds the menu info and the popup flags these callers change
    val eventFlow: UserSessionInfo get() = userSession
    val preferences: UserSessionInfo get() = userSession

    /**
     * When set, it takes precedence over the source name passed to loadBottomData.
     */
    private var footerSource: FooterSource? = null
    /**
     * Tab 0 is the main page; set only by selectPage, so it stays 0 until the first selection.
     */
    private var selectedTab: Int = 0
    // The footer tab whose page the footer opened last, or -1
    private var footerTab: Int = -1
    /**
     * Read and set by markStarted only.
     */
    private var started: Boolean = false
    private var myPageIconListener: MyPageIconListener? = null

    // Where the home app bar stands; the screen that watches the bar keeps it current
    var appBarState: ScrollState = ScrollState.EXPANDED

    /**
     * Adapts a DataStore preferences flow to one value: for each preferences snapshot the upstream
     * emits, the value under the key is emitted, or the given default when the key is absent, so
     * the collector receives one value per upstream emission.
     */
    class FlowCollectorWrapper(
        private val flow: Flow<Preferences>,
        private val key: Preferences.Key<Any>,
        private val value: Any
    ) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Emits the stored preference, or the given default when it is unset
            flow.collect { preferences -> collector.emit(preferences[key] ?: value) }
        }
    }

    /**
     * T picks the key kind, not the value: with T = Int, key "a" and value 5, an int key named a
     * gets 5. Any other T throws IllegalArgumentException before anything is written. This writes
     * to getDataStore2, not to the store saveToDataStore uses.
     */
    private suspend inline fun <reified T : Any> saveStringToDataStore(key: String, context: Context, value: Any) {
        val preferencesKey = when (T::class) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Any> // Type cast to Preferences.Key<Any>

        AuthStore.getDataStore2(context).edit { settings ->
            settings[preferencesKey] = value // Save the value as Any
        }
    }

     /**
      * Same key choice as saveStringToDataStore and the same store, getDataStore2, but callable
      * from outside; the value is written under the key without a type check against T.
      */
     suspend inline fun <reified T : Any> saveValueToDataStore(
        key: String,
        context: Context,
        value: Any
    ) {
        val preferencesKey = when (T::class) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Any>  // Type cast to Preferences.Key<Any>

        AuthStore.getDataStore2(context).edit { preferences ->
            preferences[preferencesKey] = value
        }
    }

    /**
     * Sends Cancel on uiEvents, the same action notifyRefresh sends, so loadingState collectors
     * act on it before the auto-login check.
     */
    private suspend fun loadSessionAction() {
        uiEvents.emit(ViewAction.Cancel)
    }

    /**
     * Asks the server whether sign-in must be confirmed. It stops silently on a failed call, on
     * any code other than S000 or on a missing body; when auto-login is on or simple auth is in
     * use or ignored, no menu is raised. Otherwise a loginCheck auth menu is built and kept as
     * currentState.
     */
    private suspend fun autoLoginCheckAction() {
        val response = remoteRepository.fetchCategories()
        if (response.isFailure) {
            return
        }
        val body = response.getOrNull()
        when (body?.responseCode) {
            "S000" -> Unit
            else -> return
        }
        val responseData = body?.responseJSONData ?: return
        // A missing flag is kept as an empty string, both on the user info and in the check below.
        val autoLoginYn = responseData.autoLoginYn ?: ""
        // Sets the flag on the UserInfo that the repository's flow yields first; if the flow
        // yields nothing, the flag is set nowhere.
        loadUserInfo()?.let { info ->
            info.autoLoginYn = autoLoginYn
        }
        AppLogger.log("autoLoginYn: $autoLoginYn, isSimpleAuthLogin: ${userSession.isSimpleAuthLogin}")
        if (StringUtils.isYes(autoLoginYn) || userSession.isSimpleAuthLogin || userSession.isSimpleAuthIgnore) {
            return
        }
        // Each builder step may return null, so the chain uses safe calls; if any step yields null
        // the check ends without a menu.
        val authMenu = AuthMenuData.AuthMenuDataBuilder()
            .setInputType("loginCheck")
            ?.setSetPageYn("N")
            ?.setAutoLoginYn(autoLoginYn)
            ?.setVerified(true)
            ?.build() ?: return
        currentState = authMenu
        // A launch from outside parks the menu in stateFlow for its collector instead of showing
        // it now; otherwise it is shown at once through handleAuthMenu.
        if (userSession.isExternallyLaunched) {
            stateFlow.value = authMenu

        } else {
            handleAuthMenu(authMenu)
        }
    }

    /**
     * Reads a launching intent in a fixed order: widget link, app-link payload, dynamic link, then
     * shortcut type. A null intent does nothing, and each part runs only when its data is present,
     * so one intent can yield several events.
     */
    suspend fun handleIntentLinkAction(intent: Intent?) {
        if (intent != null) {
            // A missing extra becomes an empty string, which skips the widget event.
            val widgetData = intent.getStringExtra("intent_widget_link")
                ?: ""
            if (widgetData.isNotEmpty()) {
                uiEvents.emit(
                    ViewAction.LinkResultType(
                        NavigationEvent.PushWidget(
                            widgetData,
                            intent.getIntExtra("intent_widget_link_type", 0),
                            StringUtils.isYes(intent.getStringExtra("intent_widget_keypad"))
                        )
                    )
                )
            }
            AppLinkIntents.getLinkPayload(intent)?.let { payload ->
                handleAppLink(payload)
                // The payload is cleared from the intent once it has been handed to handleAppLink.
                AppLinkIntents.clearLinkData(intent)
            }
            // Suspends until the dynamic-link lookup answers; a null result handles nothing.
            AppUtils.awaitDynamicLink(intent)?.let { value ->
                handleAppLink(value)
            }
            val shortcutLinkType = intent.getStringExtra("intent_shortcut_link_type")
            // A null or unknown shortcut type matches no branch and emits nothing.
            when (shortcutLinkType) {
                "search" -> {
                    uiEvents.emit(
                        ViewAction.LinkResultType(
                            NavigationEvent.ShowSearchBottomSheet(null)
                        )
                    )
                }
                "shopping" -> {
                    uiEvents.emit(
                        ViewAction.LinkResultType(
                            NavigationEvent.PushPopup(
                                "/mypage/myBasket.bene".toAbsoluteUrl(),
                                PostData.Builder().setPopType("popup").setNavType("native").build()
                            )
                        )
                    )
                }

                "order" -> {
                    uiEvents.emit(
                        ViewAction.LinkResultType(
                            NavigationEvent.PushPopup(
                                "/frnt/mypage/myOrderList.bene".toAbsoluteUrl(),
                                PostData.Builder().setPopType("popup").setNavType("native").build()
                            )
                        )
                    )
                }

                "galmenex" -> {
                    uiEvents.emit(
                        ViewAction.LinkResultType(
                            NavigationEvent.PushPopup(
                                "/main/mainGalmeNex.bene".toAbsoluteUrl(),
                                PostData.Builder().setPopType("popup").setNavType("web").build()
                            )
                        )
                    )
                }
            }
        }
    }

    private fun matchesLinkPrefix(urlData: UrlData, value: String?): Boolean {
        return value != null && value.contains(urlData.url ?: "")
    }

    /**
     * A function object, so start-up code can pass it where a (String) -> Unit is expected;
     * invoking it sets the splash delay.
     */
    class LoadTimeSetter(private val model: MainViewModel) : (String) -> Unit {
        override fun invoke(p1: String) {
            setLoadTime(p1)
        }

        // Load time is given in seconds; defaults to 2 seconds when it is not a number
        fun setLoadTime(loadTm: String) {
            // "1.5" gives 1500 ms; "", "abc" or any other non-number gives 2000 ms.
            model.appConfigRepository.setSplashDelay((1000 * (loadTm.toDoubleOrNull() ?: 2.0)).toLong())
        }
    }

    /**
     * A function object taking the GNB list; invoking it does not suspend the caller, because the
     * emit runs in a coroutine launched in the model's scope.
     */
    class ListReceivedHandler(private val model: MainViewModel) : (List<*>) -> Unit {
        override fun invoke(list: List<*>) {
            onListReceived(list)
        }

        fun onListReceived(list: List<*>) {
            model.viewModelScope.launch {
                // Init reaches loadingState collectors; the list is passed on as received,
                // unchecked.
                model.uiEvents.emit(ViewAction.Init(list))
            }
        }
    }

    // VAR----------------------------------------------------------------------------------------------------

    // One-off events delivered to the screen
    private val _event = MutableSharedFlow<ContentEvent>()
    /**
     * Carries Refresh (shortcut count), Clear, Reset, Init and ADKeyword events to the header.
     */
    val locationFlow: SharedFlow<ContentEvent> = _event.asSharedFlow()

    // FUNC----------------------------------------------------------------------------------------------------

    fun saveList(list: List<Any>?) {
        viewModelScope.launch {
            if (list != null) {
                localRepository.saveList(list)
            }
        }
    }

    /**
     * The setting is stored on the server first; only an S000 answer with data and a non-empty
     * type changes local state.
     */
    fun updateNotificationSetting(type: String, value: String) {
        viewModelScope.launch {
            remoteRepository.updateNotificationSetting(type, value).onSuccess { data ->
                if (data?.responseCode == "S000" && data?.responseJSONData != null && type.isNotEmpty()) {
                    // PUSH_INFO sets the push SDK's consent from the value and always turns night
                    // pushes off; REST is kept on the session; any other type changes nothing
                    // here.
                    if (type == "PUSH_INFO") {
                        Zalvitra.getInstance().setAgreedPushAsync(StringUtils.isYes(value))
                        Zalvitra.getInstance().setAgreedPushNightAsync(false)
                    } else if (type == "REST") {
                        userSession.restUserNotiYn = value
                    }
                }
            }
        }
    }

    fun sendShortcutCount() {
        // The count is read from the session when the coroutine runs, not when this is called.
        viewModelScope.launch {
            // An empty count is not sent
            userSession.shcrtCnt.takeIf { it.isNotEmpty() }?.let { count ->
                _event.emit(ContentEvent.Refresh(count))
            }
        }
    }

    /**
     * On an S000 answer with data, the member's page info is read again through refresh.
     */
    fun updateUserInfo(value: String) {
        viewModelScope.launch {
            remoteRepository.updateUserInfo(value).onSuccess { data ->
                if (data?.responseCode == "S000" && data?.responseJSONData != null) {
                    refresh()
                }
            }
        }
    }

    fun sendEmptyEvent() {
        viewModelScope.launch {
            // Clear carries no data; the header collector decides what it empties.
            _event.emit(ContentEvent.Clear)
        }
    }

    fun sendRequest(value: String) {
        viewModelScope.launch {
            // The call's result, success or failure, is not used.
            remoteRepository.sendRequest(value)
        }
    }

    /**
     * value is a String, so saveToDataStore picks a string key; it writes to getDataStore, not
     * getDataStore2.
     */
    fun saveString(key: String, context: Context, value: String) {
        viewModelScope.launch {
            saveToDataStore(key, context, value)
        }
    }

    /**
     * T is the static type at the call site, so the key kind and the value always agree; an
     * unsupported T throws IllegalArgumentException in the caller's coroutine and nothing is
     * written.
     */
    @Suppress("UNCHECKED_CAST")
    suspend inline fun <reified T : Any> saveToDataStore(key:String,context: Context,value: T) {
        val preferencesKey = when (T::class) {
            String::class -> {
                stringPreferencesKey(key)
            }
            Int::class -> {
                intPreferencesKey(key)
            }
            Long::class -> {
                longPreferencesKey(key)
            }
            Boolean::class -> {
                booleanPreferencesKey(key)
            }
            else -> {
                throw IllegalArgumentException("Unsupported data type")
            }
        } as Preferences.Key<T>
        AuthStore.getDataStore(context).edit { it[preferencesKey] = value }
    }

    // FUNC (callers' requests)-------------------------------------------------------------------------------

    /**
     * One server call: E003 refreshes the token and runs retry once the refresh has succeeded;
     * any other code goes to onSuccess, whose screens tell the codes apart (E015, E057 ...). A
     * failed call emits nothing.
     */
    private fun requestApi(
        path: String,
        params: Map<String, String>,
        retry: () -> Unit,
        onSuccess: suspend (ResponseData) -> Unit
    ) {
        // A failed call has no onFailure branch, so neither retry nor onSuccess runs and the
        // caller gets no event.
        viewModelScope.launch {
            remoteRepository.fetchWithParams(path, params).onSuccess { result ->
                if (result.responseCode == "E003") {
                    // retry calls the same public function again, so a second E003 refreshes the
                    // token again; if the refresh fails or gives no key, retry never runs and the
                    // request is dropped.
                    updateAuthToken { retry() }
                } else {
                    onSuccess(result)
                }
            }
        }
    }

    private fun updateAuthToken(onDone: () -> Unit) {
        viewModelScope.launch {
            // The refresh call goes out with an empty path and the installed version name.
            remoteRepository.fetchPageWithRetry("", appVersion()).onSuccess { result ->
                val key = result?.responseJSONData?.appAuthTokenKey
                // Only an S000 answer with a non-empty appAuthTokenKey proceeds;
                // RequestAuthTokenUpdate receives the key and the onDone to run.
                if (result?.responseCode == "S000" && !key.isNullOrEmpty()) {
                    RequestAuthTokenUpdate(this@MainViewModel, onDone)(key)
                }
            }
        }
    }

    /**
     * Reads the installed package's versionName; a null name becomes "", which the version
     * comparisons receive as is.
     */
    private fun appVersion(): String =
        applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName ?: ""

    private fun emitAction(action: ViewAction) {
        // Each call launches its own coroutine, so the caller never suspends on the emit.
        viewModelScope.launch { uiEvents.emit(action) }
    }

    private fun emitLink(event: NavigationEvent) = emitAction(ViewAction.LinkResultType(event))

    // region - session and state

    fun appState(): UserSessionInfo = userSession

    /**
     * Takes only the first value of the repository's user info flow; a flow that ends without a
     * value gives null.
     */
    suspend fun getUserInfo(): UserInfo? = localRepository.getUserInfoFlow().firstOrNull()

    suspend fun loadUserInfo(): UserInfo? = getUserInfo()

    /**
     * Both getters return the same field as getStateSnapshot and getOrderInfo; neither clears it.
     */
    fun getStateSnapshot(): AuthMenuData? = currentState

    fun getOrderInfo(): AuthMenuData? = currentState

    fun getTracker(): FcmTokenProvider = fcmTokenProvider

    fun getLastSyncTime(type: NavigationType): Long = appConfigRepository.getRemainingDelay(type)

    fun setLastSyncTime2(time: Long) = appConfigRepository.setSplashStartTime(time)

    fun setLastWalkSyncTime(time: Long) {
        viewModelScope.launch {
            // The time is stored as its decimal string, e.g. 1700 becomes "1700".
            SaveStringToDataStore("walk_last_sync_time", applicationContext, time.toString()).run()
        }
    }

    // The payment footer's state; WebViewPopup hands back to the footer while it is expanded
    val expandState = MutableStateFlow(ExpandState.UNDEFINED)

    fun setExpand(isExpanded: Boolean) {
        // The in-memory state changes at once; the DataStore write follows in a coroutine, so a
        // reader of the store right after this call may still see the old value.
        expandState.value = if (isExpanded) ExpandState.EXPAND else ExpandState.NORMAL
        viewModelScope.launch {
            SaveBooleanToDataStore("footer_payment_expanded", applicationContext, isExpanded).run()
        }
    }

    fun saveString(key: String, value: String) = saveString(key, applicationContext, value)

    /**
     * After the token update, the my-menu GNB info is loaded as its completion step.
     */
    fun updateUserToken(key: String) {
        viewModelScope.launch {
            RequestAuthTokenUpdate(this@MainViewModel) { loadMyMenuGnbInfo() }(key)
        }
    }

    /**
     * Drops both the pending menu and the one parked for an outside launch.
     */
    fun clearLatestValue() {
        currentState = null
        stateFlow.value = null
    }

    /**
     * Clears the four cached lists but, unlike startUp, leaves the user session as it is.
     */
    fun clearAllCaches() {
        viewModelScope.launch {
            localRepository.clearResponseJSONData()
            localRepository.clearGnbMenuList()
            localRepository.clearBottomList()
            localRepository.clearBrggBottomList()
        }
    }

    /**
     * The first call on a view model returns true, every later one false.
     */
    fun markStarted(): Boolean {
        if (started) return false
        started = true
        return true
    }

    fun setBusy(isBusy: Boolean) {
        emitAction(ViewAction.ProgressStatusData(isBusy))
    }

    /**
     * Before any selectPage call this is true, since selectedTab starts at 0.
     */
    fun isMainPage(): Boolean = selectedTab == 0

    fun setFooterSource(source: FooterSource) {
        footerSource = source
    }

    /**
     * Both prefs are read when the coroutine runs, then sent as one WindowScrollPrefs; the
     * replayed flow keeps the latest pair.
     */
    fun updateWindowScrollPrefs() {
        viewModelScope.launch {
            val prefs = WindowScrollPrefs(
                AuthStore.getBooleanPref(applicationContext, "window_scroll_all"),
                AuthStore.getBooleanPref(applicationContext, "window_scroll_naver")
            )
            mutableAuthState.emit(ScrollViewState.WindowScrollStateData(prefs))
        }
    }

    // region - start

    fun performAppStartupTasks() {
        viewModelScope.launch {
            // The launched coroutine's own scope is what InitSessionCoroutine receives.
            InitSessionCoroutine(this@MainViewModel)(this)
        }
    }

    /**
     * Both steps run in order in the caller's coroutine: the Cancel action is emitted before the
     * server is asked about auto-login.
     */
    suspend fun loadSession() {
        loadSessionAction()
        autoLoginCheckAction()
    }

    fun fetchPointList() {
        viewModelScope.launch {
            // S000 with data stores and builds everything below; E451 and E452 emit nothing here;
            // any other code shows a normal alert with the server's message and URL.
            remoteRepository.fetchStartupData().onSuccess { data ->
                val response = data.responseJSONData
                if (data.responseCode == "S000" && response != null) {
                    localRepository.refreshResponseData(response)
                    // The stored menus and sign-in choice are the start-up data's
                    localRepository.saveGnbMenuList(response.gnbMnuList)
                    localRepository.updateVersionInfo(null, response.autoLoginYn, response.renewalVersion)
                    // The header's tabs, the GNB pages and the footer are built from the saved start-up data.
                    loadData()
                    ListReceivedHandler(this@MainViewModel)(response.gnbMnuList.orEmpty())
                    localRepository.saveBottomList(response.bottomList)
                    localRepository.saveBrggBottomList(response.brggBottomList.orEmpty())
                    // Comes after saveBottomList, since its coroutine reads the bottom list back
                    // from the repository.
                    loadBottomData(FooterSource.MAIN.name)
                    // A null load time becomes "", which LoadTimeSetter turns into 2000 ms.
                    LoadTimeSetter(this@MainViewModel)(response.loaTm ?: "")
                    // ShowSplash is sent last, after every save and load above has been started.
                    viewEvents.emit(ViewEvent.ShowSplash(response))
                } else if (data.responseCode != "E451" && data.responseCode != "E452") {
                    // Maintenance has its own dialog (ErrorEvents.AlarmUpdate), whose OK ends the start
                    viewEvents.emit(ViewEvent.ShowAlert(AlertType.NORMAL, data.responseMessage, data.responseUrl))
                }
            }.onFailure {
                // A notice (W999) has been shown already and ends the app; it is no network error
                if (it.message != "공지 전환") viewEvents.emit(ViewEvent.ShowAlert(AlertType.RETRY))
            }
        }
    }

    fun loadInitialData() = fetchPointList()

    // An optional update put off: the start goes on past the version check.
    fun launchRefresh() = refreshSession(checkVersion = false)

    // Below minVer the update is required, below maxVer it is offered; then the main page, or a pending link
    // (SplashFragment.routeDeepLink).
    fun refreshSession(checkVersion: Boolean = true) {
        viewModelScope.launch {
            // Without stored start-up data nothing is emitted; with checkVersion false, verChk
            // stays null and the flow goes straight to the main page.
            val response = localRepository.getResponseJSONDataFlow().firstOrNull() ?: return@launch
            val verChk = response.appUpdVerChk?.takeIf { checkVersion }
            // Example: app 2.9.0 with minVer 3.0.0 gives a required update and stops; app 3.1.0
            // with maxVer 3.2.0 passes this test but gets an optional update below; app 3.2.0
            // passes both and reaches HandleAppLink.
            if (verChk != null && !VersionComparator.isVersionAtLeast(appVersion(), verChk.minVer ?: "")) {
                viewEvents.emit(ViewEvent.ShowUpdateAlert(UpdateType.REQUIRED_UPDATE, verChk.dispMsg))
                return@launch
            }
            if (verChk != null && !VersionComparator.isVersionAtLeast(appVersion(), verChk.maxVer ?: "")) {
                viewEvents.emit(ViewEvent.ShowUpdateAlert(UpdateType.SELECTION_UPDATE, verChk.dispMsg))
                return@launch
            }
            viewEvents.emit(ViewEvent.HandleAppLink(response.mainPageUrl))
        }
    }

    fun restartDownload(urlData: UrlData) {
        viewModelScope.launch {
            // Progress is turned on before the load is sent; onPageFinished turns it off.
            viewEvents.emit(ViewEvent.ShowRetryProgress(true))
            // currentRequest is set before LoadPage is emitted, so the page's start and finish
            // callbacks can already match it.
            currentRequest = urlData
            viewEvents.emit(ViewEvent.LoadPage(urlData))
        }
    }

    /**
     * With no current request nothing happens; a match sends the request itself to
     * DeepLinkMatchAction's flow.
     */
    fun onPageStarted(url: String) {
        currentRequest?.let { request ->
            if (matchesLinkPrefix(request, url)) {
                viewModelScope.launch { mutableDeepLinkEvents.emit(request) }
            }
        }
    }

    fun onPageFinished(url: String) {
        viewModelScope.launch {
            // Progress is turned off for every finished page, matching or not; only a match
            // switches the flipper to the web view.
            viewEvents.emit(ViewEvent.ShowRetryProgress(false))
            if (currentRequest?.let { matchesLinkPrefix(it, url) } == true) {
                viewEvents.emit(ViewEvent.HandleViewFlipper(FlipperIndex.INDEX_WEBVIEW))
            }
        }
    }

    fun logFlowEvent(msg: String, requestUrl: String) {
        AppLogger.log("$TAG, logFlowEvent, msg: $msg, requestUrl: $requestUrl")
    }

    fun downloadImage(url: String) {
        viewModelScope.launch {
            // The image is fetched with no parameters; an answer without file data writes nothing.
            remoteRepository.fetchWithParams(url, emptyMap()).onSuccess { result ->
                val bytes = result.fileInfoData?.fileInputStream ?: return@onSuccess
                // Stored under the name SplashFragment looks up on the next launch
                File(applicationContext.filesDir, UrlPathUtils.getLastPathSegment(url)).writeBytes(bytes)
            }
        }
    }

    fun launchUrlRequest(url: String?) {
        viewModelScope.launch {
            // LoadUserSessionPage runs first and in full; currentRequest is read only after it
            // returns, and without one nothing is checked.
            LoadUserSessionPage(url, this@MainViewModel)(this)
            val request = currentRequest ?: return@launch
            // No page start within the check's time limit: the splash offers a retry
            if (runCatching { DelayedDeepLinkCheck(this@MainViewModel, request)(this) }.isFailure) {
                viewEvents.emit(ViewEvent.ShowRetryModal(request))
            }
        }
    }

    fun handleAppLink(payload: AppLinkPayload) {
        viewModelScope.launch {
            // A payload without a URL is dropped.
            val url = payload.url ?: return@launch
            // The link's page goes to tokenState with no parameters and the flag set to true.
            mutableTokenState.emit(UrlData(url, emptyMap(), true))
        }
    }

    fun handleAppLinkData(appLinkData: AppLinkData) {
        viewModelScope.launch {
            // The flag is set before the link is routed, so a later auto-login check parks its
            // menu in stateFlow instead of showing it.
            userSession.isExternallyLaunched = true
            viewEvents.emit(ViewEvent.HandleAppLink(appLinkData.linkUrl))
        }
    }

    fun executeCallback(callback: String) {
        // The callback string goes to the parent web view as LoadParentWebView.
        emitAction(ViewAction.LoadParentWebView(callback))
    }

    // region - main actions

    fun emitState(action: ViewAction) = emitAction(action)

    fun emitData(data: AuthSettingCheckData) = emitAction(ViewAction.AuthSettingCheck(data))

    fun emitExtraData(data: AuthStateData) = emitAction(ViewAction.AuthMenuInit(data))

    fun emitStringState(data: String) = emitAction(ViewAction.ImageDownBase64(data))

    fun dispatchAction(action: String) = emitAction(ViewAction.AppCloseSchemeAction(action))

    fun dispatchStringAction(url: String) = emitAction(ViewAction.ImageShare(url))

    fun showKeyPad(keyPadData: KeyPadData) = emitAction(ViewAction.KeyPadController(keyPadData))

    fun showSslError(sslErrorData: SslErrorData) = emitAction(ViewAction.ShowSslAlertDialog(sslErrorData))

    fun showToast(data: SnackBarData2) = emitAction(ViewAction.ShowSnackBar(data))

    fun showDialog(dialogData: BenepiaDialogData) = emitAction(ViewAction.ShowBenepiaDialog(dialogData))

    /**
     * The dialog is built with a null third field.
     */
    fun showDialog(title: String, message: String) =
        emitAction(ViewAction.ShowBenepiaDialog(BenepiaDialogData(title, message, null)))

    /**
     * The length 0 reaches handleNavigation, which turns it into the string "0" for the snack bar.
     */
    fun showGalmeNexMessage(msg: String) = emitLink(NavigationEvent.ShowToast(msg, 0, false))

    /**
     * showMessage, loadUrlRequest and openUrl all send the same LoadParentWebView action with the
     * script unchanged.
     */
    fun showMessage(script: String) = emitAction(ViewAction.LoadParentWebView(script))

    fun loadUrlRequest(script: String) = emitAction(ViewAction.LoadParentWebView(script))

    fun openUrl(script: String) = emitAction(ViewAction.LoadParentWebView(script))

    /**
     * openWebUrl, moveToUrl and loadUrl all send the same LoadUrl action.
     */
    fun openWebUrl(url: String) = emitAction(ViewAction.LoadUrl(url))

    fun moveToUrl(url: String) = emitAction(ViewAction.LoadUrl(url))

    fun loadUrl(url: String) = emitAction(ViewAction.LoadUrl(url))

    fun sendUrl(url: String?) {
        // A null URL returns before any action is emitted.
        emitAction(ViewAction.StartBrowser(url ?: return))
    }

    fun sendIntentData(intentData: IntentData) = emitAction(ViewAction.StartActivity(intentData))

    /**
     * The intent carries only this app's own package name.
     */
    fun moveToMarket() = emitAction(
        ViewAction.StartActivity(IntentData.Builder().setPackageName(applicationContext.packageName).build())
    )

    /**
     * The sheet state is sent with its visible flag set to true.
     */
    fun showFilterBottomSheet(data: FilterBottomSheetData) =
        emitAction(ViewAction.UpdateFilterBottomSheet(FilterBottomSheetState(data, true)))

    fun openSearchView(keyword: String?, type: String?, placeHolder: String?) =
        emitLink(NavigationEvent.ShowSearchBottomSheet(keyword, type, placeHolder))

    fun showMessageDefault(keyword: String?) = emitLink(NavigationEvent.ShowSearchBottomSheet(keyword))

    /**
     * The same popup, URL and navigation type as the "galmenex" shortcut in
     * handleIntentLinkAction.
     */
    fun openGalmeNex() = emitLink(
        NavigationEvent.PushPopup(
            "/main/mainGalmeNex.bene".toAbsoluteUrl(),
            PostData.Builder().setPopType("popup").setNavType("web").build()
        )
    )

    fun refreshGalmeNexTab(tag: String) {
        AppLogger.log("$TAG, refreshGalmeNexTab, $tag")
        emitAction(ViewAction.MyGalmeNexAction(FindContractsEvent.Reset))
    }

    fun postUrlWithData(urlWithPostData: UrlWithPostData?) {
        // A null request returns before any action is emitted.
        emitAction(ViewAction.PushPopup(urlWithPostData ?: return))
    }

    fun handlePushScheme(data: PushSchemeData) = emitAction(ViewAction.PushNotiSchemeResultData(data))

    fun checkMarketingPopup(callback: String) = emitAction(ViewAction.CheckMarketingPopup(callback))

    fun requestAdId(callback: String) = emitAction(ViewAction.AdvertisingIdSetting(callback))

    fun sendParams(params: Map<*, *>?) = emitAction(ViewAction.GoBrandDetailBarcode(params))

    fun setBrggVisible(state: Int, hide: Boolean) =
        emitAction(ViewAction.UpdateBrggState(if (hide) View.GONE else state))

    fun selectCategory(orientation: Int) = emitAction(ViewAction.WebCustomViewOrientation(orientation))

    fun onImageCaptured(data: CaptureImageData) = emitAction(ViewAction.FileChooserProcess(data))

    fun sendSearch(maxCount: String?, callback: String?) =
        emitAction(ViewAction.FindContractsAction(FindContractsEvent.OpenFindContracts(maxCount, callback)))

    fun closeMyMenu() = emitAction(ViewAction.MyMenuAction(FindContractsEvent.Close))

    fun emitGnbPage(event: MoveEvent) = emitAction(ViewAction.SetGnbPage(event))

    /**
     * Same as emitGnbPage; goHome below sends a reloading home move through it.
     */
    fun sendMoveEvent(event: MoveEvent) = emitGnbPage(event)

    fun goHome() = emitGnbPage(MoveEvent.MoveHome(isReload = true))

    /**
     * emitBackEvent sends MenuAllClose(false) and showDefaultDialog sends MenuAllClose(true); only
     * the flag differs.
     */
    fun emitBackEvent() = emitAction(ViewAction.MenuAllClose(false))

    fun showDefaultDialog() = emitAction(ViewAction.MenuAllClose(true))

    fun openBrandDetail(state: BrandDetailPageState) = emitAction(ViewAction.BrandDetailAction(state))

    /**
     * Same action as openBrandDetail.
     */
    fun requestBrandDetail(state: BrandDetailPageState) = openBrandDetail(state)

    fun resetBrandDetail() {
        // Setting the LiveData value requires the main thread.
        fib.value = null
    }

    fun updateMyLocation(data: MyLocationShopData) = emitAction(ViewAction.MyLocationShopAction(data))

    // The six no-argument actions of MainActivity, in their declared order
    fun requestReload2() = emitAction(ViewAction.Acknowledge)

    fun dispatchNoCacheRequest() = emitAction(ViewAction.Close)

    fun requestStateDefault() = emitAction(ViewAction.Pause)

    fun startRefreshLoop() = emitAction(ViewAction.Wait)

    fun requestRefresh2() = emitAction(ViewAction.WindowClose)

    fun notifyRefresh() = emitAction(ViewAction.Cancel)

    fun sendRefreshEvent() {
        // Unlike the actions above, Refresh goes to viewEvents, not uiEvents.
        viewModelScope.launch { viewEvents.emit(ViewEvent.Refresh) }
    }

    fun refreshWalk() {
        // Both requests run in their own coroutines and may finish in either order.
        loadMyPageInfo()
        refreshWalkStatus()
    }

    fun refreshWalkStatus() {
        // On E003 the retry calls this method again; an answer without benefitStatus stores
        // nothing.
        requestApi("/api/benefit/status", emptyMap(), { refreshWalkStatus() }) { result ->
            result.responseJSONData?.benefitStatus?.let { localRepository.saveBenefitStatus(it) }
        }
    }

    fun requestReload() = refreshWalkStatus()

    // region - web pages and footer

    // A GNB page: the header's tab and the pager's page follow it
    fun selectPage(index: Int) {
        // The tab is set before the emit is launched, so isMainPage reflects it at once.
        selectedTab = index
        viewModelScope.launch { mutableMainChannel.emit(ViewAction.SelectPage(index)) }
    }

    // A footer tab that opens its page in a popup; the GNB page stays
    fun selectTab(index: Int) {
        footerTab = index
    }

    fun postIntEvent(position: Int) {
        // Goes to mainChannel, like selectPage, not to loadingState.
        viewModelScope.launch { mutableMainChannel.emit(ViewAction.InitWebViewFragment(position)) }
    }

    fun setMyPageIconListener(listener: MyPageIconListener) {
        myPageIconListener = listener
    }

    fun postSelectedFlag(selected: Boolean) {
        // With no listener set, the flag is dropped.
        myPageIconListener?.onSelectedChanged(selected)
    }

    fun isInState(state: ScrollState): Boolean = appBarState == state

    /**
     * Despite the name, the flag becomes a ScreenBrightness action.
     */
    fun postEnabledFlag(enabled: Boolean) = emitAction(ViewAction.ScreenBrightness(enabled))

    fun refreshPage(position: Int, url: String?) {
        viewModelScope.launch {
            // A null URL ends the coroutine before any command is sent; the reload goes out with
            // its last flag false.
            dialogEvents.emit(WebCommand.Reload(position, url ?: return@launch, false))
        }
    }

    fun resetFooterState() {
        // Sends the last footer tab that opened a page, or -1 when none has.
        viewModelScope.launch { mutableMainViewState.emit(MainViewState.UpdateMainFooter(footerTab)) }
    }

    fun loadBottomData(source: String) {
        viewModelScope.launch {
            val list = localRepository.getBottomListFlow().firstOrNull()
            // footerSource wins when set; otherwise the name is turned into a FooterSource, and a
            // name that is no constant throws IllegalArgumentException inside the coroutine. The
            // last field is true when the stored list is null or empty.
            mutableMainViewState.emit(
                MainViewState.Init(list, footerSource ?: FooterSource.valueOf(source), list.isNullOrEmpty())
            )
        }
    }

    fun loadBannerList() {
        viewModelScope.launch {
            // Sends the stored payment shortcuts, or null when the repository's flow gives none.
            mutableMenuState.emit(BottomListsState.Init(localRepository.getBrggBottomListFlow().firstOrNull()))
        }
    }

    // benepia://reset: the header asks the server for the navigation info again
    fun resetContent() {
        viewModelScope.launch { _event.emit(ContentEvent.Reset) }
    }

    fun loadData() {
        viewModelScope.launch {
            // Without stored start-up data neither event is sent, but the shortcut count below is
            // still sent.
            localRepository.getResponseJSONDataFlow().firstOrNull()?.let { response ->
                _event.emit(ContentEvent.Init(response))
                // Only the first ad keyword is sent; a null or empty list sends null.
                _event.emit(ContentEvent.ADKeyword(response.mobileSearchAdsKeywordVoList?.firstOrNull()))
            }
            sendShortcutCount()
        }
    }

    // region - auth

    /**
     * After a sign-in screen answers: on success the auth time is kept, otherwise the pending
     * menu is dropped.
     */
    fun handleAuthMenu(success: Boolean, authMenuData: AuthMenuData) {
        // Success leaves currentState null and hands the menu to the activity to record the auth
        // time; failure clears both the pending and the parked menu.
        if (success) {
            currentState = null
            emitAction(ViewAction.AuthTimeSave(authMenuData))
        } else {
            clearPendingAuthMenuData()
        }
    }

    fun clearPendingAuthMenuData() = clearLatestValue()

    fun enableSimpleAuthLogin() {
        // Sets the same flag that autoLoginCheckAction tests to skip its check.
        userSession.isSimpleAuthLogin = true
    }

    fun authenticate(result: String, authAfter: String, authMenuData: AuthMenuData) {
        requestApi(
            "/api/auth/idpw",
            mapOf("result" to result, "authAfter" to authAfter),
            { authenticate(result, authAfter, authMenuData) }
        ) {
            // The answer goes to the activity as AppPassData: a pass calls the page back, a miss shows the server's message.
            val pass = AppPassData.AppPassDataBuilder().setPassCheck(it.responseCode == "S000")
                ?.setAuthMenuData(authMenuData)?.setMsg(it.responseMessage)?.build()!!
            // The pass data is handed over in a coroutine launched in viewModelScope.
            FlowCollectCoroutine(this, pass).run(viewModelScope)
        }
    }

    // Clears what the last run left so the restarted app starts from the server's state
    suspend fun startUp() {
        // Five resets in sequence in the caller's coroutine; each finishes before the next starts.
        localRepository.clearResponseJSONData()
        localRepository.clearGnbMenuList()
        localRepository.clearBottomList()
        localRepository.clearBrggBottomList()
        localRepository.resetUserSessionInfo()
    }

    // Runs at each launch: the push SDK is set up, its in-app overlays follow the activities (registered
    // once), and the push token is handed to it
    suspend fun initializeSdk() {
        // The token is fetched first, since it is handed to the push SDK last.
        val token = fcmTokenProvider.fetchToken()
        AppLogger.log("$TAG, initializeSdk, token: $token")
        Zalvitra.configure(applicationContext, Configuration())
        val app = applicationContext.applicationContext as Application
        // Unregistering a callback that was never registered has no effect, so the first launch
        // and any repeat both end with one registration.
        app.unregisterActivityLifecycleCallbacks(Zalvitra.getInstance().inAppMessageManager)
        app.registerActivityLifecycleCallbacks(Zalvitra.getInstance().inAppMessageManager)
        Zalvitra.getInstance().setPushTokenAsync(token)
    }

    // Logged before the app is reset, so the report is not lost with the restart
    suspend fun reportExit(message: String, code: String) {
        // Only logs the code and message; nothing is sent or emitted.
        AppLogger.log("$TAG, reportExit, code: $code, msg: $message")
    }

    // MainActivity hands each link result back; each becomes the screen action that shows it
    fun handleNavigation(event: NavigationEvent) {
        // Each link result becomes one action: a search request opens a visible sheet;
        // SetCurrentPage moves the GNB to its menu id; ShowToast's int length becomes a string, 0
        // giving "0"; PushPopup is sent with false and -1; PushWidget's keypad flag becomes "Y" or
        // "N"; Dismiss closes every menu.
        when (event) {
            is NavigationEvent.ShowSearchBottomSheet -> emitAction(
                ViewAction.UpdateBottomSheet(BottomSheetState(event.keyword, event.type, event.placeHolder, true))
            )
            is NavigationEvent.SetCurrentPage -> emitGnbPage(MoveEvent.MovePage(mnuId = event.mnuId))
            is NavigationEvent.ShowToast -> emitAction(ViewAction.ShowSnackBar(SnackBarData2(event.msg, event.length.toString())))
            is NavigationEvent.PushPopup -> emitAction(ViewAction.PushPopup(UrlWithPostData(event.url, event.postData, false, -1)))
            is NavigationEvent.PushWidget -> emitAction(
                ViewAction.WidgetAction(WidgetData(event.url, event.linkType, if (event.isKeypadOpen) "Y" else "N"))
            )
            NavigationEvent.Dismiss -> emitAction(ViewAction.MenuAllClose(false))
        }
    }

    fun handleScreenType(screenType: ScreenType) {
        // Only ScreenType.Type exists here; its type is taken as the page index.
        when (screenType) {
            is ScreenType.Type -> selectPage(screenType.type)
        }
    }

    fun handleAuthMenu(authMenuData: AuthMenuData) {
        // The menu is kept as pending before it is shown; isVerified is sent as "Y" or "N".
        currentState = authMenuData
        emitAction(ViewAction.ShowAuthMenu(authMenuData, if (authMenuData.isVerified) "Y" else "N"))
    }

    fun requestAuthChange(authMenuData: AuthMenuData) {
        currentState = authMenuData
        // Like handleAuthMenu, but asks the activity to check the previous auth menu instead of
        // showing one.
        emitAction(ViewAction.CheckPreviousAuthMenu(authMenuData, if (authMenuData.isVerified) "Y" else "N"))
    }

    fun requestAuthMenu(authMenuData: AuthMenuData?) {
        // A null menu returns at once; otherwise the same as handleAuthMenu, as is fetchAuthMenu.
        handleAuthMenu(authMenuData ?: return)
    }

    fun fetchAuthMenu(authMenuData: AuthMenuData?) {
        handleAuthMenu(authMenuData ?: return)
    }

    /**
     * Only the type string reaches the activity.
     */
    fun requestByType(type: String) = emitAction(ViewAction.CustomerAuthShow(type))

    suspend fun emitAuthResult(resCode: String?, resMsg: String?, action: String?) {
        // action is only logged; the code and message become the IdPassData.
        AppLogger.log("$TAG, emitAuthResult, action: $action")
        mutableUiState.emit(PassDataEvent.IdPassData(CustomerAuthResultData(resCode, resMsg)))
    }

    fun handleLoginSuccess(url: String?) {
        viewModelScope.launch {
            // The pending menu is dropped and simple-auth login is marked before anything else
            // runs.
            currentState = null
            userSession.isSimpleAuthLogin = true
            // The link's new token is stored first: the navigation, the member's info and the main
            // page are asked for with it
            val link = Uri.parse(url ?: "")
            // Example: "...?appAuthTokenKey=abc" updates the token with "abc"; adding
            // "&expired_call=1" skips it. A null URL parses as empty and has no key.
            link.getQueryParameter("appAuthTokenKey")?.takeIf { link.getQueryParameter("expired_call") == null }
                ?.let { RequestAuthTokenUpdate(this@MainViewModel) {}(it) }
            // The header is reset only after the token update has been started.
            _event.emit(ContentEvent.Reset)
            loadMyPageInfo()
            // A missing main-page URL is passed on as null.
            LoadUserSessionPage(localRepository.getResponseJSONDataFlow().firstOrNull()?.mainPageUrl, this@MainViewModel)(this)
        }
    }

    fun validateMember(reqData: String) {
        // Every non-E003 answer, success or not, reaches the screen with its code and message.
        requestApi("/api/member/validate", mapOf("loginPw" to reqData), { validateMember(reqData) }) { result ->
            mutableUiState.emit(
                PassDataEvent.IdPassData(CustomerAuthResultData(result.responseCode, result.responseMessage))
            )
        }
    }

    fun authenticateCard(cardNumber: String, authUuid: String) {
        requestApi(
            "/api/member/cardAuth",
            mapOf("cardNo" to cardNumber, "memberAuthUuid" to authUuid),
            { authenticateCard(cardNumber, authUuid) }
        ) { result ->
            mutableUiState.emit(
                PassDataEvent.IdPassData(CustomerAuthResultData(result.responseCode, result.responseMessage))
            )
        }
    }

    // Consent alone: fingerprint_use_setting is set by a registered finger (ResetAuthSettingsAction)
    fun updateBioIdYn(bioIdYn: String) {
        // The handler is empty: no answer reaches any screen.
        requestApi("/api/member/bioIdYn", mapOf("bioIdYn" to bioIdYn), { updateBioIdYn(bioIdYn) }) {}
    }

    // region - menus

    fun requestGnbMenu(displayRatio: String, osType: String) {
        requestApi("/api/menu/gnb", mapOf("dispRatio" to displayRatio, "osType" to osType), {
            requestGnbMenu(displayRatio, osType)
        }) { result ->
            result.responseJSONData?.let {
                uiEvents.emit(UiEvent.GnbInfo(it))
                // The navigation answer refreshes the footer's tabs and payment shortcuts; the
                // shortcuts are stored too, for the grids that read the store (a popup's)
                localRepository.saveBrggBottomList(it.brggBottomList.orEmpty())
                // The first field is true when the answer's GNB menu list is present and
                // non-empty.
                mutableMainViewState.emit(MainViewState.Refresh(FooterItemsUpdate(!it.gnbMnuList.isNullOrEmpty(), it.bottomList, it.brggBottomList)))
            }
        }
    }

    fun loadMyMenuGnbInfo() {
        requestApi("/api/menu/myMenuGnb", emptyMap(), { loadMyMenuGnbInfo() }) { result ->
            if (result.responseCode == "S000") userSession.myMenuGnbInfo = result
            result.responseJSONData?.let { uiEvents.emit(UiEvent.GnbInfo(it)) }
        }
    }

    fun requestMbrInfo(memberNo: String) {
        requestApi("/api/member/info", mapOf("mbrNo" to memberNo), { requestMbrInfo(memberNo) }) { result ->
            result.responseJSONData?.let { response ->
                updateSession(UserSessionUpdater(response))
                uiEvents.emit(UiEvent.MemberInfo(response))
            }
        }
    }

    // After the member's settings change, their page info is read again
    private fun refresh() = loadMyPageInfo()

    fun loadMyPageInfo() {
        requestApi("/api/mypage/info", emptyMap(), { loadMyPageInfo() }) { result ->
            result.responseJSONData?.let { response ->
                // The member's id and push consents reach the push SDK with the member's info
                response.initZalvitra(applicationContext)
                // The session is updated before the shortcut count is sent, so that count reads
                // the new session value.
                updateSession(UserSessionInfoUpdater(response))
                sendShortcutCount()
                uiEvents.emit(UiEvent.MemberInfo(response))
            }
        }
    }

    fun loadMyPageDetailInfo() {
        requestApi("/api/mypage/tourOrder", emptyMap(), { loadMyPageDetailInfo() }) { result ->
            result.responseJSONData?.let { uiEvents.emit(UiEvent.TourOrdInfo(it)) }
        }
    }

    fun loadMyPageExtraInfo() {
        requestApi("/api/mypage/healthCare", emptyMap(), { loadMyPageExtraInfo() }) { result ->
            result.responseJSONData?.let { uiEvents.emit(UiEvent.HealthCareInfo(it)) }
        }
    }

    // region - brand detail

    // With the shop payment's bizcoId (directBarcodes after the barcode check) this asks for the
    // brand's shop barcode; without it, for the brand's info.
    fun loadBrandInfo(bizcoId: String?, brandId: String?) {
        // Null ids are sent as "": loadBrandInfo(null, "B1") asks /api/brand/info with bizcoId ""
        // and brandId "B1".
        requestApi(
            if (bizcoId == null) "/api/brand/info" else "/api/brand/shopBcd",
            mapOf("bizcoId" to (bizcoId ?: ""), "brandId" to (brandId ?: "")),
            { loadBrandInfo(bizcoId, brandId) }
        ) { result ->
            if (bizcoId != null) {
                // On the shop path, data gives ShopBcd and its absence gives BcdError with the
                // answer's code; the info branch is skipped.
                result.responseJSONData?.let { mutableScreenEvents.emit(ScreenEvent.ShopBcd(it)) }
                    ?: mutableScreenEvents.emit(ScreenEvent.BcdError(result.responseCode))
                return@requestApi
            }
            // An answer without data (E012, an unknown brand) goes to the screen's code dialogs
            result.responseJSONData?.let { mutableScreenEvents.emit(ScreenEvent.Info(it)) } ?: emitResponseCode(result)
        }
    }

    /**
     * An answer without data emits nothing.
     */
    fun fetchDisplayContents(memberId: String, bizcoId: String, brandCode: String, dispType: String) {
        requestApi(
            "/api/brand/shopNoti",
            mapOf("mbrId" to memberId, "bizcoId" to bizcoId, "brandCd" to brandCode, "dispType" to dispType),
            { fetchDisplayContents(memberId, bizcoId, brandCode, dispType) }
        ) { result ->
            result.responseJSONData?.let { mutableScreenEvents.emit(ScreenEvent.ShopNotiInfo(it)) }
        }
    }

    /**
     * Null member and brand ids are sent as ""; an answer without data emits nothing.
     */
    fun fetchMembershipData(memberId: String?, bizcoId: String, brandId: String?) {
        requestApi(
            "/api/brand/availablePoint",
            mapOf("mbrId" to (memberId ?: ""), "bizcoId" to bizcoId, "brandId" to (brandId ?: "")),
            { fetchMembershipData(memberId, bizcoId, brandId) }
        ) { result ->
            result.responseJSONData?.let { mutableScreenEvents.emit(ScreenEvent.AvailablePoint(it)) }
        }
    }

    /**
     * An answer without data emits nothing.
     */
    fun updateFavoriteBrand(memberId: String, favoriteYn: String) {
        requestApi(
            "/api/brand/favorite",
            mapOf("mbrId" to memberId, "favoriteYn" to favoriteYn),
            { updateFavoriteBrand(memberId, favoriteYn) }
        ) { result ->
            result.responseJSONData?.let { mutableScreenEvents.emit(ScreenEvent.Favorite(it)) }
        }
    }

    /**
     * Null fields are sent as ""; the whole answer goes to the screen whatever its code.
     */
    fun sendConversion(bizcoId: String?, brandId: String?, point: String?) {
        requestApi(
            "/api/brand/pointConvert",
            mapOf("bizcoId" to (bizcoId ?: ""), "brandId" to (brandId ?: ""), "pntExptCnv" to (point ?: "")),
            { sendConversion(bizcoId, brandId, point) }
        ) { result ->
            mutableScreenEvents.emit(ScreenEvent.PntConvert(result))
        }
    }

    /**
     * Only the optional-update bound maxVer is checked here, not minVer, and the alert goes to
     * screenEvents, not viewEvents.
     */
    fun checkAppUpdate(memberId: String) {
        requestApi("/api/app/version", mapOf("mbrId" to memberId), { checkAppUpdate(memberId) }) { result ->
            val verChk = result.responseJSONData?.appUpdVerChk ?: return@requestApi
            if (!VersionComparator.isVersionAtLeast(appVersion(), verChk.maxVer ?: "")) {
                mutableScreenEvents.emit(ScreenEvent.ShowUpdateAlert(UpdateType.SELECTION_UPDATE, verChk.dispMsg))
            }
        }
    }

    /**
     * Opens the same market intent as moveToMarket.
     */
    fun startAppUpdate() = moveToMarket()

    /**
     * A null issue number is sent as ""; an answer without data emits nothing.
     */
    fun loadCoupon(couponId: String, cpnIssuNo: String?) {
        requestApi(
            "/api/coupon/detail",
            mapOf("couponId" to couponId, "cpnIssuNo" to (cpnIssuNo ?: "")),
            { loadCoupon(couponId, cpnIssuNo) }
        ) { result ->
            result.responseJSONData?.let { mutableScreenEvents.emit(ScreenEvent.EcpnPath(it)) }
        }
    }

    /**
     * Example: responseMessage "" with additionalMessage "x" sends "x"; a non-empty
     * responseMessage is sent unchanged.
     */
    private suspend fun emitResponseCode(result: ResponseData) {
        mutableScreenEvents.emit(
            ScreenEvent.HandledResponseCode(
                // A notice (W999) carries its text as the additional message
                BrandDetailResponseCodeData(result.responseCode, result.responseMessage.takeUnless { it.isNullOrEmpty() } ?: result.additionalMessage, result.responseUrl)
            )
        )
    }

    /**
     * Same path as the single-id overload below, with the event coupon's fields as parameters;
     * every answer goes to emitResponseCode.
     */
    fun downloadCoupon(brandId: String, cpnGrpId: String, evtCpnSeq: String, evtId: String, downType: String) {
        requestApi(
            "/api/coupon/download",
            mapOf("brandId" to brandId, "cpnGrpId" to cpnGrpId, "evtCpnSeq" to evtCpnSeq, "evtId" to evtId, "downType" to downType),
            { downloadCoupon(brandId, cpnGrpId, evtCpnSeq, evtId, downType) }
        ) { result -> emitResponseCode(result) }
    }

    fun downloadCoupon(couponId: String) {
        requestApi("/api/coupon/download", mapOf("couponId" to couponId), { downloadCoupon(couponId) }) { result ->
            emitResponseCode(result)
        }
    }

    /**
     * Data gives SwitchServiceUseYn; an answer without data goes to the code dialogs through
     * emitResponseCode.
     */
    fun applyCoupon(couponId: String, prdId: String, useYn: String, bacordNo: String) {
        requestApi(
            "/api/coupon/use",
            mapOf("couponId" to couponId, "prdId" to prdId, "useYn" to useYn, "bacordNo" to bacordNo),
            { applyCoupon(couponId, prdId, useYn, bacordNo) }
        ) { result ->
            result.responseJSONData?.let { mutableScreenEvents.emit(ScreenEvent.SwitchServiceUseYn(it)) } ?: emitResponseCode(result)
        }
    }

    /**
     * The same ShopBcd and BcdError split as the shop branch of loadBrandInfo.
     */
    fun fetchOrderByBarcode(bacordNo: String, orderNo: String) {
        requestApi(
            "/api/coupon/shopBarcode",
            mapOf("bacordNo" to bacordNo, "orderNo" to orderNo),
            { fetchOrderByBarcode(bacordNo, orderNo) }
        ) { result ->
            val response = result.responseJSONData
            if (response != null) mutableScreenEvents.emit(ScreenEvent.ShopBcd(response))
            else mutableScreenEvents.emit(ScreenEvent.BcdError(result.responseCode))
        }
    }

    fun fetchOrderDetail(bacordNo: String, orderNo: String) {
        requestApi(
            "/api/coupon/orderDetail",
            mapOf("bacordNo" to bacordNo, "orderNo" to orderNo),
            { fetchOrderDetail(bacordNo, orderNo) }
        ) { result ->
            // The order's coupon image is what the share button shares; without one the screen says it failed
            mutableScreenEvents.emit(ScreenEvent.EcpnPath(result.responseJSONData ?: ResponseJSONData()))
        }
    }

    fun requestECpnPath(params: Map<String, String?>) {
        // Null values are sent as "": mapOf("a" to null) goes out as a to "".
        requestApi("/api/coupon/eCpnPath", params.mapValues { it.value.orEmpty() }, { requestECpnPath(params) }) { result ->
            // img_download: the screen downloads the image at the answer's path, or says it can't
            mutableScreenEvents.emit(ScreenEvent.ImageShare(result.responseJSONData ?: ResponseJSONData()))
        }
    }

    /**
     * With no eCpnPath in the map, nothing is emitted.
     */
    fun openECpnPath(params: Map<String, String?>) = emitString(params["eCpnPath"])

    // Shares the coupon image's address; a link's eCpnPath comes URL-encoded
    fun emitString(path: String?) {
        // "%2Fimg%2Fa.png" decodes to "/img/a.png" before it is made absolute; "+" decodes to a
        // space, and a malformed escape throws IllegalArgumentException.
        emitAction(ViewAction.ImageShare(java.net.URLDecoder.decode(path ?: return, "UTF-8").toAbsoluteUrl()))
    }

    fun downloadFileByType(path: String, type: String) {
        viewModelScope.launch {
            // The path is made absolute before the call; the file data is emitted as received,
            // including null.
            remoteRepository.fetchWithParams(path.toAbsoluteUrl(), mapOf("type" to type)).onSuccess { result ->
                mutableScreenEvents.emit(ScreenEvent.ImageDownload(result.fileInfoData))
            }
        }
    }

    /**
     * The saved file's path is handed to the activity as MediaScanFile.
     */
    fun onImageSaved(path: String) = emitAction(ViewAction.MediaScanFile(path))

    companion object {
        // The class's simple name, used as the prefix of this class's log lines.
        val TAG: String = MainViewModel::class.java.simpleName
    }
}

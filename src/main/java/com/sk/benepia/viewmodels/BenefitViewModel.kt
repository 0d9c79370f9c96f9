/*
 * Connects a screen to a remote API and turns each response into UI events, pages to load or
 * stored values. Most public methods start a coroutine in viewModelScope, call one ApiClient
 * method and then branch on the response code. On "S000" with a body, the data is emitted on one
 * of four event flows or posted to brandLiveData. On "E003", most callers go through
 * updateAuthToken, which stores a new token and then calls the same method again with the same
 * arguments. Version checks and the walk-count upload also keep values in PrefStore and the
 * session.
 */
package com.sk.benepia.viewmodels

import android.content.Context
import android.text.Html
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sk.benepia.R
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.AppUpdVerChk
import app.auth.ActionLauncher
import app.auth.TokenErrorLogger
import app.auth.StringUtils
import app.auth2.AppCookiesInterceptor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.model.IntentData
import app.model.UrlBodyStringData
import app.model.UrlData
import app.pref.PrefStore
import app.network.ApiClient
import app.network.DynamicLinkData
import app.network.LocalRepository
import update.UpdateType
import app.util.AesStringCipher
import app.util.AppLogger
import app.util.AppUtils
import app.util.VersionComparator

class BenefitViewModel(
    private val localRepository: LocalRepository,
    private val remoteRepository: ApiClient,
    private val applicationContext: Context
) : BaseViewModel(localRepository) {

    /**
     * Must be assigned before any token refresh completes, because updateAuthToken writes the new
     * token to it; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var appCookiesInterceptor: AppCookiesInterceptor
    private val mutableMessageLiveData = MutableLiveData<ImageState>()
    val messageLiveData: LiveData<ImageState> = mutableMessageLiveData
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector takes
     * the command, and a command emitted while nothing collects is dropped rather than delivered
     * later.
     */
    private val mutableUiEventFlow = MutableSharedFlow<UiCommand>()
    val uiEventFlow = mutableUiEventFlow.asSharedFlow()

    /**
     * Only fetchBrandInfo writes this, through postValue; several posts before the main thread
     * runs deliver just the latest response.
     */
    private val mutableBrandLiveData = MutableLiveData<ResponseJSONData>()
    val brandLiveData: LiveData<ResponseJSONData> = mutableBrandLiveData

    /**
     * Receives settings-related events from updateDshopYn, fetchMyMenuInfo and fetchUserSession.
     */
    private val mutableAuthEventFlow = MutableSharedFlow<SettingsEvent>()
    val authEventFlow = mutableAuthEventFlow.asSharedFlow()

    /**
     * Shared by the member, dynamic link, walk-friend and update-alert paths, so a collector must
     * tell events apart by their MemberEvent subtype.
     */
    private val mutableBenefitEventFlow = MutableSharedFlow<MemberEvent>()
    val benefitEventFlow = mutableBenefitEventFlow.asSharedFlow()

    /**
     * No method here emits to this flow; fetchWalkFriend sends WalkFriend on benefitEventFlow.
     */
    private val mutableWalkEventFlow = MutableSharedFlow<MemberEvent>()
    val walkEventFlow = mutableWalkEventFlow.asSharedFlow()

    /**
     * The expression body returns the launched Job. The stored user token is sent as the filter
     * map under "appAuthTokenKey", and a null or empty token gives an empty map. The URL itself is
     * passed through unchanged.
     */
    fun openUrl(urlData: UrlData) = viewModelScope.launch {
        val token = localRepository.getUserToken()
        val filterMap = if (token.isNullOrEmpty()) {
            emptyMap()
        } else {
            mapOf("appAuthTokenKey" to token)
        }
        val changedUrlData = UrlData(urlData.url, filterMap)
        mutableUiEventFlow.emit(UiCommand.LoadPage(changedUrlData))
    }

    /**
     * Emits a command that has no payload; the UI side decides what it means.
     */
    fun emitDismissEvent() {
        viewModelScope.launch {
            mutableUiEventFlow.emit(UiCommand.NoPayloadCommand)
        }
    }

    fun emitRefreshEvent() {
        viewModelScope.launch {
            mutableUiEventFlow.emit(UiCommand.NoPayloadCommandTwo)
        }
    }

    /**
     * Unlike openUrl, this sends the raw URL without attaching any token.
     */
    fun emitOpenUrl(url: String) {
        viewModelScope.launch {
            mutableUiEventFlow.emit(UiCommand.OpenBrowser(url))
        }
    }

    /**
     * Any "E003" response refreshes the token and repeats the whole request. Every other
     * successful response emits exactly one CreateDynamicLink. With "S000" and a body, it carries
     * the short URL; otherwise fallbackUrl fills both URL slots, so the UI always gets a usable
     * link. A failed request emits nothing.
     */
    fun shareDynamicLink(dynamicLinkData: DynamicLinkData, responseJSONData: ResponseJSONData) {
        AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this))
        viewModelScope.launch {
            val responseResult = remoteRepository.submitRequest(dynamicLinkData)
            responseResult.onSuccess { result ->
                if (result?.responseCode == "E003") {
                    updateAuthToken {
                        shareDynamicLink(dynamicLinkData, responseJSONData)
                    }
                } else {
                    val response = result?.responseJSONData
                    val createDynamicLinkEvent = if ((result?.responseCode == "S000") && !(response == null)) {
                        MemberEvent.CreateDynamicLink(response.shortUrl, dynamicLinkData.fallbackUrl, responseJSONData)
                    } else {
                        MemberEvent.CreateDynamicLink(dynamicLinkData.fallbackUrl, dynamicLinkData.fallbackUrl, responseJSONData)
                    }
                    mutableBenefitEventFlow.emit(createDynamicLinkEvent)
                }
            }
        }
    }

    /**
     * Only "S000" with a non-null body emits BenepiaMember. Other codes, and a failed call, end
     * quietly.
     */
    fun loadMobileAccount(mobTelNo: String) {
        viewModelScope.launch {
            val responseResult = remoteRepository.loadEntry(mobTelNo)
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000" && !(response == null)) {
                    mutableBenefitEventFlow.emit(MemberEvent.BenepiaMember(response))
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        loadMobileAccount(mobTelNo)
                    }
                }
            }
        }
    }

    /**
     * Only "S000" with a non-null bodyString has an effect. The HTML body is wrapped with
     * modifyUrl as its base URL so the page can resolve relative links. There is no "E003" branch,
     * so an expired token ends this call silently.
     */
    fun postModifiedUrl(modifyUrl: String, mapData: Map<String, String>) {
        viewModelScope.launch {
            val responseResult = remoteRepository.fetchWithParams(modifyUrl, mapData)
            responseResult.onSuccess { result ->
                if (result?.responseCode == "S000") {
                    val response = result.bodyString
                    if (!(response == null)) {
                        val urlData = UrlBodyStringData.Builder()
                            .baseUrl(modifyUrl)
                            .bodyString(response).build()
                        mutableUiEventFlow.emit(UiCommand.LoadPageWithBaseUrl(urlData))
                    }
                }
            }
        }
    }

    fun handleIntentData(intentData: IntentData) {
        viewModelScope.launch {
            mutableUiEventFlow.emit(UiCommand.StartActivity(intentData))
        }
    }

    /**
     * Like loadMobileAccount, but it reads through loadFromCache and answers with FriendWithJoin.
     */
    fun checkMobileLinked(mobTelNo: String) {
        viewModelScope.launch {
            val responseResult = remoteRepository.loadFromCache(mobTelNo)
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000" && !(response == null)) {
                    mutableBenefitEventFlow.emit(MemberEvent.FriendWithJoin(response))
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        checkMobileLinked(mobTelNo)
                    }
                }
            }
        }
    }

    /**
     * Calls the same fetchByKey as loadMobileAccountDetail. The difference is that this one emits
     * SearchFriendInfo and runs no version check.
     */
    fun loadMobileAccountList(mobTelNoList: String) {
        viewModelScope.launch {
            val responseResult = remoteRepository.fetchByKey(mobTelNoList)
            responseResult.onSuccess { result ->
                if (result?.responseCode == "S000") {
                    val response = result.responseJSONData
                    if (!(response == null)) {
                        mutableBenefitEventFlow.emit(MemberEvent.SearchFriendInfo(response))
                    }
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        loadMobileAccountList(mobTelNoList)
                    }
                }
            }
        }
    }

    /**
     * FriendInfo is emitted before the version check, so collectors get the member data even when
     * an update alert follows.
     */
    fun loadMobileAccountDetail(mobTelNoList: String) {
        viewModelScope.launch {
            val responseResult = remoteRepository.fetchByKey(mobTelNoList)
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000" && !(response == null)) {
                    mutableBenefitEventFlow.emit(MemberEvent.FriendInfo(response))
                    val verChk = response.appUpdVerChk
                    if (!(verChk == null)) {
                        if (!checkAppVersion(verChk)) {

                        }
                    }
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        loadMobileAccountDetail(mobTelNoList)
                    }
                }
            }
        }
    }

    // Returns true when an update alert was emitted
    suspend fun checkAppVersion(appUpdVerChk: AppUpdVerChk): Boolean {
        val currentVersion = "3.8.5"
        val userMinVersion = appUpdVerChk.minVer ?: ""
        if (!VersionComparator.isVersionAtLeast(currentVersion, userMinVersion)) {
            mutableBenefitEventFlow.emit(MemberEvent.ShowUpdateAlert(UpdateType.REQUIRED_UPDATE, appUpdVerChk.dispMsg))
            return true
        }
        val userMidVersion = appUpdVerChk.minVer ?: ""
        val userMaxVersion = appUpdVerChk.maxVer ?: ""
        if (!VersionComparator.isVersionAtLeast(currentVersion, userMidVersion)
            || !VersionComparator.isVersionAtLeast(currentVersion, userMaxVersion)) {
            mutableBenefitEventFlow.emit(MemberEvent.ShowUpdateAlert(UpdateType.SELECTION_UPDATE, appUpdVerChk.dispMsg))
            return true
        }
        return false
    }

    /**
     * Emits FriendInfo with the config body, then runs the version check. The return at launch
     * ends the coroutine early when the response has no appUpdVerChk.
     */
    fun checkAppUpdate() {
        viewModelScope.launch {
            val responseResult = remoteRepository.loadConfig()
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000" && !(response == null)) {
                    mutableBenefitEventFlow.emit(MemberEvent.FriendInfo(response))
                    val verChk = response.appUpdVerChk ?: return@launch
                    if (!checkAppVersion(verChk)) {}
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        checkAppUpdate()
                    }
                }
            }
        }
    }

    /**
     * Uses StringUtils.isYes on HasNewMessage to pick the badge state. The badge becomes VISIBLE
     * on yes and INVISIBLE otherwise. INVISIBLE keeps the badge's layout space, unlike GONE.
     */
    fun fetchNewMessageStatus() {
        viewModelScope.launch {
            val responseResult = remoteRepository.fetchList()
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000") {
                    if (!(response == null)) {
                        val hasNewMessage = StringUtils.isYes(response.HasNewMessage)
                        if (hasNewMessage) {
                            val imageState = ImageState.HasNewMessage(View.VISIBLE)
                            mutableUiEventFlow.emit(UiCommand.UpdateBenefitIcon(imageState))
                        } else {
                            val imageState = ImageState.HasNewMessage(View.INVISIBLE)
                            mutableUiEventFlow.emit(UiCommand.UpdateBenefitIcon(imageState))
                        }
                    }
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        fetchNewMessageStatus()
                    }
                }
            }
        }
    }

    /**
     * Builds the benefit button's label and icon from the point summary. If displayNm is null or
     * empty, the fixed Korean fallback label is used instead. The chosen name is also saved under
     * "walkpnt_display_nm" for other screens.
     */
    fun fetchDisplayPoint() {
        viewModelScope.launch {
            val responseResult = remoteRepository.fetchSummary()
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000") {
                    if (!(response == null)) {
                        val displayNm = response.displayNm
                        val applyDisplayNm = if (displayNm.isNullOrEmpty()) {
                            "건강포인트"
                        } else {
                            displayNm
                        }

                        PrefStore.putString("walkpnt_display_nm", applyDisplayNm)
                        // The name gets a trailing space and the points get a "P" suffix before
                        // both fill the benefit_point format. For example, if formatThousands
                        // returns "1,200", the second argument is "1,200P". The formatted string
                        // is then parsed as HTML.
                        val itemTitle = applicationContext.getString(R.string.benefit_point, "$applyDisplayNm ", AppUtils.formatThousands(response.pnt) + "P")
                        val htmlText = Html.fromHtml(itemTitle)
                        val src = response.src
                        // A non-empty src means a remote icon is used; otherwise the bundled
                        // my_bene_fit_btn drawable is shown with the same text.
                        if (!src.isNullOrEmpty()) {
                            val imageState = ImageState.RemoteImage(src, htmlText)
                            mutableUiEventFlow.emit(UiCommand.UpdateBenefitIcon(imageState))

                        } else {
                            val imageState = ImageState.LocalImage(R.drawable.my_bene_fit_btn, htmlText)
                            mutableUiEventFlow.emit(UiCommand.UpdateBenefitIcon(imageState))
                        }

                    }
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        fetchDisplayPoint()
                    }
                }
            }
        }
    }

    /**
     * Sends dshopYn to the server and forwards the returned body as HomeSetting. An "E003"
     * response repeats the call with the same value after a token refresh.
     */
    fun updateDshopYn(dshopYn: String) {
        viewModelScope.launch {
            val responseResult = remoteRepository.removeEntry(dshopYn)
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000" && !(response == null)) {
                    mutableAuthEventFlow.emit(SettingsEvent.HomeSetting(response))
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        updateDshopYn(dshopYn)
                    }
                }
            }
        }
    }

    /**
     * Forwards the count response as SettingsEvent.Info, with the same token-refresh retry as the
     * other calls.
     */
    fun fetchMyMenuInfo() {
        viewModelScope.launch {
            val responseResult = remoteRepository.countEntries()
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000" && !(response == null)) {
                    mutableAuthEventFlow.emit(SettingsEvent.Info(response))
                } else if (result?.responseCode == "E003") {
                    updateAuthToken { fetchMyMenuInfo() }
                }
            }
        }
    }

    /**
     * The session is copied with the new member fields before MemberInfo is emitted, so collectors
     * reading the session see the new values. Any null field is stored as "" rather than keeping
     * the previous value.
     */
    fun fetchUserSession() {
        viewModelScope.launch {
            val responseResult = remoteRepository.clearAll()
            responseResult.onSuccess { result ->
                val responseJSONData = result?.responseJSONData
                if (result?.responseCode == "S000" && !(responseJSONData == null)) {
                    updateSession { prev ->
                        prev.copy(
                            userName = responseJSONData.mbrNm ?: "",
                            point = responseJSONData.point ?: "",
                            pointDisp = responseJSONData.pointDisp ?: "",
                            shopOrdPrice = responseJSONData.shopOrdPrice ?: "",
                            myEcpnCnt = responseJSONData.myEcpnCnt ?: "",
                            myMbsCnt = responseJSONData.myMbsCnt ?: "",
                            galmeNexDspYn = responseJSONData.galmeNexDspYn ?: ""
                        )
                    }

                    mutableAuthEventFlow.emit(SettingsEvent.MemberInfo(responseJSONData))
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        fetchUserSession()
                    }
                }
            }
        }
    }

    /**
     * After "S000", a null giftSentCount emits nothing. Otherwise the count goes through toInt and
     * reaches the UI as a string.
     */
    fun fetchGiftSentCount() {
        viewModelScope.launch {
            val responseResult = remoteRepository.doRequest()
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000") {
                    val giftSentCount = response?.giftSentCount
                    if (!(giftSentCount == null)) {
                        val count = giftSentCount.toInt()
                        mutableUiEventFlow.emit(UiCommand.GetSentGiftCount(count.toString()))
                    }
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        fetchGiftSentCount()
                    }
                }
            }
        }
    }

    /**
     * This is the only result delivered through LiveData instead of an event flow. A late
     * subscriber therefore still receives the last brand body.
     */
    fun fetchBrandInfo(brandId: String) {
        viewModelScope.launch {
            val responseResult = remoteRepository.deleteKey(brandId)
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000" && !(response == null)) {
                    mutableBrandLiveData.postValue(response)
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        fetchBrandInfo(brandId)
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously up to the upload. The last sent count is kept in "walk_app_cnt" with a
     * default of -1, so the first real count always differs and gets sent. The preference is
     * written before the request, so a later call with the same count is skipped even if this
     * upload fails. If encryption returns null, no request is made.
     */
    fun setWalkCount(walkDay: String, walkCount: Long, walkInit: Boolean) {
        val appWalkCnt = PrefStore.getLong("walk_app_cnt", -1L)
        if (!(appWalkCnt == walkCount)) {
            PrefStore.putLong("walk_app_cnt", walkCount)
            val encWalkCnt = AesStringCipher.encryptAes(applicationContext, walkCount.toString())
            Logger.log(" >> setWalkCountV2 walkCnt : " + walkCount + ", encWalkCnt : " + encWalkCnt)
            if (encWalkCnt != null) {
                viewModelScope.launch {
                    // WalkInitSync is emitted on any successful call, whatever its response code,
                    // and the walkInit flag is passed back unchanged.
                    val responseResult = remoteRepository.findEntry(walkDay, encWalkCnt)
                    responseResult.onSuccess { result ->
                        mutableUiEventFlow.emit(UiCommand.WalkInitSync(walkInit))
                    }
                }
            }
        } else {
            Logger.log(" >> setWalkCountV2 appWalkCnt : " + appWalkCnt)
        }
    }

    /**
     * Only "S000" with a body emits WalkFriend, and it goes to benefitEventFlow.
     */
    fun fetchWalkFriend(mobTelNo: String) {
        viewModelScope.launch {
            val responseResult = remoteRepository.fetchSingle(mobTelNo)
            responseResult.onSuccess { result ->
                val response = result?.responseJSONData
                if (result?.responseCode == "S000") {
                    if (!(response == null)) {
                        mutableBenefitEventFlow.emit(MemberEvent.WalkFriend(response))
                    }
                } else if (result?.responseCode == "E003") {
                    updateAuthToken {
                        fetchWalkFriend(mobTelNo)
                    }
                }
            }
        }
    }

    // Requests a new auth token, stores it and then retries the failed call
    private fun updateAuthToken(onDone: () -> Unit) {
        viewModelScope.launch {
            val responseResult = remoteRepository.fetchPageWithRetry("", "3.8.5")
            responseResult.onSuccess { result ->
                if (result?.responseCode == "S000") {
                    // The new token goes to localRepository and appCookiesInterceptor before
                    // onDone runs, so the retried request starts only after the token is stored in
                    // both places. The cached menu info in the session is also cleared after a
                    // token change.
                    ActionLauncher.launchAction(this, result.responseJSONData?.appAuthTokenKey){ appAuthTokenKey ->
                        localRepository.updateUserToken("$TAG, requestUpdateAuthTokenInfo", appAuthTokenKey)
                        appCookiesInterceptor.setAuthToken("$TAG, requestUpdateAuthTokenInfo", appAuthTokenKey)
                        if (!(userSession.myMenuGnbInfo == null)) {
                            userSession.myMenuGnbInfo = null
                        }
                        onDone()
                    }
                }

            }
        }
    }

    companion object {
        /**
         * The simple class name is used as the log tag and as the prefix of the label passed with
         * each token update.
         */
        private val TAG = BenefitViewModel::class.java.simpleName
    }
}

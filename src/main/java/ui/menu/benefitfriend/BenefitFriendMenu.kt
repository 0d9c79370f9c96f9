/*
 * Drives a full-screen Compose friend picker that reads the device's mobile contacts, asks the
 * view model for each contact's friend status forty numbers at a time, and lets the user send a
 * walking-friend request or an invite. show2 draws the screen, asks for the contacts permission
 * and starts one collector of the view model's event flow. loadContacts, filterContacts and
 * loadNextPage send AES-encrypted, comma-joined number lists, and the FriendInfo and
 * SearchFriendInfo events fill friendItems and the friendTypes cache. A contact click stores the
 * encrypted number in targetPhone, and later events chain the member check, request confirmation
 * and invite sharing through Kakao, SMS or the clipboard, each ending in FR_REQ status. hide
 * clears all list and search state, so the next show2 reads contacts again.
 */
package ui.menu.benefitfriend

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.link.WebSharerClient
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.R
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.MemberEvent
import com.sk.benepia.viewmodels.BenefitViewModel
import app.friend.menu.FriendMenuScreen
import app.friend.menu.FriendMenuUiState
import app.util.AesStringCipher
import app.util.AppUtils
import app.util.PermissionHelper
import app.contactsearch.ChosungSearch
import app.auth.ContextUtils
import app.auth.AuthStore
import app.auth.StringUtils
import app.auth.ViewUtils
import app.auth.ViewUtils.setTopInsetListener
import app.auth.StringUtils.isAppStorePackage
import app.model.FriendContact
import app.model.FriendContactUi
import app.model.IntentData
import app.model.toFriendContactUi
import app.dialog.DialogFactory
import app.network.DynamicLinkData
import app.callback.SelectionCallback
import update.UpdateType
import logging.Logger
import app.pref.PrefStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

/**
 * bind must be called before show2, because loading, permission and event code use the lateinit
 * viewModel and lifecycleOwner. applicationContext serves content, clipboard, cipher and data
 * store access, while context hosts dialogs, toasts and activity launches.
 */
class BenefitFriendMenu (
    private val applicationContext: Context,
    private val context: Context
) {

    companion object

    interface ResultCallback {
        fun onSuccess(result: String)

        fun onFailure(e: Exception)
    }

    /**
     * The whole UI state lives in one MutableState. updateUiState swaps in a copied value, so each
     * change replaces the object and Compose sees a new state, while the uiState getter only reads
     * the current value.
     */
    private val uiState1: MutableState<FriendMenuUiState> = mutableStateOf(FriendMenuUiState())
    private val uiState: FriendMenuUiState get() = uiState1.value
    private lateinit var viewModel: BenefitViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    @JvmField
    var popup: PopupStack? = null
    private val composeView: ComposeView
    private var visible = false
    /**
     * initialized and composed stay true across hide, so the event collector and setContent each
     * run only once per instance.
     */
    private var initialized = false
    private var selectionCallback: SelectionCallback? = null
    private var permissionRequester: PermissionHelper? = null
    private var composed = false
    /**
     * This is the list the screen renders. It holds either the loaded pages of all contacts or the
     * full search result, and every index passed to onFriendClick and updateFriendStatus refers to
     * it.
     */
    private val friendItems = mutableStateListOf<FriendContactUi>()

    private var contacts: List<FriendContact> = emptyList()         // 전체 연락처
    private var selectedContacts: MutableList<FriendContact> = mutableListOf()  // 화면에 보여지는 친구/멤버
    /**
     * Holds the AES-encrypted number, not the plain one. sendSmsInvite decrypts it, and an empty
     * value stops the non-member and invite paths.
     */
    private var targetPhone = ""          // 현재 선택한 친구
    private var senderName: String = ""   // 선택한 친구 이름
    private var selectedIndx = 0  // 현재 선택한 친구 index

    // ── 페이징 상태 ──
    private var friendPage: Int = 0  // 검색 전 페이지
    private var searchPage: Int = 0  // 검색 후 페이지

    // ── 검색 상태 ──
    private var searchJob: Job? = null
    private var searchEnabled: Boolean = false
    private var filteredContacts: List<FriendContact> = emptyList()         // 검색 결과 원본 전체
    private var filteredSelected: MutableList<FriendContact> = mutableListOf()  // 검색 후 현재 보이는 페이지
    /**
     * Maps a plain phone number to the last status type returned by either lookup or set by
     * updateFriendStatus. Search results can therefore show a known status before their own lookup
     * returns; resetState clears it.
     */
    private val friendTypes = LinkedHashMap<String, String>()  // 상태 캐시
    /**
     * Built after readContacts. onFriendListLoaded uses it to keep only those returned numbers
     * that exist in the device contacts.
     */
    private var contactsByPhone: Map<String, FriendContact> = emptyMap()

    /**
     * shareInvite reads this value when the generated link arrives, not when the user picks the
     * way, so it must already be set by then.
     */
    private var inviteType = 0  // 친구초대버튼 클릭시 선택한 exec: 초대이미지공유하기(1), 문자로공유하기(2), url 복사하기(3)

    /**
     * Maps each update type to a builder for the update dialog, and both builders wire the store
     * button to openAppStore. The required variant passes no second listener and the selective one
     * passes a no-op; a ShowUpdateAlert with any other type shows nothing.
     */
    private val dialogBuilders: Map<UpdateType, (String) -> Dialog> = mapOf(
        UpdateType.REQUIRED_UPDATE to { msg: String ->
            DialogFactory.showUpdateInfoDialog(context, viewClickListener, null, msg, UpdateType.REQUIRED_UPDATE, false)
        },
        UpdateType.SELECTION_UPDATE to { msg: String ->
            DialogFactory.showUpdateInfoDialog(context, viewClickListener, View.OnClickListener { }, msg, UpdateType.SELECTION_UPDATE, false)
        }
    )

    private val viewClickListener = View.OnClickListener { v: View -> openAppStore(v) }

    init {
        // Created once and kept hidden until show2. The composition is disposed when the hosting
        // view tree's lifecycle is destroyed.
        composeView = ComposeView(context).apply {
            setTopInsetListener()
            visibility = View.GONE
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    fun bind(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
        // The cast throws ClassCastException for any other ViewModel type.
        this.viewModel = viewModel as BenefitViewModel
        this.lifecycleOwner = lifecycleOwner

    }

    fun setCallback(callback: SelectionCallback) { selectionCallback = callback }

    fun getView(): View = composeView

    fun isVisible(): Boolean = visible

    /* 메뉴 표시 */
    fun show2() {
        // Repeated calls while visible do nothing, so the permission request and loading never
        // start twice at once.
        if (visible) return
        composeView.visibility = View.VISIBLE
        visible = true

        // 1. 화면에 UI를 그린다 (데이터 없이)
        setupComposeContent()

        // 2. 권한 요청 및 데이터 로딩 시작
        requestContactsPermission()

        // 3. VM 이벤트를 받기 위해 lifecycleScope 추가
        if (!initialized) {
            observeEvents()
            initialized = true
        }
    }

    // 전체 친구 선택
    private fun selectAllFriends() {
        searchJob?.cancel()

        // 검색 전 친구 목록으로 복원
        friendItems.clear()
        // Restores the list from the pages already gathered in selectedContacts, without a new
        // request. totalCount goes back to the size of all contacts, not of the loaded pages, and
        // bumping scrollToTopTrigger asks the screen to scroll up.
        val allUiItems = selectedContacts.map { it.toFriendContactUi() }
        friendItems.addAll(allUiItems)

        updateUiState(uiState.copy(
            isSearchMode = false,
            searchQuery = "",
            totalCount = contacts.size,
            scrollToTopTrigger = uiState.scrollToTopTrigger + 1
        ))
        filteredContacts = emptyList()
        filteredSelected.clear()
        searchPage = 0
    }


    /* 친구검색 다시 초기화 */
    fun resetSearch() {
        searchJob?.cancel()
        // Drops every loaded page and asks again for page 0 of all contacts. The FriendInfo reply
        // refills selectedContacts and friendItems through onFriendListLoaded, which accepts it
        // only while the search query is empty. With no contacts the list stays empty.
        friendPage = 0
        selectedContacts.clear()
        filteredContacts = emptyList()
        filteredSelected.clear()
        friendItems.clear()
        updateUiState(
            uiState.copy(
                totalCount = contacts.size,
                scrollToTopTrigger = uiState.scrollToTopTrigger + 1
            )
        )
        if (contacts.isNotEmpty()) {
            val firstPage = paginate(contacts, friendPage)
            val encode = extractPhoneNumbers(firstPage).joinToString(",")
            if (encode.isNotEmpty()) viewModel.loadMobileAccountDetail(AesStringCipher.encryptAes(applicationContext, encode).toString())
        }
    }

    private fun updateUiState(state: FriendMenuUiState) {
        uiState1.value = state
    }


    /* 친구리스트 조회 완료: TYPE 맵 + 리스트 업데이트 */
    private fun onFriendListLoaded(responseJSONData: ResponseJSONData) {
        // Replies count only while no search query is set; a page requested before the user typed
        // is skipped apart from clearing the loading flag. Each returned number is cached in
        // friendTypes, but only numbers found in contactsByPhone are appended, in reply order, to
        // both selectedContacts and friendItems.
        if (uiState.searchQuery.isEmpty() && responseJSONData.list != null) {
            for (friend in responseJSONData.list!!) {

                val type = friend.type ?: ""

                friend.mobTelNo?.let {
                    friendTypes[it] = type
                }

                val contact = contactsByPhone[friend.mobTelNo]

                if (contact != null) {
                    val updated = contact.copy(type = type)

                    selectedContacts.add(updated)

                    friendItems.add(updated.toFriendContactUi())
                }
            }

            // Missing counts fall back to 0 current friends and 3 maximum friends.
            updateUiState(
                uiState.copy(
                    nowFriendCount = responseJSONData.nowFriendCount ?: 0,
                    maxFriendCount = responseJSONData.maxFriendCount ?: 3,
                    isLoadingMore = false
                )
            )
        } else {
            updateUiState(uiState.copy(isLoadingMore = false))
        }
    }

    /* 검색 결과 친구 상태 업데이트: TYPE 맵 + 리스트 업데이트 */
    private fun onFriendUpdated(responseJSONData: ResponseJSONData) {
        // Search replies only touch status, because friendItems already holds the whole search
        // result. Matching rows are updated in place by phone number, and the matched filtered
        // contact is appended to filteredSelected, which tracks the pages answered so far.
        if (uiState.searchQuery.isNotEmpty() && responseJSONData.list != null) {
            for (friend in responseJSONData.list!!) {
                val type = friend.type ?: ""

                friend.mobTelNo?.let { tel ->
                    friendTypes[tel] = type

                    // indexOfFirst scans the whole displayed list for each returned number, so a
                    // 40-number reply over N rows costs about 40 × N comparisons.
                    val idx = friendItems.indexOfFirst { it.phoneNumber == tel }
                    if (idx >= 0) {
                        friendItems[idx] = friendItems[idx].copy(type = type)
                    }
                }

                filteredContacts.firstOrNull { it.phoneNumber == friend.mobTelNo }
                    ?.let {
                        filteredSelected.add(it.copy(type = type))
                    }
            }

            updateUiState(
                uiState.copy(
                    nowFriendCount = responseJSONData.nowFriendCount ?: 0,
                    totalCount = filteredContacts.size,
                    isLoadingMore = false
                )
            )
        } else {
            updateUiState(uiState.copy(isLoadingMore = false))
        }
    }

    /**
     * Opening the search field only switches the screen into search mode; nothing is loaded here.
     */
    private fun showLoading() {
        updateUiState(uiState.copy(isSearchMode = true))
    }

    /* 친구 메뉴 화면 구성 */
    fun setupComposeContent() {
        // The screen receives friendItems as a snapshot list, so adding, removing or replacing
        // items recomposes it without a state copy.
        if (composed) return
        composed = true

        composeView.setContent {

            // Each screen callback routes to one handler here. Closing search restores the
            // unfiltered pages, submitting runs the chosung search and a status lookup, and
            // reaching the end asks for the next page.
            FriendMenuScreen(
                uiState = uiState,
                displayContacts = friendItems,
                onBackClick = { hide() },
                onSearchModeOpen = { showLoading() },
                onSearchQueryChange = {
                    onSearchQueryChanged(it)
                },
                onSearchSubmit = { filterContacts() },
                onSearchClose = { selectAllFriends() },
                onSearchDeactivate = { clearLoading() },
                onContactClick = { index ->
                    onFriendClick(index)
                },
                onLoadMore = { loadNextPage() }
            )
        }
    }


    /* 권한 및 연락처 로딩 시작 */
    fun requestContactsPermission() {
        // A new helper is made on every call. Contacts load only when the permission is granted,
        // and a denial goes to onContactsPermissionDenied.
        permissionRequester = PermissionHelper(applicationContext)

        permissionRequester?.requestPermission(Manifest.permission.READ_CONTACTS, object : PermissionHelper.PermissionCallback {
            override fun onResult(granted: Boolean) {
                if (granted) {
                    loadContacts()
                } else {
                    onContactsPermissionDenied()
                }
            }
        })
    }

    /* 연락처 권한 거부: 이미 안내한 적이 있으면 설정 안내 팝업, 아니면 안내 여부 저장 후 닫기 */
    private fun onContactsPermissionDenied() {
        lifecycleOwner.lifecycleScope.launch {
            val checkedKey = booleanPreferencesKey("checked_perm_read_contacts")
            // The flag is read once with first(). The first denial only records it and closes the
            // menu. Later denials show a guide dialog whose confirm button opens the app settings,
            // and both buttons close the menu.
            val alreadyChecked = AuthStore.getDataStore(applicationContext).data
                .map { it[checkedKey] ?: false }
                .first()
            if (alreadyChecked) {
                DialogFactory.showTwoChoiceDialog(context,
                    context.getString(R.string.walk_permission_read_contacts_guide),
                    context.getString(R.string.cancel),
                    context.getString(R.string.confirm),
                    { hide() },
                    {
                        AppUtils.openAppSettings(context)
                        hide()
                    }
                )
            } else {
                // The write finishes on Dispatchers.IO before hide runs, so the next denial
                // already sees the flag.
                withContext(Dispatchers.IO) {
                    AuthStore.getDataStore(applicationContext).edit { it[checkedKey] = true }
                }
                hide()
            }
        }
    }

    /* 연락처 로딩 */
    private fun loadContacts() {
        updateUiState(uiState.copy(isLoading = true))

        lifecycleOwner.lifecycleScope.launch {
            // Contacts are read on Dispatchers.IO. The index, page counter and state are then set
            // back on the lifecycle scope's dispatcher. Only page 0, the first 40 contacts, is
            // sent for status lookup; when there are no mobile contacts at all, the app-update
            // check runs instead.
            contacts = withContext(Dispatchers.IO) { readContacts() }
            contactsByPhone = contacts.associateBy { it.phoneNumber }
            friendPage = 0
            selectedContacts.clear()
            updateUiState(
                uiState.copy(
                    totalCount = contacts.size,
                    isContactsLoaded = true,
                    isLoading = false
                )
            )
            if (contacts.isNotEmpty()) {
                val phoneList = extractPhoneNumbers(paginate(contacts, friendPage))
                val encode = phoneList.joinToString(",")
                if (encode.isNotEmpty()) viewModel.loadMobileAccountDetail(AesStringCipher.encryptAes(applicationContext, encode).toString())
            } else {
                viewModel.checkAppUpdate()
            }
        }
    }

    /* 연락처 읽기 */
    private fun readContacts(): List<FriendContact> {
        // Entries are keyed by normalized number. A number saved under several contacts yields one
        // entry, placed where it first appeared and carrying the last name written. Rows arrive
        // sorted by display name.
        val contactsMap = LinkedHashMap<String, FriendContact>()
        val contentResolver: ContentResolver = applicationContext.contentResolver
        val cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
            ContactsContract.Contacts.DISPLAY_NAME + " ASC")
        cursor?.use {
            // Holds the contact of the last accepted row. A further mobile row of the same contact
            // that follows right after is skipped, so each contact normally adds only its first
            // mobile number. The value changes only on accepted rows, so a landline row does not
            // block a later mobile row of the same contact.
            var lastContactId = "0"
            try {
                while (it.moveToNext()) {
                    val contactIdIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                    val nameIndex = it.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                    val numberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val contactId = if (contactIdIndex >= 0) it.getString(contactIdIndex) else ""
                    val phoneNumber = if (numberIndex >= 0) normalizePhone(it.getString(numberIndex)) else ""
                    val name = if (nameIndex >= 0) {
                        // If reading the name fails, the normalized number becomes the name, and
                        // an empty string is used if that fails too.
                        try { it.getString(nameIndex) } catch (e: Exception) { try { normalizePhone(it.getString(numberIndex)) } catch (e2: Exception) { "" } }
                    } else ""

                    if (phoneNumber.isNotEmpty() && isMobileNumber(phoneNumber)) {
                        if (lastContactId != contactId) {
                            lastContactId = contactId
                            contactsMap[phoneNumber] = FriendContact(name = name, phoneNumber = phoneNumber, type = "")
                        }
                    }
                }
            } catch (e: Exception) { Logger.error(e) }
        }
        return contactsMap.values.toList()
    }

    // 한글, 영문, 숫자, 공백 외의 문자 제거
    fun normalizePhone(phone: String?): String {
        val source = phone ?: ""
        return Regex("[^\\uAC00-\\uD7A3xfe0-9a-zA-Z\\s]").replace(source, "")
    }

    // 01로 시작하는 휴대폰 번호인지 확인
    fun isMobileNumber(phone: String): Boolean {
        // Checks only the first two characters. "01012345678" passes, while "0212345678" and
        // one-character strings fail; "+8210…" becomes "8210…" after normalizing and also fails.
        return phone.length > 1 && phone.substring(0, 2) == "01"
    }

    // 연락처 목록에서 전화번호만 추출
    private fun extractPhoneNumbers(list: List<FriendContact>): List<String> = list.map { it.phoneNumber }

    // 40개 단위 페이지 (type 은 비운 채로 반환)
    private fun paginate(list: List<FriendContact>, page: Int): List<FriendContact> =
        list.drop(page * 40).take(40).map { FriendContact(name = it.name, phoneNumber = it.phoneNumber, type = "") }

    /* 이벤트 비동기로 받기 */
    fun observeEvents() {
        // Collects for as long as the lifecycle scope lives, so events that arrive while the menu
        // is hidden are still handled. Calling this again adds a second collector, and every event
        // would then be handled twice; show2 guards against that with initialized.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.benefitEventFlow.collect { event ->
                when (event) {
                    is MemberEvent.FriendInfo       -> onFriendListLoaded(event.responseJSONData)
                    is MemberEvent.SearchFriendInfo -> onFriendUpdated(event.responseJSONData)
                    is MemberEvent.BenepiaMember -> showFriendDialog(event.responseJSONData)
                    is MemberEvent.WalkFriend -> showSendConfirmation(event.responseJSONData)
                    is MemberEvent.FriendWithJoin -> shareLink(event.responseJSONData)
                    is MemberEvent.CreateDynamicLink -> shareInvite(event.shortUrl, event.fallbackUrl, event.responseJSONData)
                    is MemberEvent.ShowUpdateAlert  -> dialogBuilders[event.type]?.invoke(event.msg.orEmpty())
                    else                                  -> {}
                }
            }
        }
    }


    /* 검색어 변경 */
    private fun onSearchQueryChanged(query: String) {
        // The query is stored first, so filterContacts and the reply handlers see it. An empty
        // query resets to page 0 of all contacts. Otherwise live filtering happens only when
        // searchEnabled is true, and then without a status lookup, using cached types.
        updateUiState(uiState.copy(searchQuery = query))
        searchJob?.cancel()

        if (query.isEmpty()) {
            resetSearch()
            return
        }
        if (searchEnabled) {
            filteredContacts = ChosungSearch.searchContacts(contacts, query)
            searchPage = 0
            filteredSelected.clear()

            friendItems.clear()
            friendItems.addAll(filteredContacts.map {
                val type = friendTypes[it.phoneNumber] ?: ""
                it.copy(type = type).toFriendContactUi()
            })
            updateUiState(uiState.copy(totalCount = filteredContacts.size, scrollToTopTrigger = uiState.scrollToTopTrigger + 1))
        }
    }

    private fun clearLoading() { updateUiState(uiState.copy(isSearchMode = false)) }

    /* 초성 검색으로 연락처 필터링 */
    private fun filterContacts() {
        // Replaces the displayed list with every chosung match, labeled with cached types. It then
        // sends the first 40 matches through loadMobileAccountList; an empty query or no matches
        // sends nothing.
        searchJob?.cancel()
        val query = uiState.searchQuery
        if (query.isEmpty()) return

        filteredContacts = ChosungSearch.searchContacts(contacts, query)
        searchPage = 0
        filteredSelected.clear()

        friendItems.clear()
        friendItems.addAll(filteredContacts.map {
            val type = friendTypes[it.phoneNumber] ?: ""
            it.copy(type = type).toFriendContactUi()
        })
        updateUiState(uiState.copy(totalCount = filteredContacts.size, scrollToTopTrigger = uiState.scrollToTopTrigger + 1))
        if (filteredContacts.isNotEmpty()) {
            val encode = extractPhoneNumbers(paginate(filteredContacts, searchPage)).joinToString(",")
            if (encode.isNotEmpty()) viewModel.loadMobileAccountList(AesStringCipher.encryptAes(applicationContext, encode).toString())
        }

    }

    /* 다음 페이지 로딩 (검색 중이면 검색 결과, 아니면 전체 연락처) */
    private fun loadNextPage() {
        // isLoadingMore is set before each request and cleared by the reply handlers, so scroll
        // events while a page is pending are ignored. The page counter is advanced before
        // paginating: after page 0, the first scroll asks for page 1. When the next page is empty
        // the method returns with the counter already advanced. A search with no matches falls
        // through to clear the flag.
        if (uiState.isLoadingMore) return

        if (uiState.searchQuery.isNotEmpty() && filteredContacts.isNotEmpty()) {
            val nextPage = paginate(filteredContacts, ++searchPage)
            if (nextPage.isEmpty()) return
            updateUiState(uiState.copy(isLoadingMore = true))
            val encode = extractPhoneNumbers(nextPage).joinToString(",")
            if (encode.isNotEmpty()) {
                viewModel.loadMobileAccountList(AesStringCipher.encryptAes(applicationContext, encode).toString())
                return
            }
        } else if (uiState.searchQuery.isEmpty()) {
            val nextPage = paginate(contacts, ++friendPage)
            if (nextPage.isEmpty()) return
            updateUiState(uiState.copy(isLoadingMore = true))
            val encode = extractPhoneNumbers(nextPage).joinToString(",")
            if (encode.isNotEmpty()) {
                viewModel.loadMobileAccountDetail(AesStringCipher.encryptAes(applicationContext, encode).toString())
                return
            }
        }
        // Reached only when no request was sent, so the loading flag does not stay set.
        updateUiState(uiState.copy(isLoadingMore = false))
    }

    // 친구를 클릭했을때 사용 함수
    private fun onFriendClick(index: Int) {
        // The index is stored before the bounds check, and later updateFriendStatus calls use it
        // to mark the same row. A full friend list blocks every click. Otherwise FR and FR_REQ
        // only show an info dialog, NONE starts the member lookup with the encrypted number, and
        // any other type does nothing.
        selectedIndx = index

        if (index >= friendItems.size) return

        if (uiState.remainingFriendCount <= 0) {
            DialogFactory.showSingleButtonDialog(context, "걷기 친구가 최대(${uiState.maxFriendCount}명)이므로 친구추가가 불가능합니다.") { onLimitDismiss(it) }
            return
        }
        val item = friendItems[index]

        senderName = item.name

        targetPhone = AesStringCipher.encryptAes(applicationContext, item.phoneNumber).toString()

        when (item.type) {
            "FR"  -> DialogFactory.showSingleButtonDialog(context, senderName + context.getString(R.string.dialog_friend_walk_text)) { onFriendWalkDismiss(it) }
            "NONE" -> viewModel!!.loadMobileAccount(targetPhone)
            "FR_REQ" -> DialogFactory.showSingleButtonDialog(context, senderName + context.getString(R.string.dialog_friend_duplication_text)) { onDuplicationDismiss(it) }
        }

    }

    /* 다이얼로그 함수 */
    private fun onFriendWalkDismiss(v: View) {}
    private fun onDuplicationDismiss(v: View) {}
    private fun onSendDismiss(v: View) {}
    private fun onNotMemberDismiss(v: View) {}
    private fun onLimitDismiss(v: View) {}

    // 친구상태 업데이트
    fun updateFriendStatus(position: Int, status: String) {
        // Out-of-range positions are ignored. The new status goes to the displayed row, the
        // friendTypes cache and the matching entry of whichever backing list is active:
        // filteredSelected during a search, selectedContacts otherwise. Because selectAllFriends
        // rebuilds from selectedContacts, a status set outside search survives that rebuild.
        if (position < 0 || position >= friendItems.size) return
        val item = friendItems[position]
        val tel = item.phoneNumber
        friendItems[position] = item.copy(type = status)
        friendTypes[tel] = status

        val targetList = if (uiState.searchQuery.isNotEmpty()) filteredSelected else selectedContacts

        val targetIndex = targetList.indexOfFirst { it.phoneNumber == tel }

        if (targetIndex >= 0) {
            val old = targetList[targetIndex]
            targetList[targetIndex] = old.copy(type = status)
        }
    }

    private fun showFriendDialog(responseJSONData: ResponseJSONData) {
        // Handles the reply to the member lookup. A member gets a request confirmation whose
        // confirm button calls fetchWalkFriend with the stored encrypted number. A non-member gets
        // an invite offer, shown only while a number is stored.
        if(StringUtils.isYes(responseJSONData.isMember)) {

            DialogFactory.showTwoChoiceDialog(context, senderName + context.getString(R.string.dialog_friend_walk_send_confi_text),
                context.getString(R.string.cancel),
                context.getString(R.string.confirm),
                { onSendDismiss(it) },
                { onInviteClick(it) }
            )

        } else {
            if(targetPhone.length <= 0) return

            DialogFactory.showTwoChoiceDialog(context, context.getString(R.string.dialog_friend_not_benepia_member),
                context.getString(R.string.cancel),
                context.getString(R.string.confirm),
                { onNotMemberDismiss(it) },
                { onNotMemberClick(it) }
            )
        }
    }

    private fun onInviteClick(v: View) {
        if(targetPhone.length > 0) viewModel.fetchWalkFriend(targetPhone)
    }

    /* 비회원 클릭: 초대 방법 선택 */
    private fun onNotMemberClick(v: View) {
        // The three buttons map to invite types 1, 2 and 3. Each stores its type and calls
        // checkMobileLinked with the stored encrypted number.
        DialogFactory.showInviteWayDialog(context,
            { onInviteWayFirst(it) },
            { onInviteWaySecond(it) },
            { onInviteWayThird(it) }
        )
    }

    private fun onInviteWayFirst(v: View) { inviteType = 1; viewModel!!.checkMobileLinked(targetPhone)}

    private fun onInviteWaySecond(v: View) { inviteType = 2; viewModel!!.checkMobileLinked(targetPhone) }
    private fun onInviteWayThird(v: View) { inviteType = 3; viewModel!!.checkMobileLinked(targetPhone) }

    /* 친구 요청 완료 안내 */
    private fun showSendConfirmation(data: ResponseJSONData) { if (data.result == "ok") DialogFactory.showSingleButtonDialog(this.context, senderName  + context.getString(R.string.dialog_friend_walk_send_text)) { onRequestFriendClick(it) }  }

    /**
     * Confirming the sent-request dialog marks the last clicked row as FR_REQ. A result other than
     * "ok" shows no dialog and leaves the status unchanged.
     */
    private fun onRequestFriendClick(v: View) { updateFriendStatus(selectedIndx, "FR_REQ") }


    /* 초대 링크 생성 요청 */
    private fun shareLink(response: ResponseJSONData) {
        // Nothing is shared when the reply has no URL. The extracted link, or an empty string when
        // extraction returns null, goes to shareDynamicLink with the raw URL as fallback, and the
        // reply object is passed along for the later share.
        if (response.url == null) return
        val linkUrl = response.url!!
        val parsedUrl =  AppUtils.extractLinkUrl(linkUrl) ?: ""
        viewModel!!.shareDynamicLink(DynamicLinkData(parsedUrl, "web", "Y", fallbackUrl = linkUrl), response)
    }

    /* 생성된 링크로 초대 (짧은 링크가 없으면 대체 링크 사용) */
    private fun shareInvite(shortUrl: String?, fallbackUrl: String, response: ResponseJSONData) {
        // A null or empty short URL falls back to the long one.
        val urlToShare = if (!shortUrl.isNullOrEmpty()) shortUrl else fallbackUrl
        sendInvite(response, inviteType, urlToShare)
    }

    /* 선택한 초대 방법으로 공유 후 친구 상태를 요청중으로 변경 */
    fun sendInvite(response: ResponseJSONData, type: Int, url: String) {
        // The point label comes from preferences, with a built-in default. The row is marked
        // FR_REQ after any type, including a clipboard copy and an unknown type that shares
        // nothing.
        val pointName = PrefStore.getString("walkpnt_display_nm", "적립포인트")
        when (type) {
            1 -> shareKakaoFeed(response, url, pointName!!)
            2 -> sendSmsInvite(url, pointName!!)
            3 -> copyUrlToClipboard(url)
        }
        updateFriendStatus(selectedIndx, "FR_REQ")
    }

    /* 카카오 링크로 공유하기 */
    fun shareKakaoFeed(responseJSONData: ResponseJSONData, url: String, pointName: String) {
        val imageUrl = responseJSONData.inviteImageUrl
        val inviteText = responseJSONData.inviteText

        // The server image and text are used only when both are non-empty; otherwise a built-in
        // text naming the point label and a fixed image are used. Both templates set the web and
        // mobile-web link to the same URL and use an 800×800 image.
        val template: FeedTemplate = if (!imageUrl.isNullOrEmpty() && !inviteText.isNullOrEmpty()) {
            FeedTemplate(
                Content(
                    inviteText,
                    imageUrl,
                    Link(url, url, null, null),
                    "",
                    800, 800
                ), null, null, null, "앱으로 이동"
            )
        } else {
            FeedTemplate(
                Content(
                    "※ 샘플몰 회원만의 특별한 혜택!\n-최저가쇼핑 화끈딜, 편한장보기\n-친구와 함께 걸으면 쌓이는 " + pointName,
                    "http://img.samplemall.example/ckeditor/1e56ffd5-f2aa-419a-a547-8f0e2d80f3ea.png",
                    Link(url, url, null, null),
                    "", 800, 800
                ), null, null, null, "앱으로 이동"
            )
        }
        // When KakaoTalk sharing is available, the template is sent through the SDK and the
        // returned intent is handed to the view model; errors are only logged. Otherwise the web
        // sharer URI opens in a custom tab, first through the default browser and then any, and a
        // missing activity is ignored.
        val sharingAvailable = LinkClient.instance.isKakaoLinkAvailable(applicationContext)
        if (sharingAvailable) {
            LinkClient.instance.defaultTemplate(applicationContext, template, null) { linkResult: LinkResult?, error: Throwable? ->
                if (error != null) {
                    Logger.error("카카오링크 보내기 실패", error)
                } else if (linkResult != null) {
                    val data = IntentData.Builder().setIntent(linkResult.intent).build()
                    viewModel!!.handleIntentData(data)
                    Logger.log("Warning Msg: " + linkResult.warningMsg)
                    Logger.log("Argument Msg: " + linkResult.argumentMsg)
                }
            }
        } else {
            val linkUri = WebSharerClient.instance.defaultTemplateUri(template)
            try {
                KakaoCustomTabsClient.openWithDefault(context, linkUri)
            } catch (e1: UnsupportedOperationException) {
                try {
                    KakaoCustomTabsClient.open(context, linkUri)
                } catch (e2: ActivityNotFoundException) {
                    // 처리 없음
                }
            }
        }
    }

    /* 문자로 공유하기 */
    fun sendSmsInvite(url: String, pointName: String) {
        try {
            // targetPhone is decrypted for the smsto URI, and nothing happens when no number is
            // stored. The body goes in the sms_body extra, and NEW_TASK is added, which Android
            // requires when an activity is started from a non-activity context. Any failure is
            // only logged.
            if (targetPhone.length > 0) {
                val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + AesStringCipher.decryptAes(
                    context, targetPhone)))
                var shortUrl = url

                val smsBody = "샘플몰 회원 초대장이 도착했어요!\n" + "※ 샘플몰 회원만의 특별한 혜택!\n" +
                        "-최저가쇼핑 화끈딜, 편한장보기\n" +
                        "-친구와 함께 걸으면 쌓이는 " + pointName + "\n" +
                        shortUrl

                smsIntent.putExtra("sms_body", smsBody)
                smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val data = IntentData.Builder()
                    .setIntent(smsIntent)
                    .build()
                viewModel!!.handleIntentData(data)
            }
        } catch (e3: Exception) {
            Logger.error(e3)
        }
    }

    /* url 복사하기 */
    fun copyUrlToClipboard(text: String) {
        // Copies through the application context and confirms with a short toast.
        val clipboard = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "URL를 복사하였습니다.", Toast.LENGTH_SHORT).show()
    }

    /* 상태 초기화 */
    fun resetState() {
        // Returns every list, cache, page counter and the UI state to initial values, so the next
        // show2 reads contacts and statuses from scratch. visible, composed and initialized are
        // left unchanged.
        searchJob?.cancel()
        friendItems.clear()
        selectedContacts.clear()
        filteredSelected.clear()
        filteredContacts = emptyList()
        contacts = emptyList()
        contactsByPhone = emptyMap()
        friendTypes.clear()
        friendPage = 0
        searchPage = 0
        updateUiState(FriendMenuUiState())
    }

    /**
     * Hiding also resets all data, so a reopened menu never shows the previous list.
     */
    fun hide() { composeView.visibility = View.GONE; visible = false; resetState() }

    /* 설치 경로에 맞는 스토어 열기 */
    private fun openAppStore(v: View) {
        // Any ".dev" text is removed from the package name before it goes into each store URI. The
        // installer is read with getInstallSourceInfo on Android 11 and later and with the older
        // call before that. If isAppStorePackage accepts it, the other store's product URI is
        // used; otherwise, and also when the lookup throws, a market URI is used.
        val packageName = context.packageName.replace(".dev", "")
        val marketUri: Uri = try {
            val installerPackageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                context.packageManager.getInstallSourceInfo(packageName).installingPackageName
            else context.packageManager.getInstallerPackageName(packageName)

            if (installerPackageName.isAppStorePackage()) "onestore://common/product/ONESTORE_PRODUCT_ID".toUri()
            else "market://details?id=$packageName".toUri()
        } catch (e: Exception) { "market://details?id=$packageName".toUri() }

        val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
        val webIntent = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageName".toUri())

        // The Play Store web page is tried only when the market intent cannot start, and a toast
        // appears if both fail. The application restart runs after the attempt in every case.
        if (!ContextUtils.startActivitySafely(context, marketIntent) && !ContextUtils.startActivitySafely(context, webIntent)) {
            Toast.makeText(context, "스토어를 열 수 없습니다", Toast.LENGTH_SHORT).show()
        }
        (context.applicationContext as BenepiaApplication?)?.restart()
    }
}

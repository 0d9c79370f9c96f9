/*
 * A full-screen menu view, inflated once at construction and opened or closed by switching its
 * visibility. Call attach before show, and call setImageLoader and setWebViewPopupStack before any
 * click or snackbar. The first show starts a single collector on the view model's event flow, and
 * every show asks for the menu info again. Each event then goes to one of three handlers:
 * bindMenusFromResponse fills the captions, the customer-center list and the click listeners;
 * bindResponseData fills the counts and the snackbar; applySwitchState settles the display switch.
 * Clicks pick menu items by fixed list position and either push a popup or emit an open-URL event.
 */
package app.galmenex

import android.content.Context
import app.auth.StringUtils.toAbsoluteUrl
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.StringUtils
import app.auth.ViewUtils
import app.auth.ViewUtils.setTopInsetListener
import app.binding.CustomerCenterItemBinding
import app.binding.MyGalmeNexMenuBinding
import app.image.ImageLoader
import app.link.LinkHandler
import logging.Logger
import com.google.android.material.snackbar.Snackbar
import com.sk.benepia.R
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.MyGalmeNexMenuList
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.MainActivity
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.BenefitViewModel
import io.zalvitra.message.Zalvitra
import java.lang.ref.WeakReference
import java.text.NumberFormat
import kotlinx.coroutines.launch
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.auth.AuthStore
import app.network.SnackBarRequest
import app.util.AppUtils
import com.sk.benepia.data.model.SnackBarData
import com.sk.benepia.viewmodels.SettingsEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GalmeNexMenuPopup(private val context: Context) {

    /**
     * contextRef is read only in init, to inflate the layout; every other method uses context
     * directly.
     */
    private val contextRef = WeakReference(context)
    private var _binding: MyGalmeNexMenuBinding? = null
    /**
     * The getter throws IllegalStateException if _binding is null, but init always sets it, so it
     * is safe to read once the constructor returns.
     */
    val binding: MyGalmeNexMenuBinding
        get() = _binding ?: throw IllegalStateException("Binding not initialized")

    private lateinit var imageLoader: ImageLoader

    private lateinit var webViewPopupStack: PopupStack

    /**
     * Holds the display flag from the latest member-info response. After a successful toggle,
     * applySwitchState compares it with the session flag to set galmeNexDspChanged.
     */
    private var dspYn: String? = ""
    private var shown = false
    /**
     * Holds the value sent by the latest toggle. It is null until the first toggle, and then
     * applySwitchState falls back on the session flag.
     */
    private var requestedDspYn: String? = null

    // 메뉴 아이템 리스트 저장
    private var menuItems: List<MyGalmeNexMenuList>? = null

    // 쿠폰 카운트
    private var couponCount: Int = 0
    /**
     * Shown on screen only when it is non-empty. A null or empty value leaves the previous stamp
     * text in place.
     */
    private var stampEventCount: String? = ""

    // === snackbar ===
    public var snackbar: Snackbar? = null
    // ================

    // 초기화 완료 플래그
    private var initialized = false

    /**
     * Set only by attach. Reading it or lifecycleOwner before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BenefitViewModel
    private lateinit var lifecycleOwner: LifecycleOwner

    init {
        _binding = MyGalmeNexMenuBinding.inflate(LayoutInflater.from(contextRef.get()))

        binding.root.setTopInsetListener()
    }

    fun isShown() = shown

    fun show() {
        // The early return stops a second show from fetching again while the view is already
        // visible.
        if (shown) return
        binding.root.visibility = View.VISIBLE
        shown = true
        // 최초 show 시 한 번만 collect 시작
        if (!initialized) {
            // The collector runs in the lifecycle owner's scope until that scope is cancelled.
            // hide does not stop it, so responses still bind while the view is hidden.
            startCollectingViewModel()
            initialized = true
        }

        // This runs on every show, so each opening asks again for the menu list that
        // bindMenusFromResponse receives.
        viewModel.fetchMyMenuInfo()

        // The Zalvitra call happens only when the host context is MainActivity.
        if (context is MainActivity) {
            Zalvitra.getInstance().setScreenDataAsync(
                context,
                "native_mypage"
            )
        }
    }

    fun hide() {
        // Unlike show, there is no early return, so the snackbar is dismissed even if the view is
        // already hidden.
        binding.root.visibility = View.GONE
        shown = false
        // === snackbar 숨기기 ===
        setSnackbarVisible(false)
    }

    // === snackbar ===
    fun setSnackbarVisible(visible: Boolean) {
        // Does nothing until showSnackBarCoroutine has stored a snackbar.
        snackbar?.let {
            if (visible) it.show() else it.dismiss()
        }
    }
    // ================

    fun attach(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
        // The cast throws ClassCastException for any view model that is not a BenefitViewModel.
        this.viewModel = viewModel as BenefitViewModel
        this.lifecycleOwner = lifecycleOwner
    }

    private fun startCollectingViewModel() {
        // The local copy lets the coroutine capture the view model set at this moment.
        val viewModel = viewModel
        lifecycleOwner.lifecycleScope.launch {
            collectViewModel(viewModel, this@GalmeNexMenuPopup)
        }
    }

    fun bindResponseData(data: ResponseJSONData) {
        dspYn = data.galmeNexDspYn

        // A missing coupon count shows as 0.
        couponCount = data.myBrggCpnCnt ?: 0
        stampEventCount = data.brggStpEvCnt

        // bindUserInfo reads the session held by the view model, not this response. Only the
        // coupon and stamp counts come from data.
        bindUserInfo()


        // === snackbar ===
        val snackBarData = data.snackBarData
        snackBarData?.let {
            // Runs in its own coroutine because showSnackBarCoroutine suspends while it reads the
            // store.
            lifecycleOwner.lifecycleScope.launch {
                showSnackBarCoroutine(it, this@GalmeNexMenuPopup)
            }
        }
        // ================

    }

    fun bindMenusFromResponse(data: ResponseJSONData) {
        val bindings = binding

        val menuList = data.galmeNexMnuList
        // menuItems is stored before the null check, so a null list also clears what the click
        // handlers can use.
        menuItems = menuList
        menuList?.let { list ->
            bindings.galmeNexPointCaption.text = list[0].mnuNm
            bindings.galmeNexOrdPriceCaption.text = list[2].mnuNm
            bindings.galmeNexCouponTitleCaption.text = list[3].mnuNm
            bindings.galmeNexMembershipCaption.text = list[4].mnuNm
            bindings.galmeNexWidgetCaption.text = list[5].mnuNm
            bindings.galmeNexHomeMenuCaption.text = list[6].mnuNm
            bindings.galmeNexDesc.text = Html.fromHtml(data.desc)

            val customerCenterList = mutableListOf<MyGalmeNexMenuList>()
            try {
                // 메뉴가 11개면 스탬프 메뉴 숨김
                if(list.size == 11) {
                    bindings.galmeNexCouponCountCaption.text = list[10].mnuNm
                    bindings.galmeNexCouponMenu.visibility = View.VISIBLE
                    bindings.galmeNexStampMenu.visibility = View.GONE
                } else {
                    bindings.galmeNexCouponCountCaption.text = list[10].mnuNm
                    bindings.galmeNexCouponMenu.visibility = View.VISIBLE
                    bindings.galmeNexStampCaption.text = list[11].mnuNm
                    bindings.galmeNexStampMenu.visibility = View.VISIBLE
                }

                // With 11 items, subList(7, 10) gives items 7 to 9, and item 10 is the coupon
                // entry. With 12 items, subList(7, 10) also gives items 7 to 9, and items 10 and
                // 11 are the coupon and stamp entries.
                val displayList = list.subList(7, if(list.size == 11) list.size - 1 else list.size - 2);
                customerCenterList.addAll(displayList)
                bindings.customerCenterRecycler.adapter = MenuAdapter(customerCenterList)
            } catch (e: Exception) {
                Logger.d(e)
            }

            // 마이D샵 닫기 버튼 클릭이벤트 처리
            bindings.goBackLayout.setOnClickListener { hide() }
            // 상단 돋보기 이미지 버튼 클릭이벤트 처리
            bindings.searchImage.setOnClickListener { onSearchClick() }
            // The point caption is read from item 0, but a tap opens item 1.
            bindings.galmeNexPointLayout.setOnClickListener { openMenuItem(1) }
            bindings.shopPaymentLayout.setOnClickListener { openMenuItem(2) }
            bindings.myECouponLayout.setOnClickListener { openMenuItem(3) }
            // Indexes 10 and 11 match the coupon and stamp entries bound in the try above.
            bindings.galmeNexCouponParent.setOnClickListener { openMenuItem(10) }
            bindings.galmeNexStampParent.setOnClickListener { openMenuItem(11) }
            bindings.galmeNexMembershipMenu.setOnClickListener { openMenuItem(4) }
            // URL은 5번, 링크 타입은 6번 메뉴 것을 사용
            bindings.widgetSettingLayout.setOnClickListener { openMenuItemPair(6, 5) }
            // 스위치 토글 버튼 클릭시
            bindings.toggleButton.setOnClickListener { toggleGalmeNexDsp() }

        }

        // The session is fetched again after every menu bind, even when the list is null.
        viewModel.fetchUserSession()

    }

    /**
     * Each count string from the session becomes 0 when it is empty. A non-numeric value throws
     * NumberFormatException, which nothing here catches.
     */
    fun bindUserInfo() {
        binding.galmeNexName.text = viewModel.userSession.userName

        if (StringUtils.isYes(viewModel.userSession.galmeNexDspYn)) {
            binding.toggleButton.background = context.resources.getDrawable(R.drawable.btn_switch_on)
        } else {
            binding.toggleButton.background = context.resources.getDrawable(R.drawable.btn_switch_off)
        }

        val formatter = NumberFormat.getInstance()

        var point = 0
        if (viewModel.userSession.point.isNotEmpty()) {
            point = viewModel.userSession.point.toInt()
        }
        val strPoint = context.getString(R.string.mydshop_user_point)
        // The mydshop_user_point template takes the formatted number and a unit. For example, a
        // point of "12345" is formatted with the default locale's grouping, such as 12,345, and
        // pointDisp is the unit.
        val itemIdxStrAll = String.format(strPoint, formatter.format(point), viewModel.userSession.pointDisp)
        binding.galmeNexPoint.text = Html.fromHtml(itemIdxStrAll)

        var ordPrice = 0
        if (!viewModel.userSession.shopOrdPrice.isNullOrEmpty()) {
            // shopOrdPrice may be null, so it is checked with isNullOrEmpty, unlike the other
            // counts.
            ordPrice = viewModel.userSession.shopOrdPrice.toString().toInt()
        }
        binding.galmeNexOrdPrice.text = Html.fromHtml(formatter.format(ordPrice) + "원")

        var eCpnCnt = 0
        if (viewModel.userSession.myEcpnCnt.isNotEmpty()) {
            eCpnCnt = viewModel.userSession.myEcpnCnt.toInt()
        }
        val strECpnCnt = context.getString(R.string.mydshop_user_point)
        // Reuses the point template, with "개" passed as the unit.
        val itemIdxStrAllCpn = String.format(strECpnCnt, formatter.format(eCpnCnt), "개")
        binding.galmeNexCouponTitle.text = Html.fromHtml(itemIdxStrAllCpn)

        // 멤버십 갯수
        var myMbsCnt = 0
        if (viewModel.userSession.myMbsCnt.isNotEmpty()) {
            myMbsCnt = viewModel.userSession.myMbsCnt.toInt()
        }
        binding.galmeNexMembershipTitle.text = formatter.format(myMbsCnt) + "개"
        // 내 쿠폰 관리 - 갯수
        binding.galmeNexCouponCount.text = couponCount.toString()+"개"
        if(!stampEventCount.isNullOrEmpty()) {
            binding.galmeNexStamp.text = stampEventCount+"개"
        }
    }

    /** 검색 돋보기 클릭시 */
    private fun onSearchClick() {
        // Opens the search page as an absolute URL in a web-nav popup.
        getWebViewPopupStack().pushPopup(
            "/disp/galmeNexSearch.bene".toAbsoluteUrl(),
            PostData.Builder()
                .setPopType("popup")
                .setNavType("web")
                .build(),
            -1
        )
    }

    /**
     * Both getters throw UninitializedPropertyAccessException until the matching setter has run.
     */
    fun getImageLoader(): ImageLoader {
        return imageLoader
    }

    fun getWebViewPopupStack(): PopupStack {
        return webViewPopupStack
    }

    // the object graph sets these two
    fun setImageLoader(loader: ImageLoader) {
        imageLoader = loader
    }

    fun setWebViewPopupStack(stack: PopupStack) {
        webViewPopupStack = stack
    }

    fun getRootView(): View = binding.root


    /**
     * An empty or null actionType defaults to "02". "00" first passes a non-empty actionData to a
     * LinkHandler host and then always hides the view. Every other type needs a non-empty
     * actionData. "02" and "04" push native and web popups for the absolute URL. "01" emits the
     * raw actionData. "05" with "mypage" hides the view and emits a refresh. Unknown types do
     * nothing, and any exception is logged.
     */
    fun handleActionResult(
        actionType: String?, actionData: String?,
        actionUrl: String?,
        actionNav: String?,
    ) {
        try {
            var action: String? = actionType
            if (TextUtils.isEmpty(action)) {
                action = "02"
            }
            // 뒤로 가기
            if (action == "00") {
                // 닫기
                if (!actionData.isNullOrEmpty()) {
                    if (context is LinkHandler) {
                        context.handleLink(actionData)
                    }
                }
                hide()
            } else if (actionData.isNullOrEmpty() || action == null) {
                return
            } else {
                when (action) {
                    "02" -> {
                        val postData = PostData.Builder()
                            .setPopType("popup")
                            .setNavType("native")
                            .build()

                        getWebViewPopupStack().pushPopup(
                            actionData.toAbsoluteUrl(),
                            postData,
                            -1
                        )
                    }

                    "01" -> {
                        viewModel.emitOpenUrl(actionData)
                    }

                    "04" -> {
                        val postData = PostData.Builder()
                            .setPopType("popup")
                            .setNavType("web")
                            .build()

                        getWebViewPopupStack().pushPopup(
                            actionData.toAbsoluteUrl(),
                            postData,
                            -1
                        )
                    }

                    "05" -> {
                        if (actionData == "mypage") {
                            hide()
                            viewModel.emitRefreshEvent()
                        }
                    }

                }
            }

        } catch (e: java.lang.Exception) {
            Logger.d(e)
        }
    }

    // ====== 리스트 아이템 클릭 (RecyclerView) ======
    inner class MenuAdapter(private val itemList: List<MyGalmeNexMenuList>) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself.
            val binding = CustomerCenterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MenuViewHolder(binding)
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val item = itemList[position]
            holder.textName.text = item.mnuNm

            holder.layoutShortcut.setOnClickListener { view ->
                val actionUrl = item.mnuUrl
                // A null linkTyp throws when the row is tapped.
                val actionNav = item.linkTyp!!
                openItemLink(actionUrl, actionNav)
            }
        }

        override fun getItemCount(): Int = itemList.size

        /**
         * Uses the same codes as handleActionResult, but without "00" and "05". An empty or null
         * URL is ignored.
         */
        private fun openItemLink(actionUrl: String?, actionNav: String) {
            if (actionUrl.isNullOrEmpty()) return
            when (actionNav) {
                "02" -> {
                    val postData = PostData.Builder()
                        .setPopType("popup")
                        .setNavType("native")
                        .build()

                    getWebViewPopupStack().pushPopup(
                        actionUrl.toAbsoluteUrl(),
                        postData,
                        -1
                    )
                }

                "01" -> {
                    viewModel.emitOpenUrl(actionUrl)
                }

                "04" -> {
                    val postData = PostData.Builder()
                        .setPopType("popup")
                        .setNavType("web")
                        .build()

                    getWebViewPopupStack().pushPopup(
                        actionUrl.toAbsoluteUrl(),
                        postData,
                        -1
                    )
                }
            }
        }

        // 아이템 뷰를 저장하는 ViewHolder 클래스.
        inner class MenuViewHolder(binding: CustomerCenterItemBinding): RecyclerView.ViewHolder(binding.root) {
            /**
             * The views are looked up once per holder and reused on each bind.
             */
            val layoutShortcut = binding.itemLayout
            val textName = binding.tvPageShortCut
        }


    }
    // ============================================

    /** 스위치 버튼 토글기능 */
    private fun toggleGalmeNexDsp() {
        // Flips the flag stored in the session, not the one shown on the button. The session
        // itself changes only when applySwitchState handles the response.
        val dspYn = if (StringUtils.isYes(viewModel.userSession.galmeNexDspYn)) "N" else "Y"
        requestedDspYn = dspYn
        viewModel.updateDshopYn(dspYn)
    }

    /** 하이퍼링크 지정 */
    private fun openMenuItem(index: Int) {
        // Clicks do nothing until bindMenusFromResponse has stored the list. The item's linkTyp is
        // mapped to a nav type, or opens the link externally.
        menuItems?.let { list ->
            val popupStack = getWebViewPopupStack()
            // mnuUrl!! and the index are checked before linkTyp is. A null URL or a short list
            // throws even for link types that are later ignored.
            val url = (list[index].mnuUrl!!).toAbsoluteUrl()
            val navType = when (list[index].linkTyp) {
                "02" -> "native"
                "04" -> "web"
                "01" -> { viewModel.emitOpenUrl(list[index].mnuUrl!!); return@let }
                else -> return@let
            }
            popupStack.pushPopup(
                url,
                PostData.Builder()
                    .setPopType("popup")
                    .setNavType(navType)
                    .build(),
                -1
            )
        }
    }

    /** 하이퍼링크 지정 */
    private fun openMenuItemPair(index: Int, indexNext: Int) {
        val popupStack = getWebViewPopupStack()
        // Safe to force here because the widget listener is set only after menuItems has a
        // non-null list.
        val list = menuItems!!
        // The URL comes from indexNext, while the link type comes from index. "01" also uses the
        // raw URL from indexNext.
        val url = (list[indexNext].mnuUrl!!).toAbsoluteUrl()
        val navType = when (list[index].linkTyp) {
            "02" -> "native"
            "04" -> "web"
            "01" -> { viewModel.emitOpenUrl(list[indexNext].mnuUrl!!); return }
            else -> return
        }
        popupStack.pushPopup(
            url,
            PostData.Builder()
                .setPopType("popup")
                .setNavType(navType)
                .build(),
            -1
        )
    }

    /** 스위치 버튼을 누르고 난 후 API 응답값에 따른 변화*/
    fun applySwitchState(data: ResponseJSONData) {
        // A response that is not a success leaves both the session and the button unchanged.
        if (StringUtils.isYes(data.success)) {
            // When a toggle was requested, "N" turns the switch off and "Y" turns it on. With no
            // request, a session flag of yes turns it off. requestedDspYn is never cleared, so
            // later responses reuse the last request.
            if (requestedDspYn?.let { it == "N" } ?: StringUtils.isYes(viewModel.userSession.galmeNexDspYn)) {
                viewModel.updateSession { it.copy(galmeNexDspYn = "N") }
                binding.toggleButton.background = context.resources.getDrawable(R.drawable.btn_switch_off)
            } else {
                viewModel.updateSession { it.copy(galmeNexDspYn = "Y") }
                binding.toggleButton.background = context.resources.getDrawable(R.drawable.btn_switch_on)
            }

            // 처음 받은 노출 여부와 비교
            if (viewModel.userSession.galmeNexDspYn == dspYn) {
                viewModel.updateSession { it.copy(galmeNexDspChanged = false) }
            } else {
                viewModel.updateSession { it.copy(galmeNexDspChanged = true) }
            }
        }
    }
}

/**
 * The view model's settings events for this popup: the menu list from fetchMyMenuInfo, the member
 * info, and the display switch result.
 */
private suspend fun collectViewModel(viewModel: BenefitViewModel, popup: GalmeNexMenuPopup) {
    // collect suspends until the scope is cancelled. Any event not matched below is ignored.
    viewModel.authEventFlow.collect { event ->
        when (event) {
            is SettingsEvent.Info -> popup.bindMenusFromResponse(event.responseJSONData)
            is SettingsEvent.MemberInfo -> popup.bindResponseData(event.responseJSONData)
            is SettingsEvent.HomeSetting -> popup.applySwitchState(event.responseJSONData)
        }
    }
}

/**
 * Shows the image snackbar unless the user closed this snackNo before (a Boolean under its number
 * in the store). Closing it (a tap on its right edge) stores that; a tap elsewhere opens its link.
 */
private suspend fun showSnackBarCoroutine(data: SnackBarData, popup: GalmeNexMenuPopup) {
    // A response without snackNo shows no snackbar.
    val snackNo = data.snackNo ?: return
    val context = popup.binding.root.context
    val key = booleanPreferencesKey(snackNo)
    // Reads one snapshot of the store. A missing key counts as not closed.
    val closed = AuthStore.getDataStore(context).data.map { it[key] ?: false }.first()
    if (closed) return
    // A non-null click passes linkTyp as the type and dpLink as the data. A null value means the
    // close was tapped: the snackbar is dismissed, and the closed state is saved only if the
    // context is a LifecycleOwner.
    val request = SnackBarRequest("galmenex", popup.binding.root, popup.getImageLoader(), data) { clicked ->
        if (clicked != null) {
            popup.handleActionResult(clicked.linkTyp, clicked.dpLink, clicked.dpLink, null)
        } else {
            popup.setSnackbarVisible(false)
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                AuthStore.getDataStore(context).edit { it[key] = true }
            }
        }
    }
    // Replaces any earlier snackbar reference. It is shown only if the popup is visible at this
    // moment; otherwise it is dismissed.
    popup.snackbar = AppUtils.makeSnackBar(request)
    popup.setSnackbarVisible(popup.isShown())
}

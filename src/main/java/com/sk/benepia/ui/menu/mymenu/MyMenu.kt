/*
 * Drives the my-page side menu. A view binding inflated at construction is filled from view-model
 * responses, and each tap goes to a pushed web-view popup, a direct URL move or an auth request.
 * Before onShow, a host must call attach and set imageLoader and webViewPopupStack. onShow's first
 * run starts the flow collectors and the scroll listener, then applies cached GNB data or shows
 * the shimmer while that data loads. Data comes in stages through the companion's forward
 * functions: applyMenuData caches the menu lists, bindMenus draws the header and sections from
 * them, and bindTourCard and bindHealthCare draw their cards. The inner adapters share the outer
 * fields and openLink, so link routing and tracking stay in one place.
 */
package com.sk.benepia.ui.menu.mymenu

import android.app.Dialog
import app.auth.StringUtils.toAbsoluteUrl
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.model.AuthMenuData
import app.menu.MenuCloseCallback
import callback.MyMenuController
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.sk.benepia.R
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.MyPageBeneFitBanner
import com.sk.benepia.data.model.MyPageBeneFitLetter
import com.sk.benepia.data.model.MyPageCouponList
import com.sk.benepia.data.model.MyPageCsCenterList
import com.sk.benepia.data.model.MyPageEventBannerList
import com.sk.benepia.data.model.MyPageHealthCareInfoList
import com.sk.benepia.data.model.MyPageMyComMenuList
import com.sk.benepia.data.model.MyPageOrderDeliveryCnt
import com.sk.benepia.data.model.MyPageTourOrdPrdList
import com.sk.benepia.data.model.RightBottomMenuList
import com.sk.benepia.data.model.RightMiddleMenuList
import com.sk.benepia.data.model.RightTopMenuList
import com.sk.benepia.data.model.SnackBarData
import com.sk.benepia.data.model.UserInfo
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.MainActivity
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.popup.WebViewPopup
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.MoveEvent
import app.auth.AuthStore
import app.auth.StringUtils
import app.auth.StringUtils.capBadgeCount
import app.binding.BannerItemBinding
import app.binding.CompanyMenuItemBinding
import app.binding.HealthCareB2bBinding
import app.binding.HealthCareB2cBinding
import app.binding.HealthCareBinding2
import app.binding.ItemTripBinding
import app.binding.ItemTripPlusBinding
import app.binding.MpItemOrderUsingMenuBinding
import app.binding.MyCouponBoxBinding
import app.binding.MyCouponBoxPlusBinding
import app.binding.MyMenuBinding
import decoration.SpaceItemDecoration
import app.dialog.DialogFactory
import app.image.ImageLoader
import io.zalvitra.message.Zalvitra
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.json.JSONObject
import update.UpdateType
import app.util.AppUtils

/**
 * Holds one inflated view tree for its whole life and has no Android lifecycle of its own: onShow
 * and onHide switch its visibility, and its coroutines run in the attached owner's lifecycleScope.
 */
class MyMenu(private val context: Context) {
    companion object {
        // Accessors for the jobs lifted out of this class (SnackBarTask, ShowSnackBarJob, MyMenuStateJob, MyMenuEventCollectJob).
        fun contextOf(menu: MyMenu): Context = menu.context

        /**
         * bindingOf goes through the private binding getter, so it throws the same
         * IllegalStateException if the binding is absent.
         */
        fun bindingOf(menu: MyMenu): MyMenuBinding = menu.binding

        fun lifecycleOwnerOf(menu: MyMenu): LifecycleOwner = menu.lifecycleOwner

        /**
         * Lets a job ask whether this menu's owner is currently the top popup before it acts on an
         * event.
         */
        fun isTopWebViewPopupOf(menu: MyMenu): Boolean = menu.isCurrentTopPopup()

        /**
         * The four forward functions hand responses to the private binders for menu data, order
         * menu, tour card and health-care card. The first two must come in that order, because
         * bindMenus reads the lists that applyMenuData caches.
         */
        fun forwardMenuData(menu: MyMenu, data: ResponseJSONData) = menu.applyMenuData(data)

        fun forwardOrderMenu(menu: MyMenu, data: ResponseJSONData) = menu.bindMenus(data)

        fun forwardTourCard(menu: MyMenu, data: ResponseJSONData) = menu.bindTourCard(data)

        fun forwardHealthCareCard(menu: MyMenu, data: ResponseJSONData) = menu.bindHealthCare(data)

        /**
         * Hands out the update-dialog builders keyed by update type; an update type with no entry
         * here has no builder.
         */
        fun dialogFactoriesOf(menu: MyMenu): Map<UpdateType, (String) -> Dialog> = menu.updateDialogMap
    }

    /**
     * Tracking calls read the context through this reference and are skipped once it is cleared.
     * The views and adapters use the strong context field directly.
     */
    private val contextRef = WeakReference(context)
    /**
     * Inflated eagerly at construction with no parent, so getRootView returns a detached root that
     * a host attaches to its own layout.
     */
    private var bindingValue: MyMenuBinding? = MyMenuBinding.inflate(LayoutInflater.from(contextRef.get()))
    /**
     * Every view access goes through this getter, which throws IllegalStateException whenever
     * bindingValue is null.
     */
    private val binding: MyMenuBinding
        get() = bindingValue
            ?: throw IllegalStateException("Binding not initialized")

    /**
     * Set only by attach. Touching viewModel or lifecycleOwner before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MainViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Assigned from outside. bindMenus and the banner and company adapters load images through
     * imageLoader, and every popup path pushes onto webViewPopupStack, so both must be set before
     * data is bound or links are opened.
     */
    lateinit var imageLoader: ImageLoader
    lateinit var webViewPopupStack: PopupStack

    /**
     * Told on every onShow and onHide; while it is null, nobody is told.
     */
    private var closeCallback: MenuCloseCallback? = null
    /**
     * Receives the bottom-menu show, hide and reset calls from the scroll logic and from onShow
     * and onHide; all of them are skipped while it is null.
     */
    private var controller: MyMenuController? = null
    private var snackbar: Snackbar? = null
    /**
     * Stored by bindMenus and read by bindTourCard, which launches the snackbar task only when
     * this is non-null.
     */
    private var snackBarData: SnackBarData? = null
    /**
     * True between onShow and onHide; updateBannerIndicator ignores page changes while it is
     * false.
     */
    private var visible = false
    /**
     * Guards the one-time start of the collectors and the scroll listener in onShow.
     */
    private var initialized = false
    private var webViewPopup: WebViewPopup? = null

    /**
     * Holds the scroll position at the last threshold crossing, not at the last scroll event;
     * onHide resets it to 0.
     */
    private var lastScrollY = 0
    private val scrollThreshold = 10
    /**
     * Mirrors whether the bottom menu was last shown, so each direction calls the controller once
     * instead of on every scroll event.
     */
    private var controllerShown = true

    /**
     * Cached by applyMenuData and read later by bindMenus, so bindMenus sees the current lists
     * only if applyMenuData ran first. How a null list is shown differs from section to section.
     */
    private var topMenuList: List<RightTopMenuList>? = null
    private var topMenuTypeList: List<RightTopMenuList>? = null
    private var middleMenuList: List<RightMiddleMenuList>? = null
    private var bottomMenuList: List<RightBottomMenuList>? = null
    private var benefitLetter: MyPageBeneFitLetter? = null
    private var benefitBanner: MyPageBeneFitBanner? = null
    private var eventBannerList: List<MyPageEventBannerList>? = null
    private var myComMenuList: List<MyPageMyComMenuList>? = null
    private var csCenterList: List<MyPageCsCenterList>? = null
    /**
     * Both fields are set by bindMenus itself. discountCouponMenu stays null until a B004 entry is
     * seen, and coupon taps do nothing until then.
     */
    private var orderDeliveryCnt: MyPageOrderDeliveryCnt? = null
    private var discountCouponMenu: RightBottomMenuList? = null

    /**
     * Set by bindMenus from addAccumPntYn before it calls applyLayoutSizes, which rearranges the
     * point buttons only when this is true.
     */
    private var hasAddAccumPnt = false
    private var bannerCount = 0
    /**
     * Filled by bindHealthCare and read when HealthCareAdapter binds its notice and register rows,
     * so those rows reflect the last health-care response.
     */
    private var healthCareUrl = ""
    private var healthCareNotyTxt = ""
    /**
     * Set by bindTourCard. The tour header and the tour list's trailing more cell open it only
     * when it is non-empty.
     */
    private var tourOrdPageUri = ""

    /**
     * Sized to bannerCount by createBannerIndicators, but only the first ten slots get views; any
     * slots past that stay null.
     */
    private lateinit var ivBannerIndicatorList: Array<ImageView?>

    /**
     * The banner adapter is built infinite, and the pager position is shifted down by one to get a
     * list index, which updateBannerIndicator then wraps. With 5 banners, position 6 gives 5,
     * which wraps to 0; position 0 gives -1, which wraps to 4.
     */
    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageSelected(position: Int) {
            updateBannerIndicator(position - 1)
        }
    }

    // Update dialogs by update type, each built from the dialog message
    private val updateDialogMap: Map<UpdateType, (String) -> Dialog> = mapOf(
        UpdateType.REQUIRED_UPDATE to { message: String ->
            DialogFactory.createUpdateDialog(
                context,
                { viewModel.moveToMarket() },
                null,
                message,
                UpdateType.REQUIRED_UPDATE,
                false,
            )
        },
        UpdateType.SELECTION_UPDATE to { message: String ->
            DialogFactory.createUpdateDialog(
                context,
                { viewModel.moveToMarket() },
                { },
                message,
                UpdateType.SELECTION_UPDATE,
                false,
            )
        },
    )

    /**
     * Returns the root inflated at construction; every call returns the same view.
     */
    fun getRootView(): View = binding.root

    fun setCloseCallback(iBenepiaMyMenuCloseCallback: MenuCloseCallback) {
        closeCallback = iBenepiaMyMenuCloseCallback
    }

    /**
     * Must run before onShow or any data or link method. The cast throws ClassCastException for
     * any view model that is not a MainViewModel. webViewPopup becomes null when the owner is not
     * a WebViewPopup, which changes how isCurrentTopPopup answers.
     */
    fun attach(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel as MainViewModel
        this.lifecycleOwner = lifecycleOwner
        this.webViewPopup = lifecycleOwner as? WebViewPopup
    }

    /**
     * Must run only once per instance. onShow guards it with the initialized flag, because every
     * call starts new collectors. MyMenuEventCollectJob applies the view model's UiEvents (GNB
     * info, member info, tour and health-care cards, update alerts) while this menu is on top;
     * MyMenuStateJob keeps the cart badge in step with the content events.
     */
    fun collectFlows() {
        // Read once here, so the jobs keep the view model that was attached at this moment.
        val menuViewModel = viewModel
        // Both jobs run as children of one coroutine in the owner's lifecycleScope and are
        // cancelled with it when that lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            launch { MyMenuEventCollectJob(menuViewModel, this@MyMenu).invokeCoroutine(this) }
            launch { MyMenuStateJob(menuViewModel, this@MyMenu).invokeCoroutine(this) }
        }
    }

    /**
     * With no popup owner, the menu counts as on top only when no popup is open. With an owner, it
     * counts only when that owner is the top entry of the stack. So a menu hosted in popup A
     * answers false once popup B is pushed over it, and true again after B is removed.
     */
    private fun isCurrentTopPopup(): Boolean {
        if (webViewPopup == null) {
            return webViewPopupStack.isEmpty()
        }
        if (webViewPopupStack.isEmpty()) {
            return false
        }
        return webViewPopupStack.peek() == webViewPopup
    }

    /**
     * Writes visibility only when it differs, so repeated calls with the same value do no view
     * work.
     */
    fun setVisibilityIfChanged(
        view: View,
        visibility: Int,
    ) {
        if (view.visibility != visibility) view.visibility = visibility
    }

    /**
     * Called once, from onShow's first run. A second call would replace the listener rather than
     * add another.
     */
    fun setupScrollListener() {
        binding.scrollMyMenu.setOnScrollChangeListener(
            View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(
                    v,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY,
                )
            },
        )
    }

    /**
     * Any exception from the view-model call is logged and swallowed, so callers never see a
     * failure.
     */
    fun reloadMyPage() {
        try {
            viewModel.loadMyPageExtraInfo()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Rebuilds the dot row from bannerCount with at most ten dots: the first uses the active
     * background, and all are 6dp with a 9dp left margin. With 14 banners the array holds 14
     * slots, dots exist for slots 0 to 9, and slots 10 to 13 stay null.
     */
    fun createBannerIndicators() {
        binding.layoutMyPageBanner.indicatorLayout.removeAllViews()
        val visibleCount = bannerCount.coerceAtMost(10)
        ivBannerIndicatorList = arrayOfNulls(bannerCount)
        repeat(visibleCount) { index ->
            val indicator = ImageView(context).apply {
                // Each dot gets a fixed base id plus its index, so ids stay distinct within the
                // row.
                id = 2131362927 + index
                background = if (index == 0) {
                    context.getDrawable(R.drawable.background_4d_circle)
                } else {
                    context.getDrawable(R.drawable.background_d9_circle)
                }

                // Both branches build the same size and margin; only the background differs
                // between the first dot and the rest.
                layoutParams = if (index == 0) {
                    LinearLayout.LayoutParams(AppUtils.dpToPx(context, 6f), AppUtils.dpToPx(context, 6f)).apply {
                        setMargins(AppUtils.dpToPx(context, 9f), 0, 0, 0)
                    }
                } else {
                    LinearLayout.LayoutParams(AppUtils.dpToPx(context, 6f), AppUtils.dpToPx(context, 6f)).apply {
                        setMargins(AppUtils.dpToPx(context, 9f), 0, 0, 0)
                    }
                }
            }
            binding.layoutMyPageBanner.indicatorLayout.addView(indicator)
            // Reads the dot back from the row by index. It is the view just added, because the row
            // was cleared before the loop.
            ivBannerIndicatorList[index] =
                binding.layoutMyPageBanner.indicatorLayout.getChildAt(index) as ImageView
        }
    }

    /**
     * dy is measured from lastScrollY, which moves only when the threshold is passed, so small
     * moves add up. From a baseline of 0, a scroll to 6 does nothing. A later scroll to 12 gives
     * dy 12, hides the bottom menu and sets the baseline to 12. Scrolling back to 1 gives dy -11
     * and shows the menu again.
     */
    private fun onScrollChanged(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val dy = scrollY - lastScrollY
        // The position is recorded after any move above the threshold, even when the controller
        // already matches the direction.
        if (abs(dy) > scrollThreshold) {
            if (dy > 0 && controllerShown) {
                controller?.hideBottomMenu()
                controllerShown = false
            } else if (dy < 0 && !controllerShown) {
                controller?.showBottomMenu()
                controllerShown = true
            }
            lastScrollY = scrollY
        }
    }

    /**
     * Does nothing if the skeleton root is not a ShimmerFrameLayout, and logs any error. While
     * loading, the scroll view is INVISIBLE rather than GONE, so it keeps its layout space.
     */
    fun showShimmerOrContent(show: Boolean) {
        try {
            (binding.layoutSkeleton.root as? ShimmerFrameLayout)?.also { shimmer ->
                if (show) {
                    setVisibilityIfChanged(shimmer, View.VISIBLE)
                    shimmer.startShimmer()
                    setVisibilityIfChanged(binding.scrollMyMenu, View.INVISIBLE)
                } else {
                    // Stops the shimmer animation before revealing the content, then removes the
                    // skeleton.
                    shimmer.stopShimmer()
                    setVisibilityIfChanged(binding.scrollMyMenu, View.VISIBLE)
                    setVisibilityIfChanged(shimmer, View.GONE)
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Scales fixed dp dimensions by screen width over a 360-unit base. On a 1080 px wide screen rs
     * is 3.0, so a dimension of 100 becomes a 300 px height.
     */
    fun applyLayoutSizes() {
        val rs = binding.root.context.resources.displayMetrics.widthPixels / 360f
        val layoutTopBannerParam = binding.layoutMyPageTopBanner.layoutParams as ConstraintLayout.LayoutParams
        layoutTopBannerParam.height =
            ((rs * AppUtils.getDimensionInDp(binding.root.resources, R.dimen.layout_top_banner_height))).toInt()
        binding.layoutMyPageTopBanner.layoutParams = layoutTopBannerParam
        val layoutOrderStatusParentParam =
            binding.layoutMyPageOrderUsingPoint.layoutOrderStatusParent.layoutParams as ConstraintLayout.LayoutParams
        layoutOrderStatusParentParam.rightMargin =
            (rs * AppUtils.getDimensionInDp(
                binding.root.resources,
                R.dimen.layout_order_status_parent_margin
            )).toInt()
        // The left margin copies the scaled right margin, so the order-status block has equal
        // margins on both sides.
        layoutOrderStatusParentParam.leftMargin = layoutOrderStatusParentParam.rightMargin
        binding.layoutMyPageOrderUsingPoint.layoutOrderStatusParent.layoutParams = layoutOrderStatusParentParam
        val viewPagerMyPageParam =
            binding.layoutMyPageBanner.root.layoutParams as ConstraintLayout.LayoutParams
        viewPagerMyPageParam.height =
            (rs * AppUtils.getDimensionInDp(
                binding.root.resources,
                R.dimen.layout_my_page_banner_height
            )).toInt()
        binding.layoutMyPageBanner.root.layoutParams = viewPagerMyPageParam
        val viewPagerMyPageParam2 =
            binding.layoutMyPageBanner.bannerCard.layoutParams as ConstraintLayout.LayoutParams
        viewPagerMyPageParam2.height =
            (rs * AppUtils.getDimensionInDp(
                binding.root.resources,
                R.dimen.view_pager_my_page_banner_height
            )).toInt()
        binding.layoutMyPageBanner.bannerCard.layoutParams = viewPagerMyPageParam2
        // Acts only when addAccumPnt is offered. Below an rs of 2.52 (for example 720 px wide, rs
        // 2.0), tvPointOnlineBtnV2 replaces tvPointBtn; otherwise tvPointBtn shows and V2 hides.
        // This overrides the visibility bindMenus set just before calling here.
        if (hasAddAccumPnt) {
            if (rs < 2.52f) {
                binding.tvPointBtn.visibility = View.GONE
                binding.tvPointOnlineBtnV2.visibility = View.VISIBLE
                val md =
                    binding.tvPointBtn.layoutParams as ConstraintLayout.LayoutParams
                md.topToBottom = R.id.tvPointOnlineBtnV2
                binding.tvPointBtn.layoutParams = md
            } else {
                binding.tvPointBtn.visibility = View.VISIBLE
                binding.tvPointOnlineBtnV2.visibility = View.GONE
                val md =
                    binding.tvPointBtn.layoutParams as ConstraintLayout.LayoutParams
                md.topToBottom = R.id.tvPointBtn
                binding.tvPointBtn.layoutParams = md
            }
        }
    }

    /**
     * Turns the display flags of the B003 and B005 entries into a state, and sets the e-coupon
     * layouts to match. Both shown gives NoneState with the split usage and gift views. Usage only
     * gives ReadyState with the full-width view. Gift only gives ErrorState with the gift view.
     * Neither hides the whole block and gives LoadingState.
     */
    fun resolveEcouponState(list: List<RightBottomMenuList>): MenuState {
        var usageExists = list.any { it.mnuId == "B003" && StringUtils.isYes(it.dispYn) }
        var giftExists = list.any { it.mnuId == "B005" && StringUtils.isYes(it.dispYn) }
        val layout = binding.layoutMyPageOrderUsingPoint

        val state: MenuState =
            when {
                usageExists && giftExists -> {
                    layout.layoutUsageEcoupon.visibility = View.VISIBLE
                    layout.layoutSentGiftEcoupon.visibility = View.VISIBLE
                    layout.layoutFullUsageEcoupon.visibility = View.GONE
                    MenuState.NoneState
                }
                usageExists && !giftExists -> {
                    layout.layoutUsageEcoupon.visibility = View.GONE
                    layout.layoutSentGiftEcoupon.visibility = View.GONE
                    layout.layoutFullUsageEcoupon.visibility = View.VISIBLE
                    MenuState.ReadyState
                }
                !usageExists && giftExists -> {
                    layout.layoutUsageEcoupon.visibility = View.GONE
                    layout.layoutSentGiftEcoupon.visibility = View.VISIBLE
                    layout.layoutFullUsageEcoupon.visibility = View.GONE
                    MenuState.ErrorState
                }
                else -> {
                    // Only the parent block is hidden here; the child layouts keep whatever
                    // visibility they had.
                    layout.layoutEcoupon.visibility = View.GONE
                    MenuState.LoadingState
                }
            }
        return state
    }

    /**
     * Reflects onShow and onHide calls, not whether the root is actually on screen.
     */
    fun isMyMenuVisible(): Boolean = visible

    /**
     * Ignored while hidden. With ten or fewer banners, the dot at the wrapped index is active.
     * With more than ten, indices 0 to 8 make that dot active and 17dp wide, and any later index
     * lights dot 9 at normal width. With 14 banners, index 3 widens dot 3, and index 12 lights dot
     * 9.
     */
    private fun updateBannerIndicator(index: Int) {
        if (!visible) return

        val adjustedIndex = when {
            // Wraps the shifted pager position: bannerCount goes to 0, and -1 goes to the last
            // banner.
            index == bannerCount -> 0
            index < 0 -> bannerCount - 1
            else -> index
        }

        // Equals bannerCount up to ten and is ten for anything larger, matching the dots that
        // createBannerIndicators made.
        val visibleCount = when {
            bannerCount <= 10 -> bannerCount
            adjustedIndex < 9 -> 10
            else -> 10
        }

        repeat(visibleCount) { i ->
            val isActive = when {
                bannerCount <= 10 -> adjustedIndex == i
                adjustedIndex < 9 -> adjustedIndex == i
                else -> i == 9
            }
            val isWide = bannerCount > 10 && adjustedIndex < 9 && adjustedIndex == i

            // Every dot's background and size are reset on each call, so only the current dot
            // keeps the active look. Null slots are skipped by the safe call.
            ivBannerIndicatorList[i]?.background = context.getDrawable(
                if (isActive) R.drawable.background_4d_circle else R.drawable.background_d9_circle
            )
            val params = (if (isWide) {
                LinearLayout.LayoutParams(AppUtils.dpToPx(context, 17f), AppUtils.dpToPx(context, 6f))
            } else {
                LinearLayout.LayoutParams(AppUtils.dpToPx(context, 6f), AppUtils.dpToPx(context, 6f))
            }).apply { setMargins(AppUtils.dpToPx(context, 9f), 0, 0, 0) }
            ivBannerIndicatorList[i]?.layoutParams = params
        }
    }

    /**
     * Asks the view model to close the menu; both the refresh icon and link type 00 end here.
     */
    fun refreshViewModel() {
        viewModel.closeMyMenu()
    }

    /**
     * Pushes the link as a native-navigation popup. A null link throws at the !!, and nothing here
     * catches it.
     */
    private fun openNativePopup(link: String?) {
        val data = PostData.Builder()
            .setPopType("popup")
            .setNavType("native")
            .build()
        webViewPopupStack.pushPopup(link!!.toAbsoluteUrl(), data, -1)
    }

    /**
     * Routes a link by type, using 02 when the type is null or empty. 00 posts a MovePage with url
     * as the menu id, then closes the menu even when url is empty. 01 moves to the url. 02 and 04
     * push native- and web-navigation popups. 05 with mybrgg refreshes the top popup. Other types,
     * or an empty url with any type but 00, push nothing. Tracking follows for every type, and any
     * exception is logged.
     */
    fun openLink(
        linkTyp: String?,
        url: String?,
        category: String?,
        action: String?,
    ) {
        try {
            var finalType = linkTyp
            if (TextUtils.isEmpty(finalType)) {
                finalType = "02"
            }
            if (finalType == "00") {
                if (!url.isNullOrEmpty()) {
                    viewModel.sendMoveEvent(MoveEvent.MovePage(mnuId = url))
                }
                refreshViewModel()
            } else if (!TextUtils.isEmpty(url) && finalType != null) {
                when (finalType) {
                    "01" -> if (url != null) viewModel.moveToUrl(url)
                    "02" -> webViewPopupStack.pushPopup(
                        url!!.toAbsoluteUrl(),
                        PostData.Builder()
                            .setPopType("popup")
                            .setNavType("native")
                            .build(),
                        -1
                    )

                    "04" -> webViewPopupStack.pushPopup(
                        url!!.toAbsoluteUrl(),
                        PostData.Builder()
                            .setPopType("popup")
                            .setNavType("web")
                            .build(),
                        -1
                    )

                    "05" -> {
                        // Refreshes only when a popup is open. The top entry is cast to
                        // WebViewPopup; if the cast fails, control goes to the catch below and
                        // skips tracking.
                        if (url == "mybrgg" && !webViewPopupStack.isEmpty()) {
                            (webViewPopupStack.peek() as WebViewPopup).refreshPage()
                        }
                    }
                }
            }
            // Runs after navigation, so a null category or action throws here after the link has
            // already opened, and the catch logs it.
            contextRef.get()?.let {
                AppUtils.trackEvent(it, "MO_마이페이지", category!!, action!!)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Works like openLink but also takes a display standard. LIN, or type 01, moves to the url
     * directly and returns without tracking. Otherwise type 02 gets native navigation and any
     * other type gets web navigation. A url starting with http is pushed unchanged; others go
     * through toAbsoluteUrl. A null url throws at the !!, is logged, and nothing is tracked.
     */
    fun openMenuLink(
        linkStndrs: String?,
        linkTyp: String?,
        url: String?,
        category: String?,
        action: String?,
    ) {
        try {
            var finalType = linkTyp
            if (TextUtils.isEmpty(finalType)) {
                finalType = "02"
            }
            if (linkStndrs.equals("LIN", ignoreCase = true) || finalType == "01") {
                if (url != null) {
                    viewModel.moveToUrl(url)
                }
                return
            }
            val postData = if (finalType == "02") {
                PostData.Builder().setPopType("popup").setNavType("native").build()
            } else {
                PostData.Builder().setPopType("popup").setNavType("web").build()
            }
            if (url!!.startsWith("http")) {
                webViewPopupStack.pushPopup(url, postData, -1)
            } else {
                webViewPopupStack.pushPopup(url.toAbsoluteUrl(), postData, -1)
            }
            contextRef.get()?.let {
                AppUtils.trackEvent(it, "MO_마이페이지", category!!, action!!)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Opens the app-options page as a native popup, using the label as the tracking category. A
     * null label throws after the popup has been pushed.
     */
    fun openAppSettings(label: String?) {
        val data = PostData.Builder().setPopType("popup").setNavType("native").build()
        webViewPopupStack.pushPopup("/v2/mypage/appOption.bene".toAbsoluteUrl(), data, -1)
        contextRef.get()?.let {
            AppUtils.trackEvent(it, "MO_마이페이지", label!!, "")
        }
    }

    /**
     * Opens the basket page as a native popup and tracks it under a fixed label.
     */
    fun openBasket() {
        val data = PostData.Builder().setPopType("popup").setNavType("native").build()
        webViewPopupStack.pushPopup("/mypage/myBasket.bene".toAbsoluteUrl(), data, -1)
        contextRef.get()?.let {
            AppUtils.trackEvent(it, "MO_마이페이지", "상단 장바구니", "")
        }
    }

    /**
     * Builds an auth request for the health-care edit flow. It uses input type check, the user's
     * auto-login flag (N when there is no user info), the page to open, and a return service named
     * healthCareUpd with an empty parameter. Every builder step is null-safe, so a null from any
     * setter sends null to requestAuthMenu.
     */
    private fun launchHealthCareUpdate(url: String?) {
        lifecycleOwner.lifecycleScope.launch {
            val userInfo: UserInfo? = viewModel.getUserInfo()
            val autoLoginYn = userInfo?.autoLoginYn ?: "N"
            // The builder holds no login key or native flag: the check goes by inputType and rtnSvc
            val authMenuData = AuthMenuData.AuthMenuDataBuilder()
                .setInputType("check")?.setAutoLoginYn(autoLoginYn)?.setOpenPageUrl(url)
                ?.setRtnSvc(JSONObject().apply {
                    put("svcName", "healthCareUpd")
                    put("svcParam", "")
                }.toString()
                )?.build()
            viewModel.requestAuthMenu(authMenuData)
        }
    }

    /**
     * Same as the health-care request, but with return service pointSubtBtn and the UTF-8
     * URL-encoded url as its parameter (an empty string when url is null). For example, /a?b=1
     * becomes %2Fa%3Fb%3D1.
     */
    fun launchPointSubtract(url: String?) {
        lifecycleOwner.lifecycleScope.launch {
            val userInfo: UserInfo? = viewModel.getUserInfo()
            val autoLoginYn = userInfo?.autoLoginYn ?: "N"
            // The builder holds no login key or native flag: the check goes by inputType and rtnSvc
            val authMenuData = AuthMenuData.AuthMenuDataBuilder()
                .setInputType("check")?.setAutoLoginYn(autoLoginYn)?.setOpenPageUrl(url)
                ?.setRtnSvc(JSONObject().apply {
                    put("svcName", "pointSubtBtn")
                    put("svcParam", URLEncoder.encode(url ?: "", "UTF-8"))
                }.toString()
                )?.build()
            viewModel.requestAuthMenu(authMenuData)
        }
    }

    /**
     * Resets the scroll state, so the next show starts with the bottom menu counted as shown and a
     * zero baseline. It also dismisses any assigned snackbar and pauses banner auto-scroll before
     * telling the close callback.
     */
    fun onHide() {
        binding.root.visibility = View.GONE
        visible = false
        controller?.resetBottomMenu()
        controllerShown = true
        lastScrollY = 0
        updateSnackbar(false)
        binding.layoutMyPageBanner.bannerPager.pauseAutoScroll()
        closeCallback?.onHide()
    }

    /**
     * The first call starts the collectors and the scroll listener, once. Every call then binds
     * cached GNB data right away when the session holds it; otherwise it shows the shimmer and
     * asks the view model to load the data. The screen-data report runs only when the context is a
     * MainActivity.
     */
    fun onShow() {
        binding.root.visibility = View.VISIBLE
        visible = true
        controller?.showBottomMenu()
        controllerShown = true
        closeCallback?.onShow()
        binding.layoutMyPageBanner.bannerPager.resumeAutoScroll()
        if (!initialized) {
            collectFlows()
            setupScrollListener()
            initialized = true
        }

        val mainActivity = context as? MainActivity
        val data = viewModel.userSession.myMenuGnbInfo?.responseJSONData
        if (data != null) {
            applyMenuData(data)
        } else {
            showShimmerOrContent(true)
            viewModel.loadMyMenuGnbInfo()
        }
        mainActivity?.let { Zalvitra.getInstance().setScreenDataAsync(it, "native_bottom_mypage") }
    }

    /**
     * Shows the shimmer, scrolls to the top and reloads GNB info even when a cached copy exists.
     */
    fun onPullRefresh() {
        showShimmerOrContent(true)
        binding.scrollMyMenu.scrollTo(0, 0)
        viewModel.loadMyMenuGnbInfo()
    }

    fun setController(controller: MyMenuController) {
        this.controller = controller
    }

    /**
     * Passes to refreshViewModel, which asks the view model to close the menu.
     */
    fun onRefreshClicked(unusedV: View) {
        refreshViewModel()
    }

    /**
     * Wired to the bell icon in applyMenuData, so the bell opens app options.
     */
    private fun onSettingsClicked(unusedV: View) {
        openAppSettings("앱설정")
    }

    private fun onBasketClicked(unusedV: View) {
        openBasket()
    }

    /**
     * Wired to the user-name text; opens the member-info page as a native popup and tracks it.
     */
    private fun onMemberInfoClicked(unusedV: View) {
        val data = PostData.Builder().setPopType("popup").setNavType("native").build()
        webViewPopupStack.pushPopup("/v2/mypage/memberInfo.bene".toAbsoluteUrl(), data, -1)
        contextRef.get()?.let {
            AppUtils.trackEvent(it, "MO_마이페이지", "회원정보", "")
        }
    }

    /**
     * Wired to the setting icon in bindMenus. It opens the same app-options page as the bell, with
     * a different tracking label.
     */
    private fun onSimpleAuthClicked(unusedV: View) {
        openAppSettings("간편인증")
    }

    /**
     * Passes type 02, so the point page always opens as a native popup.
     */
    private fun onPointInfoClicked(unusedV: View) {
        openLink("02", "/frnt/mypage/pointInfo.bene", "포인트정보", "")
    }

    /**
     * Used by the walk and partner point buttons. It does nothing for a null or empty url, and
     * passes dispTyp as the display standard, so LIN entries move directly.
     */
    private fun onTopMenuClicked(
        menu: RightTopMenuList,
        unusedV: View,
    ) {
        if (!menu.mnuUrl.isNullOrEmpty()) {
            openMenuLink(menu.dispTyp, menu.linkTyp, menu.mnuUrl, menu.mnuNm, "")
        }
    }

    /**
     * The type defaults to 02, and a null url returns at once. 01 moves directly. 02 needs a
     * non-empty name, and the name checked below starts the point-subtract auth flow instead of a
     * popup. 04 goes through openLink. Any other type does nothing.
     */
    private fun onTopMenuItemClicked(
        menuList: RightTopMenuList,
        unusedV: View,
    ) {
        val text = menuList.mnuNm
        val mnuUrl = menuList.mnuUrl
        val linkTyp = menuList.linkTyp ?: "02"
        if (mnuUrl == null) return
        when (linkTyp) {
            "01" -> viewModel.moveToUrl(mnuUrl)
            "02" -> {
                if (text.isNullOrEmpty()) return
                // This path tracks here because launchPointSubtract does no tracking of its own.
                if (text == "차감신청") {
                    contextRef.get()?.let {
                        AppUtils.trackEvent(it, "MO_마이페이지", text, "")
                    }
                    launchPointSubtract(mnuUrl)
                } else {
                    openLink(linkTyp, mnuUrl, text, "")
                }
            }

            "04" -> openLink(linkTyp, mnuUrl, text, "")
        }
    }

    /**
     * Opens the addAccumPnt page. The empty category and action keep the tracking call's !! from
     * throwing.
     */
    private fun onAddAccumPntClicked(unusedV: View) {
        openLink("02", "/frnt/mypage/addAccumPnt.bene", "", "")
    }

    /**
     * Does nothing until bindMenus has stored a B004 entry.
     */
    private fun onCouponClicked(unusedV: View) {
        discountCouponMenu?.let { menu ->
            openLink(menu.linkTyp, menu.mnuUrl, "할인쿠폰", "")
        }
    }

    private fun onOrderListClicked(unusedV: View) {
        openLink("02", "/frnt/mypage/myOrderList.bene", "주문내역", "")
    }

    private fun onDeliveryAddrClicked(unusedV: View) {
        openLink("02", "/mypage/delryAddrMng.bene", "배송지 관리", "")
    }

    /**
     * Hides the unread badge locally before opening the alarm list; the next bindMenus sets the
     * badge again from anceCnt.
     */
    private fun onNotiClicked(unusedV: View) {
        if (binding.layoutMyPageNotiCount.visibility == View.VISIBLE) {
            binding.layoutMyPageNotiCount.visibility = View.GONE
        }
        openLink("02", "/alarmList.bene", "알림설정", "")
    }

    private fun onEcouponBannerClicked(
        data: ResponseJSONData,
        unusedV: View,
    ) {
        // Opens only when the response carries a banner url, and always as a web-navigation popup.
        data.bannerUrl?.let { openLink("04", it, "e쿠폰", "항공마일리지") }
    }

    private fun onTourMainClicked(
        data: ResponseJSONData,
        unusedV: View,
    ) {
        // A null or empty main url falls back to the fixed trip page.
        openLink("02", data.tourMainUrl?.takeIf { it.isNotEmpty() } ?: "/v1/main/tripLeisureMain.bene", "여행/레저", "")
    }

    /**
     * Needs the uri stored by bindTourCard. Before any tour data arrives the uri is empty and the
     * tap does nothing.
     */
    private fun onTravelReserveClicked(unusedV: View) {
        if (!TextUtils.isEmpty(tourOrdPageUri)) {
            openLink("02", tourOrdPageUri, "여행예약", "")
        }
    }

    /**
     * The usage handlers pass on the type and url captured from the bottom-menu entry when it was
     * bound.
     */
    private fun onPointUsageClicked(typ: String?, url: String?, unusedV: View) {
        openLink(typ, url, "포인트 이용내역", "")
    }

    private fun onPaymentUsageClicked(typ: String?, url: String?, unusedV: View) {
        openLink(typ, url, "매장결제 이용내역", "")
    }

    private fun onMyEcouponClicked(typ: String?, url: String?, unusedV: View) {
        openLink(typ, url, "나의 e쿠폰함", "")
    }

    private fun onMyEcouponFullClicked(typ: String?, url: String?, unusedV: View) {
        openLink(typ, url, "나의 e쿠폰함", "")
    }

    private fun onSentGiftClicked(typ: String?, url: String?, unusedV: View) {
        openLink(typ, url, "보낸 선물함", "")
    }

    private fun onHealthCareMainClicked(data: ResponseJSONData, unusedV: View) {
        openLink("02", data.healthcareMainUrl, "건강검진", "")
    }

    private fun onHealthCareHistoryClicked(data: ResponseJSONData, unusedV: View) {
        openLink("02", data.healthcareHstUrl, "건강검진", "검진이력보기")
    }

    private fun onHealthCareBannerClicked(data: ResponseJSONData, unusedV: View) {
        openLink("02", data.bannerUrl, "", "")
    }

    /**
     * Tracks the text currently shown in tvMyPageText as the action; bindMenus set that text from
     * dpData.
     */
    private fun onBenefitLetterClicked(letter: MyPageBeneFitLetter, unusedV: View) {
        if (!TextUtils.isEmpty(letter.dpLink)) {
            openLink(letter.linkTyp, letter.dpLink, "혜택문구", binding.tvMyPageText.text.toString())
        }
    }

    /**
     * Opens even when dpLink is empty. In that case openLink pushes nothing but still tracks.
     */
    private fun onBenefitBannerClicked(banner: MyPageBeneFitBanner, unusedV: View) {
        openLink(banner.linkTyp, banner.dpLink, "혜택배너", "")
    }

    /**
     * Removes at index 0 count times, because each removal shifts the rest down. Clearing first
     * stops rebinding from stacking spacing decorations.
     */
    private fun removeItemDecorations(view: RecyclerView) {
        val count = view.itemDecorationCount
        for (i in 0 until count) {
            view.removeItemDecorationAt(0)
        }
    }

    /**
     * Caches the response lists that bindMenus reads, wires the auth and bell icons, brings the
     * back layout in front of its siblings, and asks the view model for page info.
     */
    private fun applyMenuData(data: ResponseJSONData) {
        topMenuList = data.topMnuList
        topMenuTypeList = data.topMnuTypeList
        middleMenuList = data.middleMnuList
        bottomMenuList = data.bottomMnuList
        benefitLetter = data.benefitLetter
        benefitBanner = data.benefitBanner
        eventBannerList = data.eventBannerList
        myComMenuList = data.myComMenuList
        csCenterList = data.csCenterList
        binding.ivAuthIcon.setOnClickListener { onRefreshClicked(it) }
        binding.ivMyPageBell.setOnClickListener { onSettingsClicked(it) }
        binding.layoutMyPageBack.bringToFront()
        viewModel.loadMyPageInfo()
    }

    /**
     * Draws the header and sections from this response and from the lists applyMenuData cached,
     * then hides the shimmer and requests detail info. There is no try block, so an exception in
     * any step stops all the steps after it.
     */
    private fun bindMenus(data: ResponseJSONData) {
        orderDeliveryCnt = data.orderDeliveryCnt
        snackBarData = data.snackBarData

        // A count that is not an integer leaves the badge as it was; a count of 0 or less hides
        // it.
        data.anceCnt?.let { count ->
            count.toIntOrNull()?.let { value ->
                binding.layoutMyPageNotiCount.visibility =
                    if (value > 0) View.VISIBLE else View.GONE
            }
        }
        binding.layoutMyPageNoti.setOnClickListener { onNotiClicked(it) }

        // The cart count comes from the session, not from this response; an empty capped text
        // keeps the previous value.
        viewModel.userSession.shcrtCnt.capBadgeCount().takeIf { it.isNotEmpty() }?.let { text ->
            binding.tvMyPageCartCount.text = text
        }
        binding.layoutMyPageShopping.setOnClickListener { onBasketClicked(it) }

        // Sets plain text first, then replaces it with a span that makes everything after the
        // escaped prefix bold. The prefix is six characters, so a three-character name gets a bold
        // span from 6 to 10, covering the name and the one-character suffix. If the font fails to
        // load, the plain text stays.
        data.mbrNm?.takeIf { it.isNotEmpty() }?.also { fullName ->
            val normalText = "\uBC18\uAC00\uC6CC\uC694, "
            val userNameText = "${normalText}${fullName}님"
            binding.tvMyPageUserName.text = userNameText

            val startIndex = normalText.length
            val spannableString = SpannableString(userNameText)

            ResourcesCompat.getFont(context, R.font.pretendard_bold_700)?.also {
                spannableString.setSpan(
                    CustomTypefaceSpan(it),
                    startIndex,
                    userNameText.length,
                    0
                )

                binding.tvMyPageUserName.text = spannableString
            }
        }
        binding.tvMyPageUserName.setOnClickListener { onMemberInfoClicked(it) }
        binding.ivMyPageSetting.setOnClickListener { onSimpleAuthClicked(it) }

        // The benefit line shows only when dpData is non-empty; a missing letter or empty data
        // hides it.
        benefitLetter?.let { letter ->
            if (!TextUtils.isEmpty(letter.dpData)) {
                binding.tvMyPageText.text = letter.dpData
                binding.tvMyPageText.setOnClickListener { onBenefitLetterClicked(letter, it) }
                binding.layoutMyPageSmileText.visibility = View.VISIBLE
            } else {
                binding.layoutMyPageSmileText.visibility = View.GONE
            }
        } ?: run {
            binding.layoutMyPageSmileText.visibility = View.GONE
        }

        // A non-numeric point value shows as 0, and the orange span covers only the final
        // character, the P.
        data.point?.let { value ->
            val numericValue = value.toIntOrNull() ?: 0
            val text = AppUtils.formatNumber(numericValue.toString()).plus(" P")
            val spannableString = SpannableString(text)
            val orangeColor = Color.parseColor("#FF6D00")
            spannableString.setSpan(
                ForegroundColorSpan(orangeColor),
                spannableString.length - 1, // 시작위치 (글자수 -1)
                spannableString.length, // 끝위치 (글자수)
                0,
            )
            binding.tvMyPoint.text = spannableString
            binding.tvMyPoint.setOnClickListener { onPointInfoClicked(it) }
        }

        // Both point layouts are hidden first, so entries that are missing or not displayed stay
        // hidden; each shown entry turns its own layout back on.
        binding.layoutWalkPoint.visibility = View.GONE
        binding.layoutPartnerPoint.visibility = View.GONE

        // TT02 fills the walk-point layout, and every other displayed entry fills the partner
        // layout, so later entries overwrite earlier ones. An entry whose point text is null or
        // empty is skipped.
        topMenuTypeList?.takeIf { it.isNotEmpty() }?.forEach { item ->
            if (!StringUtils.isYes(item.dispYn)) return@forEach
            val showWalkPoint = item.mnuId == "TT02"
            val pointText = if (showWalkPoint) data.walkPoint else data.cuPoint
            if (pointText.isNullOrEmpty()) return@forEach
            with(item) {
                val pointValue = pointText.toIntOrNull() ?: 0
                val formattedPoint = "${AppUtils.formatNumber(pointValue.toString())} P"

                val pointBtn = if (showWalkPoint) binding.layoutWalkPoint else binding.layoutPartnerPoint
                val pointTextView = if (showWalkPoint) binding.tvWalkPoint else binding.tvPartnerPoint
                val pointNameView = if (showWalkPoint) binding.tvWalkPointName else binding.tvPartnerName

                pointBtn.visibility = View.VISIBLE
                pointTextView.text = formattedPoint

                pointBtn.setOnClickListener { onTopMenuClicked(this, it) }

                // When displayNm is empty, the walk point falls back to a fixed label and the
                // partner point to mnuNm.
                pointNameView.text = if (showWalkPoint) {
                    displayNm?.takeIf { it.isNotEmpty() } ?: "건강포인트"
                } else {
                    displayNm?.takeIf { it.isNotEmpty() } ?: mnuNm
                }

                if (!showWalkPoint) {
                    // dispCol must be a string that Color.parseColor accepts, such as #RRGGBB. It
                    // colours both partner views.
                    dispCol?.takeIf { it.isNotEmpty() }?.let {
                        val color = Color.parseColor(it)
                        pointTextView.setTextColor(color)
                        pointNameView.setTextColor(color)
                    }
                }
            }
        }

        // Every entry writes the same single view, so the last entry decides its text, click
        // target and visibility. The binding has no tvTopMenu: the one text button nothing else
        // sets, tvPointOnlineBtnV1, is that view.
        topMenuList?.takeIf { it.isNotEmpty() }?.forEach { item ->
            if (StringUtils.isYes(item.dispYn)) {
                binding.tvPointOnlineBtnV1.text = item.mnuNm
                binding.tvPointOnlineBtnV1.setOnClickListener { onTopMenuItemClicked(item, it) }
                binding.tvPointOnlineBtnV1.visibility = View.VISIBLE
            } else {
                binding.tvPointOnlineBtnV1.visibility = View.INVISIBLE
            }
        }

        // Both accumulation buttons share one listener and are shown together here;
        // applyLayoutSizes then keeps one of them, chosen by screen width.
        hasAddAccumPnt = !data.addAccumPntYn.isNullOrEmpty() && StringUtils.isYes(data.addAccumPntYn)
        val customBtnClickListener = View.OnClickListener { onAddAccumPntClicked(it) }
        binding.tvPointBtn.visibility = if (hasAddAccumPnt) View.VISIBLE else View.GONE
        if (hasAddAccumPnt) {
            binding.tvPointBtn.setOnClickListener(customBtnClickListener)
        }
        binding.tvPointOnlineBtnV2.visibility = if (hasAddAccumPnt) View.VISIBLE else View.GONE
        if (hasAddAccumPnt) {
            binding.tvPointOnlineBtnV2.setOnClickListener(customBtnClickListener)
        }

        // A present banner loads its image into the top layout and opens on tap; a null banner
        // hides the layout.
        benefitBanner?.let { banner ->
            imageLoader.loadIntoRelativeLayout(banner.newDispImgPath, binding.layoutMyPageTopBanner)
            binding.layoutMyPageTopBanner.setOnClickListener { onBenefitBannerClicked(banner, it) }
            binding.layoutMyPageTopBanner.visibility = View.VISIBLE
        } ?: run {
            binding.layoutMyPageTopBanner.visibility = View.GONE
        }

        // The count text is underlined end to end. With no count, the previous text and click
        // listener stay.
        data.mypageCouponCnt?.let {
            val text = SpannableString(it)
            text.setSpan(UnderlineSpan(), 0, text.length, 0)
            binding.layoutMyPageMyCouponBox.tvMyPageCouponCount.text = text
            binding.layoutMyPageMyCouponBox.layoutMyPageCouponParent.setOnClickListener { onCouponClicked(it) }
        }

        // Shows at most 20 coupons, plus the adapter's trailing more cell. A null list leaves the
        // list untouched; an empty one hides it but keeps its space.
        val limitedCoupons = data.mypageCouponList?.take(20)
        binding.layoutMyPageMyCouponBox.rvMyPageCoupon.apply {
            if (limitedCoupons != null) {
                if (limitedCoupons.isNotEmpty()) {
                    val couponList = limitedCoupons.toMutableList()
                    adapter = CouponAdapter(couponList)
                    // Old decorations are cleared before spacing is added, but a new scroll
                    // listener is added on every bind.
                    removeItemDecorations(this)
                    addItemDecoration(SpaceItemDecoration(context))
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(
                            recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int,
                        ) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Outer nested scrolling stays on only while the list is not moving
                            // sideways. Any horizontal scroll event turns it off until an event
                            // arrives with dx 0.
                            binding.scrollMyMenu.isNestedScrollingEnabled = dx == 0
                        }
                    })
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }
        }

        // Runs after hasAddAccumPnt is set, because the point-button layout depends on it.
        applyLayoutSizes()

        val orderListClickListener = View.OnClickListener { onOrderListClicked(it) }
        val deliveryAddrClickListener = View.OnClickListener { onDeliveryAddrClicked(it) }
        binding.layoutMyPageOrderUsingPoint.layoutOrderStatus.setOnClickListener(orderListClickListener)
        binding.layoutMyPageOrderUsingPoint.layoutOrderStatusParent.setOnClickListener(orderListClickListener)
        binding.layoutMyPageOrderUsingPoint.tvAddressManagement.setOnClickListener(deliveryAddrClickListener)

        // Counts are shown exactly as the response gives them; a null object leaves the previous
        // counts.
        orderDeliveryCnt?.let {
            binding.layoutMyPageOrderUsingPoint.tvPaymentCompletedCount.text = it.COMPLETE_PAYMENT
            binding.layoutMyPageOrderUsingPoint.tvPreparDeliveryCount.text = it.PREPARE_DELRY
            binding.layoutMyPageOrderUsingPoint.tvShippingCount.text = it.SHIPPING_DELRY
            binding.layoutMyPageOrderUsingPoint.tvDeliveredCount.text = it.COMPLETED_DELRY
        }

        // Writes counts into the cached middle-menu items by id so that MiddleMenuAdapter shows
        // them; M012 also takes its url from the response. Ids not listed keep their own
        // mnuFormat.
        middleMenuList?.forEach { item ->
            item.mnuId?.let { code ->
                when (code) {
                    "M008" -> item.mnuFormat = data.shcrtCnt
                    "M009" -> item.mnuFormat = data.likeCnt
                    "M010" -> item.mnuFormat = data.latelyViewCnt
                    "M011" -> item.mnuFormat = data.myOrderCanceCnt
                    "M012" -> {
                        item.mnuFormat = data.qstCnt
                        item.mnuUrl = data.qstUrl
                    }

                    "M013" -> item.mnuFormat = data.reviewCnt
                }
            }
        }
        // A null middle list clears the adapter.
        binding.layoutMyPageOrderUsingPoint.rvOrderUsingMenu.adapter = middleMenuList?.let { MiddleMenuAdapter(it) }
        val usableMenus = bottomMenuList
        // Each bottom entry wires its part of the usage area by id. Ids not listed are ignored,
        // and B004 is only stored.
        usableMenus?.forEach { item ->
            val url = item.linkTyp
            val mnuUrl = item.mnuUrl
            val mnuNm = item.mnuNm
            val mnuId = item.mnuId
            val dispYn = item.dispYn
            val usageLayout = binding.layoutMyPageOrderUsingPoint

            when (mnuId) {
                "B001" -> {
                    usageLayout.layoutPointUsageHistory.bindClick {
                        onPointUsageClicked(url, mnuUrl, it)
                    }
                }

                "B002" -> {
                    // A B002 that is not displayed hides layoutBrggUsageHistory and gives the
                    // point-usage entry weight 2, so it fills the row. setLayoutWeight needs
                    // LinearLayout params.
                    if (!StringUtils.isYes(dispYn)) {
                        usageLayout.layoutPointUsageHistory.setLayoutWeight(2)
                        usageLayout.layoutBrggUsageHistory.visibility = View.GONE
                    } else {
                        usageLayout.layoutBrggUsageHistory.bindClick {
                            onPaymentUsageClicked(url, mnuUrl, it)
                        }
                        usageLayout.layoutBrggUsageHistory.visibility = View.VISIBLE
                    }
                }

                "B003" -> {
                    // The type is fixed to Boolean, so the when always builds a boolean
                    // preferences key.
                    val isLotteCustType: KClass<*> = Boolean::class
                    val isLotteCustKey = when (isLotteCustType) {
                        String::class -> stringPreferencesKey("is_lotte_cust")
                        Int::class -> intPreferencesKey("is_lotte_cust")
                        Boolean::class -> booleanPreferencesKey("is_lotte_cust")
                        else -> {
                            if (isLotteCustType != Long::class) {
                                throw IllegalArgumentException("Unsupported data type")
                            }
                            longPreferencesKey("is_lotte_cust")
                        }
                    }
                    // Blocks the calling thread until the DataStore emits its first value. A
                    // missing key reads as false, and toString followed by toBoolean gives back
                    // the same boolean.
                    val isLotteCust = runBlocking {
                        AuthStore.getDataStore(context).data
                            .map { preferences -> preferences[isLotteCustKey] ?: false }
                            .first()
                    }
                        .toString()
                        .toBoolean()
                    // When the stored flag is true, the whole e-coupon block is hidden and nothing
                    // below is wired.
                    usageLayout.layoutEcoupon.visibility = if (isLotteCust) View.GONE else View.VISIBLE
                    if (!isLotteCust) {
                        // The full list is passed here, so resolveEcouponState runs once for B003
                        // and again for B005 and sets the same visibilities both times.
                        when (resolveEcouponState(bottomMenuList!!)) {
                            MenuState.NoneState -> {
                                usageLayout.layoutUsageEcoupon.bindClick {
                                    onMyEcouponClicked(url, mnuUrl, it)
                                }
                                data.myEcpnCnt?.let {
                                    usageLayout.tvEcouponUnusedCount.text = it
                                }
                                data.myEcpnExpPeriod?.takeIf { it.isNotEmpty() }
                                    ?.let { expPeriod ->
                                        val size = if (expPeriod.length < 3) 10 else 9

                                        // The D-day text drops to size 9 for three or more
                                        // characters: a period of 7 shows D-7 at size 10, and a
                                        // period of 120 shows D-120 at size 9.
                                        usageLayout.tvUsageEcouponDay.setTextSize(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            size.toFloat()
                                        )

                                        usageLayout.tvUsageEcouponDay.text = "D-$expPeriod"
                                        usageLayout.layoutUsageEcouponDay.visibility = View.VISIBLE
                                    } ?: run {
                                    // A null or empty period hides the day badge.
                                    usageLayout.layoutUsageEcouponDay.visibility = View.GONE
                                }
                            }

                            // In ReadyState only the full-width view is wired, with the same count
                            // and day rules as above.
                            MenuState.ReadyState -> {
                                usageLayout.layoutFullUsageEcoupon.bindClick {
                                    onMyEcouponFullClicked(url, mnuUrl, it)
                                }
                                data.myEcpnCnt?.let {
                                    usageLayout.tvFullEcouponUnusedCount.text = it
                                }
                                data.myEcpnExpPeriod?.takeIf { it.isNotEmpty() }
                                    ?.let { expPeriod ->
                                        val size = if (expPeriod.length < 3) 10 else 9
                                        usageLayout.tvFullUsageEcouponDay.setTextSize(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            size.toFloat()
                                        )
                                        usageLayout.tvFullUsageEcouponDay.text = "D-$expPeriod"
                                        usageLayout.layoutFullUsageEcouponDay.visibility =
                                            View.VISIBLE
                                    } ?: run {
                                    usageLayout.layoutFullUsageEcouponDay.visibility = View.GONE
                                }
                            }

                            else -> Unit
                        }
                    }
                }

                "B004" -> {
                    // Kept for the coupon-count tap and the coupon list's more cell.
                    discountCouponMenu = item
                }

                "B005" -> {
                    // Repeats the B003 flag read, so each B005 entry blocks on the DataStore
                    // again.
                    val isLotteCustType: KClass<*> = Boolean::class
                    val isLotteCustKey = when (isLotteCustType) {
                        String::class -> stringPreferencesKey("is_lotte_cust")
                        Int::class -> intPreferencesKey("is_lotte_cust")
                        Boolean::class -> booleanPreferencesKey("is_lotte_cust")
                        else -> {
                            if (isLotteCustType != Long::class) {
                                throw IllegalArgumentException("Unsupported data type")
                            }
                            longPreferencesKey("is_lotte_cust")
                        }
                    }
                    val isLotteCust = runBlocking {
                        AuthStore.getDataStore(context).data
                            .map { preferences -> preferences[isLotteCustKey] ?: false }
                            .first()
                    }
                        .toString()
                        .toBoolean()
                    usageLayout.layoutEcoupon.visibility = if (isLotteCust) View.GONE else View.VISIBLE
                    if (!isLotteCust) {
                        // The sent-gift view is visible in NoneState and ErrorState, so only those
                        // two states wire its tap and count.
                        when (resolveEcouponState(bottomMenuList!!)) {
                            MenuState.NoneState, MenuState.ErrorState -> {
                                usageLayout.layoutSentGiftEcoupon.bindClick {
                                    onSentGiftClicked(url, mnuUrl, it)
                                }
                                data.ecpnGiftSentCnt?.let {
                                    usageLayout.tvSentGiftEcouponCount.text = it
                                }
                            }

                            else -> Unit
                        }
                    }
                }
            }
        }

        // A null or empty company list clears the adapter and hides the section.
        val companyLayout = binding.layoutMyPageCompanyMenu
        companyLayout.companyRecyclerView.adapter =
            myComMenuList?.takeIf { it.isNotEmpty() }?.let { CompanyMenuAdapter(it) }
        companyLayout.root.visibility =
            if (myComMenuList.isNullOrEmpty()) View.GONE else View.VISIBLE

        // A null banner list leaves the pager and dots as they were; an empty list clears the dots
        // and hides the section.
        eventBannerList?.let { banners ->
            bannerCount = banners.size
            createBannerIndicators()

            if (bannerCount > 0) {
                binding.layoutMyPageBanner.bannerPager.apply {
                    // The page limit equals the banner count, so every page stays alive. The
                    // listener is removed before it is added, so rebinding never registers it
                    // twice.
                    offscreenPageLimit = bannerCount
                    pageMargin = AppUtils.dpToPx(context, 20f)
                    adapter = EventBannerAdapter(banners, true)
                    removeOnPageChangeListener(pageListener)
                    addOnPageChangeListener(pageListener)
                }
                binding.layoutMyPageBanner.root.visibility = View.VISIBLE

            } else {
                binding.layoutMyPageBanner.root.visibility = View.GONE
            }
        }

        // Entries are matched by name: the escaped name compared first goes to tvNotice, FAQ goes
        // to tvCsFaq, and anything else goes to tvInquiry. A later unmatched entry therefore
        // overwrites an earlier one.
        csCenterList?.takeIf { it.isNotEmpty() }?.forEach { item ->
            with(binding.layoutMyPageCsMenu) {
                val onCsMenuClick: (View) -> Unit = {
                    openLink(item.linkTyp, item.mnuUrl, "고객센터", item.mnuNm)
                }
                when {
                    item.mnuNm == "\uACF5\uC9C0\uC0AC\uD56D" -> {
                        tvNotice.text = item.mnuNm
                        tvNotice.setOnClickListener(onCsMenuClick)
                    }
                    item.mnuNm == "FAQ" -> {
                        tvCsFaq.text = item.mnuNm
                        tvCsFaq.setOnClickListener(onCsMenuClick)
                    }
                    else -> {
                        tvInquiry.text = item.mnuNm
                        tvInquiry.setOnClickListener(onCsMenuClick)
                    }
                }
            }
        }

        // The content is revealed only after all sections are bound, and then detail info is
        // requested.
        showShimmerOrContent(false)
        viewModel.loadMyPageDetailInfo()
    }

    /**
     * Draws the health-care card when dispYn is yes and hides it otherwise. Any exception is
     * logged and skips the rest of the binding.
     */
    private fun bindHealthCare(data: ResponseJSONData) {
        try {
            val healthCare = binding.layoutMyPageHealthCare
            healthCare.root.visibility =
                if (StringUtils.isYes(data.dispYn)) View.VISIBLE else View.GONE

            if (StringUtils.isYes(data.dispYn)) {
                if (!TextUtils.isEmpty(data.healthcareMainUrl)) {
                    healthCare.layoutHealthHeaderTitle.setOnClickListener { view ->
                        onHealthCareMainClicked(
                            data,
                            view
                        )
                    }
                }
                // An empty term text hides the status row.
                healthCare.layoutHealthCareStatus.visibility =
                    if (TextUtils.isEmpty(data.healthcareTermInfo)) View.GONE else View.VISIBLE
                healthCare.tvHealthCareStatus.text =
                    if (TextUtils.isEmpty(data.healthcareTermInfo)) "검진예약 종료" else data.healthcareTermInfo
                // With a history url, the right header text is shown and opens that url. Without
                // one, the text is hidden only for members who are not able; otherwise it keeps
                // its previous state.
                if (!TextUtils.isEmpty(data.healthcareHstUrl)) {
                    healthCare.tvHeaderRightText.visibility = View.VISIBLE
                    healthCare.tvHeaderRightText.setOnClickListener { view ->
                        onHealthCareHistoryClicked(
                            data,
                            view
                        )
                    }
                } else if (!StringUtils.isYes(data.mbrAbleYn)) {
                    healthCare.tvHeaderRightText.visibility = View.GONE
                }

                // Stored for the adapter's notice and register rows, which read them when they
                // bind.
                healthCareUrl = data.healthcareJoinUrl.orEmpty()
                healthCareNotyTxt = data.healthcareNotyTxt.orEmpty()

                // Joins the two texts with a space. The bold and mint spans start at the first
                // text's length, so they cover the space and the second text: with Check and now,
                // the spans run from 5 to 9.
                if (!TextUtils.isEmpty(data.bannerTxt1) && !TextUtils.isEmpty(data.bannerTxt2)) {
                    val spannableString =
                        SpannableString("${data.bannerTxt1} ${data.bannerTxt2}")

                    val mediumFont =
                        ResourcesCompat.getFont(context, R.font.pretendard_bold_700)?.let {
                            CustomTypefaceSpan(
                                it
                            )
                        }
                    spannableString.setSpan(
                        mediumFont,
                        data.bannerTxt1!!.length,
                        spannableString.length,
                        33,
                    )

                    val mintColor = ForegroundColorSpan(Color.parseColor("#02D798"))
                    spannableString.setSpan(
                        mintColor,
                        data.bannerTxt1!!.length,
                        spannableString.length,
                        33,
                    )

                    healthCare.tvHealth.text = spannableString
                    healthCare.tvHealth.setOnClickListener { onHealthCareBannerClicked(data, it) }
                }

                // The list shows when healthcareMemDispYn is yes; the banner text also needs
                // mbrAbleYn to be yes.
                healthCare.rvHealth.visibility =
                    if (StringUtils.isYes(data.healthcareMemDispYn)) View.VISIBLE else View.GONE
                healthCare.tvHealth.visibility =
                    if (StringUtils.isYes(data.mbrAbleYn) && StringUtils.isYes(data.healthcareMemDispYn)) View.VISIBLE else View.GONE

                val list = data.healthcareInfoList?.toMutableList() ?: ArrayList()

                // The view type picks the row layout: 0 for able members, otherwise 2 for B2C and
                // 1 for any other group. So a B2C member who is not able gets the register row.
                var typ = 1
                if (!TextUtils.isEmpty(data.mbrGrp) && data.mbrGrp == "B2C") {
                    typ = 2
                }
                if (list.isNotEmpty()) {
                    list.forEach {
                        it.viewType = if (StringUtils.isYes(data.mbrAbleYn)) 0 else typ
                    }
                } else {
                    // An empty list still gets one row with all fields empty, so the card shows
                    // the notice, register or item layout for this member.
                    list.add(
                        MyPageHealthCareInfoList("", "", "", "", "", "", "", "", "", "", 0).apply {
                            viewType = if (StringUtils.isYes(data.mbrAbleYn)) 0 else typ
                        },
                    )
                }

                healthCare.rvHealth.adapter = HealthCareAdapter(list)
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Draws the travel card when tourLeisureCustomerYn is yes. After that, whatever the flag, it
     * launches the snackbar task if bindMenus stored snackbar data, hides the shimmer and requests
     * extra info. Exceptions are logged.
     */
    private fun bindTourCard(data: ResponseJSONData) {
        try {
            val tourCard = binding.layoutMyPageTrip
            tourCard.root.visibility =
                if (StringUtils.isYes(data.tourLeisureCustomerYn)) View.VISIBLE else View.GONE

            if (StringUtils.isYes(data.tourLeisureCustomerYn)) {
                tourOrdPageUri = data.tourOrdPageUri.orEmpty()
                tourCard.layoutTravelHeader.setOnClickListener { onTravelReserveClicked(it) }
                // A positive total shows the order list and the optional banner text; a zero or
                // null total shows the prompt to the trip main page instead.
                if ((data.totalCnt ?: 0) > 0) {
                    tourCard.tvMoveToTrip.visibility = View.GONE
                    if (StringUtils.isYes(data.galmeNexDispYn)) {
                        // The two banner texts are joined without a space, and styling starts at
                        // the first text's length.
                        if (!data.bannerTxt1.isNullOrEmpty() && !data.bannerTxt2.isNullOrEmpty()) {
                            val spannableString =
                                SpannableString("${data.bannerTxt1}${data.bannerTxt2}")
                            val mediumFont = ResourcesCompat.getFont(context, R.font.pretendard_bold_700)
                                ?.let { CustomTypefaceSpan(it) }
                            spannableString.setSpan(
                                mediumFont,
                                data.bannerTxt1!!.length,
                                spannableString.length,
                                33,
                            )

                            val blueColor = ForegroundColorSpan(Color.parseColor("#49BCDB"))
                            spannableString.setSpan(
                                blueColor,
                                data.bannerTxt1!!.length,
                                spannableString.length,
                                33,
                            )

                            tourCard.tvTravel.text = spannableString
                            tourCard.tvTravel.setOnClickListener { onEcouponBannerClicked(data, it) }
                            tourCard.tvTravel.visibility = View.VISIBLE
                        } else {
                            tourCard.tvTravel.visibility = View.GONE
                        }
                    } else {
                        tourCard.tvTravel.visibility = View.GONE
                    }

                    // Shows at most 20 orders plus the more cell. A null list hides the list but
                    // keeps its space.
                    val orderList = data.listRightMnuTourOrdPrd?.take(20)
                    tourCard.rvTravel.apply {
                        if (orderList != null) {
                            adapter = TourOrderAdapter(orderList)
                            removeItemDecorations(this)
                            addItemDecoration(SpaceItemDecoration(context, 6f))
                            // Uses the same sideways-scroll rule as the coupon list, and also adds
                            // a listener on every bind.
                            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(
                                    recyclerView: RecyclerView,
                                    dx: Int,
                                    dy: Int,
                                ) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    binding.scrollMyMenu.isNestedScrollingEnabled = dx == 0
                                }
                            })
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.INVISIBLE
                        }
                    }
                } else {
                    tourCard.rvTravel.visibility = View.GONE
                    tourCard.tvTravel.visibility = View.GONE
                    // The prompt text is styled bold and blue from index 5 to its end.
                    tourCard.tvMoveToTrip.apply {
                        visibility = View.VISIBLE
                        val text = SpannableString("포인트로 여행 떠나볼까요? >")
                        val typeface = ResourcesCompat.getFont(context, R.font.pretendard_bold_700)
                        text.setSpan(typeface?.let { CustomTypefaceSpan(it) }, 5, text.length, 33)

                        val blueColor = ForegroundColorSpan(Color.parseColor("#49BCDB"))
                        text.setSpan(blueColor, 5, text.length, 33)

                        this.text = text
                        setOnClickListener { onTourMainClicked(data, it) }
                    }
                }
            }

            // Launched on the owner's lifecycleScope with this menu and the stored snackbar data.
            snackBarData?.let { snackData ->
                lifecycleOwner.lifecycleScope.launch {
                    SnackBarTask(this@MyMenu, snackData)
                }
            }

            // Hides the shimmer again and requests extra info, the same request reloadMyPage
            // makes.
            showShimmerOrContent(false)
            viewModel.loadMyPageExtraInfo()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Needs LinearLayout params; any other params throw ClassCastException at the cast.
     */
    fun View.setLayoutWeight(weight: Int) {
        val params = layoutParams as LinearLayout.LayoutParams
        params.weight = weight.toFloat()
        layoutParams = params
    }

    /**
     * Does nothing when no snackbar has been assigned; onHide calls it with false.
     */
    private fun updateSnackbar(show: Boolean) {
        snackbar?.let {
            if (show) it.show() else it.dismiss()
        }
    }

    /**
     * Replaces the stored snackbar; null leaves updateSnackbar with nothing to show or dismiss.
     */
    fun assignSnackbar(snackbar: Snackbar?) {
        this.snackbar = snackbar
    }

    // SnackBarTask shows the snackbar only while this menu is on top.
    fun forwardSnackbarVisibility(show: Boolean) = updateSnackbar(show && isCurrentTopPopup())

    /**
     * Built infinite by bindMenus. listPosition indexes the real list, and each tap opens the
     * banner's link with dpData as the tracking action.
     */
    inner class EventBannerAdapter(itemList: List<MyPageEventBannerList>, isInfinite: Boolean) :
        LoopingPagerAdapter<MyPageEventBannerList>(itemList, isInfinite) {

        override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
            val bannerBinding = BannerItemBinding.bind(convertView)
            itemList?.let { list ->
                imageLoader.loadIntoLinearLayout(list[listPosition].newDispImgPath, bannerBinding.bannerLayout)
                bannerBinding.bannerLayout.setOnClickListener {
                    openLink(
                        list[listPosition].linkTyp,
                        list[listPosition].dpLink,
                        "이벤트배너",
                        list[listPosition].dpData,
                    )
                }
            }
        }

        override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
            val bannerBinding = BannerItemBinding.inflate(LayoutInflater.from(container.context), container, false)
            return bannerBinding.root
        }
    }

    /**
     * A thin wrapper over setOnClickListener, used by the bottom-menu wiring.
     */
    fun View.bindClick(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }

    /**
     * Applies a specific Typeface through a span. The empty family name passed to the parent plays
     * no part, because both state updates set the typeface directly.
     */
    class CustomTypefaceSpan(val type: Typeface) : TypefaceSpan("") {

        /**
         * Simulates style bits the old typeface had but tf lacks: an old BOLD with a regular tf
         * turns on fake bold, and an old ITALIC adds a -0.25 skew. Then tf replaces the typeface.
         */
        fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }

        /**
         * Applied for both drawing and measuring, so the measured width matches the drawn text.
         */
        override fun updateDrawState(ds: TextPaint) {
            applyCustomTypeFace(ds, type)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, type)
        }
    }

    /**
     * Holds one extra position after the coupons for the more cell; getItemViewType returns 1 only
     * at list.size.
     */
    inner class CouponAdapter(val list: List<MyPageCouponList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = list.size + 1

        inner class CouponViewHolder(val binding: MyCouponBoxBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindCoupon(item: MyPageCouponList?) {
                item?.let {
                    // An unknown bullet gets background resource 0, which removes the background,
                    // plus black text and the deal-style day button.
                    val color = when (item.bullet) {
                        "MALL" -> R.drawable.rectangle_navy
                        "DEAL" -> R.drawable.rectangle_orange
                        "BRGG" -> R.drawable.rectangle_mint
                        else -> 0
                    }

                    val textColor = when (item.bullet) {
                        "MALL" -> Color.parseColor("#283F63")
                        "DEAL" -> Color.parseColor("#FF6D00")
                        "BRGG" -> Color.parseColor("#43BDC5")
                        else -> Color.BLACK
                    }

                    val buttonBackground = when (item.bullet) {
                        "MALL" -> R.drawable.mall_d_day_btn
                        "BRGG" -> R.drawable.brgg_d_day_btn
                        else -> R.drawable.deal_d_day_btn
                    }

                    binding.ivMyCouponBoxBg.setBackgroundResource(color)
                    binding.tvMyCouponBoxTitle.text = item.cpnNm
                    binding.tvMyCouponBoxAmount.apply {
                        // A dscPtrnCd of 1 appends the fixed unit string; any other value appends
                        // a percent sign.
                        val discountPrefix =
                            if (item.dscPtrnCd == "1") "원" else "%"
                        text = item.maxDscAmt.toString().plus(discountPrefix)
                        setTextColor(textColor)
                    }

                    // A null count reads as 0, and counts above 99 are capped: 120 shows D-99+, 5
                    // shows D-5.
                    val countDay = item.countDt ?: 0
                    binding.tvMyCouponBoxDday.text = if (countDay > 99) "D-99+" else "D-".plus(countDay)

                    binding.layoutMyCouponBoxDday.setBackgroundResource(buttonBackground)

                    binding.layoutMyCouponBoxParent.setOnClickListener {
                        openLink(item.linkTyp, item.dpLink, "쿠폰목록", item.cpnNm)
                    }
                }
            }
        }

        /**
         * Opens the stored B004 menu; does nothing when bindMenus has not stored one.
         */
        inner class CouponMoreViewHolder(val binding: MyCouponBoxPlusBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindMore() {
                binding.layoutMyCouponBoxPlusParent.setOnClickListener {
                    discountCouponMenu?.let {
                        openLink(
                            it.linkTyp,
                            it.mnuUrl,
                            "쿠폰목록",
                            "더보기",
                        )
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // View type 0 is a coupon, and any other type is the more cell.
            return if (viewType == 0) {
                val binding = MyCouponBoxBinding.inflate(inflater, parent, false)
                CouponViewHolder(binding)
            } else {
                val binding = MyCouponBoxPlusBinding.inflate(inflater, parent, false)
                CouponMoreViewHolder(binding)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == list.size) 1 else 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CouponViewHolder -> holder.bindCoupon(list[position])
                is CouponMoreViewHolder -> holder.bindMore()
            }
        }
    }

    /**
     * Shows one icon and label per company menu; each opens its dpLink with dpData as the tracking
     * action.
     */
    inner class CompanyMenuAdapter(
        val list: List<MyPageMyComMenuList>,
    ) : RecyclerView.Adapter<CompanyMenuAdapter.CompanyMenuViewHolder>() {
        inner class CompanyMenuViewHolder(binding: CompanyMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {
            val layoutView = binding.layoutCompanyMenu
            val iconView = binding.ivCompanyMenuIcon
            val nameView = binding.tvCompanyMenuName
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyMenuViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return CompanyMenuViewHolder(CompanyMenuItemBinding.inflate(inflater, parent, false))
        }

        fun onBindItem(holder: CompanyMenuViewHolder, position: Int) {
            val myComMenu = list[position]
            imageLoader.loadImage(myComMenu.newDispImgPath, holder.iconView)
            holder.nameView.text = myComMenu.dpData
            holder.layoutView.setOnClickListener {
                openLink(myComMenu.linkTyp, myComMenu.dpLink, "우리회사메뉴", myComMenu.dpData)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: CompanyMenuViewHolder, position: Int) {
            onBindItem(holder, position)
        }
    }

    inner class MiddleMenuAdapter(
        val list: List<RightMiddleMenuList>,
    ) : RecyclerView.Adapter<MiddleMenuAdapter.MiddleMenuViewHolder>() {

        inner class MiddleMenuViewHolder(binding: MpItemOrderUsingMenuBinding) : RecyclerView.ViewHolder(binding.root) {
            val layoutView = binding.layoutMyPageMiddleMenu
            val countView = binding.tvMenuCount
            val nameView = binding.tvMenuName
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiddleMenuViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return MiddleMenuViewHolder(MpItemOrderUsingMenuBinding.inflate(inflater, parent, false))
        }

        fun onBindItem(holder: MiddleMenuViewHolder, position: Int) {
            val middleMenu = list[position]
            // Counts above 99 show 99+ and a null count shows 0: 150 shows 99+, 7 shows 7.
            holder.countView.text = middleMenu.mnuFormat?.toInt()?.let {
                if (it > 99) "99+" else it.toString()
            } ?: "0"
            holder.nameView.text = middleMenu.mnuNm
            holder.layoutView.setOnClickListener {
                openLink(middleMenu.linkTyp, middleMenu.mnuUrl, "나의 활동", middleMenu.mnuNm)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: MiddleMenuViewHolder, position: Int) {
            onBindItem(holder, position)
        }
    }

    /**
     * Each row's type comes from the item's viewType as set by bindHealthCare: 0 is an item, 1 a
     * notice, and any other value a register row.
     */
    inner class HealthCareAdapter(
        val list: List<MyPageHealthCareInfoList>,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class HealthCareNoticeViewHolder(val binding: HealthCareB2bBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindNotice() {
                // Shows the stored notice as HTML when there is one, otherwise a fixed text; the
                // second line appears only with the fixed text.
                binding.b2b1Text.text = if (!TextUtils.isEmpty(healthCareNotyTxt)) {
                    AppUtils.fromHtml(healthCareNotyTxt)
                } else {
                    "기업 건강검진 대상자 확인이 필요해요"
                }

                binding.b2b2Text.visibility =
                    if (!TextUtils.isEmpty(healthCareNotyTxt)) View.GONE else View.VISIBLE
            }
        }

        inner class HealthCareRegisterViewHolder(val binding: HealthCareB2cBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindRegister() {
                binding.b2c1Text.text = if (!TextUtils.isEmpty(healthCareNotyTxt)) {
                    AppUtils.fromHtml(healthCareNotyTxt)
                } else {
                    "건강검진을 이용하시려면\\n선헬스케어 회원가입이 필요해요"
                }

                // Opens the stored join url as a native popup, and only when it is non-empty.
                binding.b2c2Text.setOnClickListener {
                    if (healthCareUrl.length > 0) {
                        val data = PostData.Builder().setPopType("popup").setNavType("native").build()
                        webViewPopupStack.pushPopup(healthCareUrl.toAbsoluteUrl(), data, -1)
                    }
                }
            }
        }

        inner class HealthCareItemViewHolder(val binding: HealthCareBinding2) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: MyPageHealthCareInfoList) {
                val status = item.status
                // Status N or C, or an empty D-day, shows the empty layout with the name and hides
                // the edit controls. Other statuses show the name, the D-day and the edit link.
                if (status == "N" || status == "C" || TextUtils.isEmpty(item.rsvDateDDay)) {
                    binding.editText.visibility = View.INVISIBLE
                    binding.editIcon.visibility = View.INVISIBLE
                    binding.userNameEmptyText.text = item.name
                    binding.layoutUserInfoEmpty.visibility = View.VISIBLE
                    binding.layoutUserInfoEmpty.setOnClickListener { openHealthCareEdit(item) }
                } else {
                    binding.layoutUserInfoEmpty.visibility = View.GONE
                    binding.editIcon.visibility = View.VISIBLE
                    binding.userNameText.text = item.name
                    binding.editText.visibility = View.VISIBLE
                    binding.editText.setOnClickListener { openHealthCareEdit(item) }
                    binding.ddayText.text = item.rsvDateDDay
                }

                // The per text replaces the title only for status N with a non-empty per.
                binding.titleText.text = if (TextUtils.isEmpty(item.per)) {
                    item.hpcNm
                } else {
                    if (status == "N") item.per else item.hpcNm
                }

                if (TextUtils.isEmpty(item.rsvDate)) {
                    binding.dayText.visibility = View.INVISIBLE
                } else {
                    binding.dayText.text = item.rsvDate
                    binding.dayText.visibility = View.VISIBLE
                }

                binding.statusText.text = item.statusTxt

                val spannableString = SpannableString(item.statusBtnTxt)
                spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
                binding.editText.text = spannableString

                // Replaces the listener set on editText above: status M opens the edit auth flow,
                // and any other status opens the move page as a native popup.
                binding.editText.setOnClickListener {
                    if (status == "M") openHealthCareEdit(item) else openHealthCareMove(item)
                }
            }

            private fun openHealthCareEdit(item: MyPageHealthCareInfoList) {
                launchHealthCareUpdate(item.healthcareEditUrl)
            }

            private fun openHealthCareMove(item: MyPageHealthCareInfoList) {
                openNativePopup(item.healthcareMoveUrl)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // A null viewType binds as an item row.
            return list[position].viewType ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HealthCareItemViewHolder -> holder.bind(list[position])
                is HealthCareNoticeViewHolder -> holder.bindNotice()
                is HealthCareRegisterViewHolder -> holder.bindRegister()
            }
        }

        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> {
                    val binding = HealthCareBinding2.inflate(inflater, parent, false)
                    HealthCareItemViewHolder(binding)
                }

                1 -> {
                    val binding = HealthCareB2bBinding.inflate(inflater, parent, false)
                    HealthCareNoticeViewHolder(binding)
                }

                else -> {
                    val binding = HealthCareB2cBinding.inflate(inflater, parent, false)
                    HealthCareRegisterViewHolder(binding)
                }
            }
        }
    }

    /**
     * Same layout as the coupon list: the orders, then one more cell at list.size.
     */
    inner class TourOrderAdapter(val list: List<MyPageTourOrdPrdList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class TourOrderViewHolder(val binding: ItemTripBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindOrder(item: MyPageTourOrdPrdList?) {
                item?.let {
                    // The image loads only when the url is non-empty, and falls back to the
                    // default drawable on error.
                    if (!TextUtils.isEmpty(item.imgUrl)) {
                        Glide.with(context).load(item.imgUrl).centerCrop().error(R.drawable.mp_trip_default)
                            .into(binding.ivTrip)
                    }

                    binding.tvTripTitle.text = item.prdNm

                    // The date range shows only for prdGb 01, 02 and 04 with both dates present,
                    // and is split over two lines.
                    if (!TextUtils.isEmpty(item.prdGb) && (item.prdGb == "01" || item.prdGb == "02" || item.prdGb == "04") &&
                        !TextUtils.isEmpty(item.useFrDy) && !TextUtils.isEmpty(item.useToDy)
                    ) {
                        val period = item.useFrDy + " ~\n" + item.useToDy
                        binding.tvTripDay.visibility = View.VISIBLE
                        binding.tvTripDay.text = period
                    } else {
                        binding.tvTripDay.visibility = View.INVISIBLE
                    }

                    binding.tvTripAmount.text = item.prdPrc
                    binding.tvTripStatus.text = item.ordPrdGbSts

                    binding.layoutTripParent.setOnClickListener {
                        openTourOrderDetail(item)
                    }
                }
            }
        }

        /**
         * Appends ptnOrdNo as a query parameter to the detail page path and pushes its absolute
         * form as a native popup.
         */
        fun openTourOrderDetail(list: MyPageTourOrdPrdList) {
            val url1 = list.tourOrdDetailPageUri
            val url2 = list.ptnOrdNo.toString()
            webViewPopupStack.pushPopup(
                "$url1?ptnOrdNo=$url2".toAbsoluteUrl(),
                PostData.Builder().setPopType("popup").setNavType("native").build(),
                -1
            )
        }

        inner class TourMoreViewHolder(val binding: ItemTripPlusBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindMore() {
                binding.layoutTripPlusParent.setOnClickListener {
                    // Opens the stored tour order page only after bindTourCard has saved a
                    // non-empty uri.
                    if (tourOrdPageUri.length > 0) {
                        openLink("02", tourOrdPageUri, "여행예약", "")
                    }
                }
            }
        }

        override fun getItemCount(): Int = list.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) {
                val binding = ItemTripBinding.inflate(inflater, parent, false)
                TourOrderViewHolder(binding)
            } else {
                val binding = ItemTripPlusBinding.inflate(inflater, parent, false)
                TourMoreViewHolder(binding)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == list.size) 1 else 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TourOrderViewHolder -> holder.bindOrder(list[position])
                is TourMoreViewHolder -> holder.bindMore()
            }
        }
    }
}

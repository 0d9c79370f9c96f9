package app.brand

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.asksira.loopingviewpager.LoopingViewPager
import com.sk.benepia.R
import com.sk.benepia.data.model.AppUpdVerChk
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.textview.html.HtmlTextView
import com.sk.benepia.viewmodels.MainViewModel
import ui.view.BannerManager
import app.decoration.SpaceItemDecoration
import app.image.ImageLoader
import app.menu.MenuCloseCallback
import app.util.AppLogger
import app.util.AppUtils
import app.util.HtmlImageGetter
import app.util.IndexedCallback
import app.util.PermissionHelper
import app.binding.BarcodesBinding
import app.binding.QuavaLorBinding
import app.binding.BrandDetailNewStampBinding
import app.binding.CouponCountItemBinding
import app.binding.FixedOnlineGuideItemBinding
import app.binding.ItemBranddetailEventBinding
import app.binding.ItemBranddetailGuideBinding
import app.binding.ItemBranddetailGuideOnlineBinding
import app.binding.MyECouponItemBinding
import java.util.Timer
import timber.log.Timber

/**
 * Screen-level state shared with the inner adapter. Its view holders read and write these fields
 * directly, such as bannerPager, animating, dimAlpha and currentPage, so a change made while
 * binding one row is visible to every other row.
 */
class BrandDetailScreen(private val context: Context, private val appContext: Context) {

    private var isLoaded = false
    private var timer: Timer? = null
    private var menuBinding: QuavaLorBinding? = null
    private var bannerPager: LoopingViewPager? = null
    private var bannerManager: BannerManager? = null
    private var popupWindow: PopupWindow? = null
    private var imageLoader: ImageLoader? = null
    private var permissionHelper: PermissionHelper? = null
    private var recyclerView: RecyclerView? = null
    private var currentPage: Int = 0
    private var isRefreshing = false
    private var animating = false
    private var mainViewModel: MainViewModel? = null
    private var dimAlpha: Float = 0f
    private var lifecycleOwner: androidx.lifecycle.o_2? = null
    private var itemList: List<*>? = null
    private var menuCloseCallback: MenuCloseCallback? = null
    private var loadingAnimation: AnimationDrawable? = null
    private var popupStack: PopupStack? = null
    private var indicatorLayout: LinearLayout? = null
    private var isPopupShowing = false
    private var indicators: Array<ImageView>? = null
    private var shopPayment: ShopPayment? = null
    private var introBrand: IntroBrand? = null
    private var topIndicators: Array<ImageView>? = null
    private var myBrggCpn: MyBrggCpn? = null
    private var appUpdVerChk: AppUpdVerChk? = null
    private var isUpdateChecked = false
    private var brandId: String? = null
    private var brandName: String? = null
    private var menuCode: String? = null
    private var shopCode: String? = null
    private var linkUrl: String? = null
    private var imageUrl: String? = null
    private var title: String? = null
    private var message: String? = null
    private var couponCode: String? = null
    private var eventId: String? = null
    private var tabName: String? = null
    private var pageType: String? = null
    private var callbackName: String? = null
    private var barcodesBinding: BarcodesBinding? = null


    /**
     * Each view holder casts the BrandScreenState it receives to one specific subtype. Passing the
     * wrong subtype to a holder throws ClassCastException at bind time.
     */
    inner class BrandDetailAdapter  :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() , IndexedCallback {

        private var items: List<BrandScreenState> = emptyList()

        inner class BrandInfoHolder(val binding: ItemBranddetailGuideOnlineBinding) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        }

        inner class ToggleTextViewHolder(val binding: FixedOnlineGuideItemBinding) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

            /**
             * toggle() flips this after every click, so the first click runs expand() and the
             * second runs collapse().
             */
            private var expanded: Boolean = true


            fun bind5(items: BrandScreenState) {
                val state = items as BrandScreenState.GuideArea
                var content = (state.guideContent)
                try {
                    // Turns the two-character sequence backslash-n into a real line break. For
                    // example, the 4-character text a\nb becomes the 3-character text a, newline,
                    // b.
                    content =   content.replace("\\n", "\n")
                } catch (ex: java.lang.Exception) {
                    Timber.d(ex)
                }
                binding.tvFixedOnlineUserGuideContent.text = content
                // 토글 클릭 리스너 설정
                binding.layoutFixedOnlineUserGuideTitle.setOnClickListener { toggle() }
            }

            fun expand() {
                binding.ivFixedOnlineUserGuide.setImageDrawable(context.getDrawable(R.drawable.icon_arrow_down))

                val glide = AnimationUtils.loadAnimation(context, R.anim.sliding_list_up)
                binding.tvFixedOnlineUserGuideContent.clearAnimation()
                binding.tvFixedOnlineUserGuideContent.startAnimation(glide)
                glide.setAnimationListener(ShowAfterAnimationListener( binding))
            }

            fun collapse() {
                binding.tvFixedOnlineUserGuideContent.visibility = View.INVISIBLE
                binding.ivFixedOnlineUserGuide.setImageDrawable(context.getDrawable(R.drawable.btn_close))

                val glide = AnimationUtils.loadAnimation(context, R.anim.sliding_list_down)
                binding.tvFixedOnlineUserGuideContent.clearAnimation()
                binding.tvFixedOnlineUserGuideContent.startAnimation(glide)
                glide.setAnimationListener(HideAfterAnimationListener( binding))
            }

            fun toggle() {
                if (expanded ) {
                    expand()
                } else {
                    collapse()
                }
                expanded= !expanded
            }
        }

        inner class GuideTextViewHolder(val binding: ItemBranddetailGuideBinding) :
            RecyclerView.ViewHolder(binding.root) {

            private var expanded = false
            private var arrowResId: Int = 0

            fun bind6(items: BrandScreenState) {
                val state = items as BrandScreenState.GuideArea

                // lineCount is only meaningful once the TextView has been laid out with a width,
                // so the text is set and measured 200 ms later rather than during bind.
                Handler(Looper.getMainLooper()).postDelayed({
                    val guideTextView = binding.tvGuideDetail
                    if (AppUtils.containsHtmlTag(state.guideContent)) {
                        val imageGetter = HtmlImageGetter(context, guideTextView)
                        guideTextView.setHtml( state.guideContent, imageGetter)
                    } else {
                        guideTextView.text = state.guideContent
                    }
                    // Content longer than 4 lines, shown while the banner is visible, starts cut
                    // to the short height with the fade gradient.
                    val needToShowGradient = guideTextView.lineCount > 4 && isBannerVisible()
                    if (needToShowGradient) {
                        // Here expanded means the content is long enough to be cut. That switches
                        // onArrowClick to toggling height instead of toggling visibility.
                        this.expanded = true
                        binding.layoutGuideGradient.visibility = View.VISIBLE
                        binding.layoutPreGuide.visibility = View.GONE
                        binding.layoutAddGuide.visibility = View.VISIBLE

                        applyHeight( "cut")
                    } else {
                        this.expanded = false
                        binding.layoutGuideGradient.visibility = View.GONE
                        binding.layoutPreGuide.visibility = View.VISIBLE
                        binding.layoutAddGuide.visibility = View.GONE
                    }
                }, 200)
                binding.layoutUserGuideTitle.setOnClickListener { onArrowClick() }
                binding.svUserGuideDetail.viewTreeObserver.addOnGlobalLayoutListener {   updateFadeVisibility() }
                binding.svUserGuideDetail.viewTreeObserver.addOnScrollChangedListener { updateFadeVisibility() }
                // The inner scroll view keeps the gesture from the parent list while it can still
                // scroll. animating marks that it owns the gesture, and dimAlpha holds the y of
                // ACTION_DOWN.
                binding.svUserGuideDetail.setOnTouchListener { view, event ->

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            animating = true
                            dimAlpha = event.y


                            view.parent.requestDisallowInterceptTouchEvent(true)
                            view.onTouchEvent(event)
                            // The span under the finger is captured on DOWN and is only clicked
                            // later, on ACTION_UP.
                            linkSpan = findSpanUnderTouch( binding.tvGuideDetail, event,  binding.svUserGuideDetail)
                            true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Once the gesture has been handed back to the parent, the remaining
                            // MOVE events are consumed without scrolling until the next DOWN.
                            if (!animating) return@setOnTouchListener true
                            val dy = event.y - dimAlpha
                            val canScrollDown =  binding.svUserGuideDetail.canScrollVertically(1)
                            val canScrollUp =  binding.svUserGuideDetail.canScrollVertically(-1)

                            // At the end of the content, dragging further hands the gesture to the
                            // parent list. For example, dy = -30 with no room to scroll down lets
                            // the outer list scroll instead.
                            if ((!canScrollDown && dy < 0) || (!canScrollUp && dy > 0)) {
                                view.parent.requestDisallowInterceptTouchEvent(false)
                                animating = false
                            } else {
                                view.parent.requestDisallowInterceptTouchEvent(true)
                                view.onTouchEvent(event)
                            }
                            true
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                            // A cancelled gesture drops the span without clicking it.
                            linkSpan?.let { span ->
                                if (event.actionMasked == MotionEvent.ACTION_UP) {
                                    span.onClick(binding.tvGuideDetail)
                                }
                            }
                            linkSpan = null

                            view.parent.requestDisallowInterceptTouchEvent(false)
                            animating = false
                            if (event.action == MotionEvent.ACTION_UP) {
                                // Keeps accessibility click handling working, since the listener
                                // consumes every event.
                                view.performClick()
                            }

                            true
                        }

                        else -> {
                            view.onTouchEvent(event)
                            true
                        }
                    }
                }
            }
            /**
             * Returns the clickable span at the touch point, or null for padding, out-of-range
             * positions or any failure. The event comes from the scroll view, so its coordinates
             * must be shifted into the text layout.
             */
            fun findSpanUnderTouch(tv: HtmlTextView, event: MotionEvent, sv: NestedScrollView): ClickableSpan? {
                try {
                    val text = tv.text as? Spanned ?: return null
                    val layout = tv.layout ?: return null
                    // View 좌표 -> 텍스트 좌표
                    val x = event.x.toInt() - tv.totalPaddingLeft
                    // Example: touch y 100, scrollY 300, tv.top 20 and top padding 8 give a text y
                    // of 372.
                    val y = event.y.toInt() + sv.scrollY - tv.top - tv.totalPaddingTop
                    // 범위 검사
                    if (x < 0 || y < 0) return null
                    val line = layout.getLineForVertical(y)
                    if (line < 0 || line >= layout.lineCount) return null


                    val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                    // getOffsetForHorizontal can return text.length at the end of the last line,
                    // which is not a valid character position.
                    if (offset < 0 || offset >= text.length) return null
                    // With a zero-length range, getSpans returns the spans covering that offset.
                    // Only the first one is used.
                    val spans = text.getSpans(offset, offset, ClickableSpan::class.java)
                    return spans.firstOrNull()
                } catch (ex : java.lang.Exception){
                    AppLogger.log( "brand detail findSpanUnderTouch failed")
                }
                return null
            }

            /**
             * In cut mode, arrowResId picks between the short and tall heights. It starts at 0, so
             * the first click goes to showExpanded(). In the other mode, the detail layout's
             * current visibility picks the animation.
             */
            fun onArrowClick() {
                if (expanded) {
                    if (arrowResId == R.drawable.btn_close) {
                        showCollapsed()
                    } else {
                        showExpanded()
                    }
                } else {
                    if (binding.layoutUsrGuideDetail.visibility == View.GONE) {
                        collapseArrow()
                    } else {
                        expandArrow()
                    }
                }
            }

            private fun collapseArrow() {
                binding.layoutUsrGuideDetail.visibility = View.INVISIBLE
                binding.ivUserGuide.setImageDrawable(context.getDrawable(R.drawable.btn_close))

                val glide = AnimationUtils.loadAnimation(context, R.anim.sliding_list_down)
                binding.layoutUsrGuideDetail.clearAnimation()
                binding.layoutUsrGuideDetail.startAnimation(glide)
                glide.setAnimationListener(GuideHideAfterAnimationListener(binding))
            }

            private fun expandArrow(){
                binding.ivUserGuide.setImageDrawable(context.getDrawable(R.drawable.icon_arrow_down))

                val glide = AnimationUtils.loadAnimation(context, R.anim.sliding_list_up)
                binding.layoutUsrGuideDetail.clearAnimation()
                binding.layoutUsrGuideDetail.startAnimation(glide)
                glide.setAnimationListener(GuideShowAfterAnimationListener(binding))
            }

            fun showCollapsed() {
                arrowResId = R.drawable.icon_arrow_down
                binding.ivUserGuideArrow.setImageResource(R.drawable.icon_arrow_down)
                applyHeight(  "cut")
                binding.layoutGuideGradient.visibility = View.VISIBLE
            }

            fun showExpanded() {
                arrowResId = R.drawable.btn_close
                binding.ivUserGuideArrow.setImageResource(R.drawable.btn_close)

                // The tall height and the gradient change are applied only after the animation
                // ends. Until then, the view keeps its cut height.
                val glide = AnimationUtils.loadAnimation(context, R.anim.sliding_list_down)
                binding.layoutUsrGuideDetail.clearAnimation()
                binding.layoutUsrGuideDetail.startAnimation(glide)
                glide.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        applyHeight("expansion")
                        binding.layoutGuideGradient.visibility = View.GONE
                    }
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                })

            }

            /**
             * Any value other than "expansion" selects the short height. Heights are in dp: the
             * max height is 220 or 80, and the layout height is 221 or 81.
             */
            fun applyHeight( param: String) {
                val scrollView = binding.svUserGuideDetail
                val params = scrollView.layoutParams as ConstraintLayout.LayoutParams

                if ("expansion" == param) { // 이미 펼쳐 졌을 경우
                    binding.svUserGuideDetail.setMaxHeight(
                        AppUtils.dpToPx(
                            appContext,  220f
                        )
                    )
                    params.height =
                        AppUtils.dpToPx(appContext,  221f)
                } else { // 접었을 경우
                    binding.svUserGuideDetail.setMaxHeight(
                        AppUtils.dpToPx(
                            appContext,  80f
                        )
                    )
                    params.height =
                        AppUtils.dpToPx(appContext,  81f)
                }
                // Reassigning the params is what applies the new height. Mutating the params alone
                // does not re-measure the view.
                scrollView.layoutParams = params
                scrollView.requestLayout()
            }

            /**
             * Hides the gradient only when the last child's bottom meets the visible bottom.
             * Example: child bottom 600, height 240 and scrollY 360 give diff 0, so the gradient
             * is hidden.
             */
            fun updateFadeVisibility() {
                val sv: ViewGroup =  binding.svUserGuideDetail
                val granChild = sv.getChildAt(sv.childCount - 1)
                val diff =
                    (granChild.bottom - (binding.svUserGuideDetail.getHeight() + binding.svUserGuideDetail.getScrollY()))
                if (diff == 0) {
                    binding.layoutGuideGradient.visibility = View.GONE
                } else {
                    binding.layoutGuideGradient.visibility = View.VISIBLE
                }
            }
        }

        inner class MyEcouponCountViewHolder(val binding: CouponCountItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind7(items: BrandScreenState) {
                val state = items as BrandScreenState.MyCouponCountArea

                val totalCount = state.myCouponCount
                // The string resource is parsed as HTML, so markup in it is rendered around the
                // count.
                binding.couponCountEnd.setText(Html.fromHtml(context.getString(
                    R.string.bdetail_my_ecoupon_count, "쿠폰 : ", totalCount)))

                binding.couponCountLayout.setOnClickListener {
                    scrollToCoupons()
                }
            }
            fun scrollToCoupons() {
                recyclerView?.v1(currentPage)
            }

        }

        inner class BrandCouponHeaderViewHolder(val binding: MyECouponItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind8(items: BrandScreenState) {
                val state = items as BrandScreenState.MyCouponArea

                val itemSize = state.myBrandECouponList.size
                // introBrand must be set before this row binds, or the !! throws.
                val caption = "나의 " + introBrand!!.brdNm + " e쿠폰"
                binding.couponCaptionText.text = caption
                // The screen-level bannerPager now points at this row's pager, which is the most
                // recently bound one.
                bannerPager =  binding.couponViewPager
                bannerAdapter = CouponListAdapter(state.myBrandECouponList, true, AppUtils.getScreenWidth(context))
                val pageMarginPx = AppUtils.dpToPx(binding.couponViewPager.context, 17F)
                bannerPager?.apply {
                    // One page is kept alive on each side, with a 17 dp gap between pages.
                    offscreenPageLimit = 1
                    pageMargin = pageMarginPx
                    adapter = bannerAdapter
                    c(PagePositionListener(itemSize))

                    buildTopIndicator( binding.eCouponIndicatorLayout, itemSize)
                }
            }
        }

        inner class BrandListViewHolder(val binding: ItemBranddetailEventBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind4(items : BrandScreenState) {
                val state = items as BrandScreenState.EventArea
                val eventList = state.brandEventList
                if (eventList != null) {
                    val adapter = BrandEventAdapter(eventList)
                    binding.recyclerBrandEvent.adapter = adapter
                }
            }
        }

        inner class NestedListHolder(val binding: BrandDetailNewStampBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindItems(items : BrandScreenState) {
                val state = items as BrandScreenState.NewStampArea

                val nestedList = state.newStampList
                if(!nestedList.isNullOrEmpty()) {
                    binding.recyclerNewStamp.run {
                        adapter = StampListAdapter(nestedList)
                        h(SpaceItemDecoration(context))
                    }
                }
            }
        }
    }

}

/*
 * Builds and runs a collapsible payment footer. It inflates its binding on creation, takes item
 * lists from the MainViewModel flows and lays them out as a scaled grid of payment cells under a
 * header that shows a logo or a plus button. setViewModel must run before any items arrive,
 * because it supplies the lifecycle owner, view model and popup stack that applyItems uses; the
 * caller must also assign imageLoader. Each update computes a column count and a scale factor from
 * the screen width, resizes the header views, builds collapsed and expanded cell lists and
 * installs a fresh adapter. The private expanded flag is the state shared by the header click,
 * expand, collapse and the view model, and setExpanded keeps them in step.
 */
package com.sk.benepia.ui.footer

import android.animation.ObjectAnimator
import app.auth.StringUtils.toAbsoluteUrl
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Property
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.sk.benepia.R
import com.sk.benepia.data.model.BrggBottomList
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.utils.BenepiaGridLayoutManager
import com.sk.benepia.viewmodels.BottomListsState
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.MainViewState
import app.util.AppLogger
import app.util.AppUtils
import app.recycler.GridSpacingDecoration
import app.auth.AuthStore
import app.auth.TokenErrorLogger
import app.auth.StringUtils
import app.binding.MainPaymentOnFooterBinding
import app.model.FooterItemsUpdate
import kotlinx.coroutines.launch
import app.image.ImageLoader
import logging.Logger
import state.ExpandState
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

/**
 * Implements the footer callback so a host can get the root view, refresh the footer and collapse
 * it; all of its UI lives in the binding inflated at construction.
 */
class BenepiaMainFooterPayment(private val activityContext: Context) :
    FooterValueCallback<BrggBottomList> {
    private lateinit var viewModel: MainViewModel
    /**
     * Both flags read the private expanded field, which only setExpanded changes.
     */
    override val isExpanded: Boolean get() = expanded
    val isCollapsed: Boolean get() = !expanded

    /**
     * Forwards each delivered value to onItemBound, so both callback paths end in the same
     * handler.
     */
    override fun onValue(data: BrggBottomList) {
        onItemBound(data)
    }

    override fun onItemBound(item: BrggBottomList) {
    }

    /**
     * Held weakly and read once, by the init block below, to inflate the binding.
     */
    private val contextRef = WeakReference<Context>(activityContext)

    /**
     * Caps how many user items buildItemList copies: this value for ordinary users and one more
     * when the customer flag is set.
     */
    val maxItemCount = 7
    /**
     * Reference width for the scale; a 1080 px wide screen with no extra columns gets 1080 / 360 =
     * 3.
     */
    val baseWidth = 360
    /**
     * Column count forced when fewer than collapsedItemCount columns fit, and the number of
     * columns the scale formula treats as already covered by baseWidth.
     */
    val minColumns = 4
    val collapsedItemCount = 7
    /**
     * Halved where it is used, so each height animation runs for 100 ms.
     */
    private val animationDuration = 200
    private val fadeDuration = 300

    private val hideDelay = 500
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * The owner must assign this before a default item with an image path is applied, or the
     * lateinit access throws.
     */
    lateinit var imageLoader: ImageLoader
    private lateinit var webViewPopupStack: PopupStack

    /**
     * Set once in init; the binding getter throws IllegalStateException if this is ever null.
     */
    private var _binding: MainPaymentOnFooterBinding? = null
    val binding: MainPaymentOnFooterBinding
        get() = _binding ?: throw IllegalStateException("Binding not initialized")

    /**
     * Runs after contextRef is set because property initialisers and init blocks execute in
     * textual order; moved above that field, it would inflate from a null context.
     */
    init {
        _binding = MainPaymentOnFooterBinding.inflate(
            LayoutInflater.from(
                contextRef.get()
            )
        )
    }

    /**
     * Entry point for the menu flow; a null list is passed through and handled as zero items.
     */
    fun submitItems(items: List<BrggBottomList>?) {
        applyItems(items)
    }

    /**
     * A null response, or one without items, leaves the current layout as it is.
     */
    fun submitResponse(response: FooterItemsUpdate?) {
        response?.let { response ->
            response.items?.let { items ->
                applyItems(items)
            }
        }
    }

    /**
     * All layout work runs inside lifecycleScope, so it needs the owner from setViewModel and is
     * dropped once that owner is destroyed.
     */
    private fun applyItems(items: List<BrggBottomList>?) {

        lifecycleOwner.lifecycleScope.launch {
            // Folds the panel first so the new layout starts collapsed; if it is already collapsed
            // this does nothing.
            collapse(false, false)

            val metrics = binding.root.context.resources.displayMetrics

            // Read again on every update and stored in the field.
            lotteCustomer = AuthStore.getBooleanPref(binding.root.context, "is_lotte_cust", false)
            var availableColumns = calculateColumnCount(metrics, binding.root.resources)

            // A null list counts as zero items.
            val itemCount = items?.size ?: 0

            // Example: an ordinary user with 3 items gets 3 + 2 = 5 cells and with 8 items gets 7;
            // with the customer flag set, 9 items give 7.
            val finalItemCount = if (lotteCustomer) {
                // 롯데 사용자: maxItemCount까지만 표시 (추가 플러스 버튼 없음)
                if (itemCount >= maxItemCount) maxItemCount else itemCount
            } else {
                // 일반 사용자: maxItemCount 이상이면 collapsedItemCount 표시, 아니면 +2 (추가+편집 버튼 포함)
                if (itemCount >= maxItemCount) collapsedItemCount else itemCount + 2
            }

            //기준 크기 대비 실제 디바이스 비율 계산
            val screenWidthDp = metrics.widthPixels.toFloat() / baseWidth

            // Besides returning the scale this may overwrite availableColumns, so it must run
            // before buildItemList and the grid setup read that value.
            fun getFinalScale(): Float {
                var scale: Float
                // Example with hypothetical dimens (container 40 dp, gap 8 dp) on a 1080 px screen
                // with 7 columns: 1080 / (360 + 48 * 3) ≈ 2.14, so wider grids shrink every cell.
                if (availableColumns >= collapsedItemCount) {
                    // The narrower gap resource is used when all cells fit in one row, the layout
                    // without an expand button.
                    val betweenLtGap = AppUtils.getDimensionInDp(
                        binding.root.resources,
                        if (finalItemCount <= availableColumns) R.dimen.between_lotte_item_payment_without_expand_btn else R.dimen.between_lotte_item_payment
                    )
                    // 확장 기본 컨테이너 너비 + 간격 (기준 너비)
                    val baseWidthWithColumn = (
                            AppUtils.getDimensionInDp(
                                binding.root.resources,
                                R.dimen.expand_item_payment_container_width
                            ) + betweenLtGap
                            )
                    // 열 수에 따라 추가되는 콘텐츠의 너비 계산
                    val contentWidthWithColumn = baseWidthWithColumn * (availableColumns - minColumns)

                    // 동적 스케일팩터 계산 (화면 너비 / 콘텐츠 너비)
                    scale = metrics.widthPixels.toFloat() /
                            (baseWidth + contentWidthWithColumn)
                } else {
                    // Too few columns for a full collapsed row: fall back to the plain width ratio
                    // and a fixed 4-column grid.
                    scale = screenWidthDp
                    availableColumns = minColumns
                }
                return scale
            }
            val finalScale = getFinalScale()


            binding.paymentTitleContainer.visibility = View.VISIBLE

            // 2. 드롭다운 버튼 영역 크기 조정
            val dropdownLayoutParams =
                binding.paymentTitleContainer.layoutParams as ConstraintLayout.LayoutParams
            // Each header size below is a dp dimension resource multiplied by finalScale and
            // truncated to whole pixels.
            dropdownLayoutParams.width =
                (AppUtils.getDimensionInDp(
                    binding.root.resources,
                    R.dimen.payment_dropdown_layout_width
                ) * finalScale).toInt()

            dropdownLayoutParams.height =
                (AppUtils.getDimensionInDp(
                    binding.root.resources,
                    R.dimen.payment_dropdown_layout_height
                ) * finalScale).toInt()

            dropdownLayoutParams.bottomMargin =
                (AppUtils.getDimensionInDp(
                    binding.root.resources,
                    R.dimen.payment_dropdown_bottom_margin
                ) * finalScale).toInt()

            // 3. 드롭다운 버튼 크기 조정
            val dropdownButtonParams =
                binding.paymentLogo.layoutParams as ConstraintLayout.LayoutParams
            dropdownButtonParams.width =
                (AppUtils.getDimensionInDp(
                    binding.root.resources,
                    R.dimen.payment_dropdown_width
                ) * finalScale).toInt()

            dropdownButtonParams.height = (AppUtils.getDimensionInDp(
                binding.root.resources,
                R.dimen.payment_dropdown_height
            ) * finalScale).toInt()

            // 4. 최신 아이템 컨테이너 크기 조정
            val newItemContainerParams =
                binding.paymentTitleExpandContainer.layoutParams as ConstraintLayout.LayoutParams
            newItemContainerParams.width =
                (AppUtils.getDimensionInDp(
                    binding.root.resources,
                    R.dimen.new_item_payment_container_width
                ) * finalScale).toInt()

            newItemContainerParams.height = (AppUtils.getDimensionInDp(
                binding.root.resources,
                R.dimen.new_item_payment_container_height
            ) * finalScale).toInt()


            // The collapsed list stops once it holds availableColumns cells, so it is at most one
            // row; here it only decides what the header shows.
            val collapsedItemList = buildItemList(
                ExpandState.UNDEFINED,
                availableColumns,
                lotteCustomer,
                items
            )

            // Passing -1 columns has no effect because buildItemList checks the row cut-off only
            // for UNDEFINED and NORMAL; the expanded list keeps every cell up to the caps.
            val expandedItemList = buildItemList(
                ExpandState.EXPAND,
                -1,
                lotteCustomer,
                items
            )

            fun initDefaultPaymentItem(collapsedItemList: List<BrggBottomList>) {
                // The header shows a brand logo only when the first collapsed cell is a default
                // payment item; an empty list or a leading add cell takes the plus-button branch.
                if (collapsedItemList.count() > 0 && collapsedItemList.first().itemType == PaymentItemAdapter.ItemType.PAYMENT_DEFAULT_ITEM.ordinal) {

                    binding.paymentDropDownMenu.visibility = View.VISIBLE
                    binding.paymentTitleIcon.visibility = View.INVISIBLE

                    // Prefers the first default item whose brdFixYn is not a yes value, and falls
                    // back to the first cell if none matches or the search throws.
                    val isUsedLogo = try {
                        collapsedItemList.find { item ->
                            StringUtils.isNotYes(item.brdFixYn) && item.itemType == PaymentItemAdapter.ItemType.PAYMENT_DEFAULT_ITEM.ordinal
                        } ?: collapsedItemList.first()
                    } catch (e: Exception) {
                        Logger.logE(e)
                        collapsedItemList.first()
                    }

                    val isUseSquareLogo = isUsedLogo.widYn
                    // Without an image path the logo view keeps its previous size and click
                    // handler.
                    if (isUsedLogo.newDispImgPath?.count() ?: 0 > 0) {
                        val logoWidthDimen: Int
                        val logoHeightDimen: Int
                        // widYn picks between the regular and the wide logo dimensions.
                        if (StringUtils.isNotYes(isUseSquareLogo)) {
                            logoWidthDimen = R.dimen.new_item_payment_logo_width
                            logoHeightDimen = R.dimen.new_item_payment_logo_height
                        } else {
                            logoWidthDimen = R.dimen.new_item_payment_wide_logo_width
                            logoHeightDimen = R.dimen.new_item_payment_wide_logo_height
                        }

                        val (logoWidthDp, logoHeightDp) = Pair(
                            AppUtils.getDimensionInDp(
                                binding.root.resources,
                                logoWidthDimen
                            ),
                            AppUtils.getDimensionInDp(
                                binding.root.resources,
                                logoHeightDimen
                            )
                        )


                        val logoParams =
                            binding.paymentDropDownMenu.layoutParams as ConstraintLayout.LayoutParams
                        logoParams.width = (logoWidthDp * finalScale).toInt()

                        logoParams.height = (logoHeightDp * finalScale).toInt()
                        logoParams.leftMargin =
                            (AppUtils.getDimensionInDp(
                                binding.root.resources,
                                R.dimen.new_item_payment_logo_left_margin
                            ) * finalScale).toInt()

                        imageLoader.loadImage(
                            isUsedLogo.newDispImgPath,
                            binding.paymentDropDownMenu
                        )
                        // Tapping the logo reuses the header container's click handler, so it
                        // toggles the panel the same way.
                        binding.paymentDropDownMenu.setOnClickListener {
                            binding.paymentTitleContainer.callOnClick()
                        }
                    }
                } else {
                    //단순 추가 버튼의 경우
                    binding.paymentDropDownMenu.background = null
                    // The plus icon is scaled like the other header parts.
                    binding.paymentTitleIcon.visibility = View.VISIBLE
                    val addItemParams =
                        binding.paymentTitleIcon.layoutParams as ConstraintLayout.LayoutParams
                    addItemParams.width =
                        (AppUtils.getDimensionInDp(
                            binding.root.resources,
                            R.dimen.item_payment_add_plus_width
                        ) * finalScale).toInt()

                    addItemParams.height =
                        (AppUtils.getDimensionInDp(
                            binding.root.resources,
                            R.dimen.item_payment_add_plus_height
                        ) * finalScale).toInt()
                    // The plus button opens the full brand list as a native popup on the popup
                    // stack instead of toggling the panel.
                    binding.paymentDropDownMenu.setOnClickListener {
                        val postData =
                            PostData.Builder().setPopType("popup")
                                .setNavType("native")
                                .build()
                        webViewPopupStack.pushPopup(
                            "/brand/brandList.bene?type=all".toAbsoluteUrl(),
                            postData,
                            -1
                        )
                    }
                }
            }
            initDefaultPaymentItem(collapsedItemList)


            // By this point availableColumns is at least 4, so these divisions cannot fail.
            val rows = expandedItemList.size / availableColumns
            val remainder = expandedItemList.size % availableColumns

            // 확장 리스트 여백 조정
            val params = binding.expandRecyclerMainPayment.layoutParams as ConstraintLayout.LayoutParams

            // expand later adds these top and bottom margins to the measured height, so they must
            // be set before the panel can open.
            params.topMargin = (AppUtils.getDimensionInDp(binding.root.context.resources, R.dimen.payment_expand_recycler_top_margin) * finalScale).toInt()
            params.bottomMargin = (AppUtils.getDimensionInDp(binding.root.context.resources, R.dimen.payment_expand_recycler_bottom_margin) * finalScale).toInt()
            params.leftMargin = (AppUtils.getDimensionInDp(binding.root.context.resources, R.dimen.payment_expand_recycler_left_margin) * finalScale).toInt()
            params.rightMargin = (AppUtils.getDimensionInDp(binding.root.context.resources, R.dimen.payment_expand_recycler_right_margin) * finalScale).toInt()
            // Reassigning the params makes the view request a new layout.
            binding.expandRecyclerMainPayment.layoutParams = params

            // Each update builds a new adapter from the expanded list, this footer as callback and
            // the scale, and it replaces the previous one.
            adapter = PaymentItemAdapter(binding.root.context, webViewPopupStack, viewModel, expandedItemList, this@BenepiaMainFooterPayment, finalScale)
            binding.expandRecyclerMainPayment.adapter = adapter


            // The last flag is true when all cells fit in one row.
            val itemDecoration = GridSpacingDecoration(
                binding.root.context,
                availableColumns,
                0,
                finalItemCount <= availableColumns,
            )

            binding.expandRecyclerMainPayment.layoutManager =
                BenepiaGridLayoutManager(
                    binding.root.context,
                    availableColumns,
                )


            // Removes decorations left by earlier updates so repeated calls do not stack spacing.
            for (i in 0 until binding.expandRecyclerMainPayment.itemDecorationCount) {
                binding.expandRecyclerMainPayment.removeItemDecorationAt(i)
            }

            binding.expandRecyclerMainPayment.addItemDecoration(itemDecoration)
            // The tag records which chevron state is shown: up while collapsed, down while
            // expanded.
            binding.paymentLogo.tag =
                R.drawable.chevron_up

            // The header toggles on the current flag; neither call is forced.
            binding.paymentTitleContainer.setOnClickListener {
                if (!isPaymentExpanded) {
                    expand(false)
                } else {
                    collapse(false, false)
                }
            }
        }
    }


    /**
     * Folds the panel and asks the view model to reload; new data then arrives through the flows
     * collected in setViewModel.
     */
    override fun onRefresh() {
        collapseWithAnimation(false)
        viewModel.loadBannerList()
    }

    /**
     * Call once before any items are applied; the cast throws ClassCastException if the view model
     * is not a MainViewModel.
     */
    fun setViewModel(
        viewModel: ViewModel,
        lifecycleOwner: LifecycleOwner,
        webViewPopupStack: PopupStack
    ) {
        val mainViewModel = viewModel as MainViewModel
        this.viewModel = mainViewModel

        this.lifecycleOwner = lifecycleOwner
        this.webViewPopupStack = webViewPopupStack
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
            }
        })

        // Starts the load first; the collectors below deliver the results to submitResponse and
        // submitItems.
        mainViewModel.loadBannerList()

        // Each collector runs until the owner's lifecycleScope is cancelled on destroy.
        lifecycleOwner.lifecycleScope.launch {
            mainViewModel.stateFlow2.collect { v ->
                try {
                    if (v is MainViewState.Refresh) {
                        submitResponse(v.resultNaviGnbInfo)
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the collector stops with its scope; any other
                    // error is logged and collection goes on with the next value.
                    if (e is CancellationException)
                        throw e
                    AppLogger.logE(
                        TokenErrorLogger.getCallerMethodName(this@launch) + ", " + (e.message ?: ""),
                        e
                    )
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            mainViewModel.menuState.collect { v ->
                try {
                    if (v is BottomListsState.Init) {
                        // filterIsInstance drops entries of other types, and a null list stays
                        // null.
                        submitItems(v.brggBottomLists?.filterIsInstance<BrggBottomList>())
                    }
                } catch (e: Exception) {
                    if (e is CancellationException)
                        throw e
                    AppLogger.logE(
                        TokenErrorLogger.getCallerMethodName(this@launch) + ", " + (e.message ?: ""),
                        e
                    )
                }
            }
        }
    }

    /**
     * Replaced on every applyItems call.
     */
    private var adapter: PaymentItemAdapter? = null

    private var lotteCustomer = false

    /**
     * Copies items in order, stopping at 7, or 8 when isLotte is true. For ordinary users it then
     * adds an add cell when fewer than 7 were copied, then an edit cell. In UNDEFINED or NORMAL
     * state it returns as soon as the list holds columns entries. Examples: expanded, ordinary, 3
     * items gives 3 + add + edit = 5; 8 items gives 7 + edit = 8; collapsed with 4 columns and 5
     * items gives the first 4; isLotte with no items gives an empty list.
     */
    fun buildItemList(
        expandState: ExpandState,
        columns: Int,
        isLotte: Boolean,
        items: List<BrggBottomList>?
    ):
            MutableList<BrggBottomList> {
        val availableItems = mutableListOf<BrggBottomList>()
        var size = 0

        if (items != null) {
            for (it in items) {
                availableItems.add(it)
                size += 1
                if ((expandState == ExpandState.UNDEFINED || expandState == ExpandState.NORMAL) && size >= columns) return availableItems
                if (size == (if (isLotte) maxItemCount + 1 else maxItemCount)) break
            }
        }
        if (!isLotte) {
            // 추가 버튼이 아직 한칸을 더 채울 수 있는 경우
            if (size < maxItemCount) {
                val item = BrggBottomList()
                item.itemType = PaymentItemAdapter.ItemType.PAYMENT_ADD_ITEM.ordinal
                availableItems.add(item)
                size += 1
                // The add cell can complete a collapsed row, and then the edit cell is left out.
                if ((expandState == ExpandState.UNDEFINED || expandState == ExpandState.NORMAL) && size >= columns) return availableItems
            }
            // 편집 버튼
            val item = BrggBottomList()
            item.itemType = PaymentItemAdapter.ItemType.PAYMENT_EDIT_ITEM.ordinal
            availableItems.add(item)
        }
        return availableItems
    }

    /**
     * Returns how many cells fit beside the dropdown area: whole container-plus-gap columns, plus
     * one more if the leftover width still holds a container without its gap.
     */
    fun calculateColumnCount(metrics: DisplayMetrics, resources: Resources): Int {
        // Converts pixels to dp against the 160 dpi baseline.
        val deviceWidthDp = metrics.widthPixels / (metrics.densityDpi / 160f)
        val expandContainerWidth = AppUtils.getDimensionInDp(
            resources,
            R.dimen.expand_item_payment_container_width
        )
        val betweenLtGap = AppUtils.getDimensionInDp(
            resources,
            R.dimen.between_lotte_item_payment
        )

        val itemSpaceWidth = AppUtils.getDimensionInDp(
            resources,
            R.dimen.left_margin_lotte_item_payment
        )

        // 드롭다운 버튼 영역의 너비를 가져옴
        val dropDownLayoutWidth = AppUtils.getDimensionInDp(
            resources,
            R.dimen.payment_dropdown_layout_width
        )

        // 사용 가능한 너비 = 화면 너비 - (드롭다운 버튼 영역 너비 + 좌측 여백)
        val availableWidth = (deviceWidthDp - (dropDownLayoutWidth + itemSpaceWidth))

        // 각 컬럼당 할당된 너비 = 기본 너비(슬라이드 아이템 기본 컨테이너 크기) + 아이템간 간격
        val columnWidth = (expandContainerWidth + betweenLtGap)

        // Example with hypothetical dimens (container 40, gap 8, so 48 per column): 330 dp
        // available gives 6 whole columns, and the 42 dp left holds one more container, so 7; with
        // 300 dp only 12 dp are left and the result is 6.
        val columnCount = (availableWidth / columnWidth).toInt() + (
                (
                        (
                                availableWidth % columnWidth
                                ).toInt()
                            / expandContainerWidth
                        ).toInt()
                )

        return columnCount
    }


    /**
     * Runs when forced or when the panel is open; any exception, such as an access before the
     * lateinit view model is set, is logged instead of thrown.
     */
    fun collapse(force: Boolean, animate: Boolean) {
        try {
            if (force || !isCollapsed) {
                // measure(0, 0) passes unspecified specs, so the result is the container's natural
                // height.
                binding.paymentTitleExpandContainer.measure(0, 0)

                // The target height is that height plus the dropdown area height minus the
                // new-item container height, both converted from dp to pixels.
                var finalValue = binding.paymentTitleExpandContainer.measuredHeight + AppUtils.dpToPx(
                    binding.root.context,
                    AppUtils.getDimensionInDp(
                        binding.root.resources, R.dimen.payment_dropdown_layout_height)) -

                        AppUtils.dpToPx(
                            binding.root.context,
                            AppUtils.getDimensionInDp(
                                binding.root.resources, R.dimen.new_item_payment_container_height))

                // Starts from the view's current pixel height, not its params, which may hold a
                // negative match or wrap value.
                val animator = ObjectAnimator.ofInt(binding.paymentDropDownMenuLayout, CollapseHeightProperty(Int::class.java), binding.paymentDropDownMenuLayout.height, finalValue).apply {
                    duration = (animationDuration / 2).toLong()
                }
                animator.start()

                // The visibility swaps take effect at once while the height animates.
                binding.paymentTitleExpandContainer.visibility = View.VISIBLE
                binding.rootLayout.visibility = View.GONE
                binding.paymentLogo.animate().rotation(0f).start()
                binding.paymentLogo.tag = R.drawable.chevron_up

                // Stores the new state and pushes it to the view model.
                setExpanded(false)


            }
        } catch (e: Exception) {
            Logger.logE(e)
        }
    }

    /**
     * Mirrors collapse: runs when forced or when the panel is closed, animates to the grid's full
     * height and logs any exception.
     */
    fun expand(force: Boolean) {
        try {
            if (force || !isExpanded) {
                binding.expandRecyclerMainPayment.measure(0, 0)


                // The expanded height is the recycler's natural height plus its applied top and
                // bottom margins and the divider height, in pixels.
                val recyclerParams = binding.expandRecyclerMainPayment.layoutParams as ConstraintLayout.LayoutParams
                var finalValue = binding.expandRecyclerMainPayment.measuredHeight + recyclerParams.topMargin + recyclerParams.bottomMargin + AppUtils.dpToPx(
                    binding.root.context,
                    AppUtils.getDimensionInDp(
                        binding.root.resources, R.dimen.payment_divide_height))

                // Animates from the current height over animationDuration / 2 = 100 ms.
                val animator = ObjectAnimator.ofInt(binding.paymentDropDownMenuLayout, ExpandHeightProperty(Int::class.java), binding.paymentDropDownMenuLayout.height, finalValue).apply {

                    duration = (animationDuration / 2).toLong()
                }
                animator.start()

                binding.rootLayout.visibility = View.VISIBLE
                binding.paymentTitleExpandContainer.visibility = View.GONE
                // The chevron turns 180 degrees to point down while the panel is open.
                binding.paymentLogo.animate().rotation(180f).start()
                binding.paymentLogo.tag = R.drawable.chevron_down

                setExpanded(true)
            }
        } catch (e: Exception) {
            Logger.logE(e)

        }
    }


    /**
     * Starts false, so the collapse call at the start of applyItems does nothing until the panel
     * has been opened.
     */
    private var expanded = false


    /**
     * Delegates without forcing, so a panel that is already collapsed is left alone.
     */
    override fun collapseWithAnimation(animate: Boolean) {
        collapse(false, animate)
    }

    /**
     * Returns the root of the binding inflated in init for the host to attach.
     */
    override fun getView(): View {
        return binding.root
    }

    /**
     * Writes each animated height into the view's layout params and reassigns them, so the view
     * lays out again on every frame.
     */
    private class ExpandHeightProperty(type: Class<Int>) : Property<View, Int>(type, "height") {
        override operator fun get(view: View) = view.layoutParams.height
        override operator fun set(view: View, height: Int) {
            val layoutParams = view.layoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
        }
    }

    /**
     * Behaves like ExpandHeightProperty; collapse uses this class for its animation.
     */
    private class CollapseHeightProperty(type: Class<Int>) : Property<View, Int>(type, "height") {
        override operator fun get(view: View) = view.layoutParams.height
        override operator fun set(view: View, height: Int) {
            val layoutParams = view.layoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
        }
    }

    private val isPaymentExpanded: Boolean
        get() = expanded

    /**
     * The only place that changes the flag, keeping the local state and the view model's expand
     * state in step.
     */
    private fun setExpanded(isExpanded: Boolean) {
        expanded = isExpanded
        viewModel.setExpand(isExpanded)
    }
}

/*
 * Drives the top header of a main screen. It inflates the header layout, and once bindViewModel
 * runs it collects two view-model streams on the owner's lifecycle scope. From those streams it
 * updates the logo, search texts, cart button, account dropdown and a horizontal tab list. The
 * page-selection stream highlights and scrolls the tab list, while the location stream calls
 * loadData when collection starts and routes Reset, Refresh, ADKeyword, Init and Clear events to
 * private binders. Click handlers push web popups onto webViewPopupStack, ask the view model to
 * move pages and send tracking events, so imageLoader and webViewPopupStack must be assigned
 * before the Init event arrives and before any tap.
 */
package ui.main

import android.content.Context
import app.auth.StringUtils.toAbsoluteUrl
import app.auth.StringUtils.capBadgeCount
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.CollectionUtils
import app.auth.TokenErrorLogger
import app.auth.StringUtils
import app.binding.GnbTabBinding
import app.binding.MainHeaderBinding
import app.image.ImageLoader
import app.ui.SelectType
import app.util.AppLogger
import app.util.AppUtils
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.GnbMnuList
import com.sk.benepia.data.model.MobileSearchAdsKeywordVoList
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.menu.dropdown.BenepiaCIDropdownMenu
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.ContentEvent
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.MoveEvent
import com.sk.benepia.viewmodels.ViewAction
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class MainHeader(private val context: Context) {
    /**
     * Later context lookups go through this reference, and tracking calls are skipped whenever it
     * returns null.
     */
    private val contextRef = WeakReference(context)
    private lateinit var viewModel: MainViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    lateinit var imageLoader: ImageLoader
    lateinit var webViewPopupStack: PopupStack

    /**
     * Inflated once at construction and never set back to null in this class, so requireBinding
     * only throws if that changes.
     */
    private var binding: MainHeaderBinding? = MainHeaderBinding.inflate(
        LayoutInflater.from(contextRef.get())
    )


    /**
     * The cast accepts only a MainViewModel, and any other ViewModel throws ClassCastException.
     * Each call launches two collectors that run until the owner's lifecycle scope is cancelled.
     */
    fun bindViewModel(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = (viewModel as MainViewModel)
        this.lifecycleOwner = lifecycleOwner

        lifecycleOwner.lifecycleScope.launch {
            viewModel.mainChannel.collect { contentEvent ->
                try {
                    // Only SelectPage is handled on this stream, and other events are ignored.
                    when (contentEvent) {
                        is ViewAction.SelectPage -> {
                            scrollMenuTo(requireBinding(), contentEvent.index)
                        }

                        else -> {
                            //Nothing to do
                        }
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the collector stops with its scope. Any other
                    // failure is only logged, and because the try sits inside the collect lambda,
                    // one bad event does not end collection.
                    if (e is CancellationException) {
                        throw e
                    }
                    AppLogger.error("${TokenErrorLogger.getCallerMethodName(this@launch)}, ${e.message ?: ""}", e)
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            // onStart runs loadData before the first element is collected, so the initial data
            // request is tied to the start of this collector.
            viewModel.locationFlow.onStart { viewModel.loadData() }.collect {
                try {
                    when (it) {
                        is ContentEvent.Reset -> {
                            loadMemberInfo()
                        }

                        is ContentEvent.Refresh -> {
                            // The cart count, passed through capBadgeCount, becomes the subtitle
                            // text.
                            setSearchText(requireBinding(), it.cartCnt.capBadgeCount())
                        }

                        is ContentEvent.ADKeyword -> {
                            bindKeywordAds(requireBinding(), it.adKeyword)
                        }

                        is ContentEvent.Init -> {
                            bindMainData(requireBinding(), it.responseJSONData)
                        }

                        is ContentEvent.Clear -> {
                            hideRefreshLayout(requireBinding())
                        }

                        else -> {
                            //Nothing to do
                        }
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    AppLogger.error("${TokenErrorLogger.getCallerMethodName(this@launch)}, ${e.message ?: ""}", e)
                }
            }
        }

    }

    private fun loadMemberInfo() {
        // Passes the screen's display ratio code, which may be looked up with a null context,
        // together with a fixed platform string.
        viewModel.requestGnbMenu(AppUtils.getDisplayRatioCode(contextRef.get()), "ANDROID")
    }


    /**
     * The adapter highlights the tab with AUTO, so no page move is emitted back. The list then
     * scrolls so the tab before it sits at the left edge, clamped at 0. For example, pageId 3
     * scrolls to position 2, and pageId 0 scrolls to 0.
     */
    private fun scrollMenuTo(binding: MainHeaderBinding, pageId: Int) {
        (binding.recyclerView.adapter as GnbMenuAdapter?)?.selectMenu(
            SelectType.AUTO,
            pageId
        )
        val linearLayoutManager = binding.recyclerView.linearLayoutManager
        linearLayoutManager?.scrollToPositionWithOffset(if (pageId - 1 < 0) 0 else pageId - 1, 0)
    }

    private fun setSearchText(binding: MainHeaderBinding, text: String) {
        binding.subtitleText.setText(text)
    }

    fun stopRefresh() {
        // Only the account dropdown's popup is closed, and only when it is showing.
        if (requireBinding().dropdownMenu.isPopupShowing) {// 프로필 드롭다운메뉴가 열려 있는경우 닫아주기 ( MainHeader 클릭 시  )
            requireBinding().dropdownMenu.hidePopup()
        }
    }

    /**
     * Shared handler for taps on the search area. It emits a back event, requests a reload, shows
     * the default message and sends a tracking event.
     */
    private fun openIntegratedSearch() {
        viewModel.emitBackEvent()
        viewModel.requestReload2()
        viewModel.showMessageDefault(null)
        contextRef.get()?.let {
            AppUtils.trackEvent(
                it,
                "MO_Main 홈",
                "상단 통합검색",
                ""
            )
        }
    }

    val rootView: View
        get() = requireBinding().root

    private fun requireBinding(): MainHeaderBinding {
        // Every view access in this class goes through here.
        return binding ?: throw IllegalStateException("Binding not initialized")
    }

    /**
     * With no ad keyword, the title is cleared and the panel falls back to the plain search
     * handler. Otherwise the title shows the keyword text and a tap opens its link.
     */
    private fun bindKeywordAds(binding: MainHeaderBinding, adKeywordList: MobileSearchAdsKeywordVoList?) {
        if (adKeywordList == null) {
            binding.titleText.text = ""
            binding.bottomPanel.setOnClickListener { openIntegratedSearch() }
        } else {
            binding.titleText.text = adKeywordList.dpData ?: ""
            binding.bottomPanel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val link = adKeywordList.dpLink ?: ""
                    val data = adKeywordList.dpData ?: ""

                    viewModel.emitBackEvent()
                    viewModel.requestReload2()

                    // A missing or empty link falls back to the default message instead of a
                    // popup, and the tracking event still fires.
                    if (link.isNotEmpty()) {
                        webViewPopupStack.pushPopup(
                            link.toAbsoluteUrl(),
                            PostData.Builder()
                                .setPopType("popup")
                                .setNavType("native")
                                .build(), -1
                        )
                    } else {
                        viewModel.showMessageDefault(null)
                    }

                    contextRef.get()?.let {
                        AppUtils.trackEvent(
                            it,
                            "MO_Main 홈",
                            "상단 키워드검색",
                            data
                        )
                    }
                }
            })
        }

    }

    /**
     * Rebinds every header view from the Init response. setOnClickListener keeps only the latest
     * listener, so a repeated Init replaces the earlier handlers rather than adding to them.
     */
    private fun bindMainData(binding: MainHeaderBinding, jsonData: ResponseJSONData) {
        //로고
        jsonData.logoImgPath?.let { imageLoader.load(it, binding.imageView) }
        // A logo tap closes the dropdown, emits a back event and moves home with a reload. The
        // tracking label is the first service's name, or empty when the list is missing or empty.
        binding.imageView.setOnClickListener {
            stopRefresh()
            viewModel.emitBackEvent()
            viewModel.emitGnbPage(MoveEvent.MoveHome(isReload = true))
            contextRef.get()?.let {
                AppUtils.trackEvent(
                    it,
                    "MO_Main 홈",
                    "상단 고객사BI",
                    jsonData.mySvcList?.firstOrNull()?.coNm ?: ""
                )
            }
        }

        //검색
        binding.titleText.setOnClickListener { openIntegratedSearch() }

        // This replaces any listener set earlier by bindKeywordAds, until the next ADKeyword event
        // sets it again.
        binding.bottomPanel.setOnClickListener { openIntegratedSearch() }

        //장바구니
        binding.frameContainer.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val url = "/mypage/myBasket.bene"
                // The back event is emitted even when the guard below returns early.
                viewModel.emitBackEvent()
                // 이미 장바구니 팝업이 맨 위에 열려 있으면 아무것도 하지 않음
                if (webViewPopupStack.size > 0 && webViewPopupStack.peek().resolveCurrentUrl()?.isNotEmpty() == true &&
                    webViewPopupStack.peek().resolveCurrentUrl()!!.compareTo(
                        "/mypage/myBasket.bene".toAbsoluteUrl(),
                        true
                    ) == 0
                ) {
                    // This return skips both the push and the tracking event, so repeated taps do
                    // not stack cart popups. The URL match ignores case.
                    return
                }
                webViewPopupStack.pushPopup(
                    url.toAbsoluteUrl(),
                    PostData.Builder()
                        .setPopType("popup")
                        .setNavType("native")
                        .build(), -1
                )
                contextRef.get()?.let {
                    AppUtils.trackEvent(
                        it,
                        "MO_Main 홈",
                        "상단 장바구니",
                        ""
                    )
                }
            }
        })

        // The dropdown is shown and wired only for two or more services. With one service or none,
        // its visibility is left unchanged.
        jsonData.mySvcList?.let { svcList ->
            CollectionUtils.runIfNotEmpty(svcList) {
                if (it.size > 1) {
                    binding.dropdownMenu.visibility = View.VISIBLE
                    binding.dropdownMenu.setCIDropDownMenuInfo(it)

                    binding.dropdownMenu.setOnDropDownMenuCallback(object : BenepiaCIDropdownMenu.DropDownMenuCallback {
                        override fun onItemSelected(position: Int) {
                            // position indexes the same list given to setCIDropDownMenuInfo, and a
                            // null memberId makes the selection do nothing.
                            it[position].memberId?.let { mNo ->
                                viewModel.requestMbrInfo(
                                    mNo
                                )
                            }
                        }
                    })
                }
            }
        }

        //Gnb Menu
        binding.recyclerView.removeAllViews()
        // A new adapter replaces the old one, so no tab is highlighted (-1) until a SelectPage
        // event or a tap arrives.
        binding.recyclerView.setAdapter(GnbMenuAdapter(jsonData.gnbMnuList, viewModel, lifecycleOwner))
    }

    private fun hideRefreshLayout(binding: MainHeaderBinding) {
        // A Clear event only closes the account dropdown's popup when it is open.
        if (binding.dropdownMenu.isPopupShowing) {
            binding.dropdownMenu.hidePopup()
        }
    }

    /**
     * Tab list adapter that keeps a single selected position and redraws every tab when that
     * position changes.
     */
    class GnbMenuAdapter(
        private val items: List<GnbMnuList>?,
        private val viewModel: MainViewModel,
        private val lifecycleOwner: LifecycleOwner
    ) : RecyclerView.Adapter<GnbMenuAdapter.GnbMenuViewHolder>() {
        /**
         * -1 means no tab is highlighted.
         */
        private var selectedIndex: Int = -1

        inner class GnbMenuViewHolder(val binding: GnbTabBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // itemView 전체에 클릭 설정
                binding.root.setOnClickListener {
                    // The position is read at tap time and is NO_POSITION when the holder no
                    // longer maps to an item. Such taps are ignored.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        selectMenu(SelectType.MANUAL, position)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GnbMenuViewHolder {
            val binding = GnbTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GnbMenuViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GnbMenuViewHolder, position: Int) {
            CollectionUtils.runIfNotEmpty(items) { list ->
                holder.binding.radioGnbTab.apply {
                    // The checked tab gets black bold text and a visible underline. The others get
                    // grey normal text and an INVISIBLE underline, which still keeps its layout
                    // space.
                    isChecked = position == selectedIndex
                    text = list[position].mnuNm
                    if (isChecked) {
                        setTextColor(Color.BLACK)
                        setTypeface(null, Typeface.BOLD)
                        holder.binding.imgUnderBar.visibility = View.VISIBLE
                    } else {
                        setTextColor(Color.parseColor("#797979"))
                        setTypeface(null, Typeface.NORMAL)
                        holder.binding.imgUnderBar.visibility = View.INVISIBLE
                    }
                }
                // The new badge shows only when newBadgeFg passes StringUtils.isYes.
                holder.binding.ivGnbTabNewBadge.isVisible =
                    StringUtils.isYes(list[position].newBadgeFg)
            }
        }

        /**
         * A null or empty list gives zero items.
         */
        override fun getItemCount(): Int = items?.run { if (isEmpty()) 0 else size } ?: 0

        fun selectMenu(selectType: SelectType, position: Int) {
            // Selecting the current position returns early, so a repeated tap emits nothing. For
            // example, tapping tab 2 while tab 2 is selected does nothing, and tapping tab 4
            // redraws all tabs and emits MovePage(4).
            if (selectedIndex == position) return
            selectedIndex = position
            notifyDataSetChanged()
            // Only taps emit a page move. AUTO selections come from the view model's SelectPage
            // events and would otherwise be echoed back to it.
            if (selectType == SelectType.MANUAL) {
                viewModel.emitGnbPage(MoveEvent.MovePage(position))
            }
        }
    }
}

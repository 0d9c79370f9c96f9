/*
 * Builds a bottom navigation footer as a RecyclerView and turns taps on its tabs into navigation
 * requests on a shared MainViewModel. The footer layout is inflated at construction. bindViewModel
 * must run, and myMenu, imageLoader and webViewPopupStack must be assigned, before any adapter is
 * built, because buildAdapter reads all of them. States from the view model's mainViewState flow
 * build the adapter on the first Init and rebuild it on every Refresh. A tab click builds a
 * FooterClickComposition in the view holder and sends it back through onValue to onItemClick, and
 * selectedIndex, shared by presenter and adapter, decides which tab shows its selected icon.
 */
package app.model.ue

import android.content.Context
import app.auth.StringUtils.toAbsoluteUrl
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainFooterBinding
import app.binding.MainFooterItemBinding
import footer.FooterCloseCallback
import com.sk.benepia.R
import com.sk.benepia.data.model.BottomList
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.menu.mymenu.MyMenu
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.MainViewState
import com.sk.benepia.viewmodels.MoveEvent
import app.auth.CollectionUtils
import app.auth.StringUtils
import app.auth.TokenErrorLogger
import app.dialog.DialogFactory
import footer.FooterSource
import footer.FooterType
import app.image.ImageLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger
import app.menu.MenuCloseCallback
import app.model.FooterClickComposition
import app.model.FooterItemsUpdate
import app.model.UrlWithPostData
import app.util.AppLogger
import app.util.AppUtils
import app.util.ValueCallback2
import java.lang.ref.WeakReference

/**
 * Handles bottom navigation menu footer rendering and clicks.
 */
class BottomMenuPresenter(
    private val context: Context
) : ValueCallback2 {
    /**
     * Assigned once in init and not cleared in this class; footerBinding throws when it is null.
     */
    private var binding: MainFooterBinding? = null
    /**
     * Context-dependent work (home label, tracking, text sizing) reads through this reference and
     * is skipped when get() returns null.
     */
    private val contextRef = WeakReference(context)
    /**
     * Adapter position of the selected tab, or -1 for none. onBindViewHolder compares positions
     * against it to choose selected icons, and onTabClicked compares it to reload the current tab
     * instead of switching. The menu's onShow resets it to -1.
     */
    private var selectedIndex = -1
    /**
     * Makes only the first Init state build the adapter; later Init states can still request the
     * server menu.
     */
    private var initialized = false
    private var adapter: FooterAdapter? = null
    /**
     * Which footer this presenter serves; onBindViewHolder reads it when choosing the mypage icon.
     */
    private lateinit var source: FooterSource
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var viewModel: MainViewModel
    /**
     * These three must be assigned before the first buildAdapter call, which passes them into
     * FooterAdapter; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var myMenu: MyMenu
    lateinit var imageLoader: ImageLoader
    lateinit var webViewPopupStack: PopupStack
    /**
     * Receives onShow and onHide when the menu opened from the mypage tab changes visibility; when
     * null, nobody is told.
     */
    private var closeCallback: FooterCloseCallback? = null

    init {
        // Inflated with no parent; callers attach it through rootView.
        binding = MainFooterBinding.inflate(LayoutInflater.from(contextRef.get()))
    }

    private val footerBinding: MainFooterBinding
        get() = binding ?: throw IllegalStateException("Binding not initialized")

    val rootView: View
        get() = footerBinding.root

    /**
     * The cast means any ViewModel other than MainViewModel throws ClassCastException. Collection
     * runs in the owner's lifecycleScope, so it ends when that scope is cancelled.
     */
    fun bindViewModel(
        vm: ViewModel,
        owner: LifecycleOwner,
        source: FooterSource
    ) {
        val model = vm as MainViewModel
        viewModel = model
        lifecycleOwner = owner
        this.source = source
        model.setFooterSource(source)

        // Observe main state changes
        owner.lifecycleScope.launch {
            // Only Init and Refresh change the footer; all other states are ignored.
            model.mainViewState.collect { state ->
                try {
                    when (state) {
                        is MainViewState.Init -> {
                            // This footer's own source: the shared view model's is the last bound footer's.
                            onShown(state.bottomLists?.filterIsInstance<BottomList>(), source, state.shouldRequestApi)
                        }

                        is MainViewState.Refresh -> {
                            renderItems(footerBinding, state.resultNaviGnbInfo)
                        }

                        else -> {}
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine can stop. Any other failure while
                    // handling one state is logged with the caller method name and message, and
                    // collection goes on with the next state.
                    if (e is CancellationException) throw e
                    val msg = e.message ?: ""
                    val tag = "${TokenErrorLogger.getCallerMethodName(this@launch)}, $msg"
                    AppLogger.logError(tag, e)
                }
            }
        }
    }

    /**
     * Rebinds every row of the current adapter; any exception is logged at debug level and
     * dropped.
     */
    fun notifyDataChanged() {
        try {
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Rebinds only position 0, the home entry when buildAdapter added one, so its icon reflects
     * the current selectedIndex, popup stack and menu visibility.
     */
    fun scrollToStart() {
        try {
            adapter?.notifyItemChanged(0)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Receives the view holders' clicks. The cast throws ClassCastException for any value that is
     * not a FooterClickComposition.
     */
    override fun onValue(item: Any?) {
        onItemClick(item as FooterClickComposition)
    }

    private fun onShown(
        bottomLists: List<BottomList>?,
        source: FooterSource,
        shouldRequestApi: Boolean
    ) {
        if (!initialized) {
            initialized = true
            buildAdapter(bottomLists)
        }
        // The menu request is made only for the MAIN source. It passes the display ratio code and
        // a platform string.
        if (source == FooterSource.MAIN && shouldRequestApi) {
            // Nothing stored: the server's navigation answer (MainViewState.Refresh) fills the
            // footer; reading the empty store again would loop.
            viewModel.requestGnbMenu(AppUtils.getDisplayRatioCode(contextRef.get()), "ANDROID")
        }
    }

    /**
     * Rebuilds the whole adapter from the update's list; a null update leaves only the home entry.
     */
    private fun renderItems(binding: MainFooterBinding, updates: FooterItemsUpdate?) {
        binding.recyclerMainFooter.removeAllViews()
        buildAdapter(updates?.bottomList)
    }

    /**
     * Creates a new FooterAdapter on each call rather than updating the old one. Rows start with a
     * home entry labelled from resources (only when a context is available), followed by
     * bottomLists in order; a null or empty list gives home alone. For example, three server items
     * give four rows with home at position 0. onTabClicked relies on this order by matching
     * positions against FooterType.HOME.ordinal.
     */
    fun buildAdapter(bottomLists: List<BottomList>?) {
        val items = ArrayList<BottomList>()
        val ctx = contextRef.get()

        if (ctx != null) {
            // Home entry
            val homeLabel = ctx.getString(R.string.home)
            items.add(BottomList(mnuNm = homeLabel))
        }

        // Append remaining items
        CollectionUtils.runIfNotEmpty(bottomLists) { list ->
            items.addAll(list)
        }

        adapter = FooterAdapter(items, viewModel, lifecycleOwner, imageLoader, webViewPopupStack, myMenu, this)
        footerBinding.recyclerMainFooter.adapter = adapter
    }

    /**
     * HOME stays on the main page with a plain move when no popup is open and the menu is hidden.
     * Otherwise it clears every popup, emits a reloading home move and rebinds the home row. For
     * ETC, a null or empty url skips navigation and only tracks the tap. Post data chooses between
     * posting the URL and moving to a page with the url as menu id. Other footer types do nothing.
     */
    fun onItemClick(composition: FooterClickComposition) {
        val footerType = composition.footerType
        if (footerType == FooterType.HOME) {
            if (viewModel.isMainPage() && webViewPopupStack.isEmpty() && !myMenu.isMyMenuVisible()) {
                viewModel.emitGnbPage(MoveEvent.MoveHome(true, true))
            } else {
                // The main page shows: the popups close, as go_home's do
                webViewPopupStack.clearStack()
                viewModel.emitGnbPage(MoveEvent.MoveHome(isReload = true))
                scrollToStart()
            }

            val ctx = contextRef.get()
            if (ctx != null) {
                AppUtils.trackEvent(ctx, "MO_Main 홈", "하단메뉴탭바", "홈")
            }
        } else if (footerType == FooterType.ETC) {
            val url = composition.url
            if (!url.isNullOrEmpty()) {
                val postData = composition.postData
                if (postData != null) {
                    // The builder chain uses safe calls, so if any setter returns null,
                    // postUrlWithData receives null.
                    viewModel.postUrlWithData(UrlWithPostData.UrlWithPostDataBuilder()
                        .setUrl(url)
                        ?.setPostData(postData)
                        ?.setFooterSelectedPosition(composition.footerSelectedPosition)
                        ?.build())
                } else {
                    viewModel.emitGnbPage(MoveEvent.MovePage(mnuId = url))
                }
            }

            val ctx = contextRef.get()
            if (ctx != null) {
                AppUtils.trackEvent(ctx, "MO_Main 홈", "하단메뉴탭바", composition.mnuNm ?: "")
            }
        }
    }

    /**
     * Performs a click on the row at adapter position 2. Nothing happens when that row has no view
     * holder, for example with fewer than three items.
     */
    fun clickFooterTab() {
        val recycler = footerBinding.recyclerMainFooter
        val holder = recycler.findViewHolderForAdapterPosition(2)
        holder?.itemView?.performClick()
    }

    /**
     * The reset is posted so that it runs later on the view's message queue. Detaching and
     * reattaching the same adapter makes RecyclerView drop its current views and bind fresh ones.
     */
    fun scheduleRefresh() {
        try {
            footerBinding.recyclerMainFooter.post(Runnable {
                val recycler = footerBinding.recyclerMainFooter
                recycler.adapter = null
                recycler.adapter = adapter
                recycler.requestLayout()
                recycler.invalidateItemDecorations()
            })
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    fun selectMypageTab() {
        try {
            // Skipped during a layout pass, when RecyclerView rejects change notifications.
            if (!footerBinding.recyclerMainFooter.isComputingLayout) {
                // Rebinds the first row whose mnuUrl is "mypage". Nothing happens when there is no
                // adapter or no such row.
                val items = adapter?.itemList ?: return
                var idx = -1
                for ((i, item) in items.withIndex()) {
                    if (item.mnuUrl == "mypage") {
                        idx = i
                        break
                    }
                }
                if (idx >= 0) {
                    adapter!!.notifyItemChanged(idx)
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    fun setFooterCloseCallback(footerCloseCallback: FooterCloseCallback) {
        closeCallback = footerCloseCallback
    }

    /**
     * Does not notify the adapter; rows pick up the new index on their next bind.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /**
     * Inner class, so it reads the presenter's selectedIndex, source, contextRef, closeCallback
     * and adapter field directly.
     */
    inner class FooterAdapter(
        val itemList: List<BottomList>,
        private val viewModel: MainViewModel,
        private val lifecycleOwner: LifecycleOwner,
        private val imageLoader: ImageLoader,
        private val webViewPopupStack: PopupStack,
        private val myMenu: MyMenu,
        private val itemClickListener: ValueCallback2
    ) : RecyclerView.Adapter<FooterAdapter.FooterViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
            val binding = MainFooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FooterViewHolder(binding)
        }

        override fun getItemCount(): Int = if (itemList.isNotEmpty()) itemList.size else 0

        /**
         * With a server imgUrl, the row shows selectedImgUrl when its position equals
         * selectedIndex and that URL is non-empty, and imgUrl otherwise. For example, with
         * selectedIndex 2, row 2 with both URLs shows selectedImgUrl. Without imgUrl, the bundled
         * home drawable is used: the selected variant only when no tab is selected, the popup
         * stack is empty and the menu is hidden.
         */
        override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {
            val ctx = contextRef.get()
            if (ctx != null) {
                val res = ctx.resources
                val size = AppUtils.getDimensionInDp(res, R.dimen.item_footer_title)
                AppUtils.setMinTextSize(holder.binding.tvMainFooter, size, size, ctx)
            }

            holder.binding.tvMainFooter.text = itemList[position].mnuNm
            val imgUrl = itemList[position].imgUrl
            if (!imgUrl.isNullOrEmpty()) {
                // Prefer selected image for active tab
                val selectedUrl = itemList[position].selectedImgUrl ?: ""
                if (position == selectedIndex && selectedUrl.isNotEmpty()) {
                    imageLoader.load(selectedUrl, holder.imageView)
                } else {
                    imageLoader.load(imgUrl, holder.imageView)
                }
            } else {
                val defaultRes = if (selectedIndex < 0 && webViewPopupStack.isEmpty() && !myMenu.isMyMenuVisible()) {
                    R.drawable.ic_selected_home
                } else {
                    R.drawable.ic_home
                }
                imageLoader.loadResource(defaultRes, holder.imageView)
            }

            // The holder keeps the row's values so the click handler reads them at click time
            // instead of indexing itemList.
            holder.url = itemList[position].mnuUrl ?: ""
            // The rewritten path is what the "04" branch of onTabClicked checks for.
            if (holder.url == "/disp/allSearch.bene") {
                holder.url = "/searchEnter.bene"
            }
            holder.menuId = itemList[position].mnuId ?: ""
            holder.menuName = itemList[position].mnuNm ?: ""
            holder.menuMessage = itemList[position].mnuMsg ?: ""
            holder.linkType = itemList[position].linkTyp ?: ""
            // menuKey keeps the original mnuUrl, before the rewrite above.
            holder.menuKey = itemList[position].mnuUrl ?: ""
            holder.selectedImageUrl = itemList[position].selectedImgUrl ?: ""
            holder.imageUrl = itemList[position].imgUrl ?: ""

            val isMypageTab = holder.menuKey == "mypage"
            if (isMypageTab) {
                try {
                    // A listener is registered with the view model on every bind of the mypage
                    // row; a failure is logged and binding continues.
                    viewModel.setMyPageIconListener(MyPageIconListener(holder, imageLoader))
                } catch (e: Exception) {
                    Logger.d(e)
                }

                // The selected icon is shown while the menu is visible or opened from the popup below the top one
                val resolved = when {
                    selectedIndex < 0 && source == FooterSource.POPUP -> holder.imageUrl
                    !myMenu.isMyMenuVisible() -> {
                        if (webViewPopupStack.size > 1) {
                            val top = webViewPopupStack.get(webViewPopupStack.size - 2)
                            if (top.isMyMenuOpen()) holder.selectedImageUrl else holder.imageUrl
                        } else {
                            holder.imageUrl
                        }
                    }
                    else -> holder.selectedImageUrl
                }
                imageLoader.load(resolved, holder.binding.imgMainFooter)
            } else {
                val key = holder.menuKey
                if (key != null) {
                    key.startsWith("/main/mainGalmeNex.bene")
                }
            }
        }

        /**
         * Each field is overwritten on every bind, so a recycled holder always carries its latest
         * row.
         */
        inner class FooterViewHolder(
            val binding: MainFooterItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            var url: String = ""
            var menuId: String = ""
            var menuName: String = ""
            var menuMessage: String = ""
            var linkType: String = ""
            var menuKey: String? = null
            var selectedImageUrl: String = ""
            var imageUrl: String = ""
            val imageView: ImageView = binding.imgMainFooter

            init {
                // Set once at creation; onTabClicked reads the holder's fields when the click
                // happens.
                binding.root.setOnClickListener { onTabClicked() }
            }

            /**
             * Footer state is reset before anything else. Apart from home, each branch ends by
             * sending an ETC composition with the menu name. When a branch sets no URL,
             * onItemClick only tracks the tap. bindingAdapterPosition can be -1 for a holder not
             * bound to the adapter, hence the index >= 0 checks before dismissing popups.
             */
            fun onTabClicked() {
                viewModel.resetFooterState()
                val index = bindingAdapterPosition
                if (index != FooterType.HOME.ordinal) {
                    val builder = FooterClickComposition.Builder().setFooterType(FooterType.ETC)

                    when (linkType) {
                        "00" -> {
                            if (!menuKey.isNullOrEmpty()) {
                                builder.setUrl(menuKey!!)
                            }
                        }
                        "02" -> {
                            if (url.isNotEmpty()) {
                                // Tapping the already selected tab reloads the top popup instead
                                // of opening a new page.
                                if (selectedIndex == index) {
                                    if (!webViewPopupStack.isEmpty()) {
                                        webViewPopupStack.peek().reloadWebView()
                                    }
                                } else {
                                    if (index >= 0 && !webViewPopupStack.isEmpty()) {
                                        webViewPopupStack.dismissStalePopups()
                                    }

                                    // Marks the tab selected in the view model and sends the
                                    // absolute URL with popup post data, navigation type "native",
                                    // and this position.
                                    viewModel.selectTab(index)
                                    builder.setUrl(url.toAbsoluteUrl())
                                        .setPostData(PostData.Builder().setPopType("popup").setNavType("native").build())
                                        .setFooterSelectedPosition(index)
                                    viewModel.startRefreshLoop()
                                }
                            }
                        }
                        "03" -> {
                            // Shows menuMessage in a confirm dialog; no URL is set, so no
                            // navigation follows.
                            val ctx: Context? = binding.root.context
                            if (ctx != null) {
                                DialogFactory.showConfirmDialog(ctx, menuMessage, null)
                            }
                        }
                        "04" -> {
                            // The rewritten search path triggers a reload and a default message
                            // instead of a URL move.
                            if (url == "/searchEnter.bene") {
                                viewModel.requestReload2()
                                viewModel.showMessageDefault(null)
                                viewModel.startRefreshLoop()
                            } else if (selectedIndex == index) {
                                if (!webViewPopupStack.isEmpty()) {
                                    webViewPopupStack.peek().reloadWebView()
                                }
                                viewModel.startRefreshLoop()
                            } else {
                                if (index >= 0 && !webViewPopupStack.isEmpty()) {
                                    webViewPopupStack.dismissStalePopups()
                                }
                                // Same as the "02" switch, except the navigation type is "web".
                                viewModel.selectTab(index)
                                builder.setUrl(url.toAbsoluteUrl())
                                    .setPostData(PostData.Builder().setPopType("popup").setNavType("web").build())
                                    .setFooterSelectedPosition(index)
                                viewModel.startRefreshLoop()
                            }
                        }
                        "05" -> {
                            if (menuKey == "mypage") {
                                // With more than one popup, each popup except the top one (indices
                                // 0 to size-2) is checked. Only the first popup with its menu open
                                // has its footer hidden.
                                if (webViewPopupStack.size > 1) {
                                    val count = webViewPopupStack.size - 1
                                    for (i in 0..(count - 1)) {
                                        val popupCandidate = webViewPopupStack.get(i)
                                        if (popupCandidate.isMyMenuOpen()) {
                                            popupCandidate.hideFooterIfOpen()
                                            break
                                        }
                                    }
                                } else if (!myMenu.isMyMenuVisible()) {
                                    viewModel.startRefreshLoop()
                                }

                                // Runs whether or not a popup was found above.
                                webViewPopupStack.dismissBelowTop()
                                if (myMenu.isMyMenuVisible()) {
                                    // An already visible menu is refreshed rather than reopened.
                                    myMenu.onPullRefresh()
                                } else {
                                    // Captured at click time, because onShow sets selectedIndex to
                                    // -1 before onHide can run.
                                    val prevSelected = selectedIndex
                                    myMenu.setCloseCallback(object : MenuCloseCallback {
                                        // Rebinds home, tells closeCallback, clears the menu state
                                        // on the top popup or, with no popup, on the view model,
                                        // and restores this tab's normal icon.
                                        override fun onHide() {
                                            scrollToStart()
                                            closeCallback?.onHide()
                                            if (webViewPopupStack.size > 0) {
                                                webViewPopupStack.peek().applyMyMenuState(false)
                                            } else {
                                                viewModel.postSelectedFlag(false)
                                            }
                                            imageLoader.load(imageUrl, binding.imgMainFooter)
                                            if (prevSelected >= 0 && !webViewPopupStack.isEmpty()) {
                                                webViewPopupStack.dismissStalePopups()
                                            }
                                        }

                                        override fun onShow() {
                                            // Clears the selection and rebinds the previously
                                            // selected row, so its selected icon reverts while the
                                            // menu is shown.
                                            if (selectedIndex >= 0) {
                                                val previous = selectedIndex
                                                selectedIndex = -1
                                                adapter?.notifyItemChanged(previous)
                                            }
                                            scrollToStart()
                                            closeCallback?.onShow()
                                            if (webViewPopupStack.size > 0) {
                                                webViewPopupStack.peek().applyMyMenuState(true)
                                            } else {
                                                viewModel.postSelectedFlag(true)
                                            }
                                            // Falls back to a bundled drawable when no selected
                                            // image URL came from the server.
                                            if (selectedImageUrl.isNotEmpty()) {
                                                imageLoader.load(selectedImageUrl, binding.imgMainFooter)
                                            } else {
                                                imageLoader.loadResource(R.drawable.ic_selected_payment, imageView)
                                            }
                                        }
                                    })
                                    myMenu.onShow()
                                }
                            } else if (menuKey == "mybrgg") {
                                // Opens a fixed path with popup post data and navigation type
                                // "web".
                                val preset = "/main/mainGalmeNex.bene".toAbsoluteUrl()
                                builder.setUrl(preset)
                                    .setPostData(PostData.Builder().setPopType("popup").setNavType("web").build())
                            }
                        }
                        else -> {}
                    }

                    // Set in every non-home case, including branches that set no URL; onItemClick
                    // uses it as the tracking label.
                    builder.setMnuNm(menuName)
                    itemClickListener.onValue(builder.build())
                } else {
                    itemClickListener.onValue(FooterClickComposition.Builder().setFooterType(FooterType.HOME).build())
                }
            }
        }
    }
}

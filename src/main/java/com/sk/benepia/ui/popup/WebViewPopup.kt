package com.sk.benepia.ui.popup

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.StringUtils
import app.auth.TokenErrorLogger
import app.util.ParamMapBuilder
import com.google.gson.reflect.TypeToken
import com.sk.benepia.ui.webview.BenepiaWebView
import com.sk.benepia.viewmodels.BenefitViewModel
import com.sk.benepia.viewmodels.ContentEvent
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.UiCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import state.ExpandState

class WebViewPopup {
    class WebViewPopupDialog(context: Context, private val popup: WebViewPopup, theme : Int) : Dialog(context, theme) {

        /**
         * Each check consumes the back press and returns, so only the first open layer in this
         * order closes; the popup's own back handling runs only when none is open.
         */
        override fun onBackPressed() {
            //작동 전 체크
            if (popup.quavaLor.canGoBack()) {
                popup.quavaLor.goBack()
                return
            }
            if (popup.myGalmeNexMenu.isShowing) {
                popup.myGalmeNexMenu.hide()
                return
            }
            if (popup.myLocationShopMenu.isOpen) {
                popup.myLocationShopMenu.close()
                return
            }
            // The footer layer is collapsed only after the my-menu state is cleared, so both stay
            // in step when back closes it.
            if (popup.benepiaMainFooter.layer.isExpanded) {
                popup.applyMyMenuState(false)
                popup.benepiaMainFooter.layer.collapse()
                return
            }
            if (popup.benefitFriendMenu.isOpen) {
                popup.benefitFriendMenu.close()
                return
            }
            if (popup.giftContatMenu.isOpen) {
                popup.giftContatMenu.close()
                return
            }
            // While the main view model reports EXPAND, back is handed to it as an event and the
            // popup itself is not closed.
            if (popup.getMainViewModel().expandState.value == ExpandState.EXPAND) {
                popup.getMainViewModel().emitBackEvent()
            }else{
                popup.handleBack()
            }
        }
    }

    // loadPage에서 Gson으로 Map<String, String>을 파싱할 때 쓰는 타입
    class LoadPageTypeToken : TypeToken<Map<String, String>>() {}
    class WebViewPopupEventCollector(private val popup: WebViewPopup) : FlowCollector<UiCommand> {
        override suspend fun emit(value: UiCommand) {
            when (value) {
                is UiCommand.LoadPage -> {
                    popup.loadUrlData(value.urlData)
                }
                is UiCommand.LoadPageWithBaseUrl -> {
                    popup.loadHtmlData(value.urlBodyStringData)
                }
                is UiCommand.OpenBrowser -> {
                    popup.openExternalUrl(value.url)
                }
                is UiCommand.StartActivity -> {
                    popup.startIntent(value.intentData)
                }
                is UiCommand.WalkInitSync -> {
                    popup.updateWalkCount(value.isInit)
                }
                is UiCommand.UpdateBenefitIcon -> {
                    popup.updateHeader(value.benefitIconType)
                }
                is UiCommand.NoPayloadCommand -> {
                    popup.notifyHostActivity()
                }
                is UiCommand.NoPayloadCommandTwo -> {
                    popup.showMyMenu()
                }
                is UiCommand.GetSentGiftCount -> {
                    popup.setSentGiftCount(value.sentGiftCount)
                }
            }
        }
    }

    class WebViewPopupStateCollector(private val popup: WebViewPopup): FlowCollector<ContentEvent>{
        override suspend fun emit(value: ContentEvent){
            when (value) {
                is ContentEvent.Refresh -> {
                    // Both labels show the same value, cartCnt, passed through capBadgeCount.
                    popup.binding.walkCountText.text = StringUtils.instance.capBadgeCount(value.cartCnt)
                    popup.binding.totalWalkCountText.text = StringUtils.instance.capBadgeCount(value.cartCnt)
                }
                else -> {   }
            }

        }
    }

    private suspend fun collectEvents(benefitViewModel: BenefitViewModel, popup : WebViewPopup) {
        benefitViewModel.uiEventFlow.collect(WebViewPopupEventCollector(popup))
    }

    private suspend fun collectUiState(mainViewModel: MainViewModel, popup : WebViewPopup) {
        mainViewModel.locationFlow.collect(WebViewPopupStateCollector(popup))
    }

    /**
     * Waits one second so the layer web view has laid out before its height is checked. The check
     * runs once, and only when the layer container is visible.
     */
    private suspend fun startCoroutine(popup : WebViewPopup,scope : CoroutineScope, webView: BenepiaWebView,
                                       layerWebView : BenepiaWebView) {
        // 1초 대기
        delay(1000)
        try {
            val parentView = (popup.binding.layoutDialogLayerWebViewContainer)
            if (parentView.visibility == View.VISIBLE) {
                // 웹뷰 높이가 비정상적으로 작으면 오류를 보고하고 높이를 강제로 지정한 뒤 닫기 버튼 표시
                if (webView.height < 20) {
                    TokenErrorLogger.instance.reportError(scope, "LayerPopupException", ParamMapBuilder()
                        .putView("WebViewPopup")
                        .putView("layerPopupUrl: ${layerWebView.getUrl() }, webView.height: ${webView.height}").getParams())
                    // Forces the first div on the page to 200px so the content can take up space;
                    // the script result is ignored.
                    webView.evaluateJavascript(
                        """
                (function() {
                    var element = document.querySelector('div');
                    if (element) {
                        element.style.height = '200px';
                    }
                })();
            """.trimIndent()
                    ) { result ->
                    }

                    // Shows the close button so the layer can still be dismissed when its page did
                    // not size itself.
                    val btnClose: View = popup.binding.btnLayerPopupClose
                    btnClose.visibility = View.VISIBLE

                }

            }
        } catch (e: Exception) {
            // Any failure in the height check is only logged and not rethrown to the caller.
            Logger.instance.d(e)
        }
    }
    // Preferences에서 키 값을 꺼내 전달하고, 값이 없거나 타입이 다르면 기본값을 전달
    class WebViewPopupFlowBoolean(private val source: Flow<Preferences>, private val key : Preferences.Key<Boolean>, private val default: Boolean) :
        Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(WebViewPopupFlowFilterBoolean(collector, key, default))
        }
    }

    class WebViewPopupFlowFilterBoolean( private val collector: FlowCollector<Boolean>, private val key : Preferences.Key<Boolean>, private val default: Boolean) :
        FlowCollector<Preferences> {

        /**
         * Emits once for every Preferences snapshot, so equal values repeat. A missing key or a
         * value of another type gives the default.
         */
        override suspend fun emit(value: Preferences) {
            collector.emit(value[key] as? Boolean ?: default)
        }
    }

    class WebViewPopupFlowString(private val source: Flow<Preferences>, private val key : Preferences.Key<String>, private val default: String) :
        Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(WebViewPopupFlowFilterString(collector, key, default))
        }
    }

    class WebViewPopupFlowFilterString( private val collector: FlowCollector<String>, private val key : Preferences.Key<String>, private val default: String) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            collector.emit(value[key] as? String ?: default)
        }
    }

    class WebViewPopupFlowBooleanAlt(private val source: Flow<Preferences>, private val key : Preferences.Key<Boolean>, private val default: Boolean) :
        Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(WebViewPopupFlowFilterBooleanAlt(collector, key, default))
        }
    }

    class WebViewPopupFlowFilterBooleanAlt( private val collector: FlowCollector<Boolean>, private val key : Preferences.Key<Boolean>, private val default: Boolean) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            collector.emit(value[key] as? Boolean ?: default)
        }
    }

    /**
     * A caller-supplied extras producer always wins. Otherwise the owner is resolved only now, and
     * an owner without a default factory yields CreationExtras.Empty.
     */
    class WebViewPopupOwnerCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val ownerLazy : Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
        override fun invoke() : CreationExtras {
            extrasProducer?.let {
                return it()
            }
            val owner = ownerLazy.value
            val factoryAux = owner as? HasDefaultViewModelProviderFactory
            return factoryAux?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
    /**
     * Scopes view models to the host activity, so they outlive this fragment. requireActivity
     * throws if the fragment is not attached when this is invoked.
     */
    class WebViewPopupActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke() : ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Extras from the caller take precedence over the activity's default extras.
     */
    class WebViewPopupActivityCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke() : CreationExtras {
            extrasProducer?.let {
                return it()
            }
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    /**
     * Uses the activity's default factory, which matches the activity-scoped store above.
     */
    class WebViewPopupActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke() : ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    class WebViewPopupFragmentOwner(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() : Fragment {
            return fragment
        }
    }

    /**
     * Calls ownerProducer on every invoke with no caching; the caller decides whether to wrap it
     * in a Lazy.
     */
    class WebViewPopupStoreOwner(private val ownerProducer: (() -> ViewModelStoreOwner)) : () -> ViewModelStoreOwner {
        override fun invoke() : ViewModelStoreOwner {
            return ownerProducer()
        }
    }

    /**
     * Reading ownerLazy here resolves the owner on first use, not when this object is built.
     */
    class WebViewPopupOwnerViewModelStore(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ownerLazy.value.viewModelStore
        }
    }
}

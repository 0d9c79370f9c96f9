package app.brand

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.asksira.loopingviewpager.LoopingViewPager
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.AppUpdVerChk
import com.sk.benepia.data.model.DnBrggCpn
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.popup.WebViewPopup
import com.sk.benepia.viewmodels.MainViewModel
import app.binding.QuavaLorBinding
import databinding.CountdownBinding
import app.dialog.DialogFactory
import image.ImageLoader
import java.util.Timer
import kotlinx.coroutines.launch
import list.ListController
import menu.MenuCloseCallback
import app.model.FileInfoData
import overlay.OverlayPanel
import app.brand.Barcodes
import app.brand.BrandScreenState
import update.UpdateType
import app.auth.StringUtils
import app.auth.ViewUtils

/**
 * Holds the state of one brand detail screen and turns its clicks into MainViewModel requests or
 * native popups opened through the popup context.
 */
class BrandDetailScreen(
    private val applicationContext: Context,
    private val context: Context
) {

    companion object

    private var isLoading: Boolean = false
    private var timer: Timer? = null
    private var remainingTime: Long = 0L
    private var adapter: ItemAdapter? = null
    private var countdownBinding: CountdownBinding? = null
    private var bannerPager: LoopingViewPager? = null
    private var bannerAdapter: BannerPagerAdapter? = null
    private var bannerVisible: Boolean = false
    private var overlayPanel: OverlayPanel? = null
    private var popupWindow: PopupWindow? = null
    private var menuCloseCallback: MenuCloseCallback? = null
    private var listController: ListController? = null
    private var recyclerView: RecyclerView? = null
    private var selectedPosition: Int = 0
    private var isExpanded: Boolean = false
    private var isDragging: Boolean = false
    /**
     * viewModel and lifecycleOwner are lateinit and must be assigned before any request or click
     * handler runs, or the access throws UninitializedPropertyAccessException. The update dialog
     * listeners read viewModel only when clicked.
     */
    private lateinit var viewModel: MainViewModel
    private var startY: Float = 0f
    private lateinit var lifecycleOwner: LifecycleOwner
    private var itemList: List<Any>? = null
    private var imageLoader: ImageLoader? = null
    private var loadingAnimation: AnimationDrawable? = null
    private var popupStack: PopupStack? = null
    private var firstIndicatorLayout: LinearLayout? = null
    private var isOpened: Boolean = false
    private var firstIndicatorDots: Array<ImageView>? = null
    private var paymentInfo: ShopPayment? = null
    private var secondIndicatorLayout: LinearLayout? = null
    private var introBrand: IntroBrand? = null
    private var secondIndicatorDots: Array<ImageView>? = null
    private var thirdIndicatorLayout: LinearLayout? = null
    private var thirdIndicatorDots: Array<ImageView>? = null
    private var isTimerRunning: Boolean = false
    private var clickableSpan: ClickableSpan? = null
    private var myBrggCpn: MyBrggCpn? = null
    private var couponList: List<Any>? = null
    private var dnBrggCpn: DnBrggCpn? = null
    private var pageIndex: Int = 0
    private var screenState: BrandScreenState? = null
    private var webViewPopup: WebViewPopup? = null
    private var appUpdVerChk: AppUpdVerChk? = null
    private var currentIndex: Int = 0
    private var isRefreshing: Boolean = false
    private var onlineMallInfo: OnlineMallInfo? = null

    private var bizcoId: String = ""
    private var brandId: String = ""
    private var brandName: String = ""
    private var brandLogoUrl: String = ""
    private var couponIssueNo: String = ""
    private var pointUnit: String = ""
    private var linkUrl: String = ""
    private var shopCode: String = ""
    private var memberId: String? = ""
    private var guideUrl: String = ""
    private var noticeText: String = ""
    private var termsUrl: String = ""
    private var eventUrl: String = ""
    private var brandItems: MutableList<Any> = ArrayList()
    /**
     * Starts as "0" so the numeric comparison in handleOrderPopup parses before any other value is
     * stored.
     */
    private var barcodeNo: String = "0"
    private var categoryCode: String = ""
    private var selectedTab: String = ""
    private var selectedCategory: String = ""
    private var bannerTitle: String = ""
    private var bannerImgUrl: String = ""
    private var bannerBrandCode: String = ""
    private var bannerLinkUrl: String = ""

    /**
     * Inflated in the property initializer, which runs before the init block below, so the init
     * block can read the root view.
     */
    private var viewBinding: QuavaLorBinding? =
        QuavaLorBinding.inflate(LayoutInflater.from(context))

    init {

        val root: ConstraintLayout = getBinding().root

        ViewUtils.setTopInsetListener(root)
    }

    // Builds the update dialog for each update type from its message
    private val updateDialogs: Map<UpdateType, (String) -> Dialog> = mapOf(
        UpdateType.REQUIRED_UPDATE to { message: String ->
            DialogFactory.createUpdateDialog(
                context,
                View.OnClickListener { viewModel.startAppUpdate() },
                null,
                message,
                UpdateType.REQUIRED_UPDATE,
                false
            )
        },
        UpdateType.SELECTION_UPDATE to { message: String ->
            DialogFactory.createUpdateDialog(
                context,
                View.OnClickListener { viewModel.startAppUpdate() },
                View.OnClickListener { },
                message,
                UpdateType.SELECTION_UPDATE,
                false
            )
        }
    )

    /**
     * While memberId is null, no coupon request is sent.
     */
    fun requestCpnIssue(cpnIssuNo: String) {
        memberId?.let {
            viewModel.loadCoupon(it, cpnIssuNo)
        }
    }

    fun requestBrandCoupons(bizcoId: String, brandId: String) {
        // paymentInfo only gates the call. The ids sent come from the arguments, not from
        // paymentInfo.
        if (paymentInfo != null) {
            viewModel.loadBrandInfo(bizcoId, brandId)
        }
    }

    fun requestCurrentCoupons() {
        paymentInfo?.let {
            // Both ids must be non-null. Otherwise the request is skipped.
            if (it.bizcoId != null && it.brandID != null) {
                viewModel.loadBrandInfo(it.bizcoId, it.brandID)
            }
        }
    }

    fun requestPointExchange(bizcoId: String, brandId: String, pntExptCnv: String) {
        viewModel.sendConversion(bizcoId, brandId, pntExptCnv)
    }

    private fun showDownloadDialog(info: FileInfoData) {
        // Runs in lifecycleOwner's lifecycleScope, so the download is cancelled when that
        // lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            downloadFile(info)
        }
    }

    fun setLoadingState(bln: Boolean) {
        isLoading = bln
    }

    private fun handleCouponPopup(info: ResponseJSONData) {
        // If StringUtils.isYes holds for any of the three banner fields, addInfoUrl opens as a
        // native popup. Otherwise the list item is replaced with the response barcode, and a
        // missing barcode becomes an empty string.
        if (StringUtils.isYes(bannerTitle) || StringUtils.isYes(bannerImgUrl) || StringUtils.isYes(
                bannerBrandCode)
        ) {
            // A null addInfoUrl opens nothing.
            info.addInfoUrl?.let {
                val currentUrl = StringUtils.toAbsoluteUrl(it)
                val nextPostData =
                    PostData.Builder().setPopType("popup").setNavType("native").build()
                getPopupContext().pushPopup(currentUrl, nextPostData)
            }
        } else {
            val barCode = info.bacordNo ?: ""
            val data = Barcodes(barCode)
            adapter?.replaceItem(data)
        }
    }

    private fun handleOrderPopup(info: ResponseJSONData) {
        val point = info.point?.toInt() ?: 0
        val fallback = barcodeNo
        // Picks fastBuyUrl when the point is at least barcodeNo read as a number. With barcodeNo
        // "0", point 5000 picks fastBuyUrl, and a missing point counts as 0, which still meets
        // "0". barcodeNo must parse as an Int or toInt throws NumberFormatException.
        val url =
            if (point >= fallback.toInt()) {
                info.fastBuyUrl
            } else {
                info.orderUrl
            }
        // A null or empty URL pushes no popup.
        if (!url.isNullOrEmpty()) {
            val h =
                StringUtils.toAbsoluteUrl(url)
            val p = PostData.Builder().setPopType("popup").setNavType("native").build()
            getPopupContext().pushPopup(h, p)
        }
    }

    fun onConfirmClick(view: View) {
        dismissPopup()
    }

    fun onSecondaryClick(view: View) {
        onSecondaryAction()
    }

    fun onTertiaryClick(view: View) {
        onTertiaryAction()
    }

    fun onSaveClick(view: View) {
        // memberId!! throws NullPointerException when memberId is null. Every handler here that
        // calls checkAppUpdate has the same precondition. The update check starts before the popup
        // is dismissed.
        viewModel.checkAppUpdate(memberId!!)
        dismissPopup()
    }

    fun onRetryClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    fun onCancelClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
        dismissPopup()
    }

    fun onApplyClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    fun onRefreshClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    fun onSubmitClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    fun onNoticeClick(view: View) {
        handleBack()
    }

    fun onRequestClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    fun onPurchaseClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    fun ignoreClick(view: View) {}

    fun onMoreClick(view: View) {
        handleBack()
    }

    /**
     * Opens the given URL, made absolute, as a native popup, the same way the coupon and order
     * handlers do.
     */
    fun onUrlClick(url: String, view: View) {
        val h = StringUtils.toAbsoluteUrl(url)
        val p = PostData.Builder().setPopType("popup").setNavType("native").build()
        getPopupContext().pushPopup(h, p)
    }

    fun onIgnoredClick(view: View) {}

    fun onNoopClick(view: View) {}

}

package app.brand

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.StringUtils
import app.binding.BarcodesBinding
import app.binding.QuavaLorBinding
import app.binding.BrandDetailShopPaymentInfoBinding
import app.dialog.CnvPntResultDialog
import app.dialog.DialogFactory
import app.image.ImageLoader
import app.log.Logger
import app.menu.MenuCloseCallback
import app.model.FileInfoData
import app.util.AppUtils
import app.util.PermissionHelper
import com.sk.benepia.R
import com.sk.benepia.data.ResponseData
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.popup.WebViewPopup
import com.sk.benepia.viewmodels.MainViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import ui.view.BannerManager

class BrandDetailScreen(
    private val context: Context,
    private val appContext: Context
) {

    private var binding2: QuavaLorBinding? = null
    private var menuCloseCallback: MenuCloseCallback? = null

    private var bannerManager: BannerManager? = null
    private lateinit var webViewPopupStack: PopupStack

    private var hasHeaderAtTop = false
    var isSelected = false
    var isLoaded = false

    private lateinit var viewModel: MainViewModel

    private var memberId: String? = null
    private var brandId: String? = null
    private var brandCode: String? = null

    private var bannerTitle: String? = null
    private var bannerBrandCode: String? = null

    private lateinit var imageLoader: ImageLoader

    private lateinit var ivCouponIndicatorList: Array<ImageView?>
    private lateinit var ivMemberShipIndicatorList: Array<ImageView?>
    private lateinit var ivdscBarcodesIndicatorList: Array<ImageView?>

    private var couponIndicatorLayout: LinearLayout? = null
    private var barcodeIndicatorLayout: LinearLayout? = null

    private var binding: BarcodesBinding? = null
    private var shopPayment: ShopPayment? = null

    private var items2: MutableList<Any> = ArrayList()
    private var permissionHelper: PermissionHelper? = null

    /**
     * 쿠폰 사용 백그라운드 변경
     */
    fun applyBackgroundColor(backgroundColor: String?, infoBinding: BrandDetailShopPaymentInfoBinding) {
        // The badge is hidden for null, empty or white colors and for any length other than 4 or
        // 7, so only "#rgb" and "#rrggbb" reach parseColor.
        if (backgroundColor.isNullOrEmpty() || (backgroundColor.length != 4 && backgroundColor.length != 7) || backgroundColor.equals("#fff", true) || backgroundColor.equals("#ffffff", true)) {
            infoBinding.textTwo.visibility = View.GONE
            infoBinding.imageSix.visibility = View.GONE
        } else {
            infoBinding.textTwo.visibility = View.VISIBLE
            infoBinding.imageSix.visibility = View.VISIBLE

            val background = infoBinding.textTwo.background
            // Color.parseColor takes only the six- or eight-digit form, so a three-digit shorthand
            // is doubled first. For example, "#1a2" becomes "#11aa22".
            val backgroundColor2 = if (backgroundColor.length == 4) {
                buildString {
                    append("#")
                    for (i in 1 until backgroundColor.length) {
                        val character = backgroundColor[i]
                        append(character)
                        append(character)
                    }
                }
            } else backgroundColor

            // Each drawable type stores its fill color differently. Any other background type
            // keeps its current color.
            when (background) {
                is ShapeDrawable -> {
                    background.paint.color = Color.parseColor(backgroundColor2)
                }
                is GradientDrawable -> {
                    background.setColor(Color.parseColor(backgroundColor2))
                }
                is ColorDrawable -> {
                    background.setColor(Color.parseColor(backgroundColor2))
                }
            }

            infoBinding.imageSix.setColorFilter(Color.parseColor(backgroundColor2))
        }
    }

    fun directBarcodes() {
        try {
            // The banner path takes precedence, and shopPayment is not consulted when either
            // banner flag is set.
            if (StringUtils.isYes(bannerTitle) || StringUtils.isYes(bannerBrandCode))
                viewModel.dispatchStringAction("")
            else shopPayment?.let {
                val bizcoId = it.bizcoId ?: ""
                val brandId = it.brandID ?: ""
                // A non-empty pntCnvBrd shows the point-conversion banner instead of loading brand
                // info.
                if (!it.pntCnvBrd.isNullOrEmpty()) {
                    bannerManager?.showCnvPnt()
                } else {
                    viewModel.loadBrandInfo(bizcoId, brandId)
                }
            }

            // req QR BarCodes
            if (StringUtils.isYes(brandId))
                // With no shopPayment, an empty bizcoId is sent. Any exception in this block,
                // including one from a null memberId or brandCode, is only logged.
                if (shopPayment == null) viewModel.fetchDisplayContents(memberId!!, "", brandCode!!, "")
                else shopPayment?.let{viewModel.fetchDisplayContents(memberId!!, it.bizcoId!!, brandCode!!, "")}
        } catch (e: Exception) {
            Logger.log("directBarcodes()")
        }
    }

    fun setSelectionListenerInternal(binding2: BarcodesBinding) {
        // The adapter is detached before the child views are removed, so no adapter re-adds them.
        binding2.couponBarcodeList.adapter = null
        binding2.couponBarcodeList.removeAllViews()
        // The posted barcodeList is always empty, because the copy is cleared right after it is
        // filled; items2 itself is left untouched.
        val child = ArrayList<Any>().apply {
            addAll(items2)
            clear()
        }
        viewModel.fib.value = hashMapOf("barcodeList" to child)
    }

    fun refreshLayout() {
        binding?.let { bindingLocal ->
            bindingLocal.barcodeSampleLayout.visibility = View.GONE
            bindingLocal.sampleBarcodesText.visibility = View.GONE

            bindingLocal.realBarcodesLayout.visibility = View.VISIBLE
            bindingLocal.failBarcodeLayout.visibility = View.VISIBLE
            bindingLocal.failMsgText.text = appContext.getString(R.string.bdetail_barcode_server_fail_msg)

            // The bitmap is rendered at three times the screen width and three times 59dp in
            // height. The text below shows the same digits.
            AppUtils.createBarcodeBitmap("1234567890123456", AppUtils.getScreenWidth(appContext) * 3, AppUtils.dpToPx(appContext, 59f).times(3))?.let { bitmap ->
                bindingLocal.realBarcodesImage.setImageBitmap(bitmap)
            }
            bindingLocal.barcodesStringText.text = "1234567890123456"
        }
    }

    fun handlePopupDataAccessor(coupon: ResponseJSONData) {
        val couponPath = coupon.eCpnPath ?: ""
        // An empty or null path shows the save-failure toast instead of starting a download.
        if (couponPath.isNotEmpty()) viewModel.downloadFileByType(couponPath, "brandDetail")
        else Toast.makeText(appContext, appContext.getString(R.string.coupon_image_save_fail), Toast.LENGTH_SHORT).show()
    }

    fun handleResponseInternal(data: ResponseData?) = when (data?.responseCode) {
        "S000" -> {
            DialogFactory.showCnvPntResultDialog(
                appContext,
                null,
                { saveMembershipInfo() },
                { viewModel.fetchMembershipData(memberId, shopPayment!!.bizcoId.toString(), shopPayment!!.brandID) },
                CnvPntResultDialog.ResultType.RESULT_CONVERSION_SUCCESS
            )
        }
        "E018" -> {
            DialogFactory.showCnvPntResultDialog(
                appContext,
                null,
                { cancelMembershipInfo() },
                { applyMembershipInfo() },
                CnvPntResultDialog.ResultType.RESULT_CONVERSION_NEED_REGISTER
            )
        }
        else -> {
            // A missing response code, including null data, offers agreement and purchase. Any
            // other unknown code offers refresh and inquiry.
            if (data?.responseCode == null) {
                DialogFactory.showCnvPntResultDialog(
                    appContext,
                    null,
                    { cnvPntAgreement() },
                    { purchasePoint() },
                    CnvPntResultDialog.ResultType.RESULT_CONVERSION_FAILED
                )
            } else {
                DialogFactory.showCnvPntResultDialog(
                    appContext,
                    null,
                    { refreshCnvPnt() },
                    { submitInquiry() },
                    CnvPntResultDialog.ResultType.RESULT_CONVERSION_FAILED
                )
            }
        }
    }

    /**
     * Input must match "yyyy-MM-dd HH:mm:ss.S" and is output as "yyyy.MM.dd". Parsing is
     * non-lenient, so out-of-range fields fail and the original string is returned unchanged.
     */
    fun formatDate(originalDateString: String) = try {
        @Suppress("SpellCheckingInspection") val dtFullFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.ROOT)
        dtFullFormat.isLenient = false
        val resultFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ROOT)
        resultFormat.format(dtFullFormat.parse(originalDateString)!!)
    } catch (_: ParseException) {
        originalDateString
    }

    fun handleBack() {
        // Back first closes the location menu of the top popup. The top entry is assumed to be a
        // WebViewPopup.
        if (!webViewPopupStack.isEmpty() && (webViewPopupStack.peek() as WebViewPopup).isLocationMenuOpen()) {
            (webViewPopupStack.peek() as WebViewPopup).closeLocationMenu()
        } else {
            // Teardown drops the adapter and items before the barcode binding is released.
            // isLoaded is reset so the screen is loaded again next time.
            getBinding().root.visibility = View.GONE
            isLoaded = false
            getBinding().brandDetailRecycler.adapter = null
            items2.clear()
            // This has to run before binding is set to null, since it needs the barcode binding to
            // detach the list adapter.
            binding?.let{setSelectionListenerInternal(it)}
            binding = null
            bannerManager?.reset()
            hasHeaderAtTop = false
            couponIndicatorLayout = null
            barcodeIndicatorLayout = null
            viewModel.postEnabledFlag(false)
            menuCloseCallback?.onClose()
        }
    }

    fun getRootLayout(): ConstraintLayout = getBinding().root
    fun getHeaderLayout(): RelativeLayout = getBinding().shortcutLayout

    fun handleBrandAccessor(brand: ResponseJSONData) {
        if (StringUtils.isYes(brand.success)) {
            val msgResId: Int
            // The favorite state flips only when the server reports success, so a failed request
            // leaves the icon as it was.
            if (isSelected) {
                isSelected = false
                msgResId = R.string.bdetail_favorite_del_msg
            } else {
                isSelected = true
                msgResId = R.string.bdetail_favorite_add_msg
            }
            Toast.makeText(appContext, appContext.getString(msgResId), Toast.LENGTH_SHORT).show()
            getBinding().favIcon.setImageDrawable(appContext.getDrawable(if (isSelected) R.drawable.icon_fav_on else R.drawable.icon_fav))
        }
    }

    fun getImageLoader() = imageLoader

    fun formatBarcode(barcode: String): String {
        val modifiedBarcode = StringBuilder()
        // Digits are grouped by four with two spaces between groups and none at the end. For
        // example, "1234567890" becomes "1234  5678  90", and an empty string stays empty.
        for (i in barcode.indices step 4) {
            val end = if (i + 4 > barcode.length) barcode.length else i + 4
            val substring = barcode.substring(i, end)
            modifiedBarcode.append(substring)
            if (end < barcode.length) modifiedBarcode.append(" ").append(" ") // 마지막 그룹이 아닌 경우에만 공백 추가
        }
        return modifiedBarcode.toString()
    }

    fun updateIndicators(indicatorViews: Array<ImageView?>, position: Int, size: Int) {
        // The position wraps by one step only: size becomes 0 and any negative value becomes size
        // - 1. For size 3, position 3 shows dot 0 and position -1 shows dot 2.
        var realIndex = position
        if (realIndex == size) realIndex = 0
        else if (realIndex < 0) realIndex = size - 1

        // At most five dots are drawn. With more than five items, only the first five views are
        // touched, so the indicator arrays need at least min(size, 5) entries.
        if (size <= 5) {
            for (i in 0 until size) {
                val layoutParams: ViewGroup.MarginLayoutParams = if (realIndex == i) {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_1b_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 17f), AppUtils.dpToPx(appContext, 6f))
                } else {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_d5_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 6f), AppUtils.dpToPx(appContext, 6f))
                }
                // Every dot gets the same 9dp left margin; only width and drawable mark the
                // current one.
                layoutParams.setMargins(AppUtils.dpToPx(appContext, 9f), 0, 0, 0)
                indicatorViews[i]?.layoutParams = layoutParams
            }
        } else if (realIndex < 4) {
            for (i in 0..<5) {
                val layoutParams: ViewGroup.MarginLayoutParams = if (realIndex == i) {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_1b_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 17f), AppUtils.dpToPx(appContext, 6f))
                } else {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_d5_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 6f), AppUtils.dpToPx(appContext, 6f))
                }
                layoutParams.setMargins(AppUtils.dpToPx(appContext, 9f), 0, 0, 0)
                indicatorViews[i]?.layoutParams = layoutParams
            }
        } else {
            // From the fifth item onward, the fifth dot stays highlighted in red and widened,
            // whatever the exact position is.
            for (i in 0..<5) {
                val layoutParams: ViewGroup.MarginLayoutParams = if (i == 4) {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_red_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 17f), AppUtils.dpToPx(appContext, 6f))
                } else {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_d5_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 6f), AppUtils.dpToPx(appContext, 6f))
                }
                layoutParams.setMargins(AppUtils.dpToPx(appContext, 9f), 0, 0, 0)
                indicatorViews[i]?.layoutParams = layoutParams
            }
        }
    }

    fun relayoutItemInternal(position: Int, size: Int) = updateIndicators(ivMemberShipIndicatorList, position, size)
    fun updateCouponIndicator(position: Int, size: Int) = updateIndicators(ivCouponIndicatorList, position, size)
    fun updateBarcodeIndicator(position: Int, size: Int) = updateIndicators(ivdscBarcodesIndicatorList, position, size)
    fun getRootView(): View = getBinding().root
    fun getPopupContext() = webViewPopupStack
    fun getOwner() = this

    /**
     * This throws until binding2 is assigned, so every view accessor depends on that assignment.
     */
    fun getBinding(): QuavaLorBinding {
        return binding2 ?: throw IllegalStateException("Binding not initialized")
    }

    fun applyTitleInternal(text: String) {
        // The clip label is the app name. Only the text is copied.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(appContext.getString(R.string.app_name), text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(appContext, appContext.getString(R.string.bdetail_copy_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    fun applyConfigInternal(info: FileInfoData?) {
        info?.let {
            // On API 29 and below, write permission is requested before collectPaymentFlow runs.
            // Newer versions go straight to launchPaymentFlow. A null info does nothing.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                permissionHelper = PermissionHelper(context)
                permissionHelper!!.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, object : PermissionHelper.PermissionCallback {
                    override fun onResult(isGranted: Boolean) {
                        if (isGranted) collectPaymentFlow(it)
                        else Toast.makeText(context, context.getString(R.string.permission_deny_app_setting), Toast.LENGTH_SHORT).show()
                    }
                })
            } else launchPaymentFlow(it)
        }
    }

    fun setMenuCloseCallback(callback: MenuCloseCallback) {
        this.menuCloseCallback = callback
    }
}

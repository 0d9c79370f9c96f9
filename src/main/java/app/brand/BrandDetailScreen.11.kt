package app.brand

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.asksira.loopingviewpager.LoopingViewPager
import com.sk.benepia.R
import com.sk.benepia.data.model.AppUpdVerChk
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.MyBrandECouponList
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.MainViewModel
import app.util.AesStringCipher
import app.util.AppUtils
import app.util.PermissionHelper
import app.auth.StringUtils
import app.binding.BarcodesBinding
import app.binding.BrandDetailEcouponViewPagerBinding
import app.binding.QuavaLorBinding
import i1.ScreenCallback
import jf.MenuCloseCallback
import ui.view.BannerManager
import app.model.IntentData
import kotlinx.coroutines.launch
import le.ImageLoader
import ll.Logger
import app.dialog.DialogFactory

/**
 * Holds the state for one brand detail screen. The nested adapter binds one coupon per pager page
 * from this state.
 */
class BrandDetailScreen(
    private val context: Context,
    private val appContext: Context
) {

    private var callback: ScreenCallback? = null

    private var barcode: String? = null
    private var brandCode2: String? = null
    private var brandName3: String? = null
    private var memberId: String? = null
    private var brandInfo: String? = null
    private var logoUrl: String? = null
    private var brandName: String? = null
    private var couponName: String? = null
    private var linkUrl: String? = null
    private var shareText: String? = null

    private var loadingAnimation: AnimationDrawable? = null
    private var popupWindow: PopupWindow? = null
    private var onlineMallInfo: OnlineMallInfo? = null
    private var appUpdVerChk: AppUpdVerChk? = null

    var adapter: BrandDetailAdapter? = null
        private set

    private var shopPayment: ShopPayment? = null
    private var introBrand: IntroBrand? = null
    private var myBrggCpn: MyBrggCpn? = null

    private var hidden = false
    private var isLoaded = false
    private var isPopupOpen = false
    private var isRefreshing = false

    private var bannerPager: LoopingViewPager? = null
    private var currentPage = 0
    private var selectedPosition = 0
    private var bannerAdapter: CouponListAdapter? = null
    private var recyclerView: RecyclerView? = null

    private var binding: QuavaLorBinding? = null
    private var barcodesBinding: BarcodesBinding? = null
    private var bannerManager: BannerManager? = null
    private var menuCloseCallback: MenuCloseCallback? = null
    private var permissionHelper: PermissionHelper? = null

    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var viewModel: MainViewModel
    private lateinit var popupManager: PopupStack
    lateinit var imageLoader: ImageLoader
    private var popupPurpose: String? = null
    private var items: List<Any>? = null

    private var barcodeNo: String? = null
    private var couponCode: String? = null
    private var isUseConfirmed = false

    // ── Nested Adapter ──────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n", "RtlHardcoded")
    inner class CouponListAdapter(
        screen: BrandDetailScreen,
        layoutResId: Int,
        cacheSize: Int,
        scrollable: Boolean
    ) : t7.a_2<MyBrandECouponList>(screen, layoutResId, cacheSize, scrollable) {

        private lateinit var barcodeViews: Array<ImageView>
        private var barcodeWidth = 0

        override fun t(convertView: View, position: Int, viewType: Int) {
            val viewPagerBinding = BrandDetailEcouponViewPagerBinding.bind(convertView)
            val item = u()?.get(position)!!
            // A null or empty cpnType is treated as "E03". No branch below tests "E03", so such
            // coupons get the default exchange layout.
            val cpnType = item.cpnType.let { if (it.isNullOrEmpty()) "E03" else it }

            // Each page's barcode view is stored by position so the bitmap below lands on that
            // page. The position must be within the array's size.
            barcodeViews[position] = viewPagerBinding.ivCouponBarcodes

            // 브랜드 로고 및 제목
            if (!logoUrl.isNullOrEmpty()) {
                viewPagerBinding.iveBrandLogo.background = null
                imageLoader.loadWithPlaceholder(logoUrl, viewPagerBinding.iveBrandLogo, R.drawable.card_no_logo, null)
            } else {
                viewPagerBinding.iveBrandLogo.setImageDrawable(null)
                viewPagerBinding.iveBrandLogo.background = context.getDrawable(R.drawable.card_no_logo)
            }

            if (!item.logoImgPath.isNullOrEmpty()) {
                viewPagerBinding.iveBrandLogo.background = null
                imageLoader.load(item.logoImgPath, viewPagerBinding.ivPlatformLogo)
            } else {
                viewPagerBinding.ivPlatformLogo.background = null
                viewPagerBinding.iveBrandLogo.setImageDrawable(null)
            }

            // When brdNm is null, these three texts are left as they were, not cleared.
            if (item.brdNm != null) {
                viewPagerBinding.tveCouponBrandName.text = item.brdNm
                viewPagerBinding.tvCouponExchange.text = item.brdNm
                viewPagerBinding.tvCouponName.text = "${item.brdNm} 모바일쿠폰"
            }

            when {
                cpnType == "E04" -> {
                    viewPagerBinding.tvCouponExchangeCaption.setText(R.string.bdetail_brandecoupon_use)
                    viewPagerBinding.layoutDownload.visibility = View.VISIBLE
                    viewPagerBinding.layoutImageShare.visibility = View.GONE
                    viewPagerBinding.layoutMoveStore.visibility = View.VISIBLE
                    viewPagerBinding.layoutBarcodes.visibility = View.VISIBLE
                    viewPagerBinding.layoutPincode.visibility = View.GONE
                }
                (cpnType == "E01" && brandCode2 == "243014185") || brandCode2 == "243014858" -> {
                    viewPagerBinding.layoutCouponUseNew.visibility = View.VISIBLE
                    viewPagerBinding.layoutCouponUseNew.setOnClickListener { v -> onCouponClick(this, item, v) }
                    viewPagerBinding.tvCouponExchangeCaption.setText(R.string.bdetail_brandecoupon_use)
                    viewPagerBinding.layoutDownload.visibility = View.GONE
                    viewPagerBinding.layoutImageShare.visibility = View.GONE
                    viewPagerBinding.layoutMoveStore.visibility = View.GONE
                    viewPagerBinding.layoutBarcodes.visibility = View.GONE
                    viewPagerBinding.layoutPincode.visibility = View.GONE
                    // The popup height is adjusted 200 ms later rather than inline. It is posted
                    // again every time a page of this kind is bound.
                    Handler(Looper.getMainLooper()).postDelayed({ adjustPopupHeight() }, 200)
                }
                (cpnType == "E01" && brandCode2 == "243015243") || brandCode2 == "243015279" -> {
                    viewPagerBinding.layoutAir.visibility = View.VISIBLE
                    viewPagerBinding.tvCouponExchangeCaption.setText(R.string.bdetail_brandecoupon_exchange)
                    viewPagerBinding.layoutDownload.visibility = View.GONE
                    viewPagerBinding.layoutImageShare.visibility = View.GONE
                    viewPagerBinding.layoutMoveStore.visibility = View.GONE
                    viewPagerBinding.layoutBarcodes.visibility = View.GONE
                    viewPagerBinding.layoutPincode.visibility = View.GONE

                    if (!item.bizcoPid.isNullOrEmpty()) {
                        // A numeric bizcoPid is shown with thousands grouping, and any other text
                        // is shown unchanged. toInt() throws for a value outside the Int range.
                        viewPagerBinding.tvMileage.text = if (AppUtils.isNumeric(item.bizcoPid!!)) {
                            AppUtils.formatThousands(item.bizcoPid!!.toInt())
                        } else item.bizcoPid
                        if (brandCode2 == "243015279") {
                            viewPagerBinding.tvMileage.setTextColor(Color.parseColor("#e30613"))
                        }
                    }
                    viewPagerBinding.tvAirNumTitle.setText(
                        if (brandCode2 == "243015279") R.string.brand_asiana_air_num_title
                        else R.string.brand_korean_air_num_title
                    )
                    if (!item.airpassNo.isNullOrEmpty()) viewPagerBinding.tvMemberNum.text = item.airpassNo
                    if (!item.useNm.isNullOrEmpty()) viewPagerBinding.tvMileageStatus.text = item.useNm
                }
                else -> {
                    viewPagerBinding.tvCouponExchangeCaption.setText(R.string.bdetail_brandecoupon_exchange)
                    viewPagerBinding.layoutDownload.visibility = View.VISIBLE
                    // In the default layout, sharing is offered only for "E01" coupons.
                    viewPagerBinding.layoutImageShare.visibility = if (cpnType == "E01") View.VISIBLE else View.GONE
                    viewPagerBinding.layoutMoveStore.visibility = View.GONE
                    viewPagerBinding.layoutBarcodes.visibility = View.VISIBLE
                    viewPagerBinding.layoutPincode.visibility = View.GONE
                    lifecycleOwner.lifecycleScope.launch { }
                }
            }

            // D-DAY 또는 사용 버튼
            if (!item.dDay.isNullOrEmpty()) {
                viewPagerBinding.tveCouponDday.visibility = View.VISIBLE
                viewPagerBinding.layoutCouponUse.visibility = View.GONE
                viewPagerBinding.tveCouponDday.text = "D-${item.dDay}"
            } else {
                viewPagerBinding.tveCouponDday.visibility = View.GONE
                val msg: String
                if (StringUtils.isYes(item.useYn)) {
                    viewPagerBinding.tveCouponUse.setText(R.string.bdetail_brandecoupon_use_cancel_button)
                    msg = context.getString(R.string.bdetail_ecoupon_use_cancel_msg)
                } else {
                    viewPagerBinding.tveCouponUse.setText(R.string.bdetail_brandecoupon_use_button)
                    msg = context.getString(R.string.bdetail_ecoupon_use_msg)
                }
                viewPagerBinding.layoutCouponUse.visibility = View.VISIBLE
                // The lambda captures msg, so it keeps the wording chosen for the useYn value at
                // this bind.
                viewPagerBinding.layoutCouponUse.setOnClickListener { v ->
                    onDialogConfirmClick(this, msg, item, v)
                }
            }

            if (!item.ecpnNm.isNullOrEmpty()) viewPagerBinding.tveCouponName.text = item.ecpnNm

            // 쿠폰 이미지 로드
            if (!item.imgPath.isNullOrEmpty()) {
                viewPagerBinding.iveCouponLogo.background = null
                imageLoader.loadWithPlaceholder(item.imgPath, viewPagerBinding.iveCouponLogo, R.drawable.card_no_logo, null)
            } else {
                viewPagerBinding.iveCouponLogo.background = null
                viewPagerBinding.iveCouponLogo.setImageDrawable(context.getDrawable(R.drawable.card_no_logo))
            }

            // restAmount
            if (!item.restAmount.isNullOrEmpty()) {
                viewPagerBinding.tvCouponRestAmountCaption.visibility = View.VISIBLE
                viewPagerBinding.tvCouponRestAmount.visibility = View.VISIBLE
                // The formatted amount gets a "원" suffix, so restAmount is expected to hold only
                // the number.
                viewPagerBinding.tvCouponRestAmount.text = "${AppUtils.formatNumber(item.restAmount)}원"
            } else {
                viewPagerBinding.tvCouponRestAmountCaption.visibility = View.INVISIBLE
                viewPagerBinding.tvCouponRestAmount.visibility = View.INVISIBLE
                // For the two mileage brand codes with "E01", the empty amount row is GONE rather
                // than INVISIBLE, so it takes no space. Every other case keeps the space reserved.
                if (cpnType == "E01" && (brandCode2 == "243015243" || brandCode2 == "243015279")) {
                    viewPagerBinding.tvCouponRestAmountCaption.visibility = View.GONE
                    viewPagerBinding.tvCouponRestAmount.visibility = View.GONE
                }
            }

            // expiredDate
            if (!item.expiredDate.isNullOrEmpty()) {
                viewPagerBinding.tvCouponPeriodCaption.visibility = View.VISIBLE
                viewPagerBinding.tvCouponPeriod.visibility = View.VISIBLE
                // An 8-character value is split as 4+2+2, so "12345678" becomes "1234.56.78까지".
                // Any other length is shown as is.
                viewPagerBinding.tvCouponPeriod.text = if (item.expiredDate!!.length == 8) {
                    "${item.expiredDate!!.substring(0, 4)}.${item.expiredDate!!.substring(4, 6)}.${item.expiredDate!!.substring(6, 8)}까지"
                } else item.expiredDate!!
            } else {
                viewPagerBinding.tvCouponPeriodCaption.visibility = View.INVISIBLE
                viewPagerBinding.tvCouponPeriod.visibility = View.INVISIBLE
            }

            // 바코드 처리
            val bacordNum = AesStringCipher.decryptAes(appContext, item.bacordNo)
            val barcodeNumber = bacordNum?.replace(" ", "")

            // A decrypted value that starts with "galaxy" never gets a rendered barcode. It shows
            // the sample image and "발급중", with both download controls hidden.
            if (!barcodeNumber.isNullOrEmpty() && !barcodeNumber.startsWith("galaxy")) {
                viewPagerBinding.tvCopyBarcodeNumber.text = formatBarcode(barcodeNumber)
                viewPagerBinding.layoutImageDownload.visibility = View.VISIBLE
                // This copies the value into a non-null val so the click lambda does not depend on
                // a smart cast.
                val bn = barcodeNumber
                viewPagerBinding.layoutImageDownload.setOnClickListener { v -> onPopupCloseClick(this@BrandDetailScreen, bn, v) }
                // The barcode is drawn barcodeWidth wide and 59 dp tall, converted to pixels. When
                // no bitmap comes back, the view keeps whatever image it already had.
                val bitmap = AppUtils.createBarcodeBitmap(barcodeNumber, barcodeWidth, AppUtils.dpToPx(appContext, 59f))
                if (bitmap != null) imageLoader.setBitmap(bitmap, barcodeViews[position])
                // For "E04", the copy label shows the plain number, replacing the formatted text
                // set above. The pincode view gets the same value.
                if (cpnType == "E04") {
                    viewPagerBinding.tvCopyBarcodeNumber.text = barcodeNumber
                    viewPagerBinding.tvPincode.text = barcodeNumber
                    viewPagerBinding.tvCopyNumber.setOnClickListener { v -> onPopupDismissClick(this@BrandDetailScreen, bn, v) }
                }
            } else if (!barcodeNumber.isNullOrEmpty() && barcodeNumber.startsWith("galaxy")) {
                barcodeViews[position].setImageResource(R.drawable.sample_barcode)
                viewPagerBinding.tvCopyBarcodeNumber.text = "발급중"
                viewPagerBinding.layoutImageDownload.visibility = View.GONE
                viewPagerBinding.layoutDownload.visibility = View.GONE
            } else if (cpnType == "E04") {
                viewPagerBinding.layoutDownload.visibility = View.GONE
                viewPagerBinding.layoutPincode.visibility = View.GONE
            }

            // 듀티코드 / 비밀번호 / 인증번호
            when {
                !item.dutyCode.isNullOrEmpty() -> {
                    viewPagerBinding.tvDutyCode.text = item.dutyCode
                    viewPagerBinding.tvDutyCode.visibility = View.VISIBLE
                }
                !item.bacordPw.isNullOrEmpty() -> {
                    val bacordPw = AesStringCipher.decryptAes(appContext, item.bacordPw)
                    viewPagerBinding.tvDutyCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    viewPagerBinding.tvDutyCode.setTextColor(Color.BLACK)
                    viewPagerBinding.tvDutyCode.text = "비밀번호 : $bacordPw"
                    viewPagerBinding.tvDutyCode.visibility = View.VISIBLE
                }
                !item.authCode.isNullOrEmpty() -> {
                    viewPagerBinding.tvDutyCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    viewPagerBinding.tvDutyCode.setTextColor(Color.BLACK)
                    viewPagerBinding.tvDutyCode.text = "인증번호 : ${item.authCode}"
                    viewPagerBinding.tvDutyCode.visibility = View.VISIBLE
                }
                else -> viewPagerBinding.tvDutyCode.visibility = View.GONE
            }

            // 클릭 핸들러
            viewPagerBinding.btnDownload.setOnClickListener { v -> onDownloadClick(this, item, v) }
            viewPagerBinding.layoutImageShare.setOnClickListener { v -> onShareClick(this, item, v) }
            viewPagerBinding.layoutImageMoveStore.setOnClickListener { v -> onDetailClick(this, item, v) }

            // The position is kept as a tag so handlers can tell which page the view belongs to.
            viewPagerBinding.tveCouponBrandName.tag = position
        }

        /**
         * This updates only the first coupon whose couponId matches, then refreshes through j()
         * and stops. An empty or null list, or no match, leaves everything unchanged.
         */
        fun updateUseStatus(couponId: String, useYn: String) {
            if (u().isNullOrEmpty()) return
            for (item in u()!!) {
                if (couponId == item.couponId) {
                    item.useYn = useYn
                    j()
                    return
                }
            }
        }

        /**
         * The action depends on useType. "A" opens an app or URL, "P" shows the phone number, and
         * anything else, including null, shows the no-information toast.
         */
        fun handleUseAction(item: MyBrandECouponList) {
            when (item.useType) {
                "A" -> {
                    val androidUrl = item.androidUrl
                    if (!androidUrl.isNullOrEmpty()) {
                        // A URL without "details?id=" is forwarded as it is. Otherwise the package
                        // id is the text after "details?id=" up to the next "&". For example,
                        // ".../details?id=com.example.app&hl=ko" gives "com.example.app".
                        if (!androidUrl.contains("details?id=")) {
                            viewModel.sendUrl(androidUrl)
                        } else {
                            val packageName = androidUrl.substringAfter("details?id=").substringBefore("&")
                            Logger.d("package id : %s", packageName)
                            if (packageName.isNotEmpty()) {
                                val builder: IntentData.Builder
                                // If the package is installed and has a scheme, the scheme URL is
                                // opened. If that raises ActivityNotFoundException, or there is no
                                // scheme, the app is launched by package id. If the package is not
                                // installed, its Play Store page is opened.
                                if (AppUtils.isPackageInstalled(appContext, packageName)) {
                                    if (!item.androidUrlSch.isNullOrEmpty()) {
                                        val intent = Intent(Intent.ACTION_VIEW)
                                        intent.data = Uri.parse(item.androidUrlSch)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        try {
                                            viewModel.sendIntentData(IntentData.Builder().intent(intent).build())
                                            return
                                        } catch (e: ActivityNotFoundException) {
                                            builder = IntentData.Builder().packageId(packageName)
                                        }
                                    } else {
                                        builder = IntentData.Builder().packageId(packageName)
                                    }
                                } else {
                                    val marketIntent = Intent(Intent.ACTION_VIEW)
                                    marketIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                    // Setting the package restricts the store link to the Play
                                    // Store app, so no other handler is offered.
                                    marketIntent.setPackage("com.android.vending")
                                    builder = IntentData.Builder().intent(marketIntent)
                                }
                                viewModel.sendIntentData(builder.build())
                            } else {
                                Toast.makeText(context, "사용처 이동 정보가 없습니다.", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        Toast.makeText(context, "사용처 이동 정보가 없습니다.", Toast.LENGTH_SHORT).show()
                    }
                }
                "P" -> {
                    // A missing phone number gets its own toast, separate from the missing-link
                    // message.
                    if (!item.telNo.isNullOrEmpty()) showPopupMessage(item.telNo)
                    else Toast.makeText(context, "사용처 전화번호 정보가 없습니다.", Toast.LENGTH_SHORT).show()
                }
                else -> Toast.makeText(context, "사용처 이동 정보가 없습니다.", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Cancel does nothing. Confirm passes the same item to onCouponUseClick.
         */
        fun confirmUse(message: String, item: MyBrandECouponList) {
            DialogFactory.showTwoChoiceDialog(
                context,
                message,
                context.getString(R.string.cancel),
                context.getString(R.string.confirm),
                { v -> onNoopClick(v) },
                { v -> onCouponUseClick(item, this@BrandDetailScreen, v) }
            )
        }
    }
}

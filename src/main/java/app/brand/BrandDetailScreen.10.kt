package app.brand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.auth.StringUtils
import app.binding.BrandDetailDiscountBarcodesBinding
import app.binding.BrandDetailDiscountBarcodesPagerBinding
import app.binding.QuavaLorBinding
import app.image.ImageLoader
import app.menu.MenuCloseCallback
import app.prefs.PrefsStore
import app.util.AesStringCipher
import app.util.AppUtils
import app.util.UiController
import com.asksira.loopingviewpager.LoopingViewPager
import com.sk.benepia.R
import com.sk.benepia.data.model.BrdExtCpnLst
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.MyBrandECouponList
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.MainViewModel
import java.util.Timer
import t7.a_2

// Shows part of BrandDetailScreen: the barcode pager, the coupon header holder and the
// coupon list adapter, with the screen state they share. The members used here but declared
// in other parts of the class are listed below.
//   fun getContext2(): Context
//   fun getNoticeText(): String?
//   fun getPayment(): ShopPayment?
//   fun requireImageLoader(): ImageLoader
//   fun getPopupContext(): PopupStack
//   fun buildBottomIndicator(layout: LinearLayout, count: Int)
//   fun resolveUrl(s: String): String
//   fun applyTitle(s: String)
//   fun setCouponId(s: String?)
//   fun setUseYn(s: String?)
//   fun formatBarcode(barcode: String): String
//   fun handleUseAction(list: MyBrandECouponList)
//   fun confirmUse(s: String, list: MyBrandECouponList)
class BrandDetailScreen {
    var callback: PrefsStore? = null
    var introBrand: IntroBrand? = null
    var shopPayment: ShopPayment? = null
    var myCoupon: MyBrggCpn? = null
    var onlineMallInfo: OnlineMallInfo? = null
    lateinit var viewModel: MainViewModel
    lateinit var context: Context
    lateinit var appContext: Context
    var imageLoader: ImageLoader? = null
    var currentPage = 0           
    var bannerPager: LoopingViewPager? = null
    var couponListAdapter: CouponListAdapter? = null
    
    var menuCloseCallback: MenuCloseCallback? = null
    var uiController: UiController? = null
    var lifecycleOwner: androidx.lifecycle.o_2? = null
    var popupManager: PopupStack? = null
    var menuBinding: QuavaLorBinding? = null
    var headerState: BrandScreenState.Header? = null
    var brandId: String? = null
    var brandName: String? = null
    var brandName2: String? = null
    var barcode: String? = null

    private var brandName3: String? = null
    private var brandImageUrl: String? = null
    private var logoUrl: String? = null
    private var barcodeNo: String? = null
    private var couponCode: String? = null
    private var couponId: String? = null
    private var useYn: String? = null
    private var noticeUrl: String? = null
    private var prevTitle: String? = null
    private var lastBarcodeTime: Long = 0
    private var barcodeSize: Int = 0
    private var isBarcodeTimerRunning: Boolean = false
    private var autoScrollTimer: Timer? = null
    private var popupWindow: PopupWindow? = null
    lateinit var callbackMap: Map<*, *>    
    private var hidden: Boolean = false
    private var isLoaded = false
    private var isRefreshing = false

    var recyclerView: RecyclerView? = null


    // ── [BarcodePagerAdapter] ─────────────────────────────────────────────────

    inner class BarcodePagerAdapter(
        itemList: List<BrdExtCpnLst>,
        isFinite: Boolean,
        private val qrSize: Int
    ) :
        a_2<BrdExtCpnLst>(itemList, isFinite) {

        /**
         * Sized to the item count. Each slot holds a throwaway ImageView until its page is bound.
         */
        private var barcodeViews: Array<ImageView> = Array(itemList.size) { ImageView(getContext2()) }

        /**
         * One flag per page, seeded from issuCpnStsCd == "1", so a page that is rebound shows the
         * last toggled state rather than the one the item arrived with.
         */
        private val checkedStates = MutableList(itemList.size) { i ->
            itemList[i].issuCpnStsCd == "1"
        }

        
        private fun onToggleClicked(i: Int, binding: BrandDetailDiscountBarcodesPagerBinding, screen: BrandDetailScreen, item: BrdExtCpnLst?, it: View) {
            // The local flag and the view flip before the download request is sent; nothing shown
            // here resets them if that request fails.
            val newState = !checkedStates[i]
            checkedStates[i] = newState
            updateToggleState(binding, newState)

            // Missing ids go out as empty strings. The last argument is "1" when the toggle turns
            // on and "2" when it turns off.
            viewModel.downloadCoupon(
                getPayment()?.brandID ?: "",
                item?.cpnGrpId ?: "",
                item?.evtCpnSeq ?: "",
                item?.evtId ?: "",
                if (newState) "1" else "2"
            )
        }

        fun updateToggleState(binding: BrandDetailDiscountBarcodesPagerBinding, isUsed: Boolean) {
            val (bottomText, actionHighlight, toggleIcon) = if (isUsed) {
                Triple(
                    "바코드 사용 후 '사용완료'로 변경해 주세요.",
                    "'사용완료'",
                    R.drawable.dsc_barcode_btn_toggle_on
                )
            } else {
                Triple(
                    "미사용이라면 '사용가능'으로 변경 후 사용해주세요.",
                    "'사용가능'",
                    R.drawable.dsc_barcode_btn_toggle_off
                )
            }

            // The flag passed is the inverse of isUsed, with 0.9 as the alpha value.
            val clearImgBg = !isUsed
            AppUtils.applyImageAlpha(binding.ivDscBarcodes, clearImgBg, 0.9f)
            binding.barcodesText.setTextColor(
                getContext2().getColor(if (isUsed) R.color.black_21 else R.color.gray_d9)
            )
            binding.tipText.text = StringUtils.highlightWithAppearance(bottomText, actionHighlight, getContext2(), 0)
            binding.toggleButton.setImageResource(toggleIcon)
        }

        override fun t(
            itemView: View,
            position1: Int,
            position2: Int
        ) {
            val binding = BrandDetailDiscountBarcodesPagerBinding.bind(itemView)
            // item can be null; every field read from it then falls back to "".
            val item = u()?.get(position1)

            val screen = this@BrandDetailScreen
            updateToggleState(binding, checkedStates[position1])
            binding.toggleButton.setOnClickListener {
                onToggleClicked(position1, binding, screen, item, it)
            }

            val couponBuyPeriod = item?.useAbleToDt ?: ""
            val formattedDate = screen.resolveUrl(couponBuyPeriod)

            // dscPtrnCd "1" gives a fixed amount with grouping: 5000 becomes "5,000원". Any other
            // non-empty code gives a rate: 10 becomes "10%". A null or empty code gives "".
            val cpnAmountText = if (!item?.dscPtrnCd.isNullOrEmpty()) {
                val formattedAmount = if (item?.dscPtrnCd == "1")
                    String.format("%,d", item?.evtCpnAmt) + "원"
                else "${item?.evtCpnRt}%"
                formattedAmount
            } else ""

            val couponName = item?.cpnNm ?: ""
            val dataMap = listOf(
                Triple(binding.couponName, R.string.bdetail_dsc_barcode_cpn_nm, couponName),
                Triple(binding.couponBenefit, R.string.bdetail_dsc_barcode_cpn_amt, cpnAmountText),
                Triple(binding.couponPeriod, R.string.bdetail_dsc_barcode_cpn_dt, formattedDate)
            )
            dataMap.forEach { (view, textRes, value) ->
                StringUtils.setFormattedText(view, textRes, value, screen.getContext2(), 0)
            }

            // This replaces the placeholder ImageView at this position, so the bitmap below is
            // drawn into the bound page.
            barcodeViews[position1] = binding.ivDscBarcodes
            // Falls back to the raw coupon id when it cannot be decrypted
            val decryptedText = AesStringCipher.decryptAes(appContext, item?.evtCpnId)
            val secretKey = if (decryptedText.isNullOrEmpty()) {
                item?.evtCpnId
            } else {
                decryptedText
            }

            // Spaces are removed before the barcode is formatted and encoded. A null or empty
            // result leaves the text and image untouched.
            val barcode = secretKey?.replace(" ", "")
            if (!barcode.isNullOrEmpty()) {
                binding.barcodesText.text = formatBarcode(barcode)
                // The bitmap is qrSize wide (the screen width passed in by the header) and 59dp
                // tall.
                val finalBitmap = AppUtils.createBarcodeBitmap(
                    barcode,
                    qrSize,
                    AppUtils.dpToPx(appContext, 59f)
                )
                finalBitmap?.let {
                    requireImageLoader().display(it, barcodeViews[position1])
                }
            }
        }
        override fun y(
            viewType: Int,
            container: ViewGroup,
            itemType: Int
        ): View {
            val inflater = LayoutInflater.from(container.context)
            // attachToRoot is false because the pager adds the returned view itself.
            val binding = BrandDetailDiscountBarcodesPagerBinding.inflate(
                inflater,
                container,
                false
            )

            return binding.root
        }
    }

    // ── [CouponHeaderHolder] ───────────────────────────────────────────────────

    inner class CouponHeaderHolder(
        private val binding: BrandDetailDiscountBarcodesBinding,

        ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This starts true, so the first tap runs expand(). The flag flips after every tap, so
         * taps alternate between expand() and collapse().
         */
        private var expanded = true

        fun bindItems(items: BrandScreenState) {
            val screen = this@BrandDetailScreen
            val discountBarcodes = items as BrandScreenState.DiscountBarcodes
            // The same count drives the label, the page-change listener and the indicator dots.
            val size = discountBarcodes.brandExtraCouponList.size
            binding.barcodeCountNum.text = size.toString()
            binding.barcodeCount.setOnClickListener { toggleExpanded() }

            val viewPager = binding.barcodeViewPager
            // One page on each side stays built. Pages are 17dp apart.
            viewPager.setOffscreenPageLimit(1)
            viewPager.setPageMargin(AppUtils.dpToPx(viewPager.context, 17f))

            val adapter = BarcodePagerAdapter(discountBarcodes.brandExtraCouponList, true,
                AppUtils.getScreenWidth(viewPager.context))
            viewPager.setAdapter(adapter)
            viewPager.c(PageChangeListener(screen, size))
            buildBottomIndicator(binding.layoutDscBarcodeIndicator, size)
        }

        private fun toggleExpanded() {
            if (expanded) expand() else collapse()
            expanded = !expanded
        }

        fun expand() {
            val b = binding
            val screen = this@BrandDetailScreen
            b.barcodeBottomLine.visibility = View.VISIBLE
            b.fixedBarcodeArea.setImageDrawable(
                screen.getContext2().getDrawable(R.drawable.icon_arrow_down)
            )
            val anim = AnimationUtils.loadAnimation(
                screen.getContext2(),
                R.anim.sliding_list_up
            )
            // A slide still running from an earlier tap is cancelled before the new one starts.
            b.barcodes.clearAnimation()
            b.barcodes.startAnimation(anim)
            anim.setAnimationListener(HideAfterSlideListener(b))
        }

        fun collapse() {
            val b = binding
            val screen = this@BrandDetailScreen
            b.barcodeBottomLine.visibility = View.GONE
            // The list is hidden before the slide-down animation starts.
            b.barcodes.visibility = View.INVISIBLE
            b.fixedBarcodeArea.setImageDrawable(
                screen.getContext2().getDrawable(R.drawable.btn_close)
            )
            val anim = AnimationUtils.loadAnimation(
                screen.getContext2(),
                R.anim.sliding_list_down
            )
            b.barcodes.clearAnimation()
            b.barcodes.startAnimation(anim)
            anim.setAnimationListener(ShowAfterSlideListener(b))
        }
    }

    // ── [Coupon List Adapter] ──────────────────────────────────────────────────

    inner class CouponListAdapter(
        itemList: List<MyBrandECouponList>,
        isFinite: Boolean,
        private val barcodeWidth: Int
    ) : a_2<MyBrandECouponList>(itemList, isFinite) {


        private var barcodeViews: Array<ImageView> = Array(itemList.size) { ImageView(getContext2()) }

        private fun onCouponClick(item: MyBrandECouponList, view: View) {
            openCouponPopup(item)
        }

        private fun adjustPopupHeight(screen: BrandDetailScreen) {
            if (screen.bannerPager != null) {
                // The cast requires bannerPager's parent to be a LinearLayout; any other parent
                // throws ClassCastException.
                val params = screen.bannerPager!!.layoutParams as LinearLayout.LayoutParams
                params.height = AppUtils.dpToPx(screen.appContext, 360f)
                screen.bannerPager!!.layoutParams = params
            }
        }
        private fun onDialogConfirmClick(action: String, item: MyBrandECouponList, v: View) = confirmUse(action, item)
        private fun onPopupCloseClick(screen: BrandDetailScreen, prevTitle: String, v: View) = screen.applyTitle(prevTitle)
        private fun onPopupDismissClick(screen: BrandDetailScreen, prevTitle: String, v: View) = screen.applyTitle(prevTitle)
        private fun onDownloadClick(item: MyBrandECouponList, view: View) = sendCoupon("down", item)
        private fun onShareClick(item: MyBrandECouponList, view: View) = sendCoupon("share", item)
        private fun onUseClick(item: MyBrandECouponList, v: View) = handleUseAction(item)
        private fun onNoopClick(v: View) {}
        private fun onCouponUseClick(item: MyBrandECouponList, screen: BrandDetailScreen, view: View) {
            screen.setCouponId(item.couponId)
            screen.setUseYn(item.useYn)
            // couponId and useYn are stored on the screen before the request. Any of the four
            // fields being null throws here.
            viewModel.applyCoupon(item.couponId!!, item.prdId!!, item.useYn!!, item.bacordNo!!)
        }

        fun sendCoupon(key: String, item: MyBrandECouponList) {
            // With a password, bacordNo and bacordPw are decrypted one by one, joined, and the
            // joined text is decrypted again. Only that final result is sent.
            if (!item.bacordPw.isNullOrEmpty()) {
                val secretKey = AesStringCipher.decryptAes(appContext, item.bacordNo)+
                        AesStringCipher.decryptAes(appContext, item.bacordPw)
                val decodeBacordNo =  AesStringCipher.decryptAes(appContext, secretKey)
                // Only "down" fetches by barcode. Any other key, "share" included, fetches order
                // detail. orderNo must not be null in either branch.
                if (key == "down") {
                    viewModel.fetchOrderByBarcode(decodeBacordNo!!, item.orderNo!!)
                } else {
                    viewModel.fetchOrderDetail(decodeBacordNo!!, item.orderNo!!)
                }
            } else {
                if (key == "down") {
                    viewModel.fetchOrderByBarcode(item.bacordNo!!, item.orderNo!!)
                } else {
                    viewModel.fetchOrderDetail(item.bacordNo!!, item.orderNo!!)
                }
            }
        }

        fun openCouponPopup(item: MyBrandECouponList) {
            // With no notice text, order number or coupon id, the popup is skipped and nothing is
            // reported.
            if (
                getNoticeText().isNullOrEmpty() ||
                item.orderNo.isNullOrEmpty() ||
                item.couponId.isNullOrEmpty()
            ) return
            // The values are appended without URL-encoding. With notice "/notice", orderNo "A1"
            // and couponId "C2" the result is "/notice?orderNo=A1&couponId=C2".
            val url = "${getNoticeText()}?orderNo=${item.orderNo}&couponId=${item.couponId}"
            PostData.Builder().setPopType("popup").setNavType("native").build().let {
                getPopupContext().pushPopup(
                    if (!url.startsWith("http")) StringUtils.toAbsoluteUrl(url) else url, it)
            }

        }
    }

}

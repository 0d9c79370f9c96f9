package app.brand

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.auth.StringUtils
import app.binding.BarcodesBinding
import app.binding.BrandCouponBinding
import app.binding.QuavaLorBinding
import app.binding.BrandEventItemBinding
import app.callback.MenuCloseCallback
import app.helper.ViewHelper
import app.image.ImageLoader
import app.listener.BrandDetailCallback
import app.util.AppUtils
import app.util.PermissionHelper
import com.asksira.loopingviewpager.LoopingViewPager
import com.sk.benepia.R
import com.sk.benepia.data.model.BrandECouponList
import com.sk.benepia.data.model.BrandEventList
import com.sk.benepia.data.model.DnBrggCpn
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.MainViewModel
import java.util.Timer

/**
 * context is used for strings and drawables, and appContext only for dp conversion. The inner
 * adapters read imageLoader, popupContext and viewModel directly. Those must be assigned before
 * any item is bound or clicked, or lateinit access throws.
 */
class BrandDetailScreen(private val context: Context, private val appContext: Context) {
    private var lifecycleOwner: androidx.lifecycle.o_2? = null
    private lateinit var binding: QuavaLorBinding
    lateinit var imageLoader: ImageLoader
    private var bannerPager: LoopingViewPager? = null
    private var couponIndicatorLayout: LinearLayout? = null
    lateinit var popupContext: PopupStack
    private var bannerAdapter: CouponListAdapter? = null
    private var menuCloseCallback: MenuCloseCallback? = null
    private var popupWindow: PopupWindow? = null
    private var callback: BrandDetailCallback? = null
    private var barcodesBinding: BarcodesBinding? = null
    private var loadingAnimation: AnimationDrawable? = null
    private var bannerList: List<*>? = null
    private var eventList: List<*>? = null
    private var permissionHelper: PermissionHelper? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: BrandDetailAdapter? = null
    private var viewHelper: ViewHelper? = null
    private lateinit var viewModel: MainViewModel

    var autoScrollTimer: Timer? = null

    private var isLoaded: Boolean = false
    private var isLoading: Boolean = false
    private var isShowing: Boolean = false
    private var isAutoScrolling: Boolean = false
    private var isPaused: Boolean = false

    private var isBarcodeTimerRunning = false
    private var lastBarcodeTime: Long = 0
    private var scrollOffset: Float = 0f

    private var currentPage = 0
    private var selectedTab = 0

    private var shopPayment: ShopPayment? = null
    private var myCoupon: MyBrggCpn? = null
    private var downloadedCoupon: DnBrggCpn? = null
    private var onlineMallInfo: OnlineMallInfo? = null

    private var brandId: String? = null
    private var bizcoId: String? = null
    private var brandName: String? = null
    private var brandCode: String? = null
    private var shopName: String? = null
    private var customerNum: String? = null
    private var bokimi: String? = null
    private var couponCode: String? = null
    private var pinNumber: String? = null
    private var onlineUrl: String? = null
    private var storeUrl: String? = null
    private var noticeMessage: String? = null
    private var menuType: String? = null
    private var paymentType: String? = null
    private var couponPrice: String? = null
    private var eventTitle: String? = null
    private var detailUrl: String? = null
    private var linkType: String? = null
    private var bannerUrl: String? = null
    private var securityCode: String? = null

    /**
     * Inner class, so each row can reach the screen's imageLoader, viewModel and popupContext.
     */
    inner class BrandEventAdapter(
        private val items: List<BrandEventList>
    ) : RecyclerView.Adapter<BrandEventAdapter.BrandEventHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandEventHolder {
            val binding = BrandEventItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BrandEventHolder(binding)
        }

        override fun onBindViewHolder(holder: BrandEventHolder, position: Int) {
            bindBrandEvent(holder, items[position])
        }

        override fun getItemCount() = items.size

        private fun bindBrandEvent(holder: BrandEventHolder, item: BrandEventList) {
            if (!item.imgPath.isNullOrEmpty()) {
                imageLoader.loadImage(item.imgPath, holder.brandImage, R.drawable.card_no_logo, null)
            } else {
                holder.brandImage.background = context.getDrawable(R.drawable.card_no_logo)
            }
            // An empty URL makes the row's click a no-op.
            holder.bannerUrl = item.bnrUrl ?: ""
            // A missing link type falls back to "02", the native-navigation popup.
            holder.linkType = item.linkTyp ?: "02"
        }

        inner class BrandEventHolder(binding: BrandEventItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val brandImage: ImageView = binding.imgBrandEvent
            val itemLayout: ConstraintLayout = binding.layoutBrandEvent
            var bannerUrl: String = ""
            var linkType: String = ""

            init {
                // The listener is attached once per holder and reads bannerUrl and linkType at
                // click time. A rebind therefore retargets the click without adding a new
                // listener.
                itemLayout.setOnClickListener {
                    openLink(bannerUrl, linkType)
                }
            }
        }

        /**
         * "01" loads in the main view model as given. "02" and "04" open a popup with native or
         * web navigation and pass the URL through StringUtils.toAbsoluteUrl. Any other type does
         * nothing.
         */
        private fun openLink(url: String, linkType: String) {
            if (url.isNotEmpty()) {
                when (linkType) {
                    "01" -> {
                        viewModel.loadUrl(url)
                    }

                    "02" -> {
                        val postData = PostData.Builder()
                            .setPopType("popup")
                            .setNavType("native")
                            .build()
                        popupContext.pushPopup(StringUtils.toAbsoluteUrl(url), postData)
                    }

                    "04" -> {
                        val postData = PostData.Builder()
                            .setPopType("popup")
                            .setNavType("web")
                            .build()
                        popupContext.pushPopup(StringUtils.toAbsoluteUrl(url), postData)
                    }
                }
            }
        }

    }



    inner class BrandECouponAdapter(
        private val items: List<BrandECouponList>
    ) : RecyclerView.Adapter<BrandECouponAdapter.BrandECouponHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandECouponHolder {
            val binding = BrandCouponBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BrandECouponHolder(binding)
        }

        override fun onBindViewHolder(holder: BrandECouponHolder, position: Int) {
            bindCoupon(holder, items[position])
        }

        override fun getItemCount() = items.size

        private fun bindCoupon(holder: BrandECouponHolder, item: BrandECouponList) {
            // 이미지 로드
            if (!item.imgPath.isNullOrEmpty()) {
                // Clears the placeholder background a recycled holder may still carry, so it does
                // not show behind the loaded logo.
                holder.logoImage.background = null
                imageLoader.loadImage(item.imgPath, holder.logoImage, R.drawable.card_no_logo, null)
            } else {
                // Drops any logo left from a previous binding before showing the placeholder
                // background.
                holder.logoImage.setImageDrawable(null)
                holder.logoImage.background = context.getDrawable(R.drawable.card_no_logo)
            }

            // 복지 여부에 따른 처리
            if (StringUtils.isYes(bokimi)) {
                holder.bokjiLabel.text = context.getString(R.string.bdetail_bokji)

                // For these two customerNum values, the fast-coupon button is hidden even when
                // bokimi is yes.
                if (customerNum.equals("243015243") || customerNum.equals("243015279")) {
                    holder.fastCouponButton.visibility = View.INVISIBLE
                }
              } else {
                holder.bokjiLabel.text = context.getString(R.string.bdetail_bibokji)
                holder.fastCouponButton.visibility = View.INVISIBLE
            }

            // 상품명 설정
            item.brdNm?.takeIf { it.isNotEmpty() }?.let {
                // For example, brdNm "ABC" is shown as "[ABC]". An empty or null name leaves the
                // previous text in place.
                val nameTitle  = "[" + item.brdNm + "]"
                holder.brandNameText.text = nameTitle
            }

            item.title?.takeIf { it.isNotEmpty() }?.let {
                holder.titleText.text = item.title
            }

            // 가격 정보 설정
            item.salePrice?.takeIf { it.isNotEmpty() }?.let {
                // priceDisp is appended straight after the formatted number, with no separator.
                val salPrice = AppUtils.formatNumber(item.salePrice) + item.priceDisp
                holder.salePriceText.text = salPrice
            }

            item.dscPrice?.takeIf { it.isNotEmpty() }?.let {
                val dscPrice = AppUtils.formatNumber(item.dscPrice) + item.priceDisp
                holder.dscPriceText.text = dscPrice
            }

            // 할인율 설정
            item.dscRate?.takeIf { it.isNotEmpty() }?.let {
                // A zero rate hides the sale-price row, which in turn changes the isSecondRow
                // margin choice below.
                if (item.dscRate == "0") {
                    holder.salePriceText.text = ""
                    holder.salePriceText.visibility = View.GONE
                    holder.dscRateText.text = ""
                    holder.percentText.text = ""
                } else {
                    val dsRate = AppUtils.formatNumber(item.dscRate)
                    holder.dscRateText.text = dsRate
                }

            } ?: run {
                holder.dscRateText.text = ""
                holder.percentText.text = ""
                holder.salePriceText.text = ""
                holder.salePriceText.visibility = View.GONE
            }

            holder.detailUrl = "${item.detailUrl}"
            holder.linkType = "${item.linkTyp}"
            holder.prdId = "${item.prdId}"
            holder.dscPrice = "${item.dscPrice}"

            // 제목 줄 수와 판매가 표시 여부에 따라 상단 여백 조정
            holder.titleText.post {
                // Runs after layout because lineCount is 0 until the title has been measured. The
                // margin depends on three things: whether the fast-coupon button is visible,
                // whether the title fits on one line, and whether the sale-price row is shown. For
                // example, with the button visible, a single line and the sale price hidden, the
                // top margin is 38dp.
                val isSecondRow = holder.salePriceText.visibility == android.view.View.VISIBLE
                val isSingleLine = holder.titleText.lineCount == 1

                if (holder.fastCouponButton.visibility == android.view.View.VISIBLE) {
                    if (isSingleLine) {
                        if(isSecondRow) setTopMargin(holder.titleText, 30f) else setTopMargin(holder.titleText, 38f)
                    } else {
                        if(!isSecondRow) setTopMargin(holder.titleText, 30f)
                    }
                } else {
                    if (isSingleLine) {
                        if(isSecondRow) {
                            setTopMargin(holder.titleText, 45f)
                        } else {
                            setTopMargin(holder.titleText, 51f)
                        }
                        resetCenterAndMargin(holder.dscLayout, 62f)
                    } else {
                        if(isSecondRow) {
                            setTopMargin(holder.titleText, 37f)
                        } else {
                            setTopMargin(holder.titleText, 44f)
                        }
                        resetCenterAndMargin(holder.dscLayout, 76f)
                    }
                }
            }


        }

        private fun setTopMargin(view: View, margin: Float) {
            // Cast fails with ClassCastException unless the view sits in a RelativeLayout.
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = AppUtils.dpToPx(appContext, margin)
            // Reassigning layoutParams makes the view request a new layout, so the new margin
            // takes effect.
            view.layoutParams = params
        }

        private fun resetCenterAndMargin(view: View, margin: Float) {
            val params = view.layoutParams as RelativeLayout.LayoutParams
            // The top margin only positions the block once centring no longer overrides it.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0) // 중앙 정렬 제거
            params.topMargin = AppUtils.dpToPx(appContext, margin)
            view.layoutParams = params
        }

        private fun requestCouponDownload(couponId: String) {
            // An empty product id sends no download request.
            if (couponId.isNotEmpty()) {
                viewModel.downloadCoupon(couponId)
            }
        }

        /**
         * Same link-type rules as the event adapter: "01" loads directly, "02" and "04" open
         * popups, and other types are ignored.
         */
        private fun openPopupLink(linkType: String, url: String) {
            if (url.isNotEmpty()) {
                when (linkType) {
                    "01" -> {
                        viewModel.loadUrl(url)
                    }

                    "02" -> {
                        val postData = PostData.Builder()
                            .setPopType("popup")
                            .setNavType("native")
                            .build()
                        popupContext.pushPopup(StringUtils.toAbsoluteUrl(url), postData)
                    }

                    "04" -> {
                        val postData = PostData.Builder()
                            .setPopType("popup")
                            .setNavType("web")
                            .build()
                        popupContext.pushPopup(StringUtils.toAbsoluteUrl(url), postData)
                    }
                }
            }
        }


        inner class BrandECouponHolder(binding: BrandCouponBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val itemLayout: ConstraintLayout = binding.layoutBrandeCouponItem
            val logoImage: ImageView = binding.imgBrandLogo
            val bokjiLabel: TextView = binding.tvBokji
            val brandNameText: TextView = binding.tvBrandeCouponTitleCaption
            val titleText: TextView = binding.tvBrandeCouponTitle
            val salePriceText: TextView = binding.tvSalesPrice
            val dscPriceText: TextView = binding.tvDscPrice
            val dscRateText: TextView = binding.tvDscRate
            val percentText: TextView = binding.tvPercent
            val dscLayout: LinearLayout = binding.layoutDsc
            val fastCouponButton: Button = binding.btneCouponFast

            var detailUrl: String = ""
            var linkType: String = ""
            var prdId: String = ""
            var dscPrice: String = ""

            init {
                fastCouponButton.setOnClickListener {
                    // Stores the clicked item's discount price in the screen-level couponPrice
                    // before the download is requested. Each click overwrites it.
                    couponPrice = dscPrice
                    requestCouponDownload(prdId)
                }
                itemLayout.setOnClickListener {
                    openPopupLink(linkType, detailUrl)
                }
            }
        }
    }

    companion object
}

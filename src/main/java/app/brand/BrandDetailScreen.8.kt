package app.brand

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.auth.StringUtils
import app.binding.BrandDetailDiscountBinding
import app.binding.BrandDetailMembershipBinding
import app.binding.QuavaLorBinding
import app.binding.BrandDetailNewStampBinding
import app.binding.BrandDetailShopPaymentInfoBinding
import app.binding.ItemBranddetailGuideOnlineBinding
import app.binding.ItemBranddetailNotPaymentInfoBinding
import app.binding.MyLocationShopItemBinding
import app.decoration.SpaceItemDecoration
import app.image.ImageLoader
import app.log.Logger
import app.menu.MenuCloseCallback
import app.model.MyLocationShopData
import app.util.AppUtils
import app.util.IndexedCallback
import app.util.PermissionHelper
import com.sk.benepia.R
import com.sk.benepia.data.model.DnBrggCpn
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.MyMembershipList
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.FindContractsEvent
import com.sk.benepia.viewmodels.MainViewModel
import java.util.Timer
import kotlin.jvm.internal.Ref
import ui.view.BannerManager

/**
 * This class renders the brand detail sections. The adapter reads couponId, memberId, memberId2,
 * couponCode, introBrand and shopPayment when it binds, so these must be set beforehand. Several
 * are dereferenced with !!.
 */
class BrandDetailScreen(
    private val context: Context,
    private val appContext: Context
) {

    private lateinit var viewModel: MainViewModel
    private var lifecycleOwner: androidx.lifecycle.o_2? = null

    private var permissionHelper: PermissionHelper? = null
    private var popupWindow: PopupWindow? = null

    private var imageLoader: ImageLoader? = null
    private var popupManager: PopupStack? = null

    private var bannerManager: BannerManager? = null

    private var brandDetailItems: List<BrandScreenState>? = null

    private var shopPayment: ShopPayment? = null
    private var myCoupon: MyBrggCpn? = null
    private var downloadCoupon: DnBrggCpn? = null
    private var onlineMallInfo: OnlineMallInfo? = null
    private var bannerAdapter: BannerAdapter? = null
    private var menuCloseCallback: MenuCloseCallback? = null
    private var autoScrollTimer: Timer? = null

    private var binding2: QuavaLorBinding? = null

    private var introBrand: IntroBrand? = null

    private var recyclerView: RecyclerView? = null

    private var couponId: String? = null
    private var couponName: String? = null
    private var memberId: String? = null
    private var memberName: String? = null
    private var memberId2: String? = null

    private var couponCode: String? = null

    private var bannerLinkType: String? = null

    private var bannerTitle: String? = null

    private var bannerImgUrl: String? = null

    private var bannerBrandCode: String? = null

    private var bannerEventNo: String? = null

    private var brandName: String? = null

    private var brandImgUrl: String? = null

    private var brandLinkUrl: String? = null

    private var currentPage: Int = 0

    private var isLoaded: Boolean = false

    private var isBannerStarted: Boolean = false

    private var isMenuOpened: Boolean = false

    /**
     * Each BrandScreenState supplies a view type that selects exactly one holder. A type with no
     * branch throws in onCreateViewHolder.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class BrandDetailAdapter(private var items: List<BrandScreenState>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IndexedCallback {

        fun setList(list: List<BrandScreenState>) {
            this.items.apply { null }
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            // This returns 0 when the list or the entry is null.
            return items?.get(position)?.getViewType() ?: 0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            return when (viewType) {

                BrandViewType.BRAND_INFO -> {
                    BrandInfoHolder(
                        ItemBranddetailGuideOnlineBinding.inflate(
                            inflater,
                            parent,
                            false
                        )
                    )
                }


                BrandViewType.SHOP_PAYMENT -> {
                    PaymentHolder(
                        BrandDetailShopPaymentInfoBinding.inflate(
                            inflater,
                            parent,
                            false
                        )
                    )
                }


                BrandViewType.MY_LOCATION_SHOP -> {
                    CouponHolder(MyLocationShopItemBinding.inflate(inflater, parent, false))
                }


                BrandViewType.DISCOUNT_AREA -> {
                    BrandImageHolder(BrandDetailDiscountBinding.inflate(inflater, parent, false))
                }

                BrandViewType.NEW_STAMP_AREA ->  {
                    NestedListHolder(BrandDetailNewStampBinding.inflate(inflater, parent, false))
                }

                BrandViewType.BRAND_INFO_AREA ->  {
                    InfoMessageHolder(ItemBranddetailNotPaymentInfoBinding.inflate(inflater, parent, false))
                }

                BrandViewType.MY_MEMERSHIP_AREA -> {
                    MembershipHolder(
                        BrandDetailMembershipBinding.inflate(
                            inflater,
                            parent,
                            false
                        )
                    )
                }

                else -> throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each holder casts its item to the matching BrandScreenState subtype, and items must
            // be non-null here. BrandInfoHolder has no branch, so its rows are never bound.
            when (holder) {

                is PaymentHolder -> holder.bindItem(items!![position])

                is CouponHolder -> holder.bindItem(items!![position])
                is BrandImageHolder -> holder.bind3(items!![position])
                is NestedListHolder -> holder.bindItems(items!![position])

                is InfoMessageHolder -> holder.bindItem(items!![position])

                is MembershipHolder -> holder.bindItem(items!![position])

            }
        }

        override fun getItemCount(): Int = items?.size ?: 0

        inner class MembershipHolder(
            private val binding: BrandDetailMembershipBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bindItem(items: BrandScreenState) {
                val membershipArea = items as BrandScreenState.MyMembershipLists

                // A null or empty brand name falls back to the generic caption, which has no name
                // placeholder.
                var brandName = introBrand!!.brdNm

                if (brandName.isNullOrEmpty()) {
                    binding.tvMyMembershipCaption.text = context.getString(R.string.bdetail_mymemership_caption)
                } else {
                    binding.tvMyMembershipCaption.text = context.getString(R.string.bdetail_mymemership,introBrand!!.brdNm)
                }

                // There are three outcomes. With memberships, the barcode pager is shown. If
                // mapping is allowed ("Y"), the add prompt is shown. Otherwise the whole area is
                // hidden. The edit listener below is attached in every case.
                if (membershipArea.membershipList.isNotEmpty()) {
                    // The count is kept in an IntRef so that it is shared by reference with the
                    // PageSelectedListener below. The listener and the dot indicator then both see
                    // the count after the optional placeholder is added.
                    val mbsCount = Ref.IntRef()
                    mbsCount.element = membershipArea.membershipList.size
                    // When the list is shorter than index, one empty MyMembershipList is appended,
                    // and only one, however large the gap. The pager, the listener and the dot
                    // count all include that placeholder.
                    if(mbsCount.element  < index){
                        mbsCount.element++
                        membershipArea.membershipList.add(MyMembershipList("","",""))
                    }

                    binding.layoutMyMembership.visibility = View.VISIBLE
                    binding.layoutMyMembershipBarcodes.visibility = View.VISIBLE

                    binding.layoutAddMembership.visibility = View.GONE
                    val viewPager = binding.myMembershipViewPager
                    // This keeps one neighbouring page built on each side, with a 17dp gap between
                    // pages.
                    viewPager.offscreenPageLimit = 1
                    viewPager.pageMargin = AppUtils.dpToPx(viewPager.context, 17f)

                    viewPager.adapter = MembershipBarcodeAdapter(
                        membershipArea.membershipList,
                        true,
                        AppUtils.getScreenWidth(viewPager.context)
                    )

                    viewPager.c(PageSelectedListener(this@BrandDetailScreen, mbsCount))

                    val indicatorLayout = binding.layoutMembershipIndicator
                    buildDotIndicator(indicatorLayout, mbsCount.element)
                } else if (StringUtils.isYes(membershipArea.mbsMappingYn)) {
                    // 💳 회원 추가 가능 상태
                    binding.layoutMyMembership.visibility = View.VISIBLE
                    binding.layoutMyMembershipBarcodes.visibility = View.GONE
                    binding.layoutAddMembership.visibility = View.VISIBLE
                    binding.layoutAddMembership.setOnClickListener {
                        openMembershipAdd()
                    }
                } else {
                    binding.layoutMyMembership.visibility = View.GONE
                }
                binding.layoutEditMyMembership.setOnClickListener {
                    openMembershipList()
                }

            }

            fun openMembershipAdd() {
                // couponId is sent as brdId, and a null couponId throws here.
                val brdId = couponId!!
                val relativeUrl = "/myGalmeNex/myGalmeNexMembershipAdd.bene?brdId=$brdId"

                getPopupContext().pushPopup(
                    StringUtils.toAbsoluteUrl(relativeUrl),
                    PostData.Builder().setPopType("popup").setNavType("native").build()
                )
            }

            fun openMembershipList() {
                getPopupContext().pushPopup(
                    StringUtils.toAbsoluteUrl("/myGalmeNex/myGalmeNexMembership.bene"),
                    PostData.Builder().setPopType("popup").setNavType("native").build()
                )
            }

        }

        inner class InfoMessageHolder(private val binding: ItemBranddetailNotPaymentInfoBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bindItem(items: BrandScreenState) {
                val layouts = items as BrandScreenState.BrandInfoArea
                var infoMsg1: String? = null

                // Types "2" and "3" share the same message and differ only in whether the second
                // line is hidden. Any other value leaves infoMsg1 null, and the layout is not
                // touched.
                when (layouts.brandInfoType) {
                    "1" -> infoMsg1 = context.getString(R.string.bdetail_brand_detail_info_msg1)
                    "2" -> infoMsg1 = context.getString(R.string.bdetail_brand_detail_info_msg2)
                    "3" -> infoMsg1 = context.getString(R.string.bdetail_brand_detail_info_msg2)
                    "4" -> infoMsg1 = context.getString(R.string.bdetail_brand_detail_info_msg3)
                }

                if(infoMsg1 != null){
                    binding.layoutBrandDetailInfo.visibility = View.VISIBLE

                    val html = Html.fromHtml(infoMsg1)
                    binding.tvBrandDetailInfoMsg1.text = html
                    binding.tvBrandDetailInfoMsg1.visibility = View.VISIBLE

                    // Type "3" shows only the first message line.
                    binding.tvBrandDetailInfoMsg2.visibility =
                        if (layouts.brandInfoType == "3") View.GONE else View.VISIBLE
                }

                // This reads the view's current visibility, not infoMsg1. Nothing in this method
                // sets the layout to GONE, so a holder whose layout is already visible still loads
                // the image when brandInfoType matches none of the cases.
                if (binding.layoutBrandDetailInfo.visibility == View.VISIBLE) {
                    // memberId is used as the logo image URL.
                    val imgUrl = memberId
                    if(imgUrl != null) {
                        val params =
                            binding.ivBrandDetailInfo.layoutParams as LinearLayout.LayoutParams

                        // With couponCode "Y" the large logo takes 104 + 2 + 1 = 107dp of height.
                        // The small one takes 67 + 19 + 18 = 104dp, so the row height barely
                        // changes between the two.
                        if (StringUtils.isYes(couponCode)) {
                            params.width = AppUtils.dpToPx(appContext, 123f)
                            params.height = AppUtils.dpToPx(appContext, 104f)
                            params.topMargin = AppUtils.dpToPx(appContext, 2f)
                            params.bottomMargin =
                                AppUtils.dpToPx(appContext, 1f)
                        } else {
                            params.width = AppUtils.dpToPx(appContext, 80f)
                            params.height = AppUtils.dpToPx(appContext, 67f)
                            params.topMargin = AppUtils.dpToPx(appContext, 19f)
                            params.bottomMargin =
                                AppUtils.dpToPx(appContext, 18f)
                        }
                        binding.ivBrandDetailInfo.requestLayout()

                        getImageLoader().loadWithPlaceholder(
                            imgUrl,
                            binding.ivBrandDetailInfo,
                            R.drawable.card_no_logo,
                            null
                        )


                    }
                }

            }
        }

        inner class NestedListHolder(private val binding: BrandDetailNewStampBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindItems(items: BrandScreenState) {
                val imageItem = items as BrandScreenState.NewStampArea

                // A null or empty stamp list sets no adapter.
                imageItem.newStampList?.takeIf { it.isNotEmpty() }?.let { stampList ->
                    binding.recyclerNewStamp.apply {
                        adapter = StampListAdapter(stampList)
                        addItemDecoration(SpaceItemDecoration(context))
                    }

                }
            }
        }

        inner class BrandImageHolder(val binding: BrandDetailDiscountBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind3(items: BrandScreenState) {
                val imageItem = items as BrandScreenState.DiscountArea
                binding.discountItem= imageItem
                binding.position = 3
                binding.executePendingBindings()

            }
        }

        inner class BrandInfoHolder(private val binding: ItemBranddetailGuideOnlineBinding) : RecyclerView.ViewHolder(binding.root)

        inner class CouponHolder(val binding: MyLocationShopItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindItem(items: BrandScreenState) {
                val locationLayouts = items as BrandScreenState.MyLocationShop

                // The state's visibility value is applied directly as a View visibility constant.
                binding.layoutMyLocationShop.visibility = locationLayouts.visibility
                binding.layoutMyLocationShop.setOnClickListener { openMyLocation() }
            }

            fun openMyLocation() {
                viewModel.updateMyLocation(
                    MyLocationShopData.Builder().setBrdNm(introBrand?.brdNm!!).setBrdId(couponId!!).setAction(
                        FindContractsEvent.Close).build()
                )
            }
        }

        inner class PaymentHolder(private val binding: BrandDetailShopPaymentInfoBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindItem(items: BrandScreenState) {

                val paymentLayouts = items as BrandScreenState.BrandInfoPaymentArea

                binding.textSeven.text = paymentLayouts.pointText

                binding.layoutOne.setOnClickListener { showPaymentPopup() }
                binding.layoutTwo.setOnClickListener { openPaymentUrl() }

                val discountAmount = paymentLayouts.dscRate


                // The discount box is hidden for null, empty or the exact string "0". Other zero
                // spellings such as "0.0" still show it, because this is a string comparison.
                binding.containerLayout.visibility =
                    if (discountAmount.isNullOrEmpty() || discountAmount == "0") {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                binding.textThree.text = discountAmount

                if (!memberId.isNullOrEmpty()) {

                    // The image size depends on couponCode: 154x130dp for "Y", otherwise 116x98dp.
                    val params = binding.imageThree.layoutParams as RelativeLayout.LayoutParams

                    if (StringUtils.isYes(couponCode)) {
                        params.width = AppUtils.dpToPx(appContext, 154f)
                        params.height = AppUtils.dpToPx(appContext, 130f)
                        params.topMargin = AppUtils.dpToPx(appContext, 5.3f)
                        // This raises imageFive above imageThree so the overlay text image draws
                        // over the enlarged logo.
                        binding.imageFive.bringToFront()

                        var txtBrand: Int

                        if (paymentLayouts.pntCnvBrd.isNullOrEmpty()) {
                            txtBrand = R.drawable.brand_payment_txt
                        } else {
                            txtBrand = R.drawable.pntcnv_brand_payment_txt
                        }

                        binding.imageFive.setImageResource(
                            txtBrand
                        )

                    } else {
                        params.width = AppUtils.dpToPx(appContext, 116f)
                        params.height = AppUtils.dpToPx(appContext, 98f)
                        params.topMargin = AppUtils.dpToPx(appContext, 21.3f)
                    }

                    // This must run after the couponCode branch so it replaces the top margin
                    // chosen there. A custom string always gets 38.3dp and hides the imageFive
                    // overlay.
                    if (StringUtils.isYes(paymentLayouts.customStringYn)) {
                        params.topMargin = AppUtils.dpToPx(appContext, 38.3f)
                    }

                    binding.imageFive.visibility = if (StringUtils.isYes(paymentLayouts.customStringYn)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                    binding.imageThree.requestLayout()

                    getImageLoader().loadWithPlaceholder(
                        memberId,
                        binding.imageThree,
                        R.drawable.card_no_logo,
                        null
                    )

                } else {
                    // Without a logo URL only the placeholder is shown, and the size and margin
                    // params keep whatever they held before.
                    getImageLoader().loadPlaceholder(R.drawable.card_no_logo,binding.imageThree)
                }

                if (!memberId2.isNullOrEmpty()) {
                    getImageLoader().loadImage(memberId2, binding.imageSeven)
                }

                showWithListener(paymentLayouts.cardRgb, binding)

                binding.textSix.text = paymentLayouts.paymentMethodText


                // The name is wrapped in single quotes before being passed to
                // highlightWithAppearance together with paymentMethodText. Without a name, the
                // plain text is shown instead.
                if (!shopPayment?.shopPmtNm.isNullOrEmpty()) {
                    val result = "'${shopPayment?.shopPmtNm}'"

                    binding.textTwo.text = StringUtils.highlightWithAppearance(
                        paymentLayouts.paymentMethodText,
                        result,
                        context,
                        R.style.ShopPmtNmTextFont
                    )
                } else {
                    binding.textTwo.text = paymentLayouts.paymentMethodText
                }

                binding.textFive.text = paymentLayouts.paymentReceiptMsg

                // The receipt message is hidden only when pntCnvBrd is "bluembrs", compared
                // case-insensitively. A null or empty value keeps it visible.
                binding.textFive.visibility = if (paymentLayouts.pntCnvBrd.isNullOrEmpty() || paymentLayouts.pntCnvBrd?.lowercase() != "bluembrs") {
                    View.VISIBLE
                }else{
                    View.GONE
                }

            }

            fun showPaymentPopup() {
                // Any failure while showing or dismissing is logged instead of propagating out of
                // the click handler.
                try {
                    // Dismiss banner popup
                    bannerManager?.dismissAll()
                    // Each tap toggles the popup: a showing popup is dismissed, otherwise it
                    // opens. Nothing happens while popupWindow is null.
                    popupWindow?.let { popup ->
                        if (popup.isShowing) {
                            popup.dismiss()
                        } else {
                            // Show the popup at the right edge of the anchor
                            val location = IntArray(2)
                            binding.layoutOne.getLocationOnScreen(location)
                            // The popup's left edge sits at the anchor's right edge. For example,
                            // an anchor at x = 40 with a width of 200 places it at x = 240, level
                            // with the anchor's top.
                            val x = location[0] + binding.layoutOne.width
                            val y = location[1]
                            popup.showAtLocation(binding.layoutOne, Gravity.NO_GRAVITY, x, y)
                        }
                    }
                } catch (e: Exception) {
                    Logger.logError(e)
                }
            }

            fun openPaymentUrl() {
                // A null shopPayment makes the tap do nothing. An empty URL falls back to the
                // fixed usage-details page.
                if (shopPayment != null) {
                    if (shopPayment?.shopPmtUrl.isNullOrEmpty()){
                        getPopupContext().pushPopup(
                            StringUtils.toAbsoluteUrl("/eCoupon/shopPayUseDetails.bene"),
                            PostData.Builder().setPopType("popup").setNavType("native").build()
                        )

                    }else {

                        getPopupContext().pushPopup(
                            StringUtils.toAbsoluteUrl(shopPayment?.shopPmtUrl),
                            PostData.Builder().setPopType("popup").setNavType("native").build()
                        )
                    }
                }
            }
        }
    }
}

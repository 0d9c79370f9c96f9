/*
 * Keeps the state of a brand detail screen and an inner RecyclerView adapter that turns a list of
 * BrandScreenState items into rows. getItemViewType maps each state subclass to a number,
 * onCreateViewHolder inflates the binding for that number, and onBindViewHolder picks the fill
 * method by holder class. The holders read and write this class's fields, such as imageLoader,
 * popupManager, popupController, hasHeaderAtTop, isLoading and title. So the lateinit imageLoader
 * and popupManager, and the adapter's items, must be set before rows bind. Barcode rows decrypt
 * the stored number, keep the drawn bitmap on the item and may start a timer.
 */
package quavalor

import android.content.Context
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import ui.view.BannerManager
import app.binding.BarcodesBinding
import app.binding.BrandCouponItemBinding
import app.binding.BrandDetailAppDownLinkBinding
import binding.BrandDetailBinding
import app.binding.BrandDetailCnvPntBinding
import app.binding.BrandDetailDiscountBarcodesBinding
import app.binding.BrandDetailDiscountBinding
import app.binding.BrandDetailMembershipBinding
import app.binding.BrandDetailNewStampBinding
import app.binding.BrandDetailShopPaymentInfoBinding
import app.binding.BrandIntroBinding
import app.binding.CouponCountItemBinding
import app.binding.FixedOnlineGuideItemBinding
import app.binding.ItemBranddetailEventBinding
import app.binding.ItemBranddetailGuideBinding
import app.binding.ItemBranddetailGuideOnlineBinding
import app.binding.ItemBranddetailNotPaymentInfoBinding
import app.binding.MyECouponItemBinding
import app.binding.MyLocationShopItemBinding
import com.bumptech.glide.request.RequestOptions
import com.sk.benepia.R
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.MainViewModel
import app.auth.StringUtils
import decoration.SpaceItemDecoration
import app.image.ImageLoader
import panel.BrandPanel
import app.util.AesStringCipher
import app.util.AppUtils
import app.util.IndexedCallback
import util.LayoutHelper
import java.util.Timer

/**
 * The barcode code uses appContext, not context, for decryption, screen width and dp conversion.
 */
class CouponListViewModel(val context: Context, val appContext: Context) {

    companion object

    var barcodeTimer: Timer? = null
    /**
     * Replaced on every bind of a convert-point row, so it refers to the banner of the row bound
     * most recently.
     */
    var popupController: BannerManager? = null
    var popupWindow: PopupWindow? = null
    var brandPanel: BrandPanel? = null
    var layoutHelper: LayoutHelper? = null
    var recyclerView: RecyclerView? = null

    var refreshSeq: Int = 0

    /**
     * While true, binding a time-limited barcode row does not call startBarcodeTimer.
     */
    var isLoading: Boolean = false
    var viewModel: MainViewModel? = null
    var lifecycleOwner: androidx.lifecycle.o_2? = null

    /**
     * Must be assigned before any barcode or brand intro row binds; reading a lateinit property
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ImageLoader
    /**
     * Used when the recommended e-coupon link is clicked; it must be assigned before that click.
     */
    lateinit var popupManager: PopupStack

    var isLoaded: Boolean = false

    var introBrand: IntroBrand? = null
    var imageViews: Array<ImageView>? = null
    /**
     * Set back to false by refreshBarcode after it requests a new barcode.
     */
    var hasHeaderAtTop: Boolean = false
    var clickableSpan: ClickableSpan? = null
    var myCoupon: MyBrggCpn? = null
    var discountArea: BrandScreenState.DiscountArea? = null
    var currentPosition: Int = 0
    var isExpanded: Boolean = false

    var onlineMallInfo: OnlineMallInfo? = null

    /**
     * When null or empty, the recommend link opens the fixed e-coupon store path; otherwise this
     * value is used as the path.
     */
    var title: String? = null
    var barcode: String? = null
    var brandId: String? = null
    var brandName: String? = null
    var shopId: String? = null
    var shopName: String? = null
    var linkUrl: String? = null
    var barcodesData: List<*>? = null
    var appScheme: String? = null
    var storeUrl: String? = null
    var brandDetailBinding: BrandDetailBinding? = null

    /**
     * Every numbered type returned by getItemViewType must have a matching branch in
     * onCreateViewHolder, and each bind method casts its item to the state that produced that
     * type.
     */
    inner class BrandDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IndexedCallback {

        /**
         * Must be assigned before the adapter is attached, since getItemCount reads it.
         */
        lateinit var items: List<BrandScreenState>

        /**
         * There is no branch for 13. Any number without a branch, including the 99 from
         * getItemViewType, gets a discount row through the else branch.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> PaymentHolder(
                    BrandDetailShopPaymentInfoBinding.inflate(inflater, parent, false)
                )
                1 -> InfoMessageHolder(
                    ItemBranddetailNotPaymentInfoBinding.inflate(inflater, parent, false)
                )
                2 -> BarcodeHolder(
                    BarcodesBinding.inflate(inflater, parent, false)
                )
                3 -> BrandImageHolder(
                    BrandDetailDiscountBinding.inflate(inflater, parent, false)
                )
                4 -> PopupHolder(
                    BrandDetailCnvPntBinding.inflate(inflater, parent, false)
                )
                5 -> RecommendHolder(
                    BrandCouponItemBinding.inflate(inflater, parent, false)
                )
                6 -> GuideTextViewHolder(
                    ItemBranddetailGuideBinding.inflate(inflater, parent, false)
                )
                // onBindViewHolder has no branch for BrandInfoHolder, so type 7 rows show the
                // inflated layout as it is.
                7 -> BrandInfoHolder(
                    ItemBranddetailGuideOnlineBinding.inflate(inflater, parent, false)
                )
                8 -> ToggleTextViewHolder(
                    FixedOnlineGuideItemBinding.inflate(inflater, parent, false)
                )
                9 -> MembershipHolder(
                    BrandDetailMembershipBinding.inflate(inflater, parent, false)
                )
                10 -> MyEcouponCountViewHolder(
                    MyLocationShopItemBinding.inflate(inflater, parent, false)
                )
                11 -> CouponHolder(
                    MyECouponItemBinding.inflate(inflater, parent, false)
                )
                12 -> BrandCouponHeaderViewHolder(
                    CouponCountItemBinding.inflate(inflater, parent, false)
                )
                14 -> NestedListHolder(
                    BrandDetailNewStampBinding.inflate(inflater, parent, false)
                )
                15 -> BrandListViewHolder(
                    ItemBranddetailEventBinding.inflate(inflater, parent, false)
                )
                16 -> BrandIntroHolder(
                    BrandIntroBinding.inflate(inflater, parent, false)
                )
                17 -> BrandLinkViewHolder(
                    BrandDetailAppDownLinkBinding.inflate(inflater, parent, false)
                )
                18 -> BrandDiscountHolder(
                    BrandDetailDiscountBarcodesBinding.inflate(inflater, parent, false)
                )
                else -> BrandImageHolder(
                    BrandDetailDiscountBinding.inflate(inflater, parent, false)
                )
            }
        }

        /**
         * A state not listed here maps to 99 and so takes the else branch of onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
            is BrandScreenState.BrandInfoPaymentArea -> 0
            is BrandScreenState.BrandInfoArea -> 1
            is BrandScreenState.Barcodes -> 2
            is BrandScreenState.DiscountArea -> 3
            is BrandScreenState.ConvertPointArea -> 4
            is BrandScreenState.BrandCouponList -> 5
            is BrandScreenState.GuideArea -> {
                // 가이드 타입 6, 7 은 그대로 뷰 타입이 되고 나머지는 8
                when (item.guideType) {
                    // Example: guideType 6 gives type 6 (ItemBranddetailGuideBinding), 7 gives
                    // type 7, and any other value, such as 5, gives 8
                    // (FixedOnlineGuideItemBinding).
                    6 -> 6
                    7 -> 7
                    else -> 8
                }
            }
            is BrandScreenState.MyMembershipLists -> 9
            is BrandScreenState.MyLocationShop -> 10
            is BrandScreenState.MyCouponArea -> 11
            is BrandScreenState.MyCouponCountArea -> 12
            is BrandScreenState.NewStampArea -> 14
            is BrandScreenState.EventArea -> 15
            is BrandScreenState.BrandIntro -> 16
            is BrandScreenState.AppDownAndLink -> 17
            is BrandScreenState.DiscountBarcodes -> 18
            else -> 99
        }

        /**
         * The count comes only from items, so a new list must be assigned and the adapter notified
         * for rows to change.
         */
        override fun getItemCount(): Int = items.size

        /**
         * Holder classes with no branch here are left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is PaymentHolder -> holder.bindItem(items[position])
                is InfoMessageHolder -> holder.bindItem(items[position])
                is BarcodeHolder -> holder.bindBarcode(items[position])
                is PopupHolder -> holder.bindPopup(items[position])
                is BrandImageHolder -> {
                    holder.bind3(items[position])
                    // bind3 has already run executePendingBindings, so this adapter value reaches
                    // the layout on the binding's next scheduled pass.
                    holder.binding.brand = this@BrandDetailAdapter
                }
                is RecommendHolder -> holder.bindRecommend(items[position])
                is MembershipHolder -> holder.bindItem(items[position])
                is GuideTextViewHolder -> holder.bind6(items[position])
                is ToggleTextViewHolder -> holder.bind5(items[position])
                is MyEcouponCountViewHolder -> holder.bind7(items[position])
                is CouponHolder -> holder.bindItem(items[position])
                is BrandCouponHeaderViewHolder -> holder.bind8(items[position])
                is NestedListHolder -> holder.bindItems(items[position])
                is BrandListViewHolder -> holder.bind4(items[position])
                is BrandIntroHolder -> holder.bind(items[position])
                is BrandLinkViewHolder -> holder.bind2(items[position])
                is BrandDiscountHolder -> holder.bindItem(items[position])
            }
        }

        // ViewHolders
        inner class BarcodeHolder(val binding: BarcodesBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * An empty barcodeNo shows the sample and fail layouts and hides the real barcode. A
             * non-empty one does the opposite and then draws and formats the decrypted number.
             */
            fun bindBarcode(items: BrandScreenState) {
                val item = items as BrandScreenState.Barcodes
                barcodesBinding = binding

                binding.apply {
                    barcodeSampleLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE
                    sampleBarcodesText.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE
                    realBarcodesLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.VISIBLE else View.GONE
                    failBarcodeLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE

                    selectionListener?.run {
                        barcodeSampleLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE
                        sampleBarcodesText.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE
                        realBarcodesLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.VISIBLE else View.GONE
                        failBarcodeLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE
                    }

                    // Set on every bind, whichever layout is visible. It requests the same path as
                    // refreshBarcode but does not stop the timer.
                    barcodeSampleLayout.setOnClickListener { openUrl("/v1/shopBcd") }

                    if (item.barcodeNo.isNotEmpty()) {
                        // orEmpty turns a null decryption result into an empty string, which is
                        // then passed to the bitmap builder and formatBarcode.
                        val decrypted = AesStringCipher.decryptAes(appContext, item.barcodeNo).orEmpty()

                        // 바코드 비트맵은 처음 한 번만 만들어 아이템에 보관한다.
                        if (item.cachedBitmap == null) {
                            // The bitmap is three times the screen width by three times 59 dp. On
                            // a 1080 px wide screen at density 3 that is about 3240 by 531 pixels.
                            item.cachedBitmap = AppUtils.createBarcodeBitmap(
                                decrypted,
                                AppUtils.getScreenWidth(appContext) * 3,
                                AppUtils.dpToPx(appContext, 59f) * 3
                            )
                        }

                        // 같은 바코드가 이미 표시돼 있으면 다시 그리지 않는다.
                        if (ivRealBarcodes.tag as? String != item.barcodeNo) {
                            // If bitmap creation returned null, no tag is stored, and the next
                            // bind tries to create it again.
                            item.cachedBitmap?.let { cachedBitmap ->
                                imageLoader.display(cachedBitmap, ivRealBarcodes)
                                ivRealBarcodes.tag = item.barcodeNo
                            }
                        }
                        // Text is set on every bind, even when the image was not redrawn.
                        barcodesStringText.text = formatBarcode(decrypted)

                        // When payment is null, the timer text keeps whatever visibility it had.
                        payment?.let { shopPayment ->
                            if (!StringUtils.isYes(shopPayment.barcodeTimeLimitYn)) {
                                // INVISIBLE, not GONE, keeps the timer's space in the layout so
                                // the row does not shift.
                                barcodesTimerText.visibility = View.INVISIBLE
                            } else {
                                barcodesTimerText.visibility = View.VISIBLE

                                // Called on each bind of a time-limited barcode while not loading,
                                // so rebinding the row calls startBarcodeTimer again.
                                if (!isLoading) startBarcodeTimer(binding)
                            }
                        }
                    }
                    // Set only on bind, so the renew button works on both the empty and the real
                    // barcode layout.
                    renewLayout.setOnClickListener {
                        refreshBarcode()
                    }
                }
            }

            /**
             * Stops this row's timer before asking for a new barcode, then clears hasHeaderAtTop.
             */
            fun refreshBarcode() {
                stopBarcodeTimer(binding)
                openUrl("/v1/shopBcd")
                hasHeaderAtTop = false
            }
        }

        /**
         * Each bind builds a new BannerManager on the row's root and stores it in the outer
         * popupController, replacing the earlier one.
         */
        inner class PopupHolder(val binding: BrandDetailCnvPntBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindPopup(items: BrandScreenState) {
                val item = items as BrandScreenState.ConvertPointArea
                val layout = binding.root
                popupController = BannerManager(layout, owner)
                popupController?.visibility = View.VISIBLE
                popupController?.bindData(item.responseData)
            }
        }

        inner class BrandImageHolder(val binding: BrandDetailDiscountBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind3(items: BrandScreenState) {
                val item = items as BrandScreenState.DiscountArea
                binding.discountItem = item
                // The position variable is always 3, the view type of this row, not its adapter
                // position.
                binding.position = 3
                binding.executePendingBindings()
            }

        }

        /**
         * Builds a new BrandEventAdapter on every bind instead of reusing the old one.
         */
        inner class BrandListViewHolder(val binding: ItemBranddetailEventBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind4(items: BrandScreenState) {
                val list = (items as BrandScreenState.EventArea).eventList
                if (list != null) {
                    // When the list is null, the adapter from any earlier bind of this holder is
                    // cleared.
                    binding.recyclerBrandEvent.adapter = BrandEventAdapter(list)
                } else {
                    binding.recyclerBrandEvent.adapter = null
                }
            }
        }

        inner class RecommendHolder(val binding: BrandCouponItemBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * brandCouponList must be non-null, or the !! below throws. If introBrand is null, the
             * heading text shows the word null in place of the brand name.
             */
            fun bindRecommend(items: BrandScreenState) {
                val item = items as BrandScreenState.BrandCouponList
                binding.layoutBrandeCoupon.visibility = View.VISIBLE
                "추천 ${introBrand?.brdNm} e쿠폰".also { binding.tvBrandeCouponName.text = it }
                binding.recyclerBrandeCoupon.apply {
                    adapter = BrandECouponAdapter(item.brandCouponList!!)
                    this@CouponListViewModel.bindRecyclerView(this)
                    // Turned off so the nested coupon list does not take scroll gestures from the
                    // outer list.
                    isNestedScrollingEnabled = false
                }
                binding.layoutBrandeCouponLink.setOnClickListener { onRecommendClick() }
            }

            /**
             * Both branches push a native popup with the same PostData; only the URL differs.
             */
            fun onRecommendClick() {
                if (title.isNullOrEmpty()) {
                    val absoluteUrl =
                        StringUtils.toAbsoluteUrl("/disp/eCouponStoreMain.bene")
                    popupManager.pushPopup(
                        absoluteUrl,
                        PostData.Builder().setPopType("popup").setNavType("native").build()
                    )
                } else {
                    // title is a mutable property and cannot be smart-cast, so !! restates the
                    // non-empty check above.
                    val absoluteUrl =
                        StringUtils.toAbsoluteUrl(title!!)
                    popupManager.pushPopup(
                        absoluteUrl,
                        PostData.Builder().setPopType("popup").setNavType("native").build()
                    )
                }
            }
        }

        inner class BrandInfoHolder(val binding: ItemBranddetailGuideOnlineBinding) : RecyclerView.ViewHolder(binding.root) {

        }

        /**
         * A null or empty list leaves the holder's previous adapter in place.
         */
        inner class NestedListHolder(val binding: BrandDetailNewStampBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindItems(items: BrandScreenState) {
                val list = (items as BrandScreenState.NewStampArea).newStampList
                if (list != null && list.isNotEmpty()) {
                    binding.recyclerNewStamp.apply {
                        adapter = StampListAdapter(list)
                        // Adds the spacing decoration only once per RecyclerView, so spacing does
                        // not build up when the holder is rebound.
                        if (itemDecorationCount == 0) addItemDecoration(SpaceItemDecoration(context))
                    }
                }
            }
        }

        inner class BrandIntroHolder(val binding: BrandIntroBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(items: BrandScreenState) {
                val item = items as BrandScreenState.BrandIntro
                val listener = ImageLoadListener(binding, this@CouponListViewModel)
                // The row is hidden before loading starts. Only the listener, which gets this
                // binding and view model, can reveal it again.
                binding.layoutBrandIntro.visibility = View.INVISIBLE
                // Int.MIN_VALUE is Glide's SIZE_ORIGINAL value, so the override asks for the image
                // at its source size.
                imageLoader.load(item.imagePath, binding.ivBrandIntro, R.drawable.card_no_logo, RequestOptions().override(Int.MIN_VALUE), listener)
            }
        }
    }

}

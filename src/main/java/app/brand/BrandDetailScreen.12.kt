package app.brand

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ui.view.BannerManager
import app.binding.BarcodesBinding
import app.binding.BrandDetailEcouponViewPagerBinding
import app.binding.QuavaLorBinding
import app.binding.MembershipPagerItemBinding
import app.binding.NewStampItemBinding
import app.image.ImageLoader
import app.log.Logger
import app.menu.MenuCloseCallback
import app.util.AesStringCipher
import app.util.AppUtils
import app.util.PermissionHelper
import app.web.UrlUtils
import com.sk.benepia.R
import com.sk.benepia.data.model.BrggIngStpLst
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.MyMembershipList
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.popup.PopupStack
import java.util.Timer

class BrandDetailScreen(
    private val context: Context,
    private val appContext: Context,
) {
    private var adapter: BrandDetailAdapter? = null

    private var binding: BarcodesBinding? = null
    lateinit var imageLoader: ImageLoader
    lateinit var popupContext: PopupStack
    private var permissionHelper: PermissionHelper? = null

    private var popupWindow: PopupWindow? = null

    private var shopPayment: ShopPayment? = null
    private var introBrand: IntroBrand? = null
    private var myCoupon: MyBrggCpn? = null
    private var callback: i1_2.h_2? = null
    private var isSelected = false
    private var onlineMallInfo: OnlineMallInfo? = null

    private var items: List<BrggIngStpLst> = listOf()
    private var binding2: QuavaLorBinding? = null

    private var lifecycleOwner: androidx.lifecycle.o_2? = null
    private var bannerManager: BannerManager? = null
    private var menuCloseCallback: MenuCloseCallback? = null
    private var recyclerView: RecyclerView? = null
    private var menuLayout: LinearLayout? = null
    private var timer: Timer? = null
    private var isExpanded = false
    private var isInitialized = false
    private var currentPosition = 0
    private var stampUrl: String? = null
    private var brandCode: String? = null
    private var brandName: String? = null
    private var shopName: String? = null
    private var linkUrl: String? = null
    private var message: String? = null

    /**
     * Lists the stamps in progress. Tapping a stamp's content opens its web page as a popup.
     */
    inner class StampListAdapter(
        private val items: List<BrggIngStpLst>
    ) : RecyclerView.Adapter<StampListAdapter.StampViewHolder>() {

        inner class StampViewHolder(binding: NewStampItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val stampTitle: TextView = binding.tvNewStampTitle
            val stampContent: TextView = binding.tvStampContentText
            val stampDate: TextView = binding.tvNewStampDate
            val stampCount: TextView = binding.tvNewStampCount
            val contentLayout: ConstraintLayout = binding.layoutStampContentTop
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampViewHolder {
            val binding = NewStampItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StampViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: StampViewHolder, position: Int) {
            val item = items[position]
            item?.let {
                holder.stampTitle.text = item.stpAdmNm // 스탬프명
                holder.stampContent.text = item.stpFrtNm // 스탬프 내용
                holder.stampDate.text = String.format(context.getString(R.string.stamp_date), item.evtFrDt, item.evtToDt)
                // The count is parsed as HTML so that markup in the string resource is rendered.
                holder.stampCount.text = Html.fromHtml(String.format(context.getString(R.string.stamp_new_count), "스탬프" , item.joinCnt, item.maxStpCnt))

                holder.contentLayout.setOnClickListener {
                    // stampUrl is read when the view is clicked, not when it is bound, so a value
                    // set after binding still applies.
                    openStampPopup(stampUrl, item)
                }
            }
        }

        fun openStampPopup(baseUrl: String?, item: BrggIngStpLst) {
            // With a null or empty base URL, the click does nothing.
            if (!baseUrl.isNullOrEmpty()) {
                // The stamp number is appended directly to the base URL. For example, "…?stpNo="
                // and "12" give "…?stpNo=12".
                val openUrl = "${baseUrl}${item.stpNo}"
                val postData = PostData.Builder()
                    .setPopType("popup")
                    .setNavType("web")
                    .build()
                popupContext.pushPopup(UrlUtils.toAbsoluteUrl(openUrl), postData)
            }
        }
    }
    /**
     * Pages of membership cards, each showing the card name, logo and barcode. Entries with an
     * empty name and number become an "add membership" page.
     */
    inner class MembershipPagerAdapter(
        itemList: List<MyMembershipList>,
        clipToPadding: Boolean,
        private val barcodeWidth: Int
    ) : t7.a_2<MyMembershipList>(itemList, clipToPadding) {
        /**
         * One slot per membership, filled with detached ImageViews until each page is bound.
         */
        private var ivMembershipBarcodes = Array(itemList.size) {
            ImageView(context)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun y(position: Int, container: ViewGroup, viewType: Int): View =
            MembershipPagerItemBinding.inflate(LayoutInflater.from(container.context), container, false).root

        @SuppressLint("ClickableViewAccessibility")
        override fun t(convertView: View, position: Int, viewType: Int) {
            val binding = MembershipPagerItemBinding.bind(convertView)
            val item = u()?.get(position)
            // Replaces the placeholder ImageView for this slot with the bound view, so later
            // writes by position reach the view on screen. The position must be below the size of
            // the item list.
            ivMembershipBarcodes[position] = binding.ivMembershipBarcodes
            // 15dp black is the default barcode-text style. The empty-entry branch below overrides
            // it with 12dp gray.
            binding.tvMembershipBarcodesString.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            binding.tvMembershipBarcodesString.setTextColor(ContextCompat.getColor(context, R.color.black_1d))

            // A view that already carries a tag has been bound before
            if (binding.tvMembership.tag != null) {
                Logger.log("${MembershipPagerItemBinding::class.simpleName} >> bindView return")
                return
            }

            // Throws if the item list or this entry is null.
            binding.tvMembership.text = item!!.mbsNm
            // Decrypted number with all spaces removed. If decryption yields null or empty, no
            // barcode text or bitmap is shown.
            var barcodes = AesStringCipher.decryptAes(appContext, item.mbsNo)?.replace(" ", "")
            if (!barcodes.isNullOrEmpty()) {
                val noDotBarcode = barcodes
                binding.tvMembershipBarcodesString.text = formatBarcode(noDotBarcode)
                // The bitmap is barcodeWidth wide and 59dp tall. A null result leaves the image
                // view unchanged.
                val h1dMatrix = AppUtils.createBarcodeBitmap(noDotBarcode, barcodeWidth, AppUtils.dpToPx(appContext, 59f))
                h1dMatrix?.let {
                    imageLoader.showBitmap(it, ivMembershipBarcodes[position])
                }
            }


            var logoUrl: String? = item.imgPath
            if (!logoUrl.isNullOrEmpty()) {
                binding.ivMembershipLogo.background = null
                imageLoader.loadUrl(logoUrl, binding.ivMembershipLogo, R.drawable.card_no_logo, null)
            } else {
                binding.ivMembershipLogo.background = null
                binding.ivMembershipLogo.background = context.getDrawable(R.drawable.card_no_logo)
            }

            // The tag is set only after the content is filled in. Any later bind of this view
            // returns early at the tag check above, so each view keeps its first content.
            binding.tvMembership.tag = position

            // An empty entry is shown as an "add membership" button
            if (item.mbsNm == "" && item.mbsNo == "") {
                var layoutParams = ivMembershipBarcodes[position].layoutParams

                val w = AppUtils.dpToPx(appContext, 26F)
                val h = AppUtils.dpToPx(appContext, 26F)

                layoutParams.let {
                    // Requires the barcode view's parent to be a LinearLayout. Other params types
                    // make the cast throw.
                    layoutParams = it as LinearLayout.LayoutParams
                    layoutParams.width = w
                    layoutParams.height = h
                }
                ivMembershipBarcodes[position].layoutParams = layoutParams

                ivMembershipBarcodes[position].setImageResource(R.drawable.ic_circle_add)

                // Tapping the add icon only hides the popup.
                ivMembershipBarcodes[position].setOnClickListener {
                    hidePopup()
                }

                binding.ivMembershipLogo.visibility = View.INVISIBLE
                binding.tvMembershipBarcodesString.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                binding.tvMembershipBarcodesString.setTextColor(ContextCompat.getColor(context, R.color.gray_4d))
                binding.tvMembershipBarcodesString.setText(R.string.bdetail_mymemership_add_desc)
            }
        }

    }

    inner class BrandECouponPagerAdapter : t7.a_2<Any>() {

        override fun y(position: Int, container: ViewGroup, viewType: Int): View =
            BrandDetailEcouponViewPagerBinding.inflate(LayoutInflater.from(container.context), container, false).root
    }

}

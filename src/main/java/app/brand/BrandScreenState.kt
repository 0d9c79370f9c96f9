/*
 * Models each section of a brand screen as one case of a sealed interface, each carrying only the
 * data that section needs to draw. A list of these states reaches the adapter, which asks each one
 * for its layout through getViewType. That when is exhaustive over the sealed cases, so a new case
 * without a branch there fails to compile. Most cases hold read-only values, but Barcodes and
 * MyMembershipLists can change after they are built.
 */
package app.brand

import android.graphics.Bitmap
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.BrandECouponList
import com.sk.benepia.data.model.BrandEventList
import com.sk.benepia.data.model.BrdExtCpnLst
import com.sk.benepia.data.model.BrggIngStpLst
import com.sk.benepia.data.model.DnBrggCpn
import com.sk.benepia.data.model.MyBrandECouponList
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.MyMembershipList
import com.sk.benepia.data.model.ShopPayment

sealed interface BrandScreenState {
    data class BrandIntro(val imgPath: String) : BrandScreenState
    data class ConvertPointArea(val responseData: ResponseJSONData) : BrandScreenState
    /**
     * cachedBitmap is a var and, as a constructor property, takes part in equals and hashCode, so
     * setting it changes how two Barcodes with the same barcodeNo compare; it stays null until
     * something stores a bitmap.
     */
    data class Barcodes(val barcodeNo: String, var cachedBitmap: Bitmap? = null) : BrandScreenState
    data class DiscountBarcodes(val brandExtraCouponList: List<BrdExtCpnLst>) : BrandScreenState
    data class AppDownAndLink(val lnkDspCd: String) : BrandScreenState
    data class MyCouponArea(val myBrandECouponList: List<MyBrandECouponList>) : BrandScreenState
    /**
     * Unlike the other list-carrying cases this list is nullable, so code reading it must handle
     * null as well as an empty list.
     */
    data class BrandCouponList(val brandCouponList: List<BrandECouponList>?) : BrandScreenState
    data class BrandInfoArea(val brandInfoType: String) : BrandScreenState
    data class BrandInfoPaymentArea(
        val pointText: String,
        val dscRate: String,
        val pntCnvBrd: String,
        val customStringYn: String,
        val cardRgb: String,
        val paymentMethodText: String,
        val paymentRequestText: String,
        val paymentReceiptMsg: String
    ) : BrandScreenState
    data class GuideArea(val guideType: Int, val guideContent: String) : BrandScreenState
    data class EventArea(val brandEventList: List<BrandEventList>) : BrandScreenState
    data class NewStampArea(val newStampList: List<BrggIngStpLst>) : BrandScreenState
    data class MyCouponCountArea(val myCouponCount: String) : BrandScreenState
    data class MyLocationShop(val visibility: Int) : BrandScreenState
    /**
     * The MutableList is kept by reference, so anything added or removed through it after
     * construction is seen by every holder of this state.
     */
    data class MyMembershipLists(
        val membershipList: MutableList<MyMembershipList>,
        val mbsMappingYn: String
    ) : BrandScreenState
    /**
     * All four parts are nullable, so a DiscountArea may carry any subset of them, including none.
     */
    data class DiscountArea(
        val myBrggCpn: MyBrggCpn?,
        val dnBrggCpn: DnBrggCpn?,
        val shopPayment: ShopPayment?,
        val chgCpnListUrl: String?
    ) : BrandScreenState

    /**
     * The adapter's view type for this state (BrandViewType); GuideArea's own guideType 6 and 7
     * are view types, any other guide is 8.
     */
    fun getViewType(): Int = when (this) {
        is BrandInfoPaymentArea -> BrandViewType.SHOP_PAYMENT
        is BrandInfoArea -> BrandViewType.BRAND_INFO_AREA
        is Barcodes -> BrandViewType.BARCODES
        is DiscountArea -> BrandViewType.DISCOUNT_AREA
        is ConvertPointArea -> BrandViewType.CONVERT_POINT_AREA
        is BrandCouponList -> BrandViewType.BRAND_COUPON_LIST
        is GuideArea -> when (guideType) {
            6 -> BrandViewType.GUIDE
            7 -> BrandViewType.BRAND_INFO
            else -> BrandViewType.FIXED_ONLINE_GUIDE
        }
        is MyMembershipLists -> BrandViewType.MY_MEMERSHIP_AREA
        is MyLocationShop -> BrandViewType.MY_LOCATION_SHOP
        is MyCouponArea -> BrandViewType.MY_COUPON_AREA
        is MyCouponCountArea -> BrandViewType.MY_COUPON_COUNT_AREA
        is NewStampArea -> BrandViewType.NEW_STAMP_AREA
        is EventArea -> BrandViewType.EVENT_AREA
        is BrandIntro -> BrandViewType.BRAND_INTRO
        is AppDownAndLink -> BrandViewType.APP_DOWN_AND_LINK
        is DiscountBarcodes -> BrandViewType.DISCOUNT_BARCODES
    }
}

package app.brand

import android.graphics.Bitmap
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.DnBrggCpn
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.ShopPayment

/**
 * Sealed, so a when over these states can be exhaustive without an else branch, and each new
 * variant must be handled there.
 */
sealed interface BrandScreenState {
    data class BrandIntro(val imgPath: String) : BrandScreenState
    data class ConvertPointArea(val responseData: ResponseJSONData) : BrandScreenState
    /**
     * cachedBitmap sits in the constructor, so equals and hashCode include it; setting it makes
     * two Barcodes with one barcodeNo unequal and changes the hash of an instance already in a
     * hash set.
     */
    data class Barcodes(val barcodeNo: String, var cachedBitmap: Bitmap? = null) : BrandScreenState
    data class DiscountBarcodes(val brdExtCpnLst: List<Any?>) : BrandScreenState
    data class AppDownAndLink(val lnkDspCd: String) : BrandScreenState
    data class MyCouponArea(val myBrandECouponList: List<Any?>) : BrandScreenState
    data class BrandCouponList(val brandeCouponList: List<Any?>?) : BrandScreenState
    data class BrandInfoArea(val brdInfoTyp: String) : BrandScreenState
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
    data class EventArea(val brandEventLists: List<Any?>) : BrandScreenState
    data class NewStampArea(val brggIngStpLsts: List<Any?>) : BrandScreenState
    data class MyCouponCountArea(val myCouponCount: String) : BrandScreenState
    data class MyLocationShop(val visibility: Int) : BrandScreenState
    data class MyMembershipLists(
        val membershipList: List<Any?>,
        val mbsMappingYn: String
    ) : BrandScreenState
    data class DiscountArea(
        val myBrggCpn: MyBrggCpn?,
        val dnBrggCpn: DnBrggCpn?,
        val shopPayment: ShopPayment?,
        val chgCpnListUrl: String?
    ) : BrandScreenState
}

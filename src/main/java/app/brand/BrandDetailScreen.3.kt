package app.brand

import android.content.Context
import android.text.Html
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.sk.benepia.R
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.AppUpdVerChk
import com.sk.benepia.data.model.DnBrggCpn
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.MainViewModel
import app.auth.AuthStore
import app.auth.StringUtils
import app.binding.QuavaLorBinding
import decoration.SpacingItemDecoration
import image.ImageLoader
import app.brand.AppDownAndLink
import app.brand.Barcodes
import app.brand.BrandCouponList
import app.brand.BrandInfoArea
import app.brand.BrandInfoPaymentArea
import app.brand.BrandIntro
import app.brand.ConvertPointArea
import app.brand.DiscountArea
import app.brand.DiscountBarcodes
import app.brand.EventArea
import app.brand.GuideArea
import app.brand.MyCouponArea
import app.brand.MyCouponCountArea
import app.brand.MyLocationShop
import app.brand.MyMembershipLists
import app.brand.NewStampArea
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.util.AppUtils
import app.util.PermissionHelper

/**
 * Builds the brand detail screen from one response; the order in which items go into items2 is the
 * order in which the list shows them.
 */
class BrandDetailScreen() {

    private var isFavorite = false
    private var isGuideOnTop = false
    private var ikozenYn: String? = null
    private var redtableYn: String? = null
    private var foodconYn: String? = null
    private var cjOneYn: String? = null

    private val context: Context
    private val appContext: Context
    private val items2 = mutableListOf<Any>()
    private var popupManager: PopupStack? = null

    private lateinit var viewModel: MainViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    private var permissionHelper: PermissionHelper? = null

    private var imageLoader: ImageLoader? = null

    private var shopPayment: ShopPayment? = null
    private var introBrand: IntroBrand? = null
    private var myCoupon: MyBrggCpn? = null
    private var downloadCoupon: DnBrggCpn? = null
    private var callback: DiscountArea? = null
    private var appUpdVerChk: AppUpdVerChk? = null
    private var onlineMallInfo: OnlineMallInfo? = null
    private var brandId: String? = null
    private var brandCode: String? = null
    private var bizcoId: String? = null
    private var brandName: String? = null
    private var brandName2: String? = null
    private var barcode: String? = null
    private var brandCode2: String? = null
    private var memberId: String? = null
    private var brandImageUrl: String? = null
    private var couponUrl: String? = null
    private var brandInfo: String? = null
    private var logoUrl: String? = null
    private var couponCode: String? = null
    private var isLoaded = false
    private var hidden = false
    private var currentPage = 0
    private var brandName3: String? = null
    private var recyclerView: RecyclerView? = null
    private var firstSectionEnd = 0
    private var adapter: BrandDetailAdapter? = null
    private var isLoading = false
    private var binding2: QuavaLorBinding? = null
    private var bannerCount = 0
    private var bannerList: List<MyBrggCpnContVO>? = null
    private var brdExtCpnLst: List<BrdExtCpnInfo>? = null

    fun bindBrandDetail(data: ResponseJSONData) {
        shopPayment = data.shopPaymentInfo
        introBrand = data.introBrand
        brandId = data.shopNotiPopYn
        brandCode = data.shopPmtYn
        bizcoId = data.bizcoId
        brandName = data.nPayUrl
        myCoupon = data.myBrggCpn
        downloadCoupon = data.dnBrggCpn
        brandName2 = data.chgCpnListUrl
        appUpdVerChk = data.appUpdVerChk
        brdExtCpnLst = data.brdExtCpnLst
        brandInfo = data.widYn
        bannerList = data.myEcpnList
        val brandBannerList = data.brandEvent
        val brandCouponList = data.brandEcpList
        introBrand?.let { brand ->
            if (!brand.brdNm.isNullOrEmpty()) {
                binding.brandNameText.text = brand.brdNm
            }
            brandImageUrl = brand.logoPath
        }

        barcode = data.welfYn
        data.welfYn?.let {
            binding.bokjiText.text = if (StringUtils.isYes(it)) appContext.getString(R.string.bdetail_bokji) else appContext.getString(
                R.string.bdetail_bibokji)
        }
        data.brdMbsCnt?.let { bannerCount = it.toInt() }
        lifecycleOwner.lifecycleScope.launch {
            // Preference key is chosen by the stored value's type
            val valueType: KClass<*> = Boolean::class
            val defaultValue: Boolean? = false
            // valueType is fixed to Boolean, so the boolean key is the one used. The cast only
            // changes the compile-time type and is not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            val key = when (valueType) {
                String::class -> stringPreferencesKey("is_lotte_cust")
                Int::class -> intPreferencesKey("is_lotte_cust")
                Boolean::class -> booleanPreferencesKey("is_lotte_cust")
                Long::class -> longPreferencesKey("is_lotte_cust")
                else -> throw IllegalArgumentException("Unsupported data type")
            } as Preferences.Key<Boolean>
            // first() reads a single snapshot, so later changes to the stored flag do not update
            // the icons. A missing key reads as false.
            val isLotteCust = AuthStore.getDataStore2(appContext).data
                .map { preferences -> preferences[key] ?: defaultValue }
                .first()
            setRefreshing(isLotteCust ?: false)
            // Favorite and search icons are hidden (not gone) when isRefreshing() reports true, so
            // the layout keeps their space.
            val visibility = if (isRefreshing()) View.INVISIBLE else View.VISIBLE
            binding.favIcon.visibility = visibility
            binding.searchIcon.visibility = visibility
        }

        data.favoriteYn?.let {
            isFavorite = StringUtils.isYes(it)
            val iconRes = if (isFavorite) R.drawable.icon_fav_on else R.drawable.icon_fav
            binding.favIcon.setImageDrawable(appContext.getDrawable(iconRes))
        }

        binding.favIcon.setOnClickListener { onSecondaryClick(it) }
        binding.searchIcon.setOnClickListener { onTertiaryClick(it) }

        brandName3 = data.onlineYn
        onlineMallInfo = data.onlineMallInfo

        clearAndDismiss()

        shopPayment?.let { payment ->
            couponUrl = payment.logoImgPath

            var descOrCaption = ""
            var desc = ""

            if (!payment.shopPmtNm.isNullOrEmpty()) {
                val formattedMerchant = "'${payment.shopPmtNm}'"

                // Default caption when a merchant name exists. The custom branches below replace
                // it, and the fallback branch keeps it unless the brand is "bluembrs".
                descOrCaption = Html.fromHtml(
                    appContext.getString(
                        R.string.bdetail_payment_bottom_desc_custom,
                        formattedMerchant
                    )
                ).toString()

                // "Y"-style custom flags use the full template with the merchant. "P" joins sub
                // and verb with no merchant, e.g. "A" + "B" gives "AB". Any other value falls
                // through to the standard text.
                when {
                    StringUtils.isYes(payment.customStringYn) -> {
                        descOrCaption = Html.fromHtml(
                            appContext.getString(
                                R.string.bdetail_payment_desc_custom,
                                payment.customStringSub,
                                formattedMerchant,
                                payment.customStringVerb
                            )
                        ).toString()
                    }

                    !payment.customStringYn.isNullOrEmpty() && payment.customStringYn == "P" -> {
                        val sub = payment.customStringSub.orEmpty()
                        val verb = payment.customStringVerb.orEmpty()
                        descOrCaption = String.format("%s%s", sub, verb)
                    }

                    else -> {
                        if (!payment.pntCnvBrd.isNullOrEmpty() && payment.pntCnvBrd!!.lowercase() == "bluembrs") {
                            descOrCaption = appContext.getString(R.string.bdetail_payment_bottom_desc_cnvbrd)
                        }
                        desc = Html.fromHtml(
                            appContext.getString(
                                R.string.bdetail_payment_desc01,
                                formattedMerchant
                            )
                        ).toString()
                    }
                }
            } else {
                // shopPmtNm is null or empty
                desc = Html.fromHtml(
                    appContext.getString(R.string.bdetail_payment_desc01_caption)
                ).toString()
            }

            // The first true flag wins, so the order matters. For example, if both lPointYn and
            // ocbYn are yes, the L.POINT text is used.
            val desc02 = appContext.getString(
                when {
                    StringUtils.isYes(payment.lPointYn) -> R.string.bdetail_payment_desc02_lpoint
                    StringUtils.isYes(payment.ocbYn) -> R.string.bdetail_payment_desc02_ocb
                    StringUtils.isYes(payment.ikozenYn) -> R.string.bdetail_payment_desc02_kozen
                    StringUtils.isYes(payment.redtableYn) -> R.string.bdetail_payment_desc02_red
                    StringUtils.isYes(payment.foodconYn) -> R.string.bdetail_payment_desc02_foodcon
                    StringUtils.isYes(payment.cjOneYn) -> R.string.bdetail_payment_desc02_cjone
                    else -> R.string.bdetail_payment_desc02
                }
            )

            ikozenYn = payment.ikozenYn
            redtableYn = payment.redtableYn
            foodconYn = payment.foodconYn
            cjOneYn = payment.cjOneYn

            items2.add(
                BrandInfoPaymentArea(
                    AppUtils.formatNumber(payment.point) + payment.pointDisp,
                    payment.dscRate.orEmpty(),
                    payment.pntCnvBrd.orEmpty(),
                    payment.customStringYn.orEmpty(),
                    payment.cardRgb.orEmpty(),
                    descOrCaption,
                    desc,
                    desc02
                )
            )

            // The barcode placeholder is added only for brands without point conversion.
            if (payment.pntCnvBrd.isNullOrEmpty()) {
                items2.add(
                    Barcodes("")
                )
            }
        }

        data.brdInfoTyp?.let { items2.add(BrandInfoArea(it)) }

        // Conversion and guide items need the online flag, online mall info, both welfYn and
        // shopPmtYn set to yes, and a conversion brand. The `!!` on guide throws if the mall info
        // has no guide.
        if (StringUtils.isYes(brandName3) && onlineMallInfo != null) {
            if (StringUtils.isYes(barcode) && StringUtils.isYes(brandCode)) {
                shopPayment?.let { payment ->
                    if (!payment.pntCnvBrd.isNullOrEmpty()) {
                        isLoading = false
                        items2.add(ConvertPointArea(data))
                        // Guide type 8 is for "bluembrs" (compared case-insensitively), and type 7
                        // is for every other conversion brand.
                        items2.add(
                            if (payment.pntCnvBrd!!.lowercase() == "bluembrs") GuideArea(
                                8,
                                onlineMallInfo!!.guide!!
                            ) else GuideArea(7, onlineMallInfo!!.guide!!)
                        )
                    }
                }
            }

            binding.shortcutLayout.visibility = View.VISIBLE
            introBrand?.let {
                if (!it.brdNm.isNullOrEmpty()) {
                    binding.onlineShortcutText.text = "${introBrand!!.brdNm} 바로가기"
                }
            }
            binding.shortcutLayout.setOnClickListener { onConfirmClick(it) }
        }

        // The discount area is shown for any coupon or a non-zero rate. It is also shown for any
        // payment unless the brand is "bluembrs" with no change-coupon URL. A null pntCnvBrd makes
        // `!= "bluembrs"` true, so a payment with no conversion brand always qualifies.
        val discountArea = when {
            myCoupon != null || (shopPayment?.dscRate?.let { it.isNotEmpty() && it != "0" } == true) ||
                    (shopPayment != null && (!brandName2.isNullOrEmpty() || shopPayment?.pntCnvBrd?.lowercase() != "bluembrs")) ->
                DiscountArea(myCoupon, downloadCoupon, shopPayment, brandName2)
            else -> null
        }

        callback = discountArea
        discountArea?.let { items2.add(it) }

        brdExtCpnLst?.takeIf { it.isNotEmpty() }?.let {
            items2.add(DiscountBarcodes(it))
            // Stores the index just after the external-coupon barcodes, which is the scroll target
            // below. It is taken before the guide inserts, which can later shift items.
            firstSectionEnd = items2.size
        }

        val couponTagResponse = data.myMbsList
        couponCode = data.mbsMappingYn ?: ""

        // An empty membership list carries the mapping flag so the area can reflect it. A filled
        // list gets an empty flag.
        val discountCardArea = if (couponTagResponse.isNullOrEmpty()) {
            MyMembershipLists(mutableListOf(), data.mbsMappingYn ?: "")
        } else {
            MyMembershipLists(couponTagResponse, "")
        }
        items2.add(discountCardArea)

        bannerList?.let { list ->
            if (list.isNotEmpty()) {
                items2.add(MyCouponCountArea("${list.size}개"))
                items2.add(MyCouponArea(list))
                // Records the list size right after the coupon count and coupon items.
                currentPage = items2.size
            }
        }

        data.brggIngStpLst?.takeIf { it.isNotEmpty() }?.let {
            logoUrl = data.brggStpUrl
            items2.add(NewStampArea(it))
        }

        shopPayment?.let { payment ->
            if (payment.pntCnvBrd.isNullOrEmpty() && !payment.guide.isNullOrEmpty()) {
                // The guide stays in its normal place unless all of these hold: there is no
                // coupon, the discount rate is empty or "0", and the change-coupon URL is empty.
                // This block already requires an empty pntCnvBrd, so the "bluembrs" test can never
                // be true here. A null callback counts as an empty URL.
                val showGuide = !(myCoupon == null &&
                        (shopPayment?.dscRate.isNullOrEmpty() || shopPayment?.dscRate == "0") &&
                        (callback?.chgCpnListUrl.isNullOrEmpty() || shopPayment?.pntCnvBrd.equals("bluembrs", ignoreCase = true)))

                val hasBanner = !bannerList.isNullOrEmpty()

                val guideDescription = GuideArea(6, payment.guide!!)
                if (showGuide) {
                    // MutableList.add(index, …) needs index <= size, so position 6 assumes at
                    // least six items are already in the list. Without a coupon banner the guide
                    // is appended at the end instead.
                    if (hasBanner) items2.add(6, guideDescription) else items2.add(guideDescription)
                } else {
                    isGuideOnTop = true
                    // When the discount section is hidden, the guide is inserted at position 2 and
                    // isGuideOnTop records this. Items added earlier at index 2 or later move down
                    // by one.
                    items2.add(2, guideDescription)
                }
            }
        }

        // The nearby-shop row is kept in the list in both cases, with GONE visibility, so
        // positions of later items do not depend on it.
        val showMyLocation = !StringUtils.isYes(brandName3) &&
                onlineMallInfo == null &&
                data.shopPaymentInfo != null &&
                StringUtils.isYes(data.shopPmtYn) &&
                !hidden

        items2.add(
            if (showMyLocation) MyLocationShop(View.VISIBLE) else MyLocationShop(View.GONE)
        )

        brandBannerList?.takeIf { it.isNotEmpty() }?.let {
            items2.add(EventArea(it))
        }

        data.moreEcpnUrl?.takeIf { it.isNotEmpty() }?.let { brandCode2 = it }

        brandCouponList?.takeIf { it.isNotEmpty() }?.let {
            items2.add(BrandCouponList(it))
        }

        introBrand?.let {
            if (!it.imgPath.isNullOrEmpty()) {
                items2.add(BrandIntro(it.imgPath))
            }
        }

        introBrand?.let {
            if (!it.lnkDspCd.isNullOrEmpty()) {
                items2.add(AppDownAndLink(it.lnkDspCd))
            }
        }

        // Requests display contents only when shopNotiPopYn is yes. It uses the payment's bizcoId
        // when payment info exists and an empty string otherwise. memberId and brandCode must be
        // non-null, or `!!` throws.
        if (!isLoading && StringUtils.isYes(brandId)) {
            shopPayment?.let { payment ->
                viewModel.fetchDisplayContents(
                    memberId!!,
                    payment.bizcoId!!,
                    brandCode!!,
                    ""
                )
            } ?: run {
                viewModel.fetchDisplayContents(
                    memberId!!,
                    "",
                    brandCode!!,
                    ""
                )
            }
        }

        if (isLoading) {
            openUrl("/v1/shopBcd")
        }

        // The adapter is created only after items2 is complete, so every section above is in place
        // before the first layout.
        adapter = BrandDetailAdapter(items2)
        binding.brandDetailRecycler.adapter = adapter

        bindList(binding.brandDetailRecycler)
        binding.brandDetailRecycler.addItemDecoration(
            SpacingItemDecoration(
                binding.brandDetailRecycler.context,
                80f
            )
        )

        recyclerView = binding.brandDetailRecycler
        // Scrolls only when external coupons were added. Otherwise firstSectionEnd stays 0.
        if (firstSectionEnd != 0) {
            recyclerView?.scrollToPosition(firstSectionEnd)
        }
    }

    companion object

}

package app.brand

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.auth.AuthStore
import app.auth.StringUtils
import app.binding.BarcodesBinding
import app.binding.QuavaLorBinding
import app.dialog.DialogFactory
import app.image.ImageLoader
import app.log.Logger
import app.model.BrandDetailResponseCodeData
import app.prefs.PrefsStore
import app.util.AppUtils
import app.util.PermissionHelper
import com.sk.benepia.R
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.ShopNotiPopInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.popup.WebViewPopup
import com.sk.benepia.viewmodels.MainViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BrandDetailScreen(private val context: Context, private val appContext: Context) {

    private lateinit var viewModel: MainViewModel
    private var isLoading = false

    private var brandId: String? = null
    private var imageLoader: ImageLoader? = null

    private var isSelected = false             // 즐겨찾기 여부
    private var memberId: String? = null
    private var bizcoId: String? = null

    private var shopPayment: ShopPayment? = null       // 할인 결제
    private var introBrand: IntroBrand? = null         // 브랜드 소개
    private var myCoupon: MyBrggCpn? = null            // 보유 쿠폰

    private var brandName3: String? = null
    private var brandImageUrl: String? = null
    private var bannerLinkUrl: String? = null
    private var bannerLinkType: String? = null
    private var bannerTitle: String? = null
    private var bannerImgUrl: String? = null
    private var bannerBrandCode: String? = null
    private var bannerEventNo: String? = null
    private var couponUrl: String? = null

    private var barcode: String? = null

    private var autoScrollTimer: Timer? = null
    private var bannerAdapter: CouponListAdapter? = null

    private var barcodeIndicatorLayout: LinearLayout? = null
    private lateinit var bottomDots: Array<ImageView?>

    private var couponIndicatorLayout: LinearLayout? = null         // 쿠폰 인디케이터 레이아웃
    private lateinit var couponIndicatorViews: Array<ImageView?>

    private var barcodeIndicatorLayout2: LinearLayout? = null
    private lateinit var barcodeIndicatorViews2: Array<ImageView?>

    private var isBarcodeTimerRunning = false        // 바코드 타이머 실행 여부
    private var startTime: Long = 0            // 타이머 시작 시간 변수
    private var permissionHelper: PermissionHelper? = null
    private var adapter: BrandDetailAdapter? = null

    private var callback: PrefsStore? = null
    private var isLoaded = false
    private var webViewPopup: WebViewPopup? = null
    private var popupStack: PopupStack? = null
    private var menuBinding: QuavaLorBinding? = null

    private lateinit var lifecycleOwner: LifecycleOwner

    fun handleBrandResponseCode(responseData: BrandDetailResponseCodeData?) {
        if (responseData != null) {
            // Response codes other than those listed below are ignored, and a null response shows
            // nothing.
            when (responseData.responseCode) {
                "E012" -> DialogFactory.showSingleButtonDialog(appContext, appContext.resources.getString(R.string.bdetail_invalid_brand)) { onNoticeClick(it) }
                "E013" -> DialogFactory.showSingleButtonDialog(appContext, appContext.resources.getString(R.string.lpoint_auth_info_msg)) { ignoreClick(it) }
                "E014" -> {
                    // E014 without an addInfoUrl shows nothing.
                    val data = responseData.addInfoUrl ?: return
                    // If any of these values is "Y", the URL opens straight away as a native
                    // popup. Otherwise a notice dialog is shown first and opens it on click.
                    if (StringUtils.isYes(shopPayment?.ocbYn) || StringUtils.isYes(bannerTitle) || StringUtils.isYes(bannerImgUrl) ||
                        StringUtils.isYes(
                            bannerBrandCode
                        ) || StringUtils.isYes(bannerEventNo)
                    ) {
                        val postData = PostData.Builder().setPopType("popup").setNavType("native").build()
                        getPopupContext().pushPopup(StringUtils.toAbsoluteUrl(data), postData)
                    } else {
                        DialogFactory.showNoticeDialog(appContext) { onUrlClick(data, it) }
                    }
                }
                "E015", "E057", "E058" -> {
                    // If there is no server message, no dialog is shown for these codes.
                    val msg = responseData.responseMessage ?: return
                    DialogFactory.showSingleButtonDialog(appContext, msg) { onNoopClick(it) }
                }
                "E010" -> DialogFactory.showSingleButtonDialog(appContext, appContext.resources.getString(R.string.bdetail_favorite_max_count_msg)) { onIgnoredClick(it) }
            }
        }
    }

    // 쿠폰 이미지 공유하기
    fun handleCouponListInternal(responseData: ResponseJSONData) {
        // A null or empty path shows the failure toast instead of emitting.
        if (responseData.eCpnPath?.isNotEmpty() == true) {
            viewModel.emitString(responseData.eCpnPath)
        } else {
            Toast.makeText(appContext, appContext.getString(R.string.coupon_image_share_fail), Toast.LENGTH_SHORT).show()
        }
    }

    // 팝업 노출 여부 비동기 판별
    fun handleCouponDetailInternal(responseData: ResponseJSONData) {

        // Only these fields are copied. Every other ShopNotiPopInfo field keeps its default.
        val fields =
            arrayOf(
                "dpNm",
                "dpLink",
                "brdId",
                "linkTyp",
                "popTyp",
                "popData",
                "dpOnedayYn",
                "dpContsDataNo"
                )
        val data = ShopNotiPopInfo()
        fields.forEach { field ->
            when (field) {
                "dpNm" -> data.dpNm = responseData.dpNm
                "dpLink" -> data.dpLink = responseData.dpLink
                "brdId" -> data.brdId = responseData.brdId
                "linkTyp" -> data.linkTyp = responseData.linkTyp
                "popTyp" -> data.popTyp = responseData.popTyp
                "popData" -> data.popData = responseData.popData
                "dpOnedayYn" -> data.dpOnedayYn = responseData.dpOnedayYn
                "dpContsDataNo" -> data.dpContsDataNo = responseData.dpContsDataNo
                }
            }

        // Without dpContsDataNo there is no key to look up a hide date, so the popup is skipped
        // entirely.
        if (data.dpContsDataNo.isNullOrEmpty()) return

        lifecycleOwner.lifecycleScope.launch {

            // This is non-null here because of the empty check above on this local object.
            val key = data.dpContsDataNo!!

            // 저장된 날짜 값을 DataStore 에서 조회 (없으면 빈 문자열)
            val valueType: KClass<*> = String::class
            // valueType is fixed to String, so only the stringPreferencesKey branch runs, and the
            // cast matches it.
            @Suppress("UNCHECKED_CAST")
            val preferencesKey = when (valueType) {
                String::class -> stringPreferencesKey(key)
                Int::class -> intPreferencesKey(key)
                Boolean::class -> booleanPreferencesKey(key)
                Long::class -> longPreferencesKey(key)
                else -> throw IllegalArgumentException("Unsupported data type")
            } as Preferences.Key<String>

            // A missing key maps to "", meaning the popup was never hidden. If the flow ends
            // without emitting, firstOrNull gives null and nothing is shown.
            val hideDateValue = AuthStore.getDataStore2(context)
                .data
                .map { preferences -> preferences[preferencesKey] ?: "" }
                .firstOrNull()

            hideDateValue?.let { hideDate ->
                if (hideDate.isEmpty()) {
                    DialogFactory.showShopNotiPopup(appContext, data, getImageLoader()) {
                        showNotiPopup(data)
                        }
                    } else {
                    // 저장된 날짜가 지난 경우에만 다시 노출
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    // A stored value that doesn't match "yyyy-MM-dd HH:mm" gives null, which keeps
                    // the popup hidden.
                    val destDate  = try { sdf.parse(hideDate) } catch(e: Exception) { e.printStackTrace(); null }
                    val today = Calendar.getInstance().time
                    // The popup is shown again only once the current time is strictly after the
                    // stored hide time.
                    if (destDate != null && today.after(destDate)) {
                        DialogFactory.showShopNotiPopup(appContext, data, getImageLoader()) {
                            showNotiPopup(data)
                            }
                        }
                    }
            }
        }
    }

    fun handleOrderInternal(postResponseData: ResponseJSONData) {
        if (StringUtils.isYes(postResponseData.success)) {
            // After the update, the URL and type are cleared so a repeated success response
            // doesn't apply the same update again.
            if (bannerLinkUrl?.isNotEmpty() == true && bannerLinkType?.isNotEmpty() == true) {
                bannerAdapter?.updateUseStatus(bannerLinkUrl!!, bannerLinkType!!)
                bannerLinkUrl = ""
                bannerLinkType = ""
            }
        }
    }

    fun buildTopIndicatorInternal(indicatorLayout: LinearLayout, size: Int) {
        // The layout null check runs first so the lateinit array is never read before its first
        // assignment. Rebuilding happens only when the layout is unset or the count changes.
        if (couponIndicatorLayout != null && couponIndicatorViews.size == size) return
        couponIndicatorLayout = indicatorLayout
        couponIndicatorViews = createIndicators(indicatorLayout, size)
    }

    fun bindViewModel(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
        // This throws ClassCastException unless a MainViewModel is passed. webViewPopup stays null
        // when the owner isn't a WebViewPopup.
        this.viewModel = viewModel as MainViewModel
        this.lifecycleOwner = lifecycleOwner
        this.webViewPopup = lifecycleOwner as? WebViewPopup
    }

    fun buildBottomIndicatorInternal(indicatorLayout: LinearLayout, size: Int) {
        // This short-circuits like the top indicator, guarding the lateinit array.
        if (barcodeIndicatorLayout2 != null && barcodeIndicatorViews2.size == size) return
        barcodeIndicatorLayout2 = indicatorLayout
        barcodeIndicatorViews2 = createIndicators(indicatorLayout, size)
    }

    fun setItemListenerInternal(barcodesBinding: BarcodesBinding) {
        // This resets on every call even while a timer is running, so the running timer's
        // countdown restarts from 300.
        startTime = System.currentTimeMillis()
        if (!isBarcodeTimerRunning && autoScrollTimer == null) {
            autoScrollTimer = Timer().also {
                // The first tick runs immediately, then one runs every 1000 ms on the Timer's own
                // thread. View changes are therefore posted through lifecycleScope.
                it.schedule(
                    object : TimerTask() {
                        override fun run() {
                            // This is whole seconds. For example, 125 s elapsed leaves 175 s,
                            // shown as "02:55".
                            val elapsedTime = (System.currentTimeMillis() - startTime) / 1000
                            Logger.debug("barcodeTimer : $elapsedTime")

                            // 5분(300초)이 지나면 바코드 타이머 만료 처리
                            if (elapsedTime >= 300) {
                                // At expiry "00:00" is posted, then the coroutine below hides the
                                // timer text.
                                requestBarcodeRefresh(0, barcodesBinding)
                                lifecycleOwner.lifecycleScope.launch {
                                    barcodesBinding.tvBarcodeTimer.visibility = View.GONE
                                    barcodesBinding.clShowBarcodeTimer.visibility = View.VISIBLE
                                    barcodesBinding.fab.visibility = View.VISIBLE

                                    // Cancellation runs inside the posted coroutine, so one more
                                    // tick may fire before it takes effect.
                                    autoScrollTimer?.cancel()
                                    autoScrollTimer = null
                                    isBarcodeTimerRunning = false
                                }
                            } else {
                                requestBarcodeRefresh(300 - elapsedTime, barcodesBinding)
                            }
                        }
                    },
                    0, 1000
                )
                isBarcodeTimerRunning = true
            }
        }
    }

    fun createIndicators(
        layout: LinearLayout,
        count: Int
    ): Array<ImageView?> {
        // Clearing first keeps child index equal to i, which getChildAt relies on below.
        layout.removeAllViews()
        // The array has count slots, but at most 5 get a view. For example, count 8 gives 5 views
        // and 3 null slots.
        val arr = arrayOfNulls<ImageView>(count)

        // 인디케이터는 최대 5개까지만 생성
        for (i in 0 until count) {
            if (i >= 5) break
            val imgView = ImageView(appContext)
            val param: LinearLayout.LayoutParams
            // The first dot is 17x6 dp and the others are 6x6 dp. Every dot, including the first,
            // gets a 9 dp left margin.
            if (i == 0) {
                imgView.background = appContext.getDrawable(R.drawable.background_1b_circle)
                param = LinearLayout.LayoutParams(
                    AppUtils.dpToPx(appContext, 17f),
                    AppUtils.dpToPx(appContext, 6f)
                )
            } else {
                imgView.background = appContext.getDrawable(R.drawable.background_d5_circle)
                param = LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 6f), AppUtils.dpToPx(appContext, 6f))
            }
            param.setMargins(AppUtils.dpToPx(appContext, 9f), 0, 0, 0)
            imgView.layoutParams = param
            layout.addView(imgView)
            arr[i] = layout.getChildAt(i) as ImageView
        }
        return arr
    }

    fun setSelectionListenerInternal(barcodesBinding: BarcodesBinding) {
        try {
            // This stops the countdown and clears the flag, so the next setItemListenerInternal
            // call can start a new timer.
            startTime = 0
            autoScrollTimer?.cancel()
            autoScrollTimer = null
            isBarcodeTimerRunning = false
            lifecycleOwner.lifecycleScope.launch {
                barcodesBinding.fab.visibility = View.GONE
                barcodesBinding.tvBarcodeTimer.visibility = View.VISIBLE
                barcodesBinding.clShowBarcodeTimer.visibility = View.GONE
            }
        } catch (e: Exception) { Logger.error(e) }
    }

    fun buildDotIndicatorInternal(indicatorLayout: LinearLayout, size: Int) {
        if (barcodeIndicatorLayout != null && bottomDots.size == size) return
        barcodeIndicatorLayout = indicatorLayout
        bottomDots = createIndicators(indicatorLayout, size)
    }

    fun requestBarcodeRefresh(time: Long, barcodesBinding: BarcodesBinding) {
        lifecycleOwner.lifecycleScope.launch {
            barcodesBinding.tvBarcodeTimer.visibility = View.VISIBLE
            barcodesBinding.fab.visibility = View.GONE
            // The value is minutes:seconds, so 300 shows "05:00".
            barcodesBinding.tvBarcodeTimer.text = String.format("%02d:%02d", time / 60, time % 60)
        }
    }

    fun isInitializedState(): Boolean {
        return isLoaded
    }

    /**
     * PopupStack 판독
     *
     * @return 연결된 WebViewPopup 이 없거나 PopupStack 최상단이 해당 팝업이면 : true / 그렇지 않으면 : false
     */
    fun isEligibleInternal(): Boolean {
        // With no WebViewPopup owner this is always eligible.
        val popup = webViewPopup ?: return true
        // The emptiness check comes first so peek is never called on an empty stack.
        return getPopupContext().isEmpty().not() && getPopupContext().peek() == popup
    }

    fun onGalmeNexNoop(param: String?) {}

    fun onSecondaryAction() {
        // This throws NullPointerException if memberId was never set. A selected brand is sent "N"
        // and an unselected one "Y".
        if (isSelected) viewModel.updateFavoriteBrand(memberId!!, "N")
        else viewModel.updateFavoriteBrand(memberId!!, "Y")
    }

    fun onTertiaryAction() {
        val postData = PostData.Builder().setPopType("popup").setNavType("web").build()
        getPopupContext().pushPopup(StringUtils.toAbsoluteUrl("/disp/galmeNexSearch.bene"), postData)
    }

    fun hideDialog() {
        val postData = PostData.Builder().setPopType("popup").setNavType("native").build()
        // memberId goes into the brdId query parameter as is. A null memberId becomes the text
        // "null".
        getPopupContext().pushPopup(StringUtils.toAbsoluteUrl("/myGalmeNex/myGalmeNexMembershipAdd.bene?brdId=$memberId"), postData)
    }

    fun openWebPopup(url: String?) {
        val postData = PostData.Builder().setPopType("popup").setNavType("web").build()
        getPopupContext().pushPopup(StringUtils.toAbsoluteUrl(url), postData)
    }
}

/*
 * Drives a brand's detail page: one RecyclerView whose rows are BrandScreenState values, rebuilt
 * from each brand-info response, plus the header, the favourite star and the point-info popup
 * around it. showPointInfo opens the screen once, restarts the collector of the view model's
 * screen events and asks for the brand's info. The Info event reaches bindBrandDetail, which
 * refills items2 in a fixed order and installs a new BrandDetailAdapter; other events swap a row,
 * start a download or show a dialog. The row holders and their nested pager adapters share the
 * screen's fields: barcodesBinding and the one-second barcode countdown, the three sets of dot
 * indicators, bannerManager, and couponId/useYn for the coupon-use round trip. bindViewModel,
 * imageLoader and webViewPopupStack must be set before showPointInfo, since their lateinit reads
 * throw otherwise; handleBack undoes the open so the next showPointInfo starts afresh.
 */
package app.brand

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.auth.AuthStore
import app.auth.StringUtils
import app.auth.ViewUtils
import app.auth.ViewUtils.setTopInsetListener
import app.binding.BarcodesBinding
import com.asksira.loopingviewpager.LoopingPagerAdapter
import app.binding.BrandCouponBinding
import app.binding.BrandCouponItemBinding
import app.binding.BrandDetailCnvPntBinding
import com.bumptech.glide.request.RequestOptions
import app.binding.BrandDetailAppDownLinkBinding
import app.binding.BrandDetailDiscountBarcodesBinding
import app.binding.BrandDetailDiscountBarcodesPagerBinding
import app.binding.BrandDetailDiscountBinding
import app.binding.BrandDetailEcouponViewPagerBinding
import app.binding.BrandDetailMembershipBinding
import app.binding.BrandDetailNewStampBinding
import app.binding.BrandDetailShopPaymentInfoBinding
import app.binding.BrandEventItemBinding
import app.binding.BrandIntroBinding
import app.binding.CouponCountItemBinding
import app.binding.FixedOnlineGuideItemBinding
import app.binding.ItemBranddetailEventBinding
import app.binding.ItemBranddetailGuideBinding
import app.binding.ItemBranddetailGuideOnlineBinding
import app.binding.ItemBranddetailNotPaymentInfoBinding
import app.binding.MembershipPagerItemBinding
import app.binding.MyECouponItemBinding
import app.binding.MyLocationShopItemBinding
import app.binding.NewStampItemBinding
import app.binding.QuavaLorBinding
import app.brand.BrandScreenState.AppDownAndLink
import app.brand.BrandScreenState.Barcodes
import app.brand.BrandScreenState.BrandCouponList
import app.brand.BrandScreenState.BrandInfoArea
import app.brand.BrandScreenState.BrandInfoPaymentArea
import app.brand.BrandScreenState.BrandIntro
import app.brand.BrandScreenState
import app.brand.BrandScreenState.ConvertPointArea
import app.brand.BrandScreenState.DiscountArea
import app.brand.BrandScreenState.DiscountBarcodes
import app.brand.BrandScreenState.EventArea
import app.brand.BrandScreenState.GuideArea
import app.brand.BrandScreenState.MyCouponArea
import app.brand.BrandScreenState.MyCouponCountArea
import app.brand.BrandScreenState.MyLocationShop
import app.brand.BrandScreenState.MyMembershipLists
import app.brand.BrandScreenState.NewStampArea
import decoration.SpaceItemDecoration
import app.dialog.CnvPntResultDialog
import app.dialog.DialogFactory
import app.helper.ViewHelper
import app.image.ImageLoader
import app.menu.MenuCloseCallback
import app.model.AuthMenuData
import app.model.BrandDetailPageState
import app.model.BrandDetailResponseCodeData
import app.model.FileInfoData
import app.model.IntentData
import app.model.MyLocationShopData
import app.util.AesStringCipher
import app.util.AppUtils
import app.util.AppUtils.applyImageAlpha
import app.util.HtmlImageGetter
import app.util.IndexedCallback
import app.util.PermissionHelper
import app.util.UiController
import app.auth.StringUtils.highlightWithAppearance
import app.auth.StringUtils.setFormattedText
import app.auth.StringUtils.toAbsoluteUrl
import com.asksira.loopingviewpager.LoopingViewPager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sk.benepia.R
import com.sk.benepia.data.ResponseData
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.AppUpdVerChk
import com.sk.benepia.data.model.BrandECouponList
import com.sk.benepia.data.model.BrandEventList
import com.sk.benepia.data.model.BrdExtCpnLst
import com.sk.benepia.data.model.BrggIngStpLst
import com.sk.benepia.data.model.DnBrggCpn
import com.sk.benepia.data.model.IntroBrand
import com.sk.benepia.data.model.MyBrandECouponList
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.MyMembershipList
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.ShopNotiPopInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.MainActivity
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.popup.WebViewPopup
import com.sk.benepia.ui.textview.html.HtmlTextView
import com.sk.benepia.viewmodels.FindContractsEvent
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.ScreenEvent
import databinding.CountdownBinding
import decoration.SpacingItemDecoration
import io.zalvitra.message.Zalvitra
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import list.ListController
import logging.Logger
import org.json.JSONObject
import overlay.OverlayPanel
import ui.view.BannerManager
import update.UpdateType

/**
 * Runs once after the intro image has been laid out at its loaded size. It picks between a short
 * intro, framed at the image's own height with no more-info bar, and a tall one that keeps the
 * frame and shows the bar. The 5 dp are taken off before comparing against 300 dp: at 3 px per dp,
 * an image 910 px high gives 910 − 15 = 895, which is under 900, so it counts as short and the
 * frame gets 910 px.
 */
class IntroImageLayoutListener(
    private val binding: BrandIntroBinding,
    private val screen: BrandDetailScreen
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Removing the listener first makes this a one-shot check; otherwise every later layout pass
     * of the row would reset the frame height and the bar again.
     */
    override fun onGlobalLayout() {
        binding.ivBrandIntro.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val height = binding.ivBrandIntro.height
        val utils = AppUtils
        // Short images need no "more" button; the frame takes the full image height
        if (height - utils.dpToPx(screen.context, 5.0f) < utils.dpToPx(screen.context, 300.0f)) {
            binding.layoutBrandIntroMoreInfo.visibility = View.GONE
            // The scroll frame takes the image's measured height, so a short image fits it
            // exactly.
            val layoutParams = binding.svBrandIntro.layoutParams
            layoutParams.height = height
            binding.svBrandIntro.layoutParams = layoutParams
        } else {
            binding.layoutBrandIntroMoreInfo.visibility = View.VISIBLE
        }
    }
}

/**
 * Glide callbacks for the image BrandIntroHolder loads. On success, the intro block the holder had
 * made INVISIBLE is shown, and the one-shot layout check is attached so it measures the image once
 * laid out. On failure every intro part is hidden and only the failure image remains. Both return
 * false, so Glide still delivers the resource or the error placeholder to the target.
 */
class IntroImageRequestListener(
    private val binding: BrandIntroBinding,
    private val screen: BrandDetailScreen
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        binding.layoutBrandIntro.visibility = View.VISIBLE
        binding.ivBrandIntro.viewTreeObserver.addOnGlobalLayoutListener(IntroImageLayoutListener(binding, screen))
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        binding.ivBrandIntroLoadingFail.visibility = View.VISIBLE
        binding.svBrandIntro.visibility = View.GONE
        binding.layoutBrandIntroMoreInfo.visibility = View.GONE
        binding.layoutBrandIntro.visibility = View.GONE
        return false
    }
}

/**
 * Ends GuideTextViewHolder's slide-up by taking the detail block out of layout (GONE), so its
 * space closes only after the animation has played; start and repeat need no work.
 */
class GuideHideAnimationListener(
    private val binding: ItemBranddetailGuideBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.layoutUsrGuideDetail.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

/**
 * Counterpart of the hide listener: collapseArrow sets the detail block to INVISIBLE before its
 * slide-down starts, and this makes it VISIBLE once the animation is over.
 */
class GuideShowAnimationListener(
    private val binding: ItemBranddetailGuideBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.layoutUsrGuideDetail.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

/**
 * The same end-of-animation hide as the guide version, applied to the discount barcode block that
 * CouponHeaderHolder.expand slides up.
 */
class BarcodeGuideHideAnimationListener(
    private val binding: BrandDetailDiscountBarcodesBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.barcodes.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

/**
 * Shows the discount barcode block after CouponHeaderHolder.collapse's slide-down, which had left
 * it INVISIBLE while the animation ran.
 */
class BarcodeGuideShowAnimationListener(
    private val binding: BrandDetailDiscountBarcodesBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.barcodes.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

/**
 * Keeps the e-coupon pager's dots in step with the page. The pager position is shifted down by one
 * before updateIndicators, which wraps −1 to the last dot and itemCount to the first. With 3
 * coupons, position 0 lights dot 2, position 1 lights dot 0, and position 4 lights dot 0 again.
 */
class BenefitPageChangeListener(
    private val screen: BrandDetailScreen,
    private val itemCount: Int
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        screen.updateCouponIndicator(position - 1, itemCount)
    }
}

/**
 * The same dot update for the membership pager. The count is read from the IntRef at each page
 * change rather than copied at construction, so it is the count MembershipHolder settled on after
 * adding its placeholder entry.
 */
class BarcodePageChangeListener(
    private val screen: BrandDetailScreen,
    private val selectedPage: Ref.IntRef
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        screen.relayoutItemInternal(position - 1, selectedPage.element)
    }
}

/**
 * Dot update for the discount barcode pager; the count is fixed at the coupon list size
 * CouponHeaderHolder passed when it bound the row.
 */
class GuidePageChangeListener(
    private val screen: BrandDetailScreen,
    private val itemCount: Int
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        screen.updateBarcodeIndicator(position - 1, itemCount)
    }
}

/**
 * Hides the online guide's text once ToggleTextViewHolder.expand's slide-up has played.
 */
class OnlineGuideHideAnimationListener(
    private val binding: FixedOnlineGuideItemBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.tvFixedOnlineUserGuideContent.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

/**
 * Shows the online guide's text when collapse's slide-down ends; the slide started from INVISIBLE.
 */
class OnlineGuideShowAnimationListener(
    private val binding: FixedOnlineGuideItemBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.tvFixedOnlineUserGuideContent.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

/**
 * Waits 200 ms, then on the main thread grows measureView to 488 dp high. Nothing happens while
 * measureView is null, and the view's layout params must be LinearLayout params or the cast
 * throws.
 */
internal suspend fun expandMeasureViewAfterDelay(screen: BrandDetailScreen) {
    delay(200L)
    withContext(Dispatchers.Main) {
        if (screen.measureView != null) {
            val view = screen.measureView!!
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.height = AppUtils.dpToPx(screen.context, 488.0f)
            screen.measureView!!.layoutParams = params
        }
    }
}

/**
 * Routes each screen event from the view model to the screen method that handles it. It suspends
 * for as long as the calling coroutine lives; showPointInfo cancels the previous collector before
 * starting the next, so a screen has one route at a time.
 */
internal suspend fun collectScreenEvents(model: MainViewModel, screen: BrandDetailScreen) {
    // Events arriving while the screen is closed or its popup is covered (another brand's screen
    // above takes them) are dropped, not held for later.
    model.screenEvents
        .filter { screen.isInitializedState() && screen.isEligibleInternal() }
        .collect { event ->
            when (event) {
                is ScreenEvent.Info -> screen.bindBrandDetail(event.responseJSONData)
                is ScreenEvent.BcdError -> screen.refreshLayout()
                is ScreenEvent.ShopBcd -> screen.handleCouponPopup(event.responseJSONData)
                is ScreenEvent.Favorite -> screen.handleBrandAccessor(event.responseJSONData)
                is ScreenEvent.AvailablePoint -> screen.handleOrderPopup(event.responseJSONData)
                is ScreenEvent.EcpnPath -> screen.handleCouponListInternal(event.responseJSONData)
                is ScreenEvent.PntConvert -> screen.handleResponseInternal(event.responseData)
                is ScreenEvent.ImageDownload -> screen.applyConfigInternal(event.fileInfoData)
                is ScreenEvent.ImageShare -> screen.handlePopupDataAccessor(event.responseJSONData)
                is ScreenEvent.ShopNotiInfo -> screen.handleCouponDetailInternal(event.responseJSONData)
                is ScreenEvent.HandledResponseCode -> screen.handleBrandResponseCode(event.brandDetailResponseCodeData)
                is ScreenEvent.SwitchServiceUseYn -> screen.handleOrderInternal(event.responseJSONData)
                is ScreenEvent.ShowUpdateAlert -> {
                    // The preference is set before the dialog lookup, so it is set even when the
                    // event's type has no dialog here.
                    model.preferences.appUpdatePopupBrandCheck = true
                    // Only the two types in updateDialogs produce a dialog; any other type shows
                    // nothing. A null message is passed on as an empty string.
                    val factory = screen.updateDialogs[event.type]
                    if (factory != null) {
                        val dialog = factory.invoke(event.msg.orEmpty())
                        dialog.show()
                    }
                }
            }
        }
}

/**
 * Writes a downloaded image's bytes into the shared Pictures directory on the IO dispatcher, then
 * gives the view model the saved path. The file name is resolved against the directory and
 * rejected unless its canonical path lies inside it: a name such as ../a.png resolves to the
 * parent and raises IOException. The appended separator keeps a sibling such as a directory named
 * Pictures2 from passing the prefix test. Any failure other than cancellation, including a null
 * file name, is printed and the save is dropped without calling onImageSaved.
 */
internal suspend fun saveImageToPictures(fileInfo: FileInfoData, screen: BrandDetailScreen) {
    withContext(Dispatchers.IO) {
        val input = ByteArrayInputStream(fileInfo.fileInputStream)
        // Only the mounted state lets the write go ahead; any other state prints a message and
        // saves nothing.
        if (Environment.getExternalStorageState() == "mounted") {
            try {
                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(picturesDir, fileInfo.fileName!!)
                if (!file.canonicalPath.startsWith(picturesDir.canonicalPath + File.separator)) {
                    throw IOException("File name resolves outside the pictures directory")
                }
                // The directory is created after the name check; canonicalPath also works for
                // paths that do not exist yet, so the check does not depend on this step.
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs()
                }
                // use closes the output stream even when a write throws. Bytes are copied in
                // 4096-byte chunks until read returns −1 at the end of the array.
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(4096)
                    var read: Int
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                }
                input.close()
                screen.viewModel.onImageSaved(file.absolutePath)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                // swallowed by this catch.
                if (e is CancellationException) {
                    throw e
                }
                e.printStackTrace()
            }
        } else {
            println("External storage is not mounted")
        }
    }
}

/**
 * context inflates the screen's views, builds dialogs and loads drawables for the rows, while
 * appContext supplies most strings, resources and toasts. The root binding is inflated in the
 * constructor, so the views exist before any response arrives; everything else is filled in by
 * showPointInfo and bindBrandDetail.
 */
class BrandDetailScreen(
    val context: Context,
    private val appContext: Context
) {

    companion object

    /**
     * Taken from showPointInfo's isFollow. While true, bindBrandDetail asks for the auth menu with
     * /v1/shopBcd instead of fetching display contents, and the barcode row does not start its
     * countdown. Adding a point-conversion row sets it back to false, and so does directBarcodes.
     */
    private var isLoading = false

    private var timer: Timer? = null

    private var remainingTime: Long = 0L

    private var adapter: BrandDetailAdapter? = null

    private var countdownBinding: CountdownBinding? = null

    private var bannerPager: LoopingViewPager? = null

    private var bannerAdapter: CouponListAdapter? = null

    private var bannerVisible: Boolean = false

    private var overlayPanel: OverlayPanel? = null

    private var popupWindow: PopupWindow? = null

    // The screen's one event collector; a reopen replaces it
    private var eventsJob: Job? = null

    private var menuCloseCallback: MenuCloseCallback? = null

    private var listController: ListController? = null

    private var recyclerView: RecyclerView? = null

    private var selectedPosition: Int = 0

    private var isExpanded: Boolean = false

    private var isDragging: Boolean = false

    internal lateinit var viewModel: MainViewModel

    private var startY: Float = 0f

    private lateinit var lifecycleOwner: LifecycleOwner

    private var itemList: List<Any>? = null

    lateinit var imageLoader: ImageLoader

    private var loadingAnimation: AnimationDrawable? = null

    private var popupStack: PopupStack? = null

    private var firstIndicatorLayout: LinearLayout? = null

    private var isOpened: Boolean = false

    private var firstIndicatorDots: Array<ImageView>? = null

    private var paymentInfo: ShopPayment? = null

    private var secondIndicatorLayout: LinearLayout? = null

    private var introBrand: IntroBrand? = null

    private var secondIndicatorDots: Array<ImageView>? = null

    private var thirdIndicatorLayout: LinearLayout? = null

    private var thirdIndicatorDots: Array<ImageView>? = null

    private var isTimerRunning: Boolean = false

    private var clickableSpan: ClickableSpan? = null

    private var myBrggCpn: MyBrggCpn? = null

    private var couponList: List<Any>? = null

    private var dnBrggCpn: DnBrggCpn? = null

    private var pageIndex: Int = 0

    private var screenState: BrandScreenState? = null

    private var webViewPopup: WebViewPopup? = null

    private var appUpdVerChk: AppUpdVerChk? = null

    private var currentIndex: Int = 0

    private var isRefreshing = false

    private var onlineMallInfo: OnlineMallInfo? = null

    private var bizcoId: String? = null

    private var brandId: String? = null

    private var brandName: String? = null

    private var brandLogoUrl: String = ""

    private var couponIssueNo: String = ""

    private var pointUnit: String = ""

    private var linkUrl: String? = null

    private var shopCode: String = ""

    private var memberId: String? = ""

    private var guideUrl: String = ""

    private var noticeText: String = ""

    private var termsUrl: String = ""

    private var eventUrl: String = ""

    private var brandItems: MutableList<Any> = ArrayList()

    private var barcodeNo: String? = null

    private var categoryCode: String = ""

    private var selectedTab: String = ""

    private var selectedCategory: String = ""

    private var bannerTitle: String? = null

    private var bannerImgUrl: String? = null

    private var bannerBrandCode: String? = null


    /**
     * Inflated from context when the screen is constructed; getBinding and the binding property
     * read it and throw if it is null.
     */
    private var viewBinding: QuavaLorBinding? =
        QuavaLorBinding.inflate(LayoutInflater.from(context))

    /**
     * Registers the top-inset handling on the root once, at construction, so it holds for every
     * later open.
     */
    init {

        val root: ConstraintLayout = getBinding().root

        root.setTopInsetListener()
    }

    // Builds the update dialog for each update type from its message
    internal val updateDialogs: Map<UpdateType, (String) -> Dialog> = mapOf(
        UpdateType.REQUIRED_UPDATE to { message: String ->
            DialogFactory.createUpdateDialog(
                context,
                View.OnClickListener { viewModel.startAppUpdate() },
                null,
                message,
                UpdateType.REQUIRED_UPDATE,
                false
            )
        },
        UpdateType.SELECTION_UPDATE to { message: String ->
            DialogFactory.createUpdateDialog(
                context,
                View.OnClickListener { viewModel.startAppUpdate() },
                View.OnClickListener { },
                message,
                UpdateType.SELECTION_UPDATE,
                false
            )
        }
    )

    /**
     * Asks the view model for a coupon by issue number, for the brand id showPointInfo stored in
     * memberId; the call is skipped only when memberId is null.
     */
    fun requestCpnIssue(cpnIssuNo: String) {
        memberId?.let {
            viewModel.loadCoupon(it, cpnIssuNo)
        }
    }

    /**
     * Reloads brand info for the given ids, but only while paymentInfo holds a value; otherwise
     * the call is dropped.
     */
    fun requestBrandCoupons(bizcoId: String, brandId: String) {
        if (paymentInfo != null) {
            viewModel.loadBrandInfo(bizcoId, brandId)
        }
    }

    /**
     * Reloads brand info for the ids inside paymentInfo; nothing happens unless paymentInfo and
     * both its ids are present.
     */
    fun requestCurrentCoupons() {
        paymentInfo?.let {
            if (it.bizcoId != null && it.brandID != null) {
                viewModel.loadBrandInfo(it.bizcoId, it.brandID)
            }
        }
    }

    /**
     * Sends the point conversion request. The answer comes back as a PntConvert event, which
     * collectScreenEvents hands to handleResponseInternal.
     */
    fun requestPointExchange(bizcoId: String, brandId: String, pntExptCnv: String) {
        viewModel.sendConversion(bizcoId, brandId, pntExptCnv)
    }

    /**
     * Starts saving a downloaded coupon image in the owner's lifecycle scope; no dialog is shown
     * here, and the coroutine is cancelled with that lifecycle. saveImageToPictures moves the file
     * work to the IO dispatcher itself.
     */
    fun showDownloadDialog(info: FileInfoData) {
        lifecycleOwner.lifecycleScope.launch {
            saveImageToPictures(info, this@BrandDetailScreen)
        }
    }

    /**
     * Sets isLoading; directBarcodes clears it once the barcode authentication has gone through.
     */
    fun setLoadingState(bln: Boolean) {
        isLoading = bln
    }

    /**
     * Handles the ShopBcd event. When any of the three banner fields passes isYes, the response's
     * addInfoUrl opens as a native popup and the list is left alone. Otherwise the Barcodes row is
     * swapped for one carrying the returned number, which BarcodeHolder decrypts and draws. A
     * missing number becomes an empty one, which brings back the sample layout. With no adapter or
     * no Barcodes row, nothing changes.
     */
    fun handleCouponPopup(info: ResponseJSONData) {
        if (StringUtils.isYes(bannerTitle) || StringUtils.isYes(bannerImgUrl) || StringUtils.isYes(
                bannerBrandCode)
        ) {
            info.addInfoUrl?.let {
                val currentUrl = it.toAbsoluteUrl()
                val nextPostData =
                    PostData.Builder().setPopType("popup").setNavType("native").build()
                popupContext.pushPopup(currentUrl, nextPostData, -1)
            }
        } else {
            val barCode = info.bacordNo ?: ""
            val data = Barcodes(barCode)
            adapter?.replaceItem(data)
        }
    }

    /**
     * Handles the AvailablePoint event by opening either the quick-buy page or the order page as a
     * native popup.
     */
    fun handleOrderPopup(info: ResponseJSONData) {
        val point = info.point?.toInt() ?: 0
        val fallback = barcodeNo
        // Picks fastBuyUrl when the point is at least barcodeNo read as a number. With barcodeNo
        // "0", point 5000 picks fastBuyUrl, and a missing point counts as 0, which still meets
        // "0". barcodeNo must parse as an Int or toInt throws NumberFormatException. While
        // barcodeNo is unset, orderUrl is picked.
        val url =
            if (fallback != null && point >= fallback.toInt()) {
                info.fastBuyUrl
            } else {
                info.orderUrl
            }
        // A null or empty URL opens nothing; any other URL goes through toAbsoluteUrl before the
        // push.
        if (!url.isNullOrEmpty()) {
            val h =
                url.toAbsoluteUrl()
            val p = PostData.Builder().setPopType("popup").setNavType("native").build()
            popupContext.pushPopup(h, p, -1)
        }
    }

    /**
     * Tap on the online shortcut bar. dismissPopup opens the online mall's web or app link.
     */
    fun onConfirmClick(view: View) {
        dismissPopup()
    }

    /**
     * Favourite star tap: onSecondaryAction sends the add or remove request.
     */
    fun onSecondaryClick(view: View) {
        onSecondaryAction()
    }

    /**
     * Search icon tap: onTertiaryAction opens the search page.
     */
    fun onTertiaryClick(view: View) {
        onTertiaryAction()
    }

    /**
     * Second button of the conversion success dialog's companion flow. It calls checkAppUpdate
     * with the brand id in memberId, which throws if memberId is null, then runs dismissPopup,
     * which opens the online mall link when onlineMallInfo is set.
     */
    fun onSaveClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
        dismissPopup()
    }

    /**
     * Runs only checkAppUpdate with memberId; memberId must not be null.
     */
    fun onRetryClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    /**
     * First button of the E018 conversion dialog: checkAppUpdate with memberId, then
     * dismissPopup's online mall link.
     */
    fun onCancelClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
        dismissPopup()
    }

    /**
     * Second button of the E018 conversion dialog: runs checkAppUpdate only.
     */
    fun onApplyClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    /**
     * First button of the failure dialog when the server sent an unknown code: runs checkAppUpdate
     * only.
     */
    fun onRefreshClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    /**
     * Second button of the failure dialog for an unknown code: runs checkAppUpdate only.
     */
    fun onSubmitClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    /**
     * E012 dialog handler: an invalid brand closes the screen through handleBack.
     */
    fun onNoticeClick(view: View) {
        handleBack()
    }

    /**
     * First button of the failure dialog when no response code came back: runs checkAppUpdate
     * only.
     */
    fun onRequestClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    /**
     * Second button of the failure dialog when no response code came back: runs checkAppUpdate
     * only.
     */
    fun onPurchaseClick(view: View) {
        viewModel.checkAppUpdate(memberId!!)
    }

    /**
     * Does nothing; the E013 dialog's button needs a handler but no follow-up.
     */
    fun ignoreClick(view: View) {}

    /**
     * Back button of the screen (goBackLayout, wired in showPointInfo): closes through handleBack.
     */
    fun onMoreClick(view: View) {
        handleBack()
    }

    /**
     * E014 notice dialog handler: opens the given URL as a native popup after toAbsoluteUrl.
     */
    fun onUrlClick(url: String, view: View) {
        val h = url.toAbsoluteUrl()
        val p = PostData.Builder().setPopType("popup").setNavType("native").build()
        popupContext.pushPopup(h, p, -1)
    }

    /**
     * No follow-up for the E010 favourite-limit dialog.
     */
    fun onIgnoredClick(view: View) {}

    /**
     * No follow-up for dialogs that only show a message: the server messages in
     * handleBrandResponseCode and the list's own error in showError.
     */
    fun onNoopClick(view: View) {}

    /**
     * Favourite state as the response reported it; handleBrandAccessor flips isSelected, not this.
     */
    private var isFavorite = false

    /**
     * Set when the payment guide row is inserted near the top of the list, at index 2, instead of
     * after the coupons.
     */
    private var isGuideOnTop = false

    /**
     * Copies of the payment flags, taken in bindBrandDetail after desc02 has been chosen from
     * them.
     */
    private var ikozenYn: String? = null

    private var redtableYn: String? = null

    private var foodconYn: String? = null

    private var cjOneYn: String? = null

    /**
     * The current brand's rows in display order. The adapter built in bindBrandDetail wraps this
     * same list object, so replaceItem writes into it and clearing it empties the adapter's data.
     * Each bind, handleBack and resetItems clear it.
     */
    private val items2 = mutableListOf<BrandScreenState>()

    private var popupManager: PopupStack? = null

    private var permissionHelper: PermissionHelper? = null

    private var shopPayment: ShopPayment? = null

    private var myCoupon: MyBrggCpn? = null

    private var downloadCoupon: DnBrggCpn? = null

    /**
     * The DiscountArea built by the last bind, or null; the guide placement reads its
     * chgCpnListUrl.
     */
    private var callback: DiscountArea? = null

    /**
     * Holds the response's shopPmtYn. It gates the point-conversion rows as a flag and is passed
     * as the third argument of fetchDisplayContents, which throws if it is null when that call
     * runs.
     */
    private var brandCode: String? = null

    /**
     * Holds chgCpnListUrl; a non-empty value makes the discount row appear even without a coupon.
     */
    private var brandName2: String? = null

    private var barcode: String? = null

    /**
     * Holds moreEcpnUrl when one is sent. The recommended coupons' link opens it, and
     * CouponListAdapter compares it against fixed codes to pick a coupon layout.
     */
    private var brandCode2: String? = null

    private var brandImageUrl: String? = null

    private var couponUrl: String? = null

    private var brandInfo: String? = null

    private var logoUrl: String? = null

    private var couponCode: String? = null

    /**
     * True from showPointInfo until handleBack. While false, collectScreenEvents drops every
     * event; while true, a second showPointInfo does nothing.
     */
    private var isLoaded = false

    /**
     * Must be false for the my-location row to be shown.
     */
    private var hidden = false

    /**
     * Index just past the MyCouponArea row, set when the response carries coupons; tapping the
     * coupon count row scrolls there. With five rows before them, the count row lands at index 5,
     * the coupon pager at 6, and currentPage becomes 7.
     */
    private var currentPage = 0

    private var brandName3: String? = null

    /**
     * Row count right after the DiscountBarcodes row was added. When non-zero, the bind scrolls to
     * that index, which is the row following the discount barcodes.
     */
    private var firstSectionEnd = 0

    private var binding2: QuavaLorBinding? = null

    /**
     * The brand's membership count from brdMbsCnt; MembershipHolder adds one placeholder page when
     * the member holds fewer cards.
     */
    private var bannerCount = 0

    /**
     * My e-coupons from myEcpnList; a non-empty list adds the coupon count row and the coupon
     * pager row.
     */
    private var bannerList: List<MyBrandECouponList>? = null

    private var brdExtCpnLst: List<BrdExtCpnLst>? = null

    /**
     * Handles the Info event. It keeps the response's parts in fields, fills the header, rebuilds
     * items2 from scratch and puts a new adapter on the list. Rows are added when their data is
     * present, in this order: payment area (plus a Barcodes placeholder), brand info, online
     * conversion and guide, discount, discount barcodes, memberships, coupon count and coupons,
     * stamps, payment guide, location, events, recommended coupons, intro and links. It then
     * requests display contents or the auth menu, depending on isLoading.
     */
    fun bindBrandDetail(data: ResponseJSONData) {
        shopPayment = data.shopPaymentInfo
        introBrand = data.introBrand
        // brandId holds the shopNotiPopYn flag here; the display-contents request at the end runs
        // only when isYes accepts it.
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
        // The header keeps the previous name when brdNm is empty; the logo path goes to
        // brandImageUrl.
        introBrand?.let { brand ->
            if (!brand.brdNm.isNullOrEmpty()) {
                binding.brandNameText.text = brand.brdNm
            }
            brandImageUrl = brand.logoPath
        }

        // welfYn is the welfare flag the coupon rows (bokimi) and the conversion check read
        bokimi = data.welfYn
        // A null welfYn leaves the previous label in place.
        data.welfYn?.let {
            binding.bokjiText.text = if (StringUtils.isYes(it)) appContext.getString(R.string.bdetail_bokji) else appContext.getString(
                R.string.bdetail_bibokji)
        }
        // A missing brdMbsCnt keeps the count from the previous bind.
        data.brdMbsCnt?.let { bannerCount = it.toInt() }
        // The flag is read once per bind with first(), not observed, so a later change to the
        // stored value shows only after the next response. lifecycleScope runs on the main thread,
        // so the icon visibility can be set directly.
        lifecycleOwner.lifecycleScope.launch {
            // Preference key is chosen by the stored value's type
            val valueType: KClass<*> = Boolean::class
            val defaultValue: Boolean? = false
            @Suppress("UNCHECKED_CAST")
            val key = when (valueType) {
                String::class -> stringPreferencesKey("is_lotte_cust")
                Int::class -> intPreferencesKey("is_lotte_cust")
                Boolean::class -> booleanPreferencesKey("is_lotte_cust")
                Long::class -> longPreferencesKey("is_lotte_cust")
                else -> throw IllegalArgumentException("Unsupported data type")
            } as Preferences.Key<Boolean>
            // A missing key reads as defaultValue (false), and a null result is turned into false
            // as well.
            val isLotteCust = AuthStore.getDataStore2(appContext).data
                .map { preferences -> preferences[key] ?: defaultValue }
                .first()
            isRefreshing = isLotteCust ?: false
            // Favorite and search icons are hidden (not gone) when isRefreshing is true, so
            // the layout keeps their space.
            val visibility = if (isRefreshing) View.INVISIBLE else View.VISIBLE
            binding.favIcon.visibility = visibility
            binding.searchIcon.visibility = visibility
        }

        data.favoriteYn?.let {
            isFavorite = StringUtils.isYes(it)
            // the star's taps read isSelected: a favourite brand's first tap removes it
            isSelected = isFavorite
            // The icon shows the response's state; after that, handleBrandAccessor keeps it in
            // step with each successful toggle.
            val iconRes = if (isFavorite) R.drawable.icon_fav_on else R.drawable.icon_fav
            binding.favIcon.setImageDrawable(appContext.getDrawable(iconRes))
        }

        // The listeners are set again on each bind, replacing the previous ones.
        binding.favIcon.setOnClickListener { onSecondaryClick(it) }
        binding.searchIcon.setOnClickListener { onTertiaryClick(it) }

        // brandName3 holds onlineYn, the flag that turns on the online shortcut bar and keeps the
        // location row hidden.
        brandName3 = data.onlineYn
        onlineMallInfo = data.onlineMallInfo

        clearAndDismiss()

        shopPayment?.let { payment ->
            couponUrl = payment.logoImgPath

            var descOrCaption = ""
            var desc = ""

            // With a merchant name, for example ABC, the quoted 'ABC' goes into the texts. isYes
            // on customStringYn builds the custom sentence from subject, 'ABC' and verb. "P" joins
            // sub and verb with nothing between, so X and Y give XY. Any other value keeps the
            // bottom text (or the cnvbrd text for bluembrs) and fills desc from desc01. Without a
            // name, only desc is filled, from the caption text.
            if (!payment.shopPmtNm.isNullOrEmpty()) {
                val formattedMerchant = "'${payment.shopPmtNm}'"

                // fromHtml(...).toString() drops the markup and keeps plain text; PaymentHolder
                // sets these as plain strings and highlights the quoted name itself.
                descOrCaption = Html.fromHtml(
                    appContext.getString(
                        R.string.bdetail_payment_bottom_desc_custom,
                        formattedMerchant
                    )
                ).toString()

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
                        // bluembrs is compared in lower case, so any capitalisation of it selects
                        // the cnvbrd text.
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

            // The first flag isYes accepts, in the order written, picks the second line. With two
            // flags accepted the earlier one wins, and with none the default text is used.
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

            // Arguments follow the row's fields: point text (formatted point plus pointDisp),
            // rate, conversion brand, custom flag, card colour, then the three texts.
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

            // Brands without a conversion brand get an empty Barcodes row. BarcodeHolder shows it
            // as the sample barcode until a ShopBcd event swaps in the real number through
            // replaceItem.
            if (payment.pntCnvBrd.isNullOrEmpty()) {
                items2.add(
                    Barcodes("")
                )
            }
        }

        // brdInfoTyp selects one of InfoMessageHolder's messages. The row is added for any value,
        // and a value it does not know shows nothing.
        data.brdInfoTyp?.let { items2.add(BrandInfoArea(it)) }

        // Online brands need onlineYn accepted and onlineMallInfo present. The conversion row and
        // its guide are added only when bokimi and brandCode (shopPmtYn) pass isYes and the
        // payment names a conversion brand. guide is read with !!, so a null guide throws here.
        if (StringUtils.isYes(brandName3) && onlineMallInfo != null) {
            if (StringUtils.isYes(bokimi) && StringUtils.isYes(brandCode)) {
                shopPayment?.let { payment ->
                    if (!payment.pntCnvBrd.isNullOrEmpty()) {
                        // Clearing isLoading here skips the auth-menu request below for conversion
                        // brands and lets the display-contents call run instead.
                        isLoading = false
                        items2.add(ConvertPointArea(data))
                        // The guide's first argument is 8 for bluembrs, in any case, and 7
                        // otherwise.
                        items2.add(
                            if (payment.pntCnvBrd!!.lowercase() == "bluembrs") GuideArea(
                                8,
                                onlineMallInfo!!.guide!!
                            ) else GuideArea(7, onlineMallInfo!!.guide!!)
                        )
                    }
                }
            }

            // The shortcut bar shows for every online brand, with or without the conversion rows;
            // its caption uses brdNm only when that is non-empty.
            binding.shortcutLayout.visibility = View.VISIBLE
            introBrand?.let {
                if (!it.brdNm.isNullOrEmpty()) {
                    binding.onlineShortcutText.text = "${introBrand!!.brdNm} 바로가기"
                }
            }
            binding.shortcutLayout.setOnClickListener { onConfirmClick(it) }
        }

        // DiscountArea is built when there is a coupon, a rate other than empty or "0", or payment
        // info whose chgCpnListUrl is set or whose pntCnvBrd is anything but bluembrs. A null
        // pntCnvBrd also counts as not bluembrs, so a plain payment brand with no coupons still
        // gets the row. A bluembrs brand without a coupon, rate or URL does not.
        val discountArea = when {
            myCoupon != null || (shopPayment?.dscRate?.let { it.isNotEmpty() && it != "0" } == true) ||
                    (shopPayment != null && (!brandName2.isNullOrEmpty() || shopPayment?.pntCnvBrd?.lowercase() != "bluembrs")) ->
                DiscountArea(myCoupon, downloadCoupon, shopPayment, brandName2)
            else -> null
        }

        callback = discountArea
        discountArea?.let { items2.add(it) }

        // An empty or missing list adds nothing and leaves firstSectionEnd as it was.
        brdExtCpnLst?.takeIf { it.isNotEmpty() }?.let {
            items2.add(DiscountBarcodes(it))
            firstSectionEnd = items2.size
        }

        // couponCode keeps mbsMappingYn, which the holders use to choose the larger logo size.
        val couponTagResponse = data.myMbsList
        couponCode = data.mbsMappingYn ?: ""

        // With no cards, the row carries mbsMappingYn so it can offer to add one; with cards the
        // flag is blanked so that path is not taken. The list is copied into a mutable one because
        // MembershipHolder may append a placeholder to it.
        val discountCardArea = if (couponTagResponse.isNullOrEmpty()) {
            MyMembershipLists(mutableListOf(), data.mbsMappingYn ?: "")
        } else {
            MyMembershipLists(couponTagResponse.toMutableList(), "")
        }
        items2.add(discountCardArea)

        bannerList?.let { list ->
            if (list.isNotEmpty()) {
                // The count text is the list size followed by 개: three coupons give 3개.
                items2.add(MyCouponCountArea("${list.size}개"))
                items2.add(MyCouponArea(list))
                currentPage = items2.size
            }
        }

        // stampUrl is kept for StampListAdapter, which appends each stamp's stpNo to it.
        data.brggIngStpLst?.takeIf { it.isNotEmpty() }?.let {
            stampUrl = data.brggStpUrl
            items2.add(NewStampArea(it))
        }

        // The payment guide is for brands without a conversion brand that have guide text. Here
        // pntCnvBrd is empty, so showGuide comes down to a coupon, a non-zero rate, or the
        // discount row's chgCpnListUrl. Such brands get the guide at index 6 when coupons are
        // shown, or at the end of the rows so far. Otherwise it goes in at index 2 and
        // isGuideOnTop is set. Each insert needs at least that many rows already, or add throws
        // IndexOutOfBoundsException.
        shopPayment?.let { payment ->
            if (payment.pntCnvBrd.isNullOrEmpty() && !payment.guide.isNullOrEmpty()) {
                val showGuide = !(myCoupon == null &&
                        (shopPayment?.dscRate.isNullOrEmpty() || shopPayment?.dscRate == "0") &&
                        (callback?.chgCpnListUrl.isNullOrEmpty() || shopPayment?.pntCnvBrd.equals("bluembrs", ignoreCase = true)))

                val hasBanner = !bannerList.isNullOrEmpty()

                val guideDescription = GuideArea(6, payment.guide!!)
                if (showGuide) {
                    if (hasBanner) items2.add(6, guideDescription) else items2.add(guideDescription)
                } else {
                    isGuideOnTop = true
                    items2.add(2, guideDescription)
                }
            }
        }

        // The location row is added in every case. It is VISIBLE only for offline brands with
        // payment info, shopPmtYn accepted and hidden false, and GONE otherwise.
        val showMyLocation = !StringUtils.isYes(brandName3) &&
                onlineMallInfo == null &&
                data.shopPaymentInfo != null &&
                StringUtils.isYes(data.shopPmtYn) &&
                !hidden

        items2.add(
            if (showMyLocation) MyLocationShop(View.VISIBLE) else MyLocationShop(View.GONE)
        )

        // Event banners, recommended coupons, the intro image and the link row each need non-empty
        // data to be added.
        brandBannerList?.takeIf { it.isNotEmpty() }?.let {
            items2.add(EventArea(it))
        }

        // moreEcpnUrl replaces brandCode2 only when non-empty; otherwise the earlier value stays.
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

        // Requests display contents with the payment's bizcoId, or an empty id when there is no
        // payment. memberId, brandCode and that bizcoId are read with !!, so a null one throws
        // here.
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

        // With isLoading set, openUrl requests the auth menu with /v1/shopBcd instead.
        if (isLoading) {
            openUrl("/v1/shopBcd")
        }

        // Each bind puts a fresh adapter around items2, replacing the old one and its holders.
        adapter = BrandDetailAdapter(items2)
        binding.brandDetailRecycler.adapter = adapter

        // The old decorations are removed first, so repeated binds do not stack the spacing.
        removeItemDecorations(binding.brandDetailRecycler)
        binding.brandDetailRecycler.addItemDecoration(
            SpacingItemDecoration(
                binding.brandDetailRecycler.context,
                80f
            )
        )

        recyclerView = binding.brandDetailRecycler
        if (firstSectionEnd != 0) {
            recyclerView?.scrollToPosition(firstSectionEnd)
        }
    }

    private var bannerManager: BannerManager? = null

    /**
     * Must be assigned before any popup is pushed or isEligibleInternal runs; popupContext returns
     * it.
     */
    lateinit var webViewPopupStack: PopupStack

    private var hasHeaderAtTop = false

    /**
     * The favourite state the star acts on: set from the response, flipped by handleBrandAccessor
     * and read by onSecondaryAction.
     */
    var isSelected = false

    private lateinit var ivCouponIndicatorList: Array<ImageView?>

    private lateinit var ivMemberShipIndicatorList: Array<ImageView?>

    private lateinit var ivdscBarcodesIndicatorList: Array<ImageView?>

    /**
     * Layouts holding the e-coupon and membership dots. When one is non-null and the dot count
     * matches, the build methods keep the existing dots; handleBack and refreshBrandInfo set them
     * to null so the next bind rebuilds them.
     */
    private var couponIndicatorLayout: LinearLayout? = null

    private var barcodeIndicatorLayout: LinearLayout? = null

    // The screen's own views; holders and listeners keep their own binding.
    @get:JvmName("screenBinding")
    private val binding: QuavaLorBinding get() = getBinding()

    /**
     * 쿠폰 사용 백그라운드 변경
     */
    fun applyBackgroundColor(backgroundColor: String?, infoBinding: BrandDetailShopPaymentInfoBinding) {
        // The coloured strip under the payment card shows only for a usable, non-white colour.
        // Null, empty, a length other than 4 or 7, and #fff or #ffffff in any case hide both
        // views. A 4-character value is widened by doubling each digit, so #1a2 becomes #11aa22.
        // Color.parseColor throws IllegalArgumentException for a value of the right length that is
        // not a hex colour.
        if (backgroundColor.isNullOrEmpty() || (backgroundColor.length != 4 && backgroundColor.length != 7) || backgroundColor.equals("#fff", true) || backgroundColor.equals("#ffffff", true)) {
            infoBinding.tvMobileGiftCardBgBottom.visibility = View.GONE
            infoBinding.ivMoblieGiftCardBgBottomUp.visibility = View.GONE
        } else {
            infoBinding.tvMobileGiftCardBgBottom.visibility = View.VISIBLE
            infoBinding.ivMoblieGiftCardBgBottomUp.visibility = View.VISIBLE

            val background = infoBinding.tvMobileGiftCardBgBottom.background
            val backgroundColor2 = if (backgroundColor.length == 4) {
                buildString {
                    append("#")
                    for (i in 1 until backgroundColor.length) {
                        val character = backgroundColor[i]
                        append(character)
                        append(character)
                    }
                }
            } else backgroundColor

            // The background is recoloured in place according to its drawable type; other drawable
            // types keep their colour, while the arrow image is tinted in every case.
            when (background) {
                is ShapeDrawable -> {
                    background.paint.color = Color.parseColor(backgroundColor2)
                }
                is GradientDrawable -> {
                    background.setColor(Color.parseColor(backgroundColor2))
                }
                is ColorDrawable -> {
                    background.setColor(Color.parseColor(backgroundColor2))
                }
            }

            infoBinding.ivMoblieGiftCardBgBottomUp.setColorFilter(Color.parseColor(backgroundColor2))
        }
    }

    fun directBarcodes() {
        // The barcode check has passed: the barcode row may start its countdown again
        setLoadingState(false)
        // Banner entries go to dispatchStringAction. Conversion brands open the conversion UI
        // through bannerManager, which stays null until a conversion row has been bound; other
        // payment brands reload brand info. Display contents are then fetched when the brandId
        // flag passes. Any exception, such as a null memberId or brandCode hitting !!, is logged
        // and the remaining steps are skipped.
        try {
            if (StringUtils.isYes(bannerTitle) || StringUtils.isYes(bannerBrandCode))
                viewModel.dispatchStringAction("")
            else shopPayment?.let {
                val bizcoId = it.bizcoId ?: ""
                val brandId = it.brandID ?: ""
                if (!it.pntCnvBrd.isNullOrEmpty()) {
                    bannerManager?.showCnvPnt()
                } else {
                    viewModel.loadBrandInfo(bizcoId, brandId)
                }
            }

            // req QR BarCodes
            if (StringUtils.isYes(brandId))
                if (shopPayment == null) viewModel.fetchDisplayContents(memberId!!, "", brandCode!!, "")
                else shopPayment?.let{viewModel.fetchDisplayContents(memberId!!, it.bizcoId!!, brandCode!!, "")}
        } catch (e: Exception) {
            Logger.log("directBarcodes()")
        }
    }

    fun clearBarcodeList(binding2: BarcodesBinding) {
        // item_branddetail_barcodes has no list view (no adapter to detach): its child views are
        // removed from the item's root.
        binding2.root.removeAllViews()
        // The list is filled from items2 and emptied again, so the view model's fib always
        // receives an empty barcodeList.
        val child = ArrayList<Any>().apply {
            addAll(items2)
            clear()
        }
        viewModel.fib.value = hashMapOf("barcodeList" to child)
    }

    /**
     * Handles BcdError: the barcode row switches to its real-barcode layout, with the
     * server-failure message over a fixed number. The bitmap is three times the screen width by
     * three times 59 dp, for example 3240 × 531 px on a 1080 px screen at 3 px per dp. Without a
     * bound barcode row, nothing happens.
     */
    fun refreshLayout() {
        barcodesBinding?.let { bindingLocal ->
            bindingLocal.barcodeSampleLayout.visibility = View.GONE
            bindingLocal.sampleBarcodesText.visibility = View.GONE

            bindingLocal.realBarcodesLayout.visibility = View.VISIBLE
            bindingLocal.failBarcodeLayout.visibility = View.VISIBLE
            bindingLocal.failMsgText.text = appContext.getString(R.string.bdetail_barcode_server_fail_msg)

            AppUtils.createBarcodeBitmap("1234567890123456", AppUtils.getScreenWidth(appContext) * 3, AppUtils.dpToPx(appContext, 59f).times(3))?.let { bitmap ->
                bindingLocal.realBarcodesImage.setImageBitmap(bitmap)
            }
            bindingLocal.barcodesStringText.text = "1234567890123456"
        }
    }

    /**
     * Handles ImageShare. With an e-coupon path, the file is requested from the view model; the
     * result arrives as ImageDownload and goes through applyConfigInternal to saveImageToPictures.
     * Without a path, a save-failure toast shows.
     */
    fun handlePopupDataAccessor(coupon: ResponseJSONData) {
        val couponPath = coupon.eCpnPath ?: ""
        if (couponPath.isNotEmpty()) viewModel.downloadFileByType(couponPath, "brandDetail")
        else Toast.makeText(appContext, appContext.getString(R.string.coupon_image_save_fail), Toast.LENGTH_SHORT).show()
    }

    /**
     * Handles PntConvert by picking the result dialog from the response code. S000 shows success,
     * whose second button reloads memberships for the payment's ids (shopPayment must then be
     * set). E018 asks the member to register. Anything else, including null data or a null code,
     * shows failure, with different button handlers for a null code and an unknown one. The value
     * of the when is the function's result.
     */
    fun handleResponseInternal(data: ResponseData?) = when (data?.responseCode) {
        "S000" -> {
            DialogFactory.showCnvPntResultDialog(
                appContext,
                null,
                { onSaveClick(it) },
                { viewModel.fetchMembershipData(memberId, shopPayment!!.bizcoId.toString(), shopPayment!!.brandID) },
                CnvPntResultDialog.ResultType.RESULT_CONVERSION_SUCCESS
            )
        }
        "E018" -> {
            DialogFactory.showCnvPntResultDialog(
                appContext,
                null,
                { onCancelClick(it) },
                { onApplyClick(it) },
                CnvPntResultDialog.ResultType.RESULT_CONVERSION_NEED_REGISTER
            )
        }
        else -> {
            if (data?.responseCode == null) {
                DialogFactory.showCnvPntResultDialog(
                    appContext,
                    null,
                    { onRequestClick(it) },
                    { onPurchaseClick(it) },
                    CnvPntResultDialog.ResultType.RESULT_CONVERSION_FAILED
                )
            } else {
                DialogFactory.showCnvPntResultDialog(
                    appContext,
                    null,
                    { onRefreshClick(it) },
                    { onSubmitClick(it) },
                    CnvPntResultDialog.ResultType.RESULT_CONVERSION_FAILED
                )
            }
        }
    }

    /**
     * Turns a timestamp of the form yyyy-MM-dd HH:mm:ss.S into yyyy.MM.dd. Parsing is strict, so
     * an out-of-range field such as month 13 fails, as do a different shape and an empty string.
     * On failure the input is returned unchanged.
     */
    fun formatDate(originalDateString: String) = try {
        @Suppress("SpellCheckingInspection") val dtFullFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.ROOT)
        dtFullFormat.isLenient = false
        val resultFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ROOT)
        resultFormat.format(dtFullFormat.parse(originalDateString)!!)
    } catch (_: ParseException) {
        originalDateString
    }

    /**
     * If the top popup has its location menu open, only that menu closes. Otherwise the screen is
     * torn down: it is hidden; isLoaded is cleared so later events are dropped and showPointInfo
     * can open again; the rows are detached and cleared; the barcode countdown stops and its views
     * are cleared; bannerManager is reset; the dot layouts are let go; the enabled flag is posted
     * as false; and the menu callback is told. The top of webViewPopupStack must be a
     * WebViewPopup, or the cast throws.
     */
    fun handleBack() {
        if (!webViewPopupStack.isEmpty() && (webViewPopupStack.peek() as WebViewPopup).isLocationMenuOpen()) {
            (webViewPopupStack.peek() as WebViewPopup).closeLocationMenu()
        } else {
            getBinding().root.visibility = View.GONE
            isLoaded = false
            getBinding().brandDetailRecycler.adapter = null
            items2.clear()
            // This has to run before binding is set to null, since it needs the barcode binding to
            // clear its views; the barcode countdown stops with it.
            barcodesBinding?.let{setSelectionListenerInternal(it); clearBarcodeList(it)}
            barcodesBinding = null
            bannerManager?.reset()
            hasHeaderAtTop = false
            couponIndicatorLayout = null
            barcodeIndicatorLayout = null
            viewModel.postEnabledFlag(false)
            menuCloseCallback?.onHide()
        }
    }

    fun getRootLayout(): ConstraintLayout = getBinding().root

    fun getHeaderLayout(): RelativeLayout = getBinding().shortcutLayout

    /**
     * Handles Favorite. On success it flips isSelected, shows the matching toast and swaps the
     * star. For a favourite brand (isSelected true), one tap sends N; the success flips the state
     * to false and shows the removal message. A failed response changes nothing.
     */
    fun handleBrandAccessor(brand: ResponseJSONData) {
        if (StringUtils.isYes(brand.success)) {
            val msgResId: Int
            if (isSelected) {
                isSelected = false
                msgResId = R.string.bdetail_favorite_del_msg
            } else {
                isSelected = true
                msgResId = R.string.bdetail_favorite_add_msg
            }
            Toast.makeText(appContext, appContext.getString(msgResId), Toast.LENGTH_SHORT).show()
            getBinding().favIcon.setImageDrawable(appContext.getDrawable(if (isSelected) R.drawable.icon_fav_on else R.drawable.icon_fav))
        }
    }

    // The list's own error message (adapter action code 3), shown as the other server messages are.
    fun showError(message: String) {
        DialogFactory.showSingleButtonDialog(appContext, message) { onNoopClick(it) }
    }

    // Each response rebuilds the list, so the previous rows and the open popup go first.
    private fun clearAndDismiss() {
        items2.clear()
        popupWindow?.dismiss()
    }

    // The view expandMeasureViewAfterDelay resizes.
    internal var measureView: View? = null

    /**
     * Splits the number into groups of four with two spaces between groups: 1234567890 becomes
     * "1234  5678  90". An empty string stays empty.
     */
    fun formatBarcode(barcode: String): String {
        val modifiedBarcode = StringBuilder()
        for (i in barcode.indices step 4) {
            val end = if (i + 4 > barcode.length) barcode.length else i + 4
            val substring = barcode.substring(i, end)
            modifiedBarcode.append(substring)
            if (end < barcode.length) modifiedBarcode.append(" ").append(" ") // 마지막 그룹이 아닌 경우에만 공백 추가
        }
        return modifiedBarcode.toString()
    }

    /**
     * Redraws up to five dots for the selected page. The position wraps once: size becomes 0 and
     * any negative value becomes size − 1. With up to five pages, each dot is its own page, and
     * the selected one is 17 dp wide and dark. With more pages, pages 0 to 3 light their own dot,
     * and from page 4 on the fifth dot is shown wide in red; with 8 pages, page 6 lights dot 4 in
     * red. Only indices below five are touched then, matching the five views createIndicators
     * makes.
     */
    fun updateIndicators(indicatorViews: Array<ImageView?>, position: Int, size: Int) {
        var realIndex = position
        if (realIndex == size) realIndex = 0
        else if (realIndex < 0) realIndex = size - 1

        if (size <= 5) {
            for (i in 0 until size) {
                val layoutParams: ViewGroup.MarginLayoutParams = if (realIndex == i) {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_1b_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 17f), AppUtils.dpToPx(appContext, 6f))
                } else {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_d5_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 6f), AppUtils.dpToPx(appContext, 6f))
                }
                layoutParams.setMargins(AppUtils.dpToPx(appContext, 9f), 0, 0, 0)
                indicatorViews[i]?.layoutParams = layoutParams
            }
        } else if (realIndex < 4) {
            for (i in 0..<5) {
                val layoutParams: ViewGroup.MarginLayoutParams = if (realIndex == i) {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_1b_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 17f), AppUtils.dpToPx(appContext, 6f))
                } else {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_d5_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 6f), AppUtils.dpToPx(appContext, 6f))
                }
                layoutParams.setMargins(AppUtils.dpToPx(appContext, 9f), 0, 0, 0)
                indicatorViews[i]?.layoutParams = layoutParams
            }
        } else {
            for (i in 0..<5) {
                val layoutParams: ViewGroup.MarginLayoutParams = if (i == 4) {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_red_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 17f), AppUtils.dpToPx(appContext, 6f))
                } else {
                    indicatorViews[i]?.background = appContext.getDrawable(R.drawable.background_d5_circle)
                    LinearLayout.LayoutParams(AppUtils.dpToPx(appContext, 6f), AppUtils.dpToPx(appContext, 6f))
                }
                layoutParams.setMargins(AppUtils.dpToPx(appContext, 9f), 0, 0, 0)
                indicatorViews[i]?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Dots of the membership pager, built by buildDotIndicatorInternal. bottomDots is lateinit, so
     * calling this before that build throws.
     */
    fun relayoutItemInternal(position: Int, size: Int) = updateIndicators(bottomDots, position, size)

    /**
     * Dots of the e-coupon pager, built by buildTopIndicatorInternal; calling this before that
     * build throws.
     */
    fun updateCouponIndicator(position: Int, size: Int) = updateIndicators(couponIndicatorViews, position, size)

    /**
     * Dots of the discount barcode pager, built by buildBottomIndicatorInternal; calling this
     * before that build throws.
     */
    fun updateBarcodeIndicator(position: Int, size: Int) = updateIndicators(barcodeIndicatorViews2, position, size)

    fun getRootView(): View = getBinding().root

    fun getOwner() = this

    /**
     * The binding inflated with the screen (viewBinding); binding2 is never assigned.
     */
    fun getBinding(): QuavaLorBinding {
        return viewBinding ?: throw IllegalStateException("Binding not initialized")
    }

    /**
     * Copies the text to the clipboard with the app name as label and confirms with a toast; the
     * coupon pager's copy taps pass the barcode number here.
     */
    fun applyTitleInternal(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(appContext.getString(R.string.app_name), text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(appContext, appContext.getString(R.string.bdetail_copy_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    fun applyConfigInternal(info: FileInfoData?) {
        info?.let {
            // On API 29 and below, write permission is requested before the download starts.
            // Newer versions download straight away. A null info does nothing.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                permissionHelper = PermissionHelper(context)
                permissionHelper!!.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, object : PermissionHelper.PermissionCallback {
                    override fun onResult(isGranted: Boolean) {
                        if (isGranted) showDownloadDialog(it)
                        else Toast.makeText(context, context.getString(R.string.permission_deny_app_setting), Toast.LENGTH_SHORT).show()
                    }
                })
            } else showDownloadDialog(it)
        }
    }

    /**
     * The callback whose onHide handleBack calls after closing the screen.
     */
    fun setMenuCloseCallback(callback: MenuCloseCallback) {
        this.menuCloseCallback = callback
    }

    private var bannerEventNo: String? = null

    private var autoScrollTimer: Timer? = null

    private lateinit var bottomDots: Array<ImageView?>

    private lateinit var couponIndicatorViews: Array<ImageView?>

    private var barcodeIndicatorLayout2: LinearLayout? = null

    private lateinit var barcodeIndicatorViews2: Array<ImageView?>

    private var isBarcodeTimerRunning = false        // 바코드 타이머 실행 여부

    private var startTime: Long = 0            // 타이머 시작 시간 변수

    private var menuBinding: QuavaLorBinding? = null

    /**
     * Handles HandledResponseCode. S000 shows the server's message when present and reloads brand
     * info. E012 reports an invalid brand and closes on confirm, and E013 shows the auth info
     * text. E014 opens addInfoUrl, directly for ocbYn or banner entries and after a notice dialog
     * otherwise, and does nothing without a URL. E015, E057, E058 and W999 show the server message
     * if there is one, and E010 reports the favourite limit. Other codes and a null value are
     * ignored.
     */
    fun handleBrandResponseCode(responseData: BrandDetailResponseCodeData?) {
        if (responseData != null) {
            when (responseData.responseCode) {
                // A coupon issued (or given back): the server's message, and the list read again
                "S000" -> {
                    responseData.responseMessage?.let { DialogFactory.showSingleButtonDialog(appContext, it) { onNoopClick(it) } }
                    refreshBrandInfo()
                }
                "E012" -> DialogFactory.showSingleButtonDialog(appContext, appContext.resources.getString(R.string.bdetail_invalid_brand)) { onNoticeClick(it) }
                "E013" -> DialogFactory.showSingleButtonDialog(appContext, appContext.resources.getString(R.string.lpoint_auth_info_msg)) { ignoreClick(it) }
                "E014" -> {
                    val data = responseData.addInfoUrl ?: return
                    if (StringUtils.isYes(shopPayment?.ocbYn) || StringUtils.isYes(bannerTitle) || StringUtils.isYes(bannerImgUrl) ||
                        StringUtils.isYes(
                            bannerBrandCode
                        ) || StringUtils.isYes(bannerEventNo)
                    ) {
                        val postData = PostData.Builder().setPopType("popup").setNavType("native").build()
                        popupContext.pushPopup(data.toAbsoluteUrl(), postData, -1)
                    } else {
                        DialogFactory.showNoticeDialog(appContext) { onUrlClick(data, it) }
                    }
                }
                "E015", "E057", "E058", "W999" -> {
                    val msg = responseData.responseMessage ?: return
                    DialogFactory.showSingleButtonDialog(appContext, msg) { onNoopClick(it) }
                }
                "E010" -> DialogFactory.showSingleButtonDialog(appContext, appContext.resources.getString(R.string.bdetail_favorite_max_count_msg)) { onIgnoredClick(it) }
            }
        }
    }

    // 쿠폰 이미지 공유하기
    fun handleCouponListInternal(responseData: ResponseJSONData) {
        // Handles EcpnPath: a non-empty e-coupon path goes to the view model for sharing; an empty
        // or missing path shows the share-failure toast.
        if (responseData.eCpnPath?.isNotEmpty() == true) {
            viewModel.emitString(responseData.eCpnPath)
        } else {
            Toast.makeText(appContext, appContext.getString(R.string.coupon_image_share_fail), Toast.LENGTH_SHORT).show()
        }
    }

    // 팝업 노출 여부 비동기 판별
    fun handleCouponDetailInternal(responseData: ResponseJSONData) {

        // Handles ShopNotiInfo. The notice fields are copied into a ShopNotiPopInfo, which is
        // shown unless a hide date stored under its dpContsDataNo is still ahead. With nothing
        // stored the popup shows; a stored yyyy-MM-dd HH:mm value lets it show only once the
        // current time is past it. An unparseable value is printed and the popup stays hidden.
        // Without dpContsDataNo, nothing happens.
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

        if (data.dpContsDataNo.isNullOrEmpty()) return

        lifecycleOwner.lifecycleScope.launch {

            val key = data.dpContsDataNo!!

            // 저장된 날짜 값을 DataStore 에서 조회 (없으면 빈 문자열)
            val valueType: KClass<*> = String::class
            @Suppress("UNCHECKED_CAST")
            val preferencesKey = when (valueType) {
                String::class -> stringPreferencesKey(key)
                Int::class -> intPreferencesKey(key)
                Boolean::class -> booleanPreferencesKey(key)
                Long::class -> longPreferencesKey(key)
                else -> throw IllegalArgumentException("Unsupported data type")
            } as Preferences.Key<String>

            val hideDateValue = AuthStore.getDataStore2(context)
                .data
                .map { preferences -> preferences[preferencesKey] ?: "" }
                .firstOrNull()

            hideDateValue?.let { hideDate ->
                if (hideDate.isEmpty()) {
                    DialogFactory.showShopNotiPopup(appContext, data, imageLoader) {
                        openNotiPopLink(data)
                        }
                    } else {
                    // 저장된 날짜가 지난 경우에만 다시 노출
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val destDate  = try { sdf.parse(hideDate) } catch(e: Exception) { e.printStackTrace(); null }
                    val today = Calendar.getInstance().time
                    if (destDate != null && today.after(destDate)) {
                        DialogFactory.showShopNotiPopup(appContext, data, imageLoader) {
                            openNotiPopLink(data)
                            }
                        }
                    }
            }
        }
    }

    fun handleOrderInternal(postResponseData: ResponseJSONData) {
        if (StringUtils.isYes(postResponseData.success)) {
            // The coupon onCouponUseClick kept takes the other state than the one it showed. After
            // the update, the id and state are cleared so a repeated success response doesn't
            // apply the same update again.
            if (couponId?.isNotEmpty() == true && useYn?.isNotEmpty() == true) {
                bannerAdapter?.updateUseStatus(couponId!!, if (StringUtils.isYes(useYn)) "N" else "Y")
                couponId = ""
                useYn = ""
            }
        }
    }

    /**
     * Builds the e-coupon dots once per layout and size; a rebind with the same count keeps the
     * current dots.
     */
    fun buildTopIndicatorInternal(indicatorLayout: LinearLayout, size: Int) {
        if (couponIndicatorLayout != null && couponIndicatorViews.size == size) return
        couponIndicatorLayout = indicatorLayout
        couponIndicatorViews = createIndicators(indicatorLayout, size)
    }

    /**
     * Must run before showPointInfo. The view model has to be a MainViewModel, or the cast throws.
     * The owner becomes webViewPopup only when it is a WebViewPopup; isEligibleInternal compares
     * that popup with the top of the popup stack.
     */
    fun bindViewModel(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel as MainViewModel
        this.lifecycleOwner = lifecycleOwner
        this.webViewPopup = lifecycleOwner as? WebViewPopup
    }

    /**
     * The same build-once rule for the discount barcode dots.
     */
    fun buildBottomIndicatorInternal(indicatorLayout: LinearLayout, size: Int) {
        if (barcodeIndicatorLayout2 != null && barcodeIndicatorViews2.size == size) return
        barcodeIndicatorLayout2 = indicatorLayout
        barcodeIndicatorViews2 = createIndicators(indicatorLayout, size)
    }

    /**
     * Starts the five-minute barcode countdown. startTime is reset on every call, so rebinding the
     * row restarts the count even while a timer runs; a new Timer is made only when none exists.
     * The task runs every second on the Timer's own thread and posts the text through
     * requestBarcodeRefresh, so after 65 s it shows 03:55. At 300 s it shows 00:00, swaps in the
     * failure and renew layouts and cancels itself on the main thread.
     */
    fun setItemListenerInternal(barcodesBinding: BarcodesBinding) {
        startTime = System.currentTimeMillis()
        if (!isBarcodeTimerRunning && autoScrollTimer == null) {
            autoScrollTimer = Timer().also {
                it.schedule(
                    object : TimerTask() {
                        override fun run() {
                            // Whole seconds since startTime.
                            val elapsedTime = (System.currentTimeMillis() - startTime) / 1000
                            Logger.debug("barcodeTimer : $elapsedTime")

                            // 5분(300초)이 지나면 바코드 타이머 만료 처리
                            if (elapsedTime >= 300) {
                                requestBarcodeRefresh(0, barcodesBinding)
                                lifecycleOwner.lifecycleScope.launch {
                                    barcodesBinding.barcodesTimerText.visibility = View.GONE
                                    barcodesBinding.failBarcodeLayout.visibility = View.VISIBLE
                                    barcodesBinding.renewLayout.visibility = View.VISIBLE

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

    /**
     * Replaces the layout's dots with at most five: the first wide and dark, the rest small. The
     * array has one slot per page, so with 8 pages slots 5 to 7 stay null; updateIndicators does
     * not touch them.
     */
    fun createIndicators(
        layout: LinearLayout,
        count: Int
    ): Array<ImageView?> {
        layout.removeAllViews()
        val arr = arrayOfNulls<ImageView>(count)

        // 인디케이터는 최대 5개까지만 생성
        for (i in 0 until count) {
            if (i >= 5) break
            val imgView = ImageView(appContext)
            val param: LinearLayout.LayoutParams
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
            // The layout was emptied first, so child i is the view just added.
            arr[i] = layout.getChildAt(i) as ImageView
        }
        return arr
    }

    /**
     * Stops the countdown and clears its state, then on the main thread puts the barcode row back
     * to timer-visible, with renew and failure hidden. handleBack, refreshBrandInfo and
     * refreshBarcode call it before the row is rebuilt or requested again; errors are logged.
     */
    fun setSelectionListenerInternal(barcodesBinding: BarcodesBinding) {
        try {
            startTime = 0
            autoScrollTimer?.cancel()
            autoScrollTimer = null
            isBarcodeTimerRunning = false
            lifecycleOwner.lifecycleScope.launch {
                barcodesBinding.renewLayout.visibility = View.GONE
                barcodesBinding.barcodesTimerText.visibility = View.VISIBLE
                barcodesBinding.failBarcodeLayout.visibility = View.GONE
            }
        } catch (e: Exception) { Logger.error(e) }
    }

    /**
     * The same build-once rule for the membership dots.
     */
    fun buildDotIndicatorInternal(indicatorLayout: LinearLayout, size: Int) {
        if (barcodeIndicatorLayout != null && bottomDots.size == size) return
        barcodeIndicatorLayout = indicatorLayout
        bottomDots = createIndicators(indicatorLayout, size)
    }

    /**
     * Shows the remaining seconds as mm:ss on the main thread and hides renew: 125 gives 02:05,
     * and 0 gives 00:00.
     */
    fun requestBarcodeRefresh(time: Long, barcodesBinding: BarcodesBinding) {
        lifecycleOwner.lifecycleScope.launch {
            barcodesBinding.barcodesTimerText.visibility = View.VISIBLE
            barcodesBinding.renewLayout.visibility = View.GONE
            barcodesBinding.barcodesTimerText.text = String.format("%02d:%02d", time / 60, time % 60)
        }
    }

    /**
     * collectScreenEvents reads this; it returns isLoaded.
     */
    fun isInitializedState(): Boolean {
        return isLoaded
    }

    /**
     * PopupStack 판독
     *
     * @return 연결된 WebViewPopup 이 없거나 PopupStack 최상단이 해당 팝업이면 : true / 그렇지 않으면 : false
     */
    fun isEligibleInternal(): Boolean {
        val popup = webViewPopup ?: return true
        return popupContext.isEmpty().not() && popupContext.peek() == popup
    }

    fun onGalmeNexNoop(param: String?) {}

    /**
     * Sends N to remove a favourite brand and Y to add one; the answer comes back as Favorite, and
     * handleBrandAccessor flips the star.
     */
    fun onSecondaryAction() {
        if (isSelected) viewModel.updateFavoriteBrand(memberId!!, "N")
        else viewModel.updateFavoriteBrand(memberId!!, "Y")
    }

    /**
     * Opens the search page as a popup with web navigation.
     */
    fun onTertiaryAction() {
        val postData = PostData.Builder().setPopType("popup").setNavType("web").build()
        popupContext.pushPopup("/disp/galmeNexSearch.bene".toAbsoluteUrl(), postData, -1)
    }

    /**
     * Opens the membership add page for the brand id in memberId; the membership pager's
     * placeholder icon calls it.
     */
    fun hideDialog() {
        val postData = PostData.Builder().setPopType("popup").setNavType("native").build()
        popupContext.pushPopup("/myGalmeNex/myGalmeNexMembershipAdd.bene?brdId=$memberId".toAbsoluteUrl(), postData, -1)
    }

    /**
     * Opens a URL as a web-navigated popup; null becomes an empty string before toAbsoluteUrl.
     */
    fun openWebPopup(url: String?) {
        val postData = PostData.Builder().setPopType("popup").setNavType("web").build()
        popupContext.pushPopup(url.orEmpty().toAbsoluteUrl(), postData, -1)
    }

    /**
     * Opens the online mall's link; nothing happens without onlineMallInfo. linkType W goes to the
     * website: webUrlLinkType 01 through sendUrl, 02 as a native popup, and other values do
     * nothing. Any other linkType goes to the app. An androidUrl containing details?id= yields a
     * package id: the text after it up to the first &, so x.y&z=1 gives x.y. An installed app
     * opens by its androidSch intent or else by package; a missing one opens at the store page.
     * Other URLs go to sendUrl.
     */
    fun dismissPopup() {
        onlineMallInfo?.let {

            if (it.linkType == "W") {

                if (it.webUrl == null || it.webUrl!!.isEmpty()) {
                    Toast.makeText(appContext, "웹사이트 이동 주소가 없습니다.", Toast.LENGTH_SHORT).show()
                } else {
                    if (it.webUrlLinkType.equals("01")) {
                        viewModel.sendUrl(it.webUrl)
                    } else if (it.webUrlLinkType.equals("02")) {
                        var postData: PostData = PostData.Builder().setPopType("popup").setNavType("native").build()
                        popupContext.pushPopup(it.webUrl!!.toAbsoluteUrl(), postData, -1)

                    }
                }

            } else {
                if (it.androidUrl == null || it.androidUrl!!.isEmpty()) {
                    Toast.makeText(appContext, "APP다운로드 정보가 없습니다.", Toast.LENGTH_SHORT).show()
                } else {
                    if (it.androidUrl!!.contains("details?id=")) {
                        val packageId = it.androidUrl!!.substringAfter("details?id=").substringBefore("&")
                        Logger.debug("package id : %s", packageId)
                        if (packageId.isNotEmpty()) {
                            if (AppUtils.isPackageInstalled(context, packageId)) {
                                // success is set once sendIntentData returns; only an
                                // ActivityNotFoundException thrown by that call leads to the
                                // launch by package.
                                var success = false
                                if (!it.androidSch.isNullOrEmpty()) {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.setData(Uri.parse(it.androidSch))
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    try {
                                        viewModel.sendIntentData(IntentData.Builder().setIntent(intent).build())
                                        success = true
                                    } catch (e: ActivityNotFoundException) {
                                        success = false
                                    }
                                }
                                if (!success) {
                                    viewModel.sendIntentData(IntentData.Builder().setPackageName(packageId).build())
                                }
                            } else {
                                val marketIntent = Intent(Intent.ACTION_VIEW)
                                marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=$packageId"))
                                // setPackage keeps the store page inside the store app instead of
                                // offering a chooser.
                                marketIntent.setPackage("com.android.vending")
                                viewModel.sendIntentData(IntentData.Builder().setIntent(marketIntent).build())
                            }
                            return@let
                        }
                        Toast.makeText(appContext, "APP다운로드 정보가 없습니다.", Toast.LENGTH_SHORT).show()
                    } else {

                        viewModel.sendUrl(it.androidUrl!!)
                        return
                    }
                }

            }
        }
    }

    /**
     * Follows the shop notice's link; linkTyp 99 does nothing. A brand id opens that brand's
     * screen. Otherwise dpLink is used according to its type: 00 and 02 open a native popup, 01
     * goes through sendUrl, and 03 and 04 open a web-navigated popup. Other types, or a missing
     * link or type, do nothing.
     */
    fun openNotiPopLink(shopPopInfo: ShopNotiPopInfo) {
        if (shopPopInfo.linkTyp != "99") {

            if (shopPopInfo.brdId != null && shopPopInfo.brdId!!.isNotEmpty()) {
                // The notice links to another brand: its screen opens, as a widget's brand link does
                viewModel.openBrandDetail(BrandDetailPageState(shopPopInfo.brdId!!, null, false))
            } else {

                val dpLink = shopPopInfo.dpLink
                if (dpLink != null && shopPopInfo.linkTyp != null) {

                    var postData: PostData
                    val linkTyp = shopPopInfo.linkTyp

                    when (linkTyp) {
                        "00" -> {
                            postData = PostData.Builder()
                                .setPopType("popup")
                                .setNavType("native")
                                .build()

                            popupContext.pushPopup(dpLink.toAbsoluteUrl(), postData, -1)
                        }
                        "01" -> viewModel.sendUrl(dpLink)
                        "02" -> {

                            popupContext.pushPopup(
                                dpLink.toAbsoluteUrl(),
                                PostData.Builder()
                                    .setPopType("popup")
                                    .setNavType("native")
                                    .build(), -1
                            )
                        }
                        "03", "04" -> {
                            postData = PostData.Builder()
                                .setPopType("popup")
                                .setNavType("web")
                                .build()

                            popupContext.pushPopup(dpLink.toAbsoluteUrl(), postData, -1)
                        }
                    }

                }

            }

        }

    }

    /**
     * Requests an auth menu that returns to this screen. rtnSvc names the service "brandDetail"
     * and carries the coupon id; brdId is the brand's (memberId).
     */
    fun openUrl(apiType: String) {
        try {
            lifecycleOwner.lifecycleScope.launch {

                val rtnSvc = JSONObject()
                rtnSvc.put("svcName", "brandDetail")
                // couponId is whatever the last coupon-use tap stored, or null on a fresh brand.
                rtnSvc.put("svcParam", couponId)
                val menu = AuthMenuData.AuthMenuDataBuilder()
                    .setInputType("check")
                    .setSetPageYn("Y")
                    .setAutoLoginYn("Y")
                    .setBrdId(memberId ?: "")
                    .setBarcodeYn(true)
                    .setAuthAfterApiType(apiType)
                    .setRtnSvc(rtnSvc.toString())
                    .build()
                viewModel.fetchAuthMenu(menu)
            }
        } catch (e: Exception) {
            Logger.debug("onClickTvDirectSampleBarcodes()")
        }
    }

    /**
     * Opens the screen for a brand; a call while it is already open does nothing, whatever brand
     * it names. It shows the root, posts the enabled flag, prepares the point-info popup and the
     * back button, and restarts the event collector. It then keeps the brand id in memberId and
     * the follow flag in isLoading, and requests brand info, whose Info event builds the list.
     */
    fun showPointInfo(brandId: String, isFollow: Boolean) {

        if (!isLoaded) {
            getBinding().root.visibility = View.VISIBLE
            viewModel.postEnabledFlag(true)

            isLoaded = true
            // The progress view's background must be an AnimationDrawable, or the cast throws.
            loadingAnimation = getBinding().progress.ivCircleFirst.background as AnimationDrawable
            // Initialize the popup window and set its content view
            popupWindow = PopupWindow(
                LayoutInflater.from(appContext).inflate(R.layout.bd_point_info, null),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )

            getBinding().goBackLayout.setOnClickListener { v: View? -> onMoreClick(v!!) }

            // Cancelling the previous collector first keeps a single collector, even across a
            // close and reopen.
            eventsJob?.cancel()
            eventsJob = lifecycleOwner.lifecycleScope.launch {

                collectScreenEvents(viewModel, this@BrandDetailScreen)
            }

            memberId = brandId
            this.isLoading = isFollow

            // The brand's info (requestMbrInfo is the member's) is what the screen binds.
            viewModel.loadBrandInfo(null, brandId)

            // The screen name is reported only when appContext is the MainActivity.
            if (appContext is MainActivity) {
                Zalvitra.getInstance().setScreenDataAsync(appContext, "native_branddetail")
            }

        }

    }

    /**
     * Clears the rows and the barcode views and lets go of the barcode binding; unlike handleBack,
     * it does not stop the countdown timer.
     */
    fun resetItems() {
        items2.clear()
        barcodesBinding?.let { clearBarcodeList(it) }
        barcodesBinding = null
    }

    /**
     * The count is read once, before anything is removed.
     */
    fun removeItemDecorations(view: RecyclerView) {
        val itemDecorationCount = view.itemDecorationCount
        // Removing index 0 repeatedly clears every decoration
        for (i in 0 until itemDecorationCount) {
            view.removeItemDecorationAt(0)
        }
    }

    fun refreshBrandInfo() {
        // The rebuilt list's rows start their own countdown and dots, so the running countdown
        // stops and the dots' layouts are let go, as on back
        barcodesBinding?.let { setSelectionListenerInternal(it) }
        couponIndicatorLayout = null
        barcodeIndicatorLayout = null
        barcodeIndicatorLayout2 = null
        // memberId holds the brand id. The reload comes back as Info, and bindBrandDetail rebuilds
        // the list.
        memberId?.let { viewModel.loadBrandInfo(null, it) }
    }

    /**
     * Link row for the intro brand. lnkDspCd A shows the app button, B both buttons, W the website
     * button, and any other value neither. Both click listeners are set whatever is visible.
     */
    inner class BrandLinkViewHolder(val binding: BrandDetailAppDownLinkBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind2(items: BrandScreenState) {
            val linkInfo = (items as BrandScreenState.AppDownAndLink)
            when (linkInfo.lnkDspCd) {
                "A" -> {
                    binding.appDownLoadLayout.setVisibility(View.VISIBLE)
                    binding.gotoWebSiteLayout.setVisibility(View.GONE)
                }
                "B" -> {
                    binding.appDownLoadLayout.setVisibility(View.VISIBLE)
                    binding.gotoWebSiteLayout.setVisibility(View.VISIBLE)
                }
                "W" -> {
                    binding.appDownLoadLayout.setVisibility(View.GONE)
                    binding.gotoWebSiteLayout.setVisibility(View.VISIBLE)
                }
                else -> {
                    binding.appDownLoadLayout.setVisibility(View.GONE)
                    binding.gotoWebSiteLayout.setVisibility(View.GONE)
                }
            }
            binding.appDownLoadLayout.setOnClickListener { view: View? ->
                onAppButtonClick(view!!)
            }
            binding.gotoWebSiteLayout.setOnClickListener { view: View? ->
                onWebButtonClick(view!!)
            }

        }

        fun onWebButtonClick(view: View) {
            openWebLink()
        }

        fun onAppButtonClick(view: View) {
            openAppLink()
        }

        /**
         * Website link. A missing URL shows a toast; webUrlLinkTyp 01 goes through sendUrl, 02
         * opens a native popup, and other values do nothing. Nothing happens without introBrand.
         */
        fun openWebLink() {
            val introBrand = introBrand ?: return
            if (introBrand.webUrl == null || introBrand.webUrl!!.isEmpty()) {
                Toast.makeText(
                    appContext,
                    "웹사이트 이동 주소가 없습니다.",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (introBrand.webUrlLinkTyp.equals("01")) {
                viewModel.sendUrl(introBrand.webUrl)
            } else if (introBrand.webUrlLinkTyp.equals("02")) {
                val builder =
                    PostData.Builder().setPopType("popup").setNavType("native")
                popupContext.pushPopup(
                    introBrand.webUrl.toAbsoluteUrl(),
                    builder.build(), -1
                )
            }
        }

        /**
         * App link, with the same package handling as dismissPopup but using introBrand's
         * androidUrlSch. An installed app opens by scheme or by package, a missing one at the
         * store page, and a URL without details?id= goes to sendUrl.
         */
        fun openAppLink() {
            val introBrand = introBrand ?: return
            if (introBrand.androidUrl == null || introBrand.androidUrl!!.isEmpty()) {
                Toast.makeText(appContext, "APP다운로드 정보가 없습니다.", Toast.LENGTH_SHORT).show()
            } else if (introBrand.androidUrl!!.contains("details?id=")) {
                val packageId = introBrand.androidUrl!!.substringAfter("details?id=")
                    .substringBefore("&")
                Logger.debug("package id : %s", packageId)
                if (packageId.isNotEmpty()) {
                    if (AppUtils.isPackageInstalled(context, packageId)) {
                        var launched = false
                        if (!introBrand.androidUrlSch.isNullOrEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(introBrand.androidUrlSch)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                viewModel.sendIntentData(IntentData.Builder()
                                    .setIntent(intent).build())
                                launched = true
                            } catch (e: ActivityNotFoundException) {
                                launched = false
                            }
                        }
                        if (!launched) {
                            viewModel.sendIntentData(IntentData.Builder()
                                .setPackageName(packageId).build())
                        }
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)
                        intent.setPackage("com.android.vending")
                        viewModel.sendIntentData(IntentData.Builder()
                            .setIntent(intent).build())
                    }
                } else {
                    Toast.makeText(appContext, "APP다운로드 정보가 없습니다.", Toast.LENGTH_SHORT).show()
                }
            } else {
                viewModel.sendUrl(introBrand.androidUrl)
            }
        }
    }


    /**
     * Set on a guide scroller's ACTION_DOWN and cleared when the drag is handed to the list; while
     * it is false, further moves are ignored. It is a screen field, so all guide rows share it.
     */
    private var animating = false

    private var mainViewModel: MainViewModel? = null

    /**
     * The y of the last ACTION_DOWN in a guide scroller; moves measure dy from it.
     */
    private var dimAlpha: Float = 0f

    private var indicatorLayout: LinearLayout? = null

    private var isPopupShowing = false

    private var indicators: Array<ImageView>? = null

    private var topIndicators: Array<ImageView>? = null

    private var isUpdateChecked = false

    private var menuCode: String? = null

    private var imageUrl: String? = null

    private var title: String? = null

    private var message: String? = null

    private var eventId: String? = null

    private var tabName: String? = null

    private var pageType: String? = null

    private var callbackName: String? = null

    /**
     * Binding of the last bound Barcodes row; refreshLayout, handleBack, refreshBrandInfo and
     * resetItems act on it.
     */
    private var barcodesBinding: BarcodesBinding? = null


    private var brandDetailItems: List<BrandScreenState>? = null

    /**
     * Coupon id stored by the coupon-use tap, together with useYn. handleOrderInternal reads it
     * and openUrl sends it as svcParam.
     */
    private var couponId: String? = null

    private var couponName: String? = null

    private var memberName: String? = null

    private var memberId2: String? = null

    private var brandImgUrl: String? = null

    private var brandLinkUrl: String? = null

    private var isBannerStarted: Boolean = false

    private var isMenuOpened: Boolean = false

    /**
     * Adapter for the screen's rows. getViewType of each state picks the view type,
     * onCreateViewHolder maps it to a holder and binding, and onBindViewHolder dispatches on the
     * holder class. It is also the IndexedCallback the discount row's layout receives, and action
     * 3 reaches showError through it.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class BrandDetailAdapter(private var items: MutableList<BrandScreenState>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IndexedCallback {

        /**
         * toMutableList copies the list, so after setList the adapter no longer shares items2, and
         * later changes to items2 do not reach it.
         */
        fun setList(list: List<BrandScreenState>) {
            // The new list is stored before the refresh.
            this.items = list.toMutableList()
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            // A null list or state gives view type 0.
            return items?.get(position)?.getViewType() ?: 0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            // A view type outside this table throws IllegalArgumentException.
            return when (viewType) {

                // BRAND_INFO gets a holder with no bind step, so it shows its layout as inflated.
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

                BrandViewType.BARCODES -> BarcodeHolder(BarcodesBinding.inflate(inflater, parent, false))

                BrandViewType.CONVERT_POINT_AREA -> PopupHolder(BrandDetailCnvPntBinding.inflate(inflater, parent, false))

                BrandViewType.BRAND_COUPON_LIST -> RecommendHolder(BrandCouponItemBinding.inflate(inflater, parent, false))

                BrandViewType.GUIDE -> GuideTextViewHolder(ItemBranddetailGuideBinding.inflate(inflater, parent, false))

                BrandViewType.FIXED_ONLINE_GUIDE -> ToggleTextViewHolder(FixedOnlineGuideItemBinding.inflate(inflater, parent, false))

                BrandViewType.MY_COUPON_AREA -> BrandCouponHeaderViewHolder(MyECouponItemBinding.inflate(inflater, parent, false))

                BrandViewType.MY_COUPON_COUNT_AREA -> MyEcouponCountViewHolder(CouponCountItemBinding.inflate(inflater, parent, false))

                BrandViewType.EVENT_AREA -> BrandListViewHolder(ItemBranddetailEventBinding.inflate(inflater, parent, false))

                BrandViewType.BRAND_INTRO -> BrandIntroHolder(BrandIntroBinding.inflate(inflater, parent, false))

                BrandViewType.APP_DOWN_AND_LINK -> BrandLinkViewHolder(BrandDetailAppDownLinkBinding.inflate(inflater, parent, false))

                BrandViewType.DISCOUNT_BARCODES -> CouponHeaderHolder(BrandDetailDiscountBarcodesBinding.inflate(inflater, parent, false))

                else -> throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }

        /**
         * Each holder casts the state to its own type, so a state paired with the wrong view type
         * throws ClassCastException.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {

                is PaymentHolder -> holder.bindItem(items!![position])

                is CouponHolder -> holder.bindItem(items!![position])
                is BrandImageHolder -> {
                    holder.bind3(items!![position])
                    // After bind3, the adapter itself is handed to the discount binding, so its
                    // callbacks arrive at onIndexed.
                    holder.binding.setBrand(this@BrandDetailAdapter)
                }
                is NestedListHolder -> holder.bindItems(items!![position])

                is InfoMessageHolder -> holder.bindItem(items!![position])

                is MembershipHolder -> holder.bindItem(items!![position])

                is BarcodeHolder -> holder.bindBarcode(items!![position])
                is PopupHolder -> holder.bindPopup(items!![position])
                is RecommendHolder -> holder.bindRecommend(items!![position])
                is GuideTextViewHolder -> holder.bind6(items!![position])
                is ToggleTextViewHolder -> holder.bind5(items!![position])
                is BrandCouponHeaderViewHolder -> holder.bind8(items!![position])
                is MyEcouponCountViewHolder -> holder.bind7(items!![position])
                is BrandListViewHolder -> holder.bind4(items!![position])
                is BrandIntroHolder -> holder.bind(items!![position])
                is BrandLinkViewHolder -> holder.bind2(items!![position])
                is CouponHeaderHolder -> holder.bindItems(items!![position])

            }
        }

        /**
         * A null list counts as empty.
         */
        override fun getItemCount(): Int = items?.size ?: 0

        override fun onIndexed(actionCode: Int, message: Any?) {
            // Only action code 3 with a message is handled; other codes are ignored.
            if (actionCode == 3 && message != null) {
                this@BrandDetailScreen.showError(message.toString())
            }
        }

        /**
         * Replaces the first row of the same Kotlin class and rebinds only that row: passing
         * Barcodes(number) replaces the Barcodes placeholder wherever it sits. With no such row,
         * nothing changes.
         */
        fun replaceItem(newItem: BrandScreenState) {
            val index = items!!.indexOfFirst {
                it::class == newItem::class
            }

            if (index != -1) {
                items!![index] = newItem
                notifyItemChanged(index)
            }
        }

        /**
         * Online guide row whose text folds away on each title tap. expanded starts true, with the
         * text showing. expand() slides the text up and removes it when the animation ends;
         * collapse() shows it again with a slide down. toggle() flips the flag after each call.
         */
        inner class ToggleTextViewHolder(val binding: FixedOnlineGuideItemBinding) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

            private var expanded: Boolean = true

            fun bind5(items: BrandScreenState) {
                val state = items as BrandScreenState.GuideArea
                var content = (state.guideContent)
                try {
                    // Literal backslash-n pairs in the guide text become real line breaks.
                    content =   content.replace("\\n", "\n")
                } catch (ex: java.lang.Exception) {
                    Logger.d(ex)
                }
                binding.tvFixedOnlineUserGuideContent.text = content
                // 토글 클릭 리스너 설정
                binding.layoutFixedOnlineUserGuideTitle.setOnClickListener { toggle() }
            }

            /**
             * The down arrow marks the text as folded away.
             */
            fun expand() {
                binding.ivFixedOnlineUserGuide.setImageDrawable(context.getDrawable(R.drawable.icon_arrow_down))

                val glide = AnimationUtils.loadAnimation(context, R.anim.sliding_list_up)
                binding.tvFixedOnlineUserGuideContent.clearAnimation()
                binding.tvFixedOnlineUserGuideContent.startAnimation(glide)
                glide.setAnimationListener(OnlineGuideHideAnimationListener( binding))
            }

            /**
             * INVISIBLE keeps the text's space during the slide-down; the listener makes it
             * VISIBLE at the end.
             */
            fun collapse() {
                binding.tvFixedOnlineUserGuideContent.visibility = View.INVISIBLE
                binding.ivFixedOnlineUserGuide.setImageDrawable(context.getDrawable(R.drawable.btn_close))

                val glide = AnimationUtils.loadAnimation(context, R.anim.sliding_list_down)
                binding.tvFixedOnlineUserGuideContent.clearAnimation()
                binding.tvFixedOnlineUserGuideContent.startAnimation(glide)
                glide.setAnimationListener(OnlineGuideShowAnimationListener( binding))
            }

            fun toggle() {
                if (expanded ) {
                    expand()
                } else {
                    collapse()
                }
                expanded= !expanded
            }
        }

        /**
         * Guide row. Text with HTML tags is rendered with HtmlImageGetter, plain text as it is.
         * After a 200 ms delay the row picks a mode. More than four lines while bannerVisible
         * gives the clipped mode (expanded true), where arrow taps switch between the 80 dp and
         * 220 dp heights. Otherwise arrow taps slide the whole detail block away and back.
         */
        inner class GuideTextViewHolder(val binding: ItemBranddetailGuideBinding) :
            RecyclerView.ViewHolder(binding.root) {

            private var expanded = false
            private var arrowResId: Int = 0

            fun bind6(items: BrandScreenState) {
                val state = items as BrandScreenState.GuideArea

                // Posted 200 ms later so the text has usually been laid out by then; before
                // layout, lineCount reads 0.
                Handler(Looper.getMainLooper()).postDelayed({
                    val guideTextView = binding.tvGuideDetail
                    if (AppUtils.containsHtmlTag(state.guideContent)) {
                        val imageGetter = HtmlImageGetter(context, guideTextView)
                        guideTextView.text = Html.fromHtml(state.guideContent, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
                    } else {
                        guideTextView.text = state.guideContent
                    }
                    val needToShowGradient = guideTextView.lineCount > 4 && bannerVisible
                    if (needToShowGradient) {
                        this.expanded = true
                        binding.layoutGuideGradient.visibility = View.VISIBLE
                        binding.layoutPreGuide.visibility = View.GONE
                        binding.layoutAddGuide.visibility = View.VISIBLE

                        applyHeight( "cut")
                    } else {
                        this.expanded = false
                        binding.layoutGuideGradient.visibility = View.GONE
                        binding.layoutPreGuide.visibility = View.VISIBLE
                        binding.layoutAddGuide.visibility = View.GONE
                    }
                }, 200)
                binding.layoutUserGuideTitle.setOnClickListener { onArrowClick() }
                // The fade overlay is checked again on every layout and scroll of the scroller.
                binding.svUserGuideDetail.viewTreeObserver.addOnGlobalLayoutListener {   updateFadeVisibility() }
                binding.svUserGuideDetail.viewTreeObserver.addOnScrollChangedListener { updateFadeVisibility() }
                // The list would otherwise take vertical drags away from the guide scroller. On
                // DOWN the parent is told not to intercept. On MOVE, once the scroller cannot go
                // further in the drag's direction, the parent gets the gesture back. At the
                // bottom, a finger moving up 30 px gives dy −30 with no room to scroll down, so
                // the list scrolls instead.
                binding.svUserGuideDetail.setOnTouchListener { view, event ->

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            animating = true
                            dimAlpha = event.y

                            view.parent.requestDisallowInterceptTouchEvent(true)
                            view.onTouchEvent(event)
                            // The handler consumes every event, so the text view never sees the
                            // tap itself; the span under the finger is kept here and fired on UP.
                            clickableSpan = findSpanUnderTouch( binding.tvGuideDetail, event,  binding.svUserGuideDetail)
                            true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            if (!animating) return@setOnTouchListener true
                            val dy = event.y - dimAlpha
                            val canScrollDown =  binding.svUserGuideDetail.canScrollVertically(1)
                            val canScrollUp =  binding.svUserGuideDetail.canScrollVertically(-1)

                            if ((!canScrollDown && dy < 0) || (!canScrollUp && dy > 0)) {
                                view.parent.requestDisallowInterceptTouchEvent(false)
                                animating = false
                            } else {
                                view.parent.requestDisallowInterceptTouchEvent(true)
                                view.onTouchEvent(event)
                            }
                            true
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                            // A span is clicked only on UP; CANCEL just forgets it.
                            clickableSpan?.let { span ->
                                if (event.actionMasked == MotionEvent.ACTION_UP) {
                                    span.onClick(binding.tvGuideDetail)
                                }
                            }
                            clickableSpan = null

                            view.parent.requestDisallowInterceptTouchEvent(false)
                            animating = false
                            if (event.action == MotionEvent.ACTION_UP) {
                                view.performClick()
                            }

                            true
                        }

                        else -> {
                            view.onTouchEvent(event)
                            true
                        }
                    }
                }
            }
            /**
             * Finds the ClickableSpan under a touch given in the scroller's coordinates. The point
             * is moved into the text layout by removing the text view's padding and top and adding
             * the scroll: event y 40, scrollY 100, top 10 and top padding 5 give y 125. A point
             * left of or above the text, a line or offset out of range, non-spanned text or a
             * missing layout gives null, as does any exception, which is logged.
             */
            fun findSpanUnderTouch(tv: HtmlTextView, event: MotionEvent, sv: NestedScrollView): ClickableSpan? {
                try {
                    val text = tv.text as? Spanned ?: return null
                    val layout = tv.layout ?: return null
                    // View 좌표 -> 텍스트 좌표
                    val x = event.x.toInt() - tv.totalPaddingLeft
                    val y = event.y.toInt() + sv.scrollY - tv.top - tv.totalPaddingTop
                    // 범위 검사
                    if (x < 0 || y < 0) return null
                    val line = layout.getLineForVertical(y)
                    if (line < 0 || line >= layout.lineCount) return null

                    val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                    if (offset < 0 || offset >= text.length) return null
                    val spans = text.getSpans(offset, offset, ClickableSpan::class.java)
                    return spans.firstOrNull()
                } catch (ex : java.lang.Exception){
                    Logger.log( "brand detail findSpanUnderTouch failed")
                }
                return null
            }

            /**
             * In clipped mode, arrowResId tells which height is showing: btn_close means the tall
             * one, so a tap goes back to the short height, and any other value opens the tall one.
             * In unclipped mode, a GONE detail block is brought back and a shown one slides away.
             */
            fun onArrowClick() {
                if (expanded) {
                    if (arrowResId == R.drawable.btn_close) {
                        showCollapsed()
                    } else {
                        showExpanded()
                    }
                } else {
                    if (binding.layoutUsrGuideDetail.visibility == View.GONE) {
                        collapseArrow()
                    } else {
                        expandArrow()
                    }
                }
            }

            /**
             * Brings the detail block back: INVISIBLE for the slide-down, VISIBLE when it ends,
             * with the close icon on the arrow.
             */
            private fun collapseArrow() {
                binding.layoutUsrGuideDetail.visibility = View.INVISIBLE
                binding.ivUserGuideArrow2.setImageDrawable(context.getDrawable(R.drawable.btn_close))

                val glide = AnimationUtils.loadAnimation(context, R.anim.sliding_list_down)
                binding.layoutUsrGuideDetail.clearAnimation()
                binding.layoutUsrGuideDetail.startAnimation(glide)
                glide.setAnimationListener(GuideShowAnimationListener(binding))
            }

            /**
             * Slides the detail block up and removes it when the animation ends, with the down
             * arrow icon.
             */
            private fun expandArrow(){
                binding.ivUserGuideArrow2.setImageDrawable(context.getDrawable(R.drawable.icon_arrow_down))

                val glide = AnimationUtils.loadAnimation(context, R.anim.sliding_list_up)
                binding.layoutUsrGuideDetail.clearAnimation()
                binding.layoutUsrGuideDetail.startAnimation(glide)
                glide.setAnimationListener(GuideHideAnimationListener(binding))
            }

            /**
             * Returns to the 80 dp frame with the fade overlay; arrowResId records the short state
             * for the next tap.
             */
            fun showCollapsed() {
                arrowResId = R.drawable.icon_arrow_down
                binding.ivUserGuideArrow.setImageResource(R.drawable.icon_arrow_down)
                applyHeight(  "cut")
                binding.layoutGuideGradient.visibility = View.VISIBLE
            }

            /**
             * Plays the slide-down first; the 220 dp frame is applied and the fade hidden only
             * when it ends.
             */
            fun showExpanded() {
                arrowResId = R.drawable.btn_close
                binding.ivUserGuideArrow.setImageResource(R.drawable.btn_close)

                val glide = AnimationUtils.loadAnimation(context, R.anim.sliding_list_down)
                binding.layoutUsrGuideDetail.clearAnimation()
                binding.layoutUsrGuideDetail.startAnimation(glide)
                glide.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        applyHeight("expansion")
                        binding.layoutGuideGradient.visibility = View.GONE
                    }
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                })

            }

            /**
             * "expansion" caps the scroller at 220 dp and sets its height to 221 dp; any other
             * value gives 80 dp and 81 dp. The new params are set back and a layout is requested
             * so the change takes effect.
             */
            fun applyHeight( param: String) {
                val scrollView = binding.svUserGuideDetail
                val params = scrollView.layoutParams as ConstraintLayout.LayoutParams

                if ("expansion" == param) { // 이미 펼쳐 졌을 경우
                    binding.svUserGuideDetail.setMaxHeight(
                        AppUtils.dpToPx(
                            appContext,  220f
                        )
                    )
                    params.height =
                        AppUtils.dpToPx(appContext,  221f)
                } else { // 접었을 경우
                    binding.svUserGuideDetail.setMaxHeight(
                        AppUtils.dpToPx(
                            appContext,  80f
                        )
                    )
                    params.height =
                        AppUtils.dpToPx(appContext,  81f)
                }
                scrollView.layoutParams = params
                scrollView.requestLayout()
            }

            /**
             * Hides the fade once the scroller's last child ends at the visible bottom: child
             * bottom 500, height 200 and scrollY 300 give 0. The scroller must have a child, since
             * getChildAt returns null for index −1.
             */
            fun updateFadeVisibility() {
                val sv: ViewGroup =  binding.svUserGuideDetail
                val granChild = sv.getChildAt(sv.childCount - 1)
                val diff =
                    (granChild.bottom - (binding.svUserGuideDetail.getHeight() + binding.svUserGuideDetail.getScrollY()))
                if (diff == 0) {
                    binding.layoutGuideGradient.visibility = View.GONE
                } else {
                    binding.layoutGuideGradient.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Count row: shows the coupon count through bdetail_my_ecoupon_count, and a tap jumps the
         * list to currentPage, the row after the coupons.
         */
        inner class MyEcouponCountViewHolder(val binding: CouponCountItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind7(items: BrandScreenState) {
                val state = items as BrandScreenState.MyCouponCountArea

                val totalCount = state.myCouponCount
                binding.tvCouponCountEnd.setText(Html.fromHtml(context.getString(
                    R.string.bdetail_my_ecoupon_count, "쿠폰 : ", totalCount)))

                binding.layoutCouponCount.setOnClickListener {
                    scrollToCoupons()
                }
            }
            fun scrollToCoupons() {
                recyclerView?.scrollToPosition(currentPage)
            }

        }

        /**
         * Coupon pager row. The pager and its adapter are kept on the screen, so
         * handleOrderInternal can update a coupon's use state and adjustPopupHeight can resize the
         * pager. introBrand must be set, since its name is read with !!. A page-change listener is
         * added on each bind; the dots are built once per size.
         */
        inner class BrandCouponHeaderViewHolder(val binding: MyECouponItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind8(items: BrandScreenState) {
                val state = items as BrandScreenState.MyCouponArea

                val itemSize = state.myBrandECouponList.size
                val caption = "나의 " + introBrand!!.brdNm + " e쿠폰"
                binding.couponCaptionText.text = caption
                bannerPager =  binding.couponViewPager
                bannerAdapter = CouponListAdapter(state.myBrandECouponList, true, AppUtils.getScreenWidth(context))
                val pageMarginPx = AppUtils.dpToPx(binding.couponViewPager.context, 17F)
                bannerPager?.apply {
                    offscreenPageLimit = 1
                    pageMargin = pageMarginPx
                    adapter = bannerAdapter
                    addOnPageChangeListener(BenefitPageChangeListener(this@BrandDetailScreen, itemSize))

                    buildTopIndicatorInternal( binding.eCouponIndicatorLayout, itemSize)
                }
            }
        }

        /**
         * Event banners row: each bind sets a new BrandEventAdapter, and a null list leaves the
         * old adapter in place.
         */
        inner class BrandListViewHolder(val binding: ItemBranddetailEventBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind4(items : BrandScreenState) {
                val state = items as BrandScreenState.EventArea
                val eventList = state.brandEventList
                if (eventList != null) {
                    val adapter = BrandEventAdapter(eventList)
                    binding.recyclerBrandEvent.adapter = adapter
                }
            }
        }

        // Holders of the rows 2, 4, 5 and 16, as the fuller copy of this screen has them
        inner class BarcodeHolder(val binding: BarcodesBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Barcode row, kept as barcodesBinding. An empty number shows the sample layout, and
             * tapping it requests the auth menu with /v1/shopBcd. A number shows the decrypted
             * barcode and its grouped digits. The countdown also runs when barcodeTimeLimitYn
             * passes isYes and isLoading is false. Renew refreshes through refreshBarcode.
             */
            fun bindBarcode(items: BrandScreenState) {
                val item = items as BrandScreenState.Barcodes
                barcodesBinding = binding

                binding.apply {
                    barcodeSampleLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE
                    sampleBarcodesText.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE
                    realBarcodesLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.VISIBLE else View.GONE
                    failBarcodeLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE

                    barcodesBinding?.run {
                        barcodeSampleLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE
                        sampleBarcodesText.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE
                        realBarcodesLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.VISIBLE else View.GONE
                        failBarcodeLayout.visibility = if (item.barcodeNo.isNotEmpty()) View.GONE else View.VISIBLE
                    }

                    barcodeSampleLayout.setOnClickListener { openUrl("/v1/shopBcd") }

                    if (item.barcodeNo.isNotEmpty()) {
                        // A number that fails to decrypt becomes empty text.
                        val decrypted = AesStringCipher.decryptAes(appContext, item.barcodeNo).orEmpty()

                        // 바코드 비트맵은 처음 한 번만 만들어 아이템에 보관한다.
                        if (item.cachedBitmap == null) {
                            // The bitmap is three times the screen width by three times 59 dp. It
                            // is kept on the state, so rebinding the row reuses it.
                            item.cachedBitmap = AppUtils.createBarcodeBitmap(
                                decrypted,
                                AppUtils.getScreenWidth(appContext) * 3,
                                AppUtils.dpToPx(appContext, 59f) * 3
                            )
                        }

                        // 같은 바코드가 이미 표시돼 있으면 다시 그리지 않는다.
                        if (realBarcodesImage.tag as? String != item.barcodeNo) {
                            item.cachedBitmap?.let { cachedBitmap ->
                                imageLoader.display(cachedBitmap, realBarcodesImage)
                                realBarcodesImage.tag = item.barcodeNo
                            }
                        }
                        barcodesStringText.text = formatBarcode(decrypted)

                        shopPayment?.let { shopPayment ->
                            if (!StringUtils.isYes(shopPayment.barcodeTimeLimitYn)) {
                                barcodesTimerText.visibility = View.INVISIBLE
                            } else {
                                barcodesTimerText.visibility = View.VISIBLE

                                if (!isLoading) setItemListenerInternal(binding)
                            }
                        }
                    }
                    renewLayout.setOnClickListener {
                        refreshBarcode()
                    }
                }
            }

            /**
             * Renew tap: stops the countdown and asks for the barcode again through the auth menu.
             */
            fun refreshBarcode() {
                setSelectionListenerInternal(binding)
                openUrl("/v1/shopBcd")
                hasHeaderAtTop = false
            }
        }

        inner class PopupHolder(val binding: BrandDetailCnvPntBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindPopup(items: BrandScreenState) {
                val item = items as BrandScreenState.ConvertPointArea
                val layout = binding.root
                // Every bind creates a new BannerManager and replaces bannerManager. The
                // property therefore refers only to the last bound row.
                bannerManager = BannerManager(layout, lifecycleOwner)
                bannerManager?.visibility = View.VISIBLE
                bannerManager?.bindData(item.responseData)
            }
        }

        /**
         * Recommended coupons row: a nested list of BrandECouponAdapter items with its decorations
         * removed and nested scrolling off, so the outer list does the scrolling. brandCouponList
         * is read with !!.
         */
        inner class RecommendHolder(val binding: BrandCouponItemBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindRecommend(items: BrandScreenState) {
                val item = items as BrandScreenState.BrandCouponList
                binding.layoutBrandeCoupon.visibility = View.VISIBLE
                "추천 ${introBrand?.brdNm} e쿠폰".also { binding.tvBrandeCouponName.text = it }
                binding.recyclerBrandeCoupon.apply {
                    adapter = BrandECouponAdapter(item.brandCouponList!!)
                    this@BrandDetailScreen.removeItemDecorations(this)
                    isNestedScrollingEnabled = false
                }
                binding.layoutBrandeCouponLink.setOnClickListener { onRecommendClick() }
            }

            /**
             * The link opens moreEcpnUrl (brandCode2) when one was sent, and the e-coupon store
             * main page otherwise.
             */
            fun onRecommendClick() {
                if (brandCode2.isNullOrEmpty()) {
                    val absoluteUrl =
                        "/disp/eCouponStoreMain.bene".toAbsoluteUrl()
                    popupContext.pushPopup(
                        absoluteUrl,
                        PostData.Builder().setPopType("popup").setNavType("native").build(), -1
                    )
                } else {
                    val absoluteUrl =
                        brandCode2!!.toAbsoluteUrl()
                    popupContext.pushPopup(
                        absoluteUrl,
                        PostData.Builder().setPopType("popup").setNavType("native").build(), -1
                    )
                }
            }
        }

        /**
         * Intro image row: the block stays INVISIBLE until the image arrives.
         * override(Int.MIN_VALUE) is Glide's original-size value, so the image loads at its own
         * height and the layout check can measure it.
         */
        inner class BrandIntroHolder(val binding: BrandIntroBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(items: BrandScreenState) {
                val item = items as BrandScreenState.BrandIntro
                val listener = IntroImageRequestListener(binding, this@BrandDetailScreen)
                binding.layoutBrandIntro.visibility = View.INVISIBLE
                imageLoader.load(item.imgPath, binding.ivBrandIntro, R.drawable.card_no_logo, RequestOptions().override(Int.MIN_VALUE), listener)
            }
        }

        /**
         * Membership row. With cards, it shows the pager, barcodes and dots; with none but
         * mbsMappingYn accepted, only the add button; otherwise the whole block is hidden.
         * introBrand must be set. The edit link opens the membership list in every case.
         */
        inner class MembershipHolder(
            private val binding: BrandDetailMembershipBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bindItem(items: BrandScreenState) {
                val membershipArea = items as BrandScreenState.MyMembershipLists

                var brandName = introBrand!!.brdNm

                if (brandName.isNullOrEmpty()) {
                    binding.tvMyMembershipCaption.text = context.getString(R.string.bdetail_mymemership_caption)
                } else {
                    binding.tvMyMembershipCaption.text = context.getString(R.string.bdetail_mymemership,introBrand!!.brdNm)
                }

                if (membershipArea.membershipList.isNotEmpty()) {
                    val mbsCount = Ref.IntRef()
                    mbsCount.element = membershipArea.membershipList.size
                    // When the list is shorter than the brand's membership count (bannerCount), one
                    // empty MyMembershipList is appended, and only one, however large the gap. The pager, the listener and the dot
                    // count all include that placeholder.
                    if(mbsCount.element  < bannerCount){
                        mbsCount.element++
                        membershipArea.membershipList.add(MyMembershipList("","",""))
                    }

                    binding.layoutMyMembership.visibility = View.VISIBLE
                    binding.layoutMyMembershipBarcodes.visibility = View.VISIBLE

                    binding.layoutAddMembership.visibility = View.GONE
                    val viewPager = binding.myMembershipViewPager
                    viewPager.offscreenPageLimit = 1
                    viewPager.pageMargin = AppUtils.dpToPx(viewPager.context, 17f)

                    viewPager.adapter = MembershipPagerAdapter(
                        membershipArea.membershipList,
                        true,
                        AppUtils.getScreenWidth(viewPager.context)
                    )

                    viewPager.addOnPageChangeListener(BarcodePageChangeListener(this@BrandDetailScreen, mbsCount))

                    val indicatorLayout = binding.layoutMembershipIndicator
                    buildDotIndicatorInternal(indicatorLayout, mbsCount.element)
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
                // memberId holds the brand id (showPointInfo); couponId is null on a fresh brand.
                val brdId = memberId!!
                val relativeUrl = "/myGalmeNex/myGalmeNexMembershipAdd.bene?brdId=$brdId"

                popupContext.pushPopup(
                    relativeUrl.toAbsoluteUrl(),
                    PostData.Builder().setPopType("popup").setNavType("native").build(), -1
                )
            }

            fun openMembershipList() {
                popupContext.pushPopup(
                    "/myGalmeNex/myGalmeNexMembership.bene".toAbsoluteUrl(),
                    PostData.Builder().setPopType("popup").setNavType("native").build(), -1
                )
            }

        }

        /**
         * Brand info message row. Types 1, 2 and 4 each pick their own text; 3 reuses type 2's
         * text and hides the second line; other types leave the block as it was. When the block is
         * visible, the image beside it is sized by couponCode and loaded from memberId.
         */
        inner class InfoMessageHolder(private val binding: ItemBranddetailNotPaymentInfoBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bindItem(items: BrandScreenState) {
                val layouts = items as BrandScreenState.BrandInfoArea
                var infoMsg1: String? = null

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

                    binding.tvBrandDetailInfoMsg2.visibility =
                        if (layouts.brandInfoType == "3") View.GONE else View.VISIBLE
                }

                if (binding.layoutBrandDetailInfo.visibility == View.VISIBLE) {
                    val imgUrl = memberId
                    if(imgUrl != null) {
                        val params =
                            binding.ivBrandDetailInfo.layoutParams as LinearLayout.LayoutParams

                        // couponCode (mbsMappingYn) accepted picks the larger 123 × 104 dp size;
                        // otherwise 80 × 67 dp.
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

                        imageLoader.load(
                            imgUrl,
                            binding.ivBrandDetailInfo,
                            R.drawable.card_no_logo,
                            null
                        )

                    }
                }

            }
        }

        /**
         * Stamp row: the nested list gets a new adapter on each bind, but its spacing decoration
         * only once.
         */
        inner class NestedListHolder(private val binding: BrandDetailNewStampBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindItems(items: BrandScreenState) {
                val imageItem = items as BrandScreenState.NewStampArea

                imageItem.newStampList?.takeIf { it.isNotEmpty() }?.let { stampList ->
                    binding.recyclerNewStamp.apply {
                        adapter = StampListAdapter(stampList)
                        if (itemDecorationCount == 0) addItemDecoration(SpaceItemDecoration(context))
                    }

                }
            }
        }

        /**
         * Discount row, bound through data binding with the state and the fixed position 3;
         * executePendingBindings applies the values at once instead of on the next frame.
         */
        inner class BrandImageHolder(val binding: BrandDetailDiscountBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind3(items: BrandScreenState) {
                val imageItem = items as BrandScreenState.DiscountArea
                binding.setDiscountItem(imageItem)
                binding.setPosition(3)
                binding.executePendingBindings()

            }
        }

        inner class BrandInfoHolder(private val binding: ItemBranddetailGuideOnlineBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Location row: visibility comes from the state. A tap asks the view model to find shops
         * of this brand, which needs introBrand's name and memberId to be non-null.
         */
        inner class CouponHolder(val binding: MyLocationShopItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindItem(items: BrandScreenState) {
                val locationLayouts = items as BrandScreenState.MyLocationShop

                binding.layoutMyLocationShop.visibility = locationLayouts.visibility
                binding.layoutMyLocationShop.setOnClickListener { openMyLocation() }
            }

            fun openMyLocation() {
                viewModel.updateMyLocation(
                    MyLocationShopData.Builder().setBrdNm(introBrand?.brdNm!!).setBrdId(memberId!!).setAction(
                        FindContractsEvent.Close).build()
                )
            }
        }

        /**
         * Payment card row: point text, the discount rate block (hidden for an empty or "0" rate),
         * the logo sized by couponCode and customStringYn, the coloured strip, and the payment and
         * receipt texts. The quoted merchant name is highlighted inside the bottom text.
         */
        inner class PaymentHolder(private val binding: BrandDetailShopPaymentInfoBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindItem(items: BrandScreenState) {

                val paymentLayouts = items as BrandScreenState.BrandInfoPaymentArea

                binding.tvPoint.text = paymentLayouts.pointText

                binding.layoutPointInfo.setOnClickListener { showPaymentPopup() }
                binding.layoutPointQuery.setOnClickListener { openPaymentUrl() }

                val discountAmount = paymentLayouts.dscRate

                binding.layoutGiftCardSale.visibility =
                    if (discountAmount.isNullOrEmpty() || discountAmount == "0") {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                binding.tvMobileGiftCardSalePercent.text = discountAmount

                if (!memberId.isNullOrEmpty()) {

                    val params = binding.ivLogoMobileGiftCard.layoutParams as RelativeLayout.LayoutParams

                    // couponCode accepted gives the 154 × 130 dp logo and an overlay image chosen
                    // by pntCnvBrd; otherwise the logo is 116 × 98 dp. A custom string then moves
                    // the logo down to 38.3 dp and hides the overlay.
                    if (StringUtils.isYes(couponCode)) {
                        params.width = AppUtils.dpToPx(appContext, 154f)
                        params.height = AppUtils.dpToPx(appContext, 130f)
                        params.topMargin = AppUtils.dpToPx(appContext, 5.3f)
                        binding.ivMobileGiftCardComment.bringToFront()

                        var txtBrand: Int

                        if (paymentLayouts.pntCnvBrd.isNullOrEmpty()) {
                            txtBrand = R.drawable.brand_payment_txt
                        } else {
                            txtBrand = R.drawable.pntcnv_brand_payment_txt
                        }

                        binding.ivMobileGiftCardComment.setImageResource(
                            txtBrand
                        )

                    } else {
                        params.width = AppUtils.dpToPx(appContext, 116f)
                        params.height = AppUtils.dpToPx(appContext, 98f)
                        params.topMargin = AppUtils.dpToPx(appContext, 21.3f)
                    }

                    if (StringUtils.isYes(paymentLayouts.customStringYn)) {
                        params.topMargin = AppUtils.dpToPx(appContext, 38.3f)
                    }

                    binding.ivMobileGiftCardComment.visibility = if (StringUtils.isYes(paymentLayouts.customStringYn)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                    binding.ivLogoMobileGiftCard.requestLayout()

                    imageLoader.load(
                        memberId,
                        binding.ivLogoMobileGiftCard,
                        R.drawable.card_no_logo,
                        null
                    )

                } else {
                    imageLoader.loadResource(R.drawable.card_no_logo,binding.ivLogoMobileGiftCard)
                }

                // memberId2 supplies the platform logo when it is set.
                if (!memberId2.isNullOrEmpty()) {
                    imageLoader.load(memberId2, binding.ivPlatformLogo)
                }

                applyBackgroundColor(paymentLayouts.cardRgb, binding)

                binding.tvPaymentRequest.text = paymentLayouts.paymentMethodText

                if (!shopPayment?.shopPmtNm.isNullOrEmpty()) {
                    val result = "'${shopPayment?.shopPmtNm}'"

                    binding.tvMobileGiftCardBgBottom.text = paymentLayouts.paymentMethodText.highlightWithAppearance(
                        result,
                        context,
                        R.style.ShopPmtNmTextFont
                    )
                } else {
                    binding.tvMobileGiftCardBgBottom.text = paymentLayouts.paymentMethodText
                }

                binding.tvPaymentReceiptMsg.text = paymentLayouts.paymentReceiptMsg

                // The receipt message is hidden only when pntCnvBrd equals bluembrs, in any case.
                binding.tvPaymentReceiptMsg.visibility = if (paymentLayouts.pntCnvBrd.isNullOrEmpty() || paymentLayouts.pntCnvBrd?.lowercase() != "bluembrs") {
                    View.VISIBLE
                }else{
                    View.GONE
                }

            }

            /**
             * Toggles the point-info popup: a shown popup closes, and a hidden one opens with its
             * left edge at the anchor's right edge and its top at the anchor's top, in screen
             * coordinates. bannerManager's popups close first. Errors are logged.
             */
            fun showPaymentPopup() {
                try {
                    // Dismiss banner popup
                    bannerManager?.dismissAll()
                    popupWindow?.let { popup ->
                        if (popup.isShowing) {
                            popup.dismiss()
                        } else {
                            // Show the popup at the right edge of the anchor
                            val location = IntArray(2)
                            binding.layoutPointInfo.getLocationOnScreen(location)
                            val x = location[0] + binding.layoutPointInfo.width
                            val y = location[1]
                            popup.showAtLocation(binding.layoutPointInfo, Gravity.NO_GRAVITY, x, y)
                        }
                    }
                } catch (e: Exception) {
                    Logger.logError(e)
                }
            }

            /**
             * Opens shopPmtUrl as a native popup, or the default payment history page when it is
             * empty; nothing happens without payment info.
             */
            fun openPaymentUrl() {
                if (shopPayment != null) {
                    if (shopPayment?.shopPmtUrl.isNullOrEmpty()){
                        popupContext.pushPopup(
                            "/eCoupon/shopPayUseDetails.bene".toAbsoluteUrl(),
                            PostData.Builder().setPopType("popup").setNavType("native").build(), -1
                        )

                    }else {

                        popupContext.pushPopup(
                            shopPayment?.shopPmtUrl.orEmpty().toAbsoluteUrl(),
                            PostData.Builder().setPopType("popup").setNavType("native").build(), -1
                        )
                    }
                }
            }
        }
    }

    // the one popup stack, under the name the rows use
    val popupContext: PopupStack get() = webViewPopupStack

    private var eventList: List<*>? = null

    private var viewHelper: ViewHelper? = null

    private var isShowing: Boolean = false

    private var isAutoScrolling: Boolean = false

    private var isPaused: Boolean = false

    private var lastBarcodeTime: Long = 0

    private var scrollOffset: Float = 0f

    private var downloadedCoupon: DnBrggCpn? = null

    private var shopName: String? = null

    private var customerNum: String? = null

    private var bokimi: String? = null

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
     * Event banners: each holder keeps its banner URL and link type from the last bind, and the
     * click listener set once in init reads them. A missing link type counts as 02.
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
                imageLoader.load(item.imgPath, holder.brandImage, R.drawable.card_no_logo, null)
            } else {
                holder.brandImage.background = context.getDrawable(R.drawable.card_no_logo)
            }
            holder.bannerUrl = item.bnrUrl ?: ""
            holder.linkType = item.linkTyp ?: "02"
        }

        inner class BrandEventHolder(binding: BrandEventItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val brandImage: ImageView = binding.imgBrandEvent
            val itemLayout: ConstraintLayout = binding.layoutContent
            var bannerUrl: String = ""
            var linkType: String = ""

            init {
                itemLayout.setOnClickListener {
                    openLink(bannerUrl, linkType)
                }
            }
        }

        /**
         * 01 loads the URL through loadUrl, 02 opens it as a native popup and 04 as a web popup;
         * other types and an empty URL do nothing.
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
                        popupContext.pushPopup(url.toAbsoluteUrl(), postData, -1)
                    }

                    "04" -> {
                        val postData = PostData.Builder()
                            .setPopType("popup")
                            .setNavType("web")
                            .build()
                        popupContext.pushPopup(url.toAbsoluteUrl(), postData, -1)
                    }
                }
            }
        }

    }

    /**
     * Recommended coupon cards. Each bind sets the logo, welfare label, names and prices, then
     * adjusts the title and price margins after layout. The fast download button and the card link
     * read values kept on the holder.
     */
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
                holder.logoImage.background = null
                imageLoader.load(item.imgPath, holder.logoImage, R.drawable.card_no_logo, null)
            } else {
                holder.logoImage.setImageDrawable(null)
                holder.logoImage.background = context.getDrawable(R.drawable.card_no_logo)
            }

            // 복지 여부에 따른 처리
            if (StringUtils.isYes(bokimi)) {
                holder.bokjiLabel.text = context.getString(R.string.bdetail_bokji)

                // For welfare coupons, the fast button is hidden only for two fixed customerNum
                // values; the non-welfare branch hides it in every case.
                if (customerNum.equals("243015243") || customerNum.equals("243015279")) {
                    holder.fastCouponButton.visibility = View.INVISIBLE
                }
              } else {
                holder.bokjiLabel.text = context.getString(R.string.bdetail_bibokji)
                holder.fastCouponButton.visibility = View.INVISIBLE
            }

            // 상품명 설정
            item.brdNm?.takeIf { it.isNotEmpty() }?.let {
                val nameTitle  = "[" + item.brdNm + "]"
                holder.brandNameText.text = nameTitle
            }

            item.title?.takeIf { it.isNotEmpty() }?.let {
                holder.titleText.text = item.title
            }

            // 가격 정보 설정
            item.salePrice?.takeIf { it.isNotEmpty() }?.let {
                // Prices are formatted numbers followed by priceDisp.
                val salPrice = AppUtils.formatNumber(item.salePrice) + item.priceDisp
                holder.salePriceText.text = salPrice
            }

            item.dscPrice?.takeIf { it.isNotEmpty() }?.let {
                val dscPrice = AppUtils.formatNumber(item.dscPrice) + item.priceDisp
                holder.dscPriceText.text = dscPrice
            }

            // 할인율 설정
            item.dscRate?.takeIf { it.isNotEmpty() }?.let {
                // A rate of "0" clears the rate and percent and hides the sale price, so only the
                // discounted price remains; a missing rate does the same.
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

            // Values the holder's listeners read on tap.
            holder.detailUrl = "${item.detailUrl}"
            holder.linkType = "${item.linkTyp}"
            holder.prdId = "${item.prdId}"
            holder.dscPrice = "${item.dscPrice}"

            // 제목 줄 수와 판매가 표시 여부에 따라 상단 여백 조정
            holder.titleText.post {
                // Runs after layout, so lineCount is known. With the fast button shown, a one-line
                // title sits at 30 dp when a sale price is shown and at 38 dp otherwise; a
                // two-line title moves to 30 dp only without a sale price. Without the button, one
                // line gives 45 or 51 dp with the price block at 62 dp, and two lines give 37 or
                // 44 dp with it at 76 dp.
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

        /**
         * The view must sit in a RelativeLayout, since its params are cast.
         */
        private fun setTopMargin(view: View, margin: Float) {
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = AppUtils.dpToPx(appContext, margin)
            view.layoutParams = params
        }

        /**
         * addRule with 0 removes CENTER_IN_PARENT, so the top margin alone sets the position.
         */
        private fun resetCenterAndMargin(view: View, margin: Float) {
            val params = view.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0) // 중앙 정렬 제거
            params.topMargin = AppUtils.dpToPx(appContext, margin)
            view.layoutParams = params
        }

        /**
         * Downloads by product id; an empty id sends nothing.
         */
        private fun requestCouponDownload(couponId: String) {
            if (couponId.isNotEmpty()) {
                viewModel.downloadCoupon(couponId)
            }
        }

        /**
         * The same link handling as the event banners: 01 through loadUrl, 02 as a native popup,
         * 04 as a web popup, and nothing for other types or an empty URL.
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
                        popupContext.pushPopup(url.toAbsoluteUrl(), postData, -1)
                    }

                    "04" -> {
                        val postData = PostData.Builder()
                            .setPopType("popup")
                            .setNavType("web")
                            .build()
                        popupContext.pushPopup(url.toAbsoluteUrl(), postData, -1)
                    }
                }
            }
        }

        /**
         * Views are looked up once. The listeners set in init read the fields bind updates, so a
         * recycled holder acts on its current card. The fast button also stores the card's
         * discounted price in couponPrice.
         */
        inner class BrandECouponHolder(binding: BrandCouponBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val itemLayout: ConstraintLayout = binding.layoutContainer
            val logoImage: ImageView = binding.imgBrandLogo
            val bokjiLabel: TextView = binding.tvBokji
            val brandNameText: TextView = binding.tvBrandCouponTitleCaption
            val titleText: TextView = binding.tvBrandCouponTitle
            val salePriceText: TextView = binding.tvSalesPrice
            val dscPriceText: TextView = binding.tvDscPrice
            val dscRateText: TextView = binding.tvDscRate
            val percentText: TextView = binding.tvPercent
            val dscLayout: LinearLayout = binding.layoutDsc
            val fastCouponButton: Button = binding.btnCouponFast

            var detailUrl: String = ""
            var linkType: String = ""
            var prdId: String = ""
            var dscPrice: String = ""

            init {
                fastCouponButton.setOnClickListener {
                    couponPrice = dscPrice
                    requestCouponDownload(prdId)
                }
                itemLayout.setOnClickListener {
                    openPopupLink(linkType, detailUrl)
                }
            }
        }
    }

    var couponListAdapter: CouponListAdapter? = null

    var uiController: UiController? = null

    var headerState: BrandScreenState? = null

    /**
     * Set together with couponId by the coupon-use tap; handleOrderInternal shows the other state
     * when the answer succeeds.
     */
    private var useYn: String? = null

    private var noticeUrl: String? = null

    private var prevTitle: String? = null

    private var barcodeSize: Int = 0

    lateinit var callbackMap: Map<*, *>    

    // ── [BarcodePagerAdapter] ─────────────────────────────────────────────────

    inner class BarcodePagerAdapter(
        itemList: List<BrdExtCpnLst>,
        isFinite: Boolean,
        private val qrSize: Int
    ) :
        LoopingPagerAdapter<BrdExtCpnLst>(itemList, isFinite) {

        // One image view per coupon, replaced by the bound page's view in bindView, so barcodes
        // are drawn into the page that is showing.
        private var barcodeViews: Array<ImageView> = Array(itemList.size) { ImageView(context) }

        // Toggle states per coupon, starting on where issuCpnStsCd is "1". They are kept in the
        // adapter, so a page bound again after scrolling shows the last choice.
        private val checkedStates = MutableList(itemList.size) { i ->
            itemList[i].issuCpnStsCd == "1"
        }

        
        // Flips the coupon's state and redraws the page at once, then reports it: status 1 when
        // now on and 2 when off, with the payment's brand id or an empty one.
        private fun onToggleClicked(i: Int, binding: BrandDetailDiscountBarcodesPagerBinding, screen: BrandDetailScreen, item: BrdExtCpnLst?, it: View) {
            val newState = !checkedStates[i]
            checkedStates[i] = newState
            updateToggleState(binding, newState)

            viewModel.downloadCoupon(
                shopPayment?.brandID ?: "",
                item?.cpnGrpId ?: "",
                item?.evtCpnSeq ?: "",
                item?.evtId ?: "",
                if (newState) "1" else "2"
            )
        }

        // On gives the dark barcode text, the toggle-on icon and the first tip; off gives gray
        // text, the off icon and the second tip, and applyImageAlpha receives true. The quoted
        // word in each tip is highlighted.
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

            val clearImgBg = !isUsed
            binding.barcodesImage.applyImageAlpha(clearImgBg, 0.9f)
            binding.barcodesText.setTextColor(
                context.getColor(if (isUsed) R.color.black_21 else R.color.gray_d9)
            )
            binding.tipText.text = bottomText.highlightWithAppearance(actionHighlight, context)
            binding.toggleButton.setImageResource(toggleIcon)
        }

        // Binds page position1 of the coupon list. For the amount, dscPtrnCd 1 gives a grouped
        // amount with 원, so 5000 shows as 5,000원; other codes give the rate with %, such as 10%;
        // no code gives no amount. The barcode number is the decrypted evtCpnId, or the raw id
        // when decryption gives nothing, with spaces removed. It is drawn qrSize wide and 59 dp
        // high.
        override fun bindView(
            itemView: View,
            position1: Int,
            position2: Int
        ) {
            val binding = BrandDetailDiscountBarcodesPagerBinding.bind(itemView)
            val item = itemList?.get(position1)

            val screen = this@BrandDetailScreen
            updateToggleState(binding, checkedStates[position1])
            binding.toggleButton.setOnClickListener {
                onToggleClicked(position1, binding, screen, item, it)
            }

            val couponBuyPeriod = item?.useAbleToDt ?: ""
            val formattedDate = screen.formatDate(couponBuyPeriod)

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
                view.setFormattedText(textRes, value, screen.context)
            }

            barcodeViews[position1] = binding.barcodesImage
            // Falls back to the raw coupon id when it cannot be decrypted
            val decryptedText = AesStringCipher.decryptAes(appContext, item?.evtCpnId)
            val secretKey = if (decryptedText.isNullOrEmpty()) {
                item?.evtCpnId
            } else {
                decryptedText
            }

            val barcode = secretKey?.replace(" ", "")
            if (!barcode.isNullOrEmpty()) {
                binding.barcodesText.text = formatBarcode(barcode)
                val finalBitmap = AppUtils.createBarcodeBitmap(
                    barcode,
                    qrSize,
                    AppUtils.dpToPx(appContext, 59f)
                )
                finalBitmap?.let {
                    imageLoader.display(it, barcodeViews[position1])
                }
            }
        }
        // Every page uses the same pager item layout.
        override fun inflateView(
            viewType: Int,
            container: ViewGroup,
            itemType: Int
        ): View {
            val inflater = LayoutInflater.from(container.context)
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
         * True while the barcode block is showing; the first tap on the count slides it away.
         */
        private var expanded = true

        /**
         * Discount barcode row: shows the coupon count and a pager of BarcodePagerAdapter pages
         * with a dot listener, and builds the dots once per size.
         */
        fun bindItems(items: BrandScreenState) {
            val screen = this@BrandDetailScreen
            val discountBarcodes = items as BrandScreenState.DiscountBarcodes
            val size = discountBarcodes.brandExtraCouponList.size
            binding.barcodeCountNum.text = size.toString()
            binding.barcodeCount.setOnClickListener { toggleExpanded() }

            val viewPager = binding.barcodeViewPager
            viewPager.setOffscreenPageLimit(1)
            viewPager.setPageMargin(AppUtils.dpToPx(viewPager.context, 17f))

            val adapter = BarcodePagerAdapter(discountBarcodes.brandExtraCouponList, true,
                AppUtils.getScreenWidth(viewPager.context))
            viewPager.setAdapter(adapter)
            viewPager.addOnPageChangeListener(GuidePageChangeListener(screen, size))
            buildBottomIndicatorInternal(binding.barcodeIndicator, size)
        }

        private fun toggleExpanded() {
            if (expanded) expand() else collapse()
            expanded = !expanded
        }

        /**
         * Slides the barcode block up and removes it at the end, showing the bottom line and the
         * down arrow.
         */
        fun expand() {
            val b = binding
            val screen = this@BrandDetailScreen
            b.barcodeBottomLine.visibility = View.VISIBLE
            b.fixedBarcodeArea.setImageDrawable(
                screen.context.getDrawable(R.drawable.icon_arrow_down)
            )
            val anim = AnimationUtils.loadAnimation(
                screen.context,
                R.anim.sliding_list_up
            )
            b.barcodes.clearAnimation()
            b.barcodes.startAnimation(anim)
            anim.setAnimationListener(BarcodeGuideHideAnimationListener(b))
        }

        /**
         * Brings the block back from INVISIBLE with a slide-down, hiding the bottom line and
         * showing the close icon.
         */
        fun collapse() {
            val b = binding
            val screen = this@BrandDetailScreen
            b.barcodeBottomLine.visibility = View.GONE
            b.barcodes.visibility = View.INVISIBLE
            b.fixedBarcodeArea.setImageDrawable(
                screen.context.getDrawable(R.drawable.btn_close)
            )
            val anim = AnimationUtils.loadAnimation(
                screen.context,
                R.anim.sliding_list_down
            )
            b.barcodes.clearAnimation()
            b.barcodes.startAnimation(anim)
            anim.setAnimationListener(BarcodeGuideShowAnimationListener(b))
        }
    }

    // ── [Coupon List Adapter] ──────────────────────────────────────────────────

    @SuppressLint("SetTextI18n", "RtlHardcoded")
    inner class CouponListAdapter(
        itemList: List<MyBrandECouponList>,
        isFinite: Boolean,
        private val barcodeWidth: Int
    ) : LoopingPagerAdapter<MyBrandECouponList>(itemList, isFinite) {

        /**
         * One image view per coupon, replaced by each bound page's barcode view.
         */
        private var barcodeViews: Array<ImageView> = Array(itemList.size) { ImageView(context) }

        private fun onCouponClick(item: MyBrandECouponList, view: View) {
            openCouponPopup(item)
        }

        /**
         * Sets the coupon pager to 360 dp high; its params must be LinearLayout params. Nothing
         * happens before a coupon row has been bound.
         */
        private fun adjustPopupHeight(screen: BrandDetailScreen) {
            if (screen.bannerPager != null) {
                val params = screen.bannerPager!!.layoutParams as LinearLayout.LayoutParams
                params.height = AppUtils.dpToPx(screen.appContext, 360f)
                screen.bannerPager!!.layoutParams = params
            }
        }
        private fun onDialogConfirmClick(action: String, item: MyBrandECouponList, v: View) = confirmUse(action, item)
        /**
         * Both copy the given text through applyTitleInternal; the barcode taps pass the number.
         */
        private fun onPopupCloseClick(screen: BrandDetailScreen, prevTitle: String, v: View) = screen.applyTitleInternal(prevTitle)
        private fun onPopupDismissClick(screen: BrandDetailScreen, prevTitle: String, v: View) = screen.applyTitleInternal(prevTitle)
        private fun onDownloadClick(item: MyBrandECouponList, view: View) = sendCoupon("down", item)
        private fun onShareClick(item: MyBrandECouponList, view: View) = sendCoupon("share", item)
        private fun onUseClick(item: MyBrandECouponList, v: View) = handleUseAction(item)
        private fun onNoopClick(v: View) {}
        /**
         * Keeps the coupon id and state for handleOrderInternal, which flips the shown state when
         * the answer succeeds, then asks the view model to apply the coupon. The four fields are
         * read with !!.
         */
        private fun onCouponUseClick(item: MyBrandECouponList, screen: BrandDetailScreen, view: View) {
            screen.couponId = item.couponId
            screen.useYn = item.useYn
            viewModel.applyCoupon(item.couponId!!, item.prdId!!, item.useYn!!, item.bacordNo!!)
        }

        fun sendCoupon(key: String, item: MyBrandECouponList) {
            // With a password, bacordNo and bacordPw are decrypted one by one and sent joined;
            // without one, the decrypted bacordNo is sent.
            if (!item.bacordPw.isNullOrEmpty()) {
                val decodeBacordNo = AesStringCipher.decryptAes(appContext, item.bacordNo)+
                        AesStringCipher.decryptAes(appContext, item.bacordPw)
                // down goes to fetchOrderByBarcode and any other key to fetchOrderDetail; the
                // decrypted number and orderNo are read with !!.
                if (key == "down") {
                    viewModel.fetchOrderByBarcode(decodeBacordNo!!, item.orderNo!!)
                } else {
                    viewModel.fetchOrderDetail(decodeBacordNo!!, item.orderNo!!)
                }
            } else {
                val decodeBacordNo = AesStringCipher.decryptAes(appContext, item.bacordNo)
                if (key == "down") {
                    viewModel.fetchOrderByBarcode(decodeBacordNo!!, item.orderNo!!)
                } else {
                    viewModel.fetchOrderDetail(decodeBacordNo!!, item.orderNo!!)
                }
            }
        }

        /**
         * Opens the coupon's notice page with orderNo and couponId as query parameters: as it is
         * when the URL starts with http, and through toAbsoluteUrl otherwise. Nothing opens
         * without noticeUrl, orderNo or couponId.
         */
        fun openCouponPopup(item: MyBrandECouponList) {
            if (
                noticeUrl.isNullOrEmpty() ||
                item.orderNo.isNullOrEmpty() ||
                item.couponId.isNullOrEmpty()
            ) return
            val url = "${noticeUrl}?orderNo=${item.orderNo}&couponId=${item.couponId}"
            PostData.Builder().setPopType("popup").setNavType("native").build().let {
                popupContext.pushPopup(
                    if (!url.startsWith("http")) url.toAbsoluteUrl() else url, it, -1)
            }

        }



        /**
         * Binds one coupon page; cpnType defaults to E03. E04 shows download, store and barcodes.
         * One fixed brandCode2 value with E01, or another on its own, gets the new-use layout; a
         * second such pair gets the mileage layout. Everything else shows download and barcodes,
         * with image share only for E01. The D-day or use button, name, image, remaining amount,
         * expiry, barcode and code line follow.
         */
        override fun bindView(convertView: View, position: Int, viewType: Int) {
            val viewPagerBinding = BrandDetailEcouponViewPagerBinding.bind(convertView)
            val item = itemList?.get(position)!!
            val cpnType = item.cpnType.let { if (it.isNullOrEmpty()) "E03" else it }

            barcodeViews[position] = viewPagerBinding.ivCouponBarcodes

            // 브랜드 로고 및 제목
            if (!logoUrl.isNullOrEmpty()) {
                viewPagerBinding.iveBrandLogo.background = null
                imageLoader.load(logoUrl, viewPagerBinding.iveBrandLogo, R.drawable.card_no_logo, null)
            } else {
                viewPagerBinding.iveBrandLogo.setImageDrawable(null)
                viewPagerBinding.iveBrandLogo.background = context.getDrawable(R.drawable.card_no_logo)
            }

            if (!item.logoImgPath.isNullOrEmpty()) {
                viewPagerBinding.iveBrandLogo.background = null
                imageLoader.load(item.logoImgPath, viewPagerBinding.ivPlatformLogo)
            } else {
                viewPagerBinding.ivPlatformLogo.background = null
                viewPagerBinding.ivPlatformLogo.setImageDrawable(null)
            }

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
                    viewPagerBinding.layoutCouponUseNew.setOnClickListener { v -> onCouponClick(item, v) }
                    viewPagerBinding.tvCouponExchangeCaption.setText(R.string.bdetail_brandecoupon_use)
                    viewPagerBinding.layoutDownload.visibility = View.GONE
                    viewPagerBinding.layoutImageShare.visibility = View.GONE
                    viewPagerBinding.layoutMoveStore.visibility = View.GONE
                    viewPagerBinding.layoutBarcodes.visibility = View.GONE
                    viewPagerBinding.layoutPincode.visibility = View.GONE
                    // The pager is resized 200 ms later.
                    Handler(Looper.getMainLooper()).postDelayed({ adjustPopupHeight(this@BrandDetailScreen) }, 200)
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
                        // A numeric bizcoPid is shown through formatThousands; anything else is
                        // shown as sent.
                        viewPagerBinding.tvMileage.text = if (AppUtils.isNumeric(item.bizcoPid!!)) {
                            AppUtils.formatThousands(item.bizcoPid!!.toInt())
                        } else item.bizcoPid
                        if (brandCode2 == "243015279") {
                            viewPagerBinding.tvMileage.setTextColor(Color.parseColor("#e30613"))
                        }
                    }
                    viewPagerBinding.tvMemberNumTitle.setText(
                        if (brandCode2 == "243015279") R.string.brand_asiana_air_num_title
                        else R.string.brand_korean_air_num_title
                    )
                    if (!item.airpassNo.isNullOrEmpty()) viewPagerBinding.tvMemberNum.text = item.airpassNo
                    if (!item.useNm.isNullOrEmpty()) viewPagerBinding.tvMileageStatus.text = item.useNm
                }
                else -> {
                    viewPagerBinding.tvCouponExchangeCaption.setText(R.string.bdetail_brandecoupon_exchange)
                    viewPagerBinding.layoutDownload.visibility = View.VISIBLE
                    viewPagerBinding.layoutImageShare.visibility = if (cpnType == "E01") View.VISIBLE else View.GONE
                    viewPagerBinding.layoutMoveStore.visibility = View.GONE
                    viewPagerBinding.layoutBarcodes.visibility = View.VISIBLE
                    viewPagerBinding.layoutPincode.visibility = View.GONE
                    lifecycleOwner.lifecycleScope.launch { }
                }
            }

            // D-DAY 또는 사용 버튼
            if (!item.dDay.isNullOrEmpty()) {
                // A D-day replaces the use button. Without one, the button text and the confirm
                // message follow useYn.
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
                viewPagerBinding.layoutCouponUse.setOnClickListener { v ->
                    onDialogConfirmClick(msg, item, v)
                }
            }

            if (!item.ecpnNm.isNullOrEmpty()) viewPagerBinding.tveCouponName.text = item.ecpnNm

            // 쿠폰 이미지 로드
            if (!item.imgPath.isNullOrEmpty()) {
                viewPagerBinding.iveCouponLogo.background = null
                imageLoader.load(item.imgPath, viewPagerBinding.iveCouponLogo, R.drawable.card_no_logo, null)
            } else {
                viewPagerBinding.iveCouponLogo.background = null
                viewPagerBinding.iveCouponLogo.setImageDrawable(context.getDrawable(R.drawable.card_no_logo))
            }

            // restAmount
            if (!item.restAmount.isNullOrEmpty()) {
                viewPagerBinding.tvCouponRestAmountCaption.visibility = View.VISIBLE
                viewPagerBinding.tvCouponRestAmount.visibility = View.VISIBLE
                viewPagerBinding.tvCouponRestAmount.text = "${AppUtils.formatNumber(item.restAmount)}원"
            } else {
                viewPagerBinding.tvCouponRestAmountCaption.visibility = View.INVISIBLE
                viewPagerBinding.tvCouponRestAmount.visibility = View.INVISIBLE
                if (cpnType == "E01" && (brandCode2 == "243015243" || brandCode2 == "243015279")) {
                    viewPagerBinding.tvCouponRestAmountCaption.visibility = View.GONE
                    viewPagerBinding.tvCouponRestAmount.visibility = View.GONE
                }
            }

            // expiredDate
            if (!item.expiredDate.isNullOrEmpty()) {
                viewPagerBinding.tvCouponPeriodCaption.visibility = View.VISIBLE
                viewPagerBinding.tvCouponPeriod.visibility = View.VISIBLE
                // An 8-character date is split into 4, 2 and 2 characters, so 12345678 shows as
                // 1234.56.78까지; other lengths show as sent.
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

            if (!barcodeNumber.isNullOrEmpty() && !barcodeNumber.startsWith("galaxy")) {
                viewPagerBinding.tvCopyBarcodeNumber.text = formatBarcode(barcodeNumber)
                viewPagerBinding.layoutImageDownload.visibility = View.VISIBLE
                val bn = barcodeNumber
                viewPagerBinding.layoutImageDownload.setOnClickListener { v -> onPopupCloseClick(this@BrandDetailScreen, bn, v) }
                val bitmap = AppUtils.createBarcodeBitmap(barcodeNumber, barcodeWidth, AppUtils.dpToPx(appContext, 59f))
                if (bitmap != null) imageLoader.display(bitmap, barcodeViews[position])
                // E04 shows the number ungrouped, also as the pin, with its own copy tap.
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
                // Only one code line shows: dutyCode first, then the decrypted bacordPw as 비밀번호,
                // then authCode as 인증번호.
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
            viewPagerBinding.layoutDownload.setOnClickListener { v -> onDownloadClick(item, v) }
            viewPagerBinding.layoutImageShare.setOnClickListener { v -> onShareClick(item, v) }
            viewPagerBinding.layoutImageMoveStore.setOnClickListener { v -> onUseClick(item, v) }

            // The page index is stored as the brand name view's tag.
            viewPagerBinding.tveCouponBrandName.tag = position
        }

        /**
         * This updates only the first coupon whose couponId matches, then refreshes through notifyDataSetChanged()
         * and stops. An empty or null list, or no match, leaves everything unchanged.
         */
        fun updateUseStatus(couponId: String, useYn: String) {
            if (itemList.isNullOrEmpty()) return
            for (item in itemList!!) {
                if (couponId == item.couponId) {
                    item.useYn = useYn
                    notifyDataSetChanged()
                    return
                }
            }
        }

        /**
         * Use-place action. A opens the app by scheme or package, the store page when the app is
         * missing, or sendUrl for other URLs. P shows a confirm dialog with the phone number.
         * Other types and missing data show a toast. A scheme intent that sendIntentData accepts
         * without throwing ends the method.
         */
        fun handleUseAction(item: MyBrandECouponList) {
            when (item.useType) {
                "A" -> {
                    val androidUrl = item.androidUrl
                    if (!androidUrl.isNullOrEmpty()) {
                        if (!androidUrl.contains("details?id=")) {
                            viewModel.sendUrl(androidUrl)
                        } else {
                            val packageName = androidUrl.substringAfter("details?id=").substringBefore("&")
                            Logger.d("package id : %s", packageName)
                            if (packageName.isNotEmpty()) {
                                val builder: IntentData.Builder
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
                    if (!item.telNo.isNullOrEmpty()) DialogFactory.showConfirmDialog(context, item.telNo, null)
                    else Toast.makeText(context, "사용처 전화번호 정보가 없습니다.", Toast.LENGTH_SHORT).show()
                }
                else -> Toast.makeText(context, "사용처 이동 정보가 없습니다.", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Cancel does nothing; confirm runs onCouponUseClick for this coupon.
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

        override fun inflateView(viewType: Int, container: ViewGroup, position: Int): View =
            BrandDetailEcouponViewPagerBinding.inflate(LayoutInflater.from(container.context), container, false).root
    }

    private var shareText: String? = null

        private set

    private var isPopupOpen = false

    private var popupPurpose: String? = null

    private var items: List<Any>? = null

    private var isUseConfirmed = false

    // ── Nested Adapter ──────────────────────────────────────────────────────


    private var menuLayout: LinearLayout? = null

    private var isInitialized = false

    private var currentPosition = 0

    /**
     * Set from brggStpUrl when the response has stamps; each stamp's stpNo is appended to it.
     */
    private var stampUrl: String? = null

    /**
     * Stamp cards: name, content, period and the joined/max count; a tap opens the stamp page as a
     * web popup.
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
                holder.stampCount.text = Html.fromHtml(String.format(context.getString(R.string.stamp_new_count), "스탬프" , item.joinCnt, item.maxStpCnt))

                holder.contentLayout.setOnClickListener {
                    openStampPopup(stampUrl, item)
                }
            }
        }

        /**
         * The URL is the base with stpNo appended: a base ending in stpNo= and number 12 gives a
         * URL ending in stpNo=12. A missing base opens nothing.
         */
        fun openStampPopup(baseUrl: String?, item: BrggIngStpLst) {
            if (!baseUrl.isNullOrEmpty()) {
                val openUrl = "${baseUrl}${item.stpNo}"
                val postData = PostData.Builder()
                    .setPopType("popup")
                    .setNavType("web")
                    .build()
                popupContext.pushPopup(openUrl.toAbsoluteUrl(), postData, -1)
            }
        }
    }

    /**
     * Membership cards. The placeholder entry MembershipHolder appends, with an empty name and
     * number, shows an add icon that opens the membership add page. Other entries show name, logo
     * and the decrypted number as a barcode.
     */
    inner class MembershipPagerAdapter(
        itemList: List<MyMembershipList>,
        clipToPadding: Boolean,
        private val barcodeWidth: Int
    ) : LoopingPagerAdapter<MyMembershipList>(itemList, clipToPadding) {
        private var ivMembershipBarcodes = Array(itemList.size) {
            ImageView(context)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun inflateView(viewType: Int, container: ViewGroup, position: Int): View =
            MembershipPagerItemBinding.inflate(LayoutInflater.from(container.context), container, false).root

        @SuppressLint("ClickableViewAccessibility")
        override fun bindView(convertView: View, position: Int, viewType: Int) {
            val binding = MembershipPagerItemBinding.bind(convertView)
            val item = itemList?.get(position)
            ivMembershipBarcodes[position] = binding.ivMembershipBarcodes
            binding.tvMembershipBarcodesString.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            binding.tvMembershipBarcodesString.setTextColor(ContextCompat.getColor(context, R.color.black_1d))

            // A view that already carries a tag has been bound before
            if (binding.tvMembership.tag != null) {
                Logger.log("${MembershipPagerItemBinding::class.simpleName} >> bindView return")
                return
            }

            binding.tvMembership.text = item!!.mbsNm
            // A number that fails to decrypt leaves the barcode empty.
            var barcodes = AesStringCipher.decryptAes(appContext, item.mbsNo)?.replace(" ", "")
            if (!barcodes.isNullOrEmpty()) {
                val noDotBarcode = barcodes
                binding.tvMembershipBarcodesString.text = formatBarcode(noDotBarcode)
                val h1dMatrix = AppUtils.createBarcodeBitmap(noDotBarcode, barcodeWidth, AppUtils.dpToPx(appContext, 59f))
                h1dMatrix?.let {
                    imageLoader.display(it, ivMembershipBarcodes[position])
                }
            }

            var logoUrl: String? = item.imgPath
            if (!logoUrl.isNullOrEmpty()) {
                binding.ivMembershipLogo.background = null
                imageLoader.load(logoUrl, binding.ivMembershipLogo, R.drawable.card_no_logo, null)
            } else {
                binding.ivMembershipLogo.background = null
                binding.ivMembershipLogo.background = context.getDrawable(R.drawable.card_no_logo)
            }

            // The tag marks the view as filled, for the check above.
            binding.tvMembership.tag = position

            // An empty entry is shown as an "add membership" button
            if (item.mbsNm == "" && item.mbsNo == "") {
                // The icon is shrunk to 26 × 26 dp; the params must be LinearLayout params.
                var layoutParams = ivMembershipBarcodes[position].layoutParams

                val w = AppUtils.dpToPx(appContext, 26F)
                val h = AppUtils.dpToPx(appContext, 26F)

                layoutParams.let {
                    layoutParams = it as LinearLayout.LayoutParams
                    layoutParams.width = w
                    layoutParams.height = h
                }
                ivMembershipBarcodes[position].layoutParams = layoutParams

                ivMembershipBarcodes[position].setImageResource(R.drawable.ic_circle_add)

                // Tapping the add icon opens the membership add page.
                ivMembershipBarcodes[position].setOnClickListener {
                    hideDialog()
                }

                binding.ivMembershipLogo.visibility = View.INVISIBLE
                binding.tvMembershipBarcodesString.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                binding.tvMembershipBarcodesString.setTextColor(ContextCompat.getColor(context, R.color.gray_4d))
                binding.tvMembershipBarcodesString.setText(R.string.bdetail_mymemership_add_desc)
            }
        }

    }

}







// Shows part of BrandDetailScreen: the barcode pager, the coupon header holder and the
// coupon list adapter, with the screen state they share. The members used here but declared
// in other parts of the class are listed below.
//   val context: Context
//   fun noticeUrl: String?
//   fun getPayment(): ShopPayment?
//   fun requireImageLoader(): ImageLoader
//   fun popupContext: PopupStack
//   fun buildBottomIndicator(layout: LinearLayout, count: Int)
//   fun resolveUrl(s: String): String
//   fun applyTitle(s: String)
//   fun setCouponId(s: String?)
//   fun setUseYn(s: String?)
//   fun formatBarcode(barcode: String): String
//   fun handleUseAction(list: MyBrandECouponList)
//   fun confirmUse(s: String, list: MyBrandECouponList)


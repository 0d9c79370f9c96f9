package app.brand

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.BarcodesBinding
import app.binding.BrandDetailAppDownLinkBinding
import app.binding.QuavaLorBinding
import app.binding.BrandDetailNewStampBinding
import app.binding.ItemBranddetailGuideOnlineBinding
import com.sk.benepia.R
import com.sk.benepia.data.model.MyBrggCpn
import com.sk.benepia.data.model.OnlineMallInfo
import com.sk.benepia.data.model.ShopNotiPopInfo
import com.sk.benepia.data.model.ShopPayment
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.MainActivity
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.MainViewModel
import decoration.SpaceItemDecoration
import app.auth.StringUtils
import image.ImageLoader
import io.zalvitra.message.Zalvitra
import kotlinx.coroutines.launch
import logging.Logger
import menu.MenuCloseCallback
import app.model.AuthMenuData
import app.model.IntentData
import org.json.JSONObject
import app.util.AppUtils
import app.util.IndexedCallback
import app.util.PermissionHelper

/**
 * Screen logic for brand detail. context is used for package-installed checks; appContext is used
 * for toasts, inflation and the analytics call.
 */
class BrandDetailScreen(
    private val context: Context,
    private val appContext: Context
) {

    private var adapter: BrandDetailAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var myCoupon: MyBrggCpn? = null
    private var onlineMallInfo: OnlineMallInfo? = null

    private var brandName3: String? = null
    private var logoUrl: String? = null
    private var bizcoId: String? = null
    private var memberId: String? = null

    private var menuCloseCallback: MenuCloseCallback? = null
    private var isLoading = false
    private var binding: BarcodesBinding? = null
    private var permissionHelper: PermissionHelper? = null

    private var currentPage = 0
    private var popupWindow: PopupWindow? = null
    private var isLoaded = false
    private var loadingAnimation: AnimationDrawable? = null
    private var shopPayment: ShopPayment? = null

    private var hasHeaderAtTop = false
    private var brandInfo: String? = null
    private var brandImageUrl: String? = null

    private var items2: MutableList<BrandScreenState> = ArrayList()
    private var barcode: String? = null
    private var brandCode: String? = null
    private lateinit var viewModel: MainViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    private var imageLoader: ImageLoader? = null
    private var binding2: QuavaLorBinding? = null
    private var couponCode: String? = null
    private var bannerEventNo: String? = null
    private var popupManager: PopupStack? = null
    private var couponIndicatorViews: Array<ImageView>? = null

    /**
     * Opens the online-mall link. linkType "W" takes the web branch; any other value, including
     * null, takes the app branch.
     */
    fun dismissPopup() {
        onlineMallInfo?.let {


            if (it.linkType == "W") {

                if (it.webUrl == null || it.webUrl!!.isEmpty()) {
                    Toast.makeText(appContext, "웹사이트 이동 주소가 없습니다.", Toast.LENGTH_SHORT).show()
                } else {
                    // equals on a nullable String is false for null, so a missing or unknown link
                    // type does nothing.
                    if (it.webUrlLinkType.equals("01")) {
                        viewModel.sendUrl(it.webUrl)
                    } else if (it.webUrlLinkType.equals("02")) {
                        var postData: PostData = PostData.Builder().setPopType("popup").setNavType("native").build()
                        // "02" opens the URL as a native popup after making it absolute; "01"
                        // hands it to the view model as is.
                        getPopupContext().pushPopup(StringUtils.toAbsoluteUrl(it.webUrl!!), postData)

                    }
                }

            } else {
                if (it.androidUrl == null || it.androidUrl!!.isEmpty()) {
                    Toast.makeText(appContext, "APP다운로드 정보가 없습니다.", Toast.LENGTH_SHORT).show()
                } else {
                    // A store-style URL is reduced to its package id. For example
                    // "...details?id=com.foo.bar&hl=ko" gives "com.foo.bar". If nothing follows
                    // "id=", the id is empty and the toast below is shown.
                    if (it.androidUrl!!.contains("details?id=")) {
                        val packageId = it.androidUrl!!.substringAfter("details?id=").substringBefore("&")
                        Logger.debug("package id : %s", packageId)
                        if (packageId.isNotEmpty()) {
                            if (AppUtils.isPackageInstalled(context, packageId)) {
                                var success = false
                                // The app's scheme is tried first. If there is no scheme, or the
                                // send throws ActivityNotFoundException, the app is launched by
                                // package name instead.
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
                                // Pinning the package makes the intent resolve to the Play Store
                                // app only, not a browser.
                                marketIntent.setPackage("com.android.vending")
                                viewModel.sendIntentData(IntentData.Builder().setIntent(marketIntent).build())
                            }
                            return@let
                        }
                        // Reached only when the extracted package id is empty.
                        Toast.makeText(appContext, "APP다운로드 정보가 없습니다.", Toast.LENGTH_SHORT).show()
                    } else {

                        // Non-store URLs are passed through unchanged.
                        viewModel.sendUrl(it.androidUrl!!)
                        return
                    }
                }

            }
        }
    }

    /**
     * linkTyp "99" skips every action. A non-empty brdId wins over dpLink.
     */
    fun openNotiPopLink(shopPopInfo: ShopNotiPopInfo) {
        if (shopPopInfo.linkTyp != "99") {

            if (shopPopInfo.brdId != null && shopPopInfo.brdId!!.isNotEmpty()) {
                getPopupContext().pushPopupFromWidget(shopPopInfo.brdId!!, 1, false)
            } else {

                val dpLink = shopPopInfo.dpLink
                // Both dpLink and linkTyp must be present. A code outside 00–04 falls through the
                // when and does nothing.
                if (dpLink != null && shopPopInfo.linkTyp != null) {

                    var postData: PostData
                    val linkTyp = shopPopInfo.linkTyp

                    when (linkTyp) {
                        "00" -> {
                            postData = PostData.Builder()
                                .setPopType("popup")
                                .setNavType("native")
                                .build()

                            getPopupContext().pushPopup(StringUtils.toAbsoluteUrl(dpLink), postData)
                        }
                        "01" -> viewModel.sendUrl(dpLink)
                        "02" -> {

                            getPopupContext().pushPopup(
                                StringUtils.toAbsoluteUrl(dpLink),
                                PostData.Builder()
                                    .setPopType("popup")
                                    .setNavType("native")
                                    .build()
                            )
                        }
                        "03", "04" -> {
                            postData = PostData.Builder()
                                .setPopType("popup")
                                .setNavType("web")
                                .build()

                            getPopupContext().pushPopup(StringUtils.toAbsoluteUrl(dpLink), postData)
                        }
                    }

                }

            }

        }

    }

    /**
     * Requests an auth menu that returns to this screen. rtnSvc names the service "brandDetail"
     * and carries the coupon id, and brdId falls back to "" when that id is null.
     */
    fun openUrl(apiType: String) {
        try {
            lifecycleOwner.lifecycleScope.launch {

                val rtnSvc = JSONObject()
                rtnSvc.put("svcName", "brandDetail")
                rtnSvc.put("svcParam", getCouponId())
                val menu = AuthMenuData.Builder()
                    .setInputType("check")
                    .setSetPageYn("Y")
                    .setAutoLoginYn("Y")
                    .setBrdId(getCouponId() ?: "")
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

    fun showPointInfo(brandId: String, isFollow: Boolean) {



        // The setup runs only once per instance. Nothing here resets isLoaded, and resetItems
        // leaves it set, so a later call does not request member info again; refreshBrandInfo does
        // that.
        if (!isLoaded) {
            getBinding().root.visibility = View.VISIBLE
            viewModel.postEnabledFlag(true)

            isLoaded = true
            // The progress image background must be an AnimationDrawable, or this cast throws.
            loadingAnimation = getBinding().progress.progressImage.background as AnimationDrawable
            // Initialize the popup window and set its content view
            popupWindow = PopupWindow(
                LayoutInflater.from(appContext).inflate(R.layout.bd_point_info, null),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )



            getBinding().goBackLayout.setOnClickListener { v: View? -> onMoreClick(v!!) }

            lifecycleOwner.lifecycleScope.launch {

                // The observer is started inside the lifecycle scope, so it is bound to
                // lifecycleOwner.
                ViewModelObserverCoroutine(viewModel, this@BrandDetailScreen)
            }

            // Stored so refreshBrandInfo can repeat the same request.
            memberId = brandId
            this.isLoading = isFollow

            viewModel.requestMbrInfo(brandId)

            // The analytics event needs an activity, so it is sent only when appContext is
            // MainActivity.
            if (appContext is MainActivity) {
                Zalvitra.b0().m0(appContext, "native_branddetail")
            }


        }

    }

    /**
     * The barcodes are released before the binding reference is dropped.
     */
    fun resetItems() {
        items2.clear()
        binding?.let { releaseBarcodes(it) }
        binding = null
    }

    fun removeItemDecorations(view: RecyclerView) {
        // The count is read once before the loop, because each removal shrinks the live count.
        val itemDecorationCount = view.itemDecorationCount
        // Removing index 0 repeatedly clears every decoration
        for (i in 0 until itemDecorationCount) {
            view.removeItemDecorationAt(0)
        }
    }

    fun refreshBrandInfo() {
        // Does nothing until showPointInfo has stored an id.
        memberId?.let { viewModel.requestMbrInfo(it) }
    }

    inner class BrandLinkViewHolder(val binding: BrandDetailAppDownLinkBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind2(items: BrandScreenState) {
            // The cast throws if this holder is bound to any state other than AppDownAndLink.
            val linkInfo = (items as BrandScreenState.AppDownAndLink)
            // "A" shows app only, "B" shows both, "W" shows web only, and any other code hides
            // both buttons.
            when (linkInfo.getLinkDisplayCode()) {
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
            // The listeners are set again on every bind and replace the previous ones.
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

        fun openWebLink() {
            // With no intro brand data, the click is ignored.
            val introBrand = getIntroBrand() ?: return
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
                getPopupContext().pushPopup(
                    StringUtils.toAbsoluteUrl(introBrand.webUrl),
                    builder.build()
                )
            }
        }

        /**
         * Follows the same steps as the app branch of dismissPopup, but reads androidUrlSch as the
         * scheme.
         */
        fun openAppLink() {
            val introBrand = getIntroBrand() ?: return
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
    inner class BrandDetailAdapter(
        var items: MutableList<BrandScreenState>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IndexedCallback<String> {

        inner class BrandInfoHolder(
            val binding: ItemBranddetailGuideOnlineBinding
        ) : RecyclerView.ViewHolder(binding.root)

        inner class NestedListHolder(
            val binding: BrandDetailNewStampBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bindItems(items: BrandScreenState) {
                val newStampArea = items as BrandScreenState.NewStampArea

                val stampList = newStampArea.newStampList
                // A null or empty list returns before any adapter or decoration is set.
                if (stampList.isNullOrEmpty()) return

                val recyclerView = binding.recyclerNewStamp
                val adapter = StampListAdapter(stampList)

                recyclerView.adapter = adapter
                recyclerView.addItemDecoration(
                    SpaceItemDecoration(recyclerView.context)
                )
            }
        }

        /**
         * Only action code 3 with a message is acted on; everything else is ignored.
         */
        override fun onIndexed(actionCode: Int, message: String?) {
            if (actionCode == 3 && message != null) {
                this@BrandDetailScreen.showError(message)
            }
        }

        /**
         * Items are matched by runtime class, so only the first item of the same state subtype is
         * replaced. If none matches, the list is left unchanged and nothing is inserted.
         */
        fun replaceItem(newItem: BrandScreenState) {
            val index = items.indexOfFirst {
                it::class == newItem::class
            }

            if (index != -1) {
                items[index] = newItem
                notifyItemChanged(index)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

}

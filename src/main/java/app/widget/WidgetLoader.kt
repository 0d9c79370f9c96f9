/*
 * Builds the home-widget state: after a connectivity check it fetches widget data through the API
 * client from the Hilt entry point and maps brands, banner and quick links into HomeState.Loaded.
 * Brand images are loaded with Glide on the IO dispatcher and drawn into 256-pixel circles. An
 * E003 response registers a widget token and stores it in both the token store and the cookie
 * interceptor, yet still returns Empty, so data appears only on a later call. A failed request,
 * any other non-S000 code or a missing payload also yields Empty.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import app.util.ServerUrls
import home.BannerItem
import home.BrandItem
import home.HomeState
import home.QuickItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class WidgetLoader(private val context: Context) {

    /**
     * Resolved from the application context on first use, so constructing the loader does not
     * touch the Hilt graph.
     */
    private val entryPoint: WidgetEntryPoint by lazy {
        EntryPointAccessors.fromApplication(context.applicationContext, WidgetEntryPoint::class.java)
    }

    companion object {
        const val MAX_ITEMS = 8
    }

    suspend fun loadWidgets(): HomeState {
        if (!isNetworkAvailable()) return HomeState.Empty

        val pageData = entryPoint.apiService
            .fetchItem("AOS")
            .getOrNull()

        if (pageData?.responseCode == "E003") {
            registerWidgetToken()
            return HomeState.Empty
        }
        // A null pageData also takes this exit, which lets pageData be smart-cast to non-null
        // below.
        if (pageData?.responseCode != "S000") return HomeState.Empty

        val data = pageData.responseJSONData ?: return HomeState.Empty

        // first() reads only the currently stored user info; a missing record leaves userToken
        // null.
        val userToken = entryPoint.tokenStore.getUserInfoFlow().first()?.userToken

        val brandList = data.widgetList
        // With no brands, a caller with a non-empty token gets NoBrand carrying the setting URL;
        // everyone else gets Empty.
        if (brandList.isNullOrEmpty()) {
            return if (!userToken.isNullOrEmpty()) HomeState.NoBrand(buildSettingUrl(data.settingUrl))
            else HomeState.Empty
        }

        val brands = mutableListOf<BrandItem>()
        // Bitmaps load one after another, each allowed up to 10 seconds, so eight slow images can
        // hold this call for about 80 seconds.
        for (item in brandList.take(MAX_ITEMS)) {
            brands.add(BrandItem(
                brandId = item.brandId ?: "",
                linkUrl = item.linkUrl ?: "",
                linkType = item.linkTyp ?: "",
                barcodeYn = item.barcodeYn ?: "",
                bitmap = loadBitmap(item.imgPath)
            ))
        }

        val banner = data.widgetBannerInfo?.let {
            BannerItem(it.dpNm ?: "", it.dpBgColor ?: "", it.brdId, it.linkTyp, it.dpLink)
        }

        // At most three quick links are kept; a missing list becomes an empty list rather than
        // null.
        val quickItems = data.widgetQuickList?.take(3)?.map {
            QuickItem(it.dpNm ?: "", it.brdId, it.linkTyp, it.dpLink)
        } ?: emptyList()

        return HomeState.Loaded(
            brands = brands, banner = banner, quickList = quickItems,
            galmeNexUrl = buildGalmeNexUrl(data.galmeNexUrl),
            settingUrl = buildSettingUrl(data.settingUrl)
        )
    }

    private suspend fun loadBitmap(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return withContext(Dispatchers.IO) {
            // Falls back to the uncropped image if cropping fails
            var bitmap: Bitmap? = null
            try {
                // submit().get blocks this IO thread until the image arrives or 10 seconds pass; a
                // timeout throws, the catch swallows it and the result stays null.
                bitmap = Glide.with(context.applicationContext)
                    .asBitmap().load(url)
                    .apply(RequestOptions().fitCenter().override(256).format(DecodeFormat.PREFER_RGB_565))
                    .submit().get(10, TimeUnit.SECONDS)
                bitmap = cropToCircle(bitmap!!)
            } catch (_: Exception) { }
            bitmap
        }
    }

    private suspend fun registerWidgetToken() {
        // A failed request or any code other than S000 ends registration without storing anything.
        val r = entryPoint.apiService.fetchPageWithRetry("", "3.8.5").getOrNull()
        if (r?.responseCode != "S000") return
        val token = r.responseJSONData?.appAuthTokenKey
        if (token.isNullOrEmpty()) return
        // The same token goes to both stores under the widgetProvider key, keeping them in step.
        entryPoint.tokenStore.updateUserToken("widgetProvider", token)
        entryPoint.prefs.setAuthToken("widgetProvider", token)
    }

    private fun cropToCircle(bitmap: Bitmap): Bitmap {
        val size = 256
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val radius = size / 2f

        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        // The white disc stays behind the image and shows through the padding ring and any area
        // the scaled image leaves uncovered.
        canvas.drawCircle(radius, radius, radius, maskPaint)

        // Example: padding is 25, leaving a 206-pixel box; a 256×128 source scales by 206/256 to
        // 206×103 and is drawn at (25, 76.5).
        val padding = (size * 0.1f).toInt()
        val contentSize = (size - padding * 2).toFloat()
        val scale = minOf(contentSize / bitmap.width, contentSize / bitmap.height)
        val srcW = (bitmap.width * scale).toInt()
        val srcH = (bitmap.height * scale).toInt()
        val scaledSrc = Bitmap.createScaledBitmap(bitmap, srcW, srcH, true)

        // 원형 clipPath로 이미지 그리기
        val circlePath = Path().apply { addCircle(radius, radius, radius, Path.Direction.CW) }
        // Saving and restoring limits the clip to this one draw.
        val saveCount = canvas.save()
        canvas.clipPath(circlePath)
        canvas.drawBitmap(scaledSrc, (size - srcW) / 2f, (size - srcH) / 2f, null)
        canvas.restoreToCount(saveCount)

        return output
    }

    /**
     * A null or empty path falls back to the fixed default; the base URL is prepended in both
     * cases.
     */
    private fun buildGalmeNexUrl(path: String?) =
        ServerUrls.baseUrl() + (path?.takeIf { it.isNotEmpty() } ?: "/main/mainGalmeNex.bene")

    private fun buildSettingUrl(path: String?) =
        ServerUrls.baseUrl() + (path?.takeIf { it.isNotEmpty() } ?: "/myGalmeNex/myGalmeNexWidget.bene")

    private fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
        // No active network or no capabilities counts as offline, and transports other than Wi-Fi
        // and cellular also return false.
        val nw = cm?.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(nw) ?: return false
        return caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}

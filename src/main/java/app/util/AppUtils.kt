/*
 * Gathers general helpers for an Android app into one object: unit and screen-ratio conversions,
 * text and number formatting, HTML and link parsing, package and permission checks, analytics
 * logging, preference and cache clearing, barcode bitmaps, a custom snackbar, app-link and
 * dynamic-link resolution, system-bar styling and settings screens. Most helpers work on their
 * own, but a few build on each other: getDisplayRatioCode uses getDisplayRatio, distanceDp uses
 * pxToDp, and createBarcodeBitmap uses encode and toBitmap. Two fields hold shared state.
 * savedBrightness carries the brightness from a setScreenBrightness(visible = true) call to a
 * later call with false, so the calls must come in that order. backgroundColor is applied to the
 * status-bar scrim by applyEdgeToEdge. Link helpers turn a Uri or Intent into an AppLinkPayload
 * and either pass it to caller callbacks on the main thread or return it from a suspend function.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.R
import app.auth.ContextUtils
import app.auth.StringUtils
import app.auth.TokenErrorLogger
import app.auth.ValueUtils
import app.auth.ValueUtils.parseAppLink
import app.model.ue.BottomMenuPresenter
import app.brand.BrandDetailScreen
import app.galmenex.GalmeNexMenuPopup
import footer.FooterSource
import menu.LeftSlideMenu
import logging.Logger
import app.solritro.MapPoiController
import app.network.SnackBarRequest
import app.pref.PrefStore
import com.sk.benepia.app.server.ServerSetting
import com.sk.benepia.app.tracker.GaTracker
import com.sk.benepia.app.tracker.MatomoTracker
import com.sk.benepia.data.AppLinkPayload
import giftcontact.GiftContactScreen
import com.sk.benepia.ui.footer.BenepiaMainFooterPayment
import ui.main.MainHeader
import ui.menu.benefitfriend.BenefitFriendMenu
import com.sk.benepia.ui.menu.mymenu.MyMenu
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.utils.CustomTypefaceSpan
import java.io.File
import java.text.DecimalFormat
import java.text.Format
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.concurrent.CancellationException
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import barcode.BarcodeFormat
import barcode.EncodeHint
import barcode.MultiFormatWriter
import barcode.WriterException
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import common.EncodedBarcode
import org.matomo.sdk.extra.TrackHelper
import reporting.ErrorReporter

object AppUtils {
    /**
     * Matches an opening tag: a word name, then either attributes or only whitespace, then ">".
     * Each attribute is a word with an optional =value, which may be double-quoted, single-quoted
     * or unquoted. The self-closing pattern below is the same but ends with "/>".
     */
    private const val HTML_OPEN_TAG_REGEX = "\\<\\w+((\\s+\\w+(\\s*\\=\\s*(?:\".*?\"|'.*?'|[^'\"\\>\\s]+))?)+\\s*|\\s*)\\>"
    private const val HTML_CLOSE_TAG_REGEX = "\\</\\w+\\>"
    private const val HTML_SELF_CLOSE_TAG_REGEX = "\\<\\w+((\\s+\\w+(\\s*\\=\\s*(?:\".*?\"|'.*?'|[^'\"\\>\\s]+))?)+\\s*|\\s*)/\\>"
    /**
     * An entity needs a letter followed by at least one more letter or digit, so "&amp;" matches
     * but "&a;" and "&#39;" do not.
     */
    private const val HTML_ENTITY_REGEX = "&[a-zA-Z][a-zA-Z0-9]+;"

    /**
     * DOTALL lets the ".*" between an open tag and a close tag span newlines. containsHtmlTag uses
     * find, so one tag pair, self-closing tag or entity anywhere is enough.
     */
    private val HTML_TAG_PATTERN = Pattern.compile(
        "(" + HTML_OPEN_TAG_REGEX + ".*" + HTML_CLOSE_TAG_REGEX + ")|(" +
        HTML_SELF_CLOSE_TAG_REGEX + ")|(" +
        HTML_ENTITY_REGEX + ")",
        Pattern.DOTALL
    )

    /**
     * Color given to the status-bar scrim in applyEdgeToEdge. Nothing in this object assigns it,
     * so it stays 0, which is fully transparent.
     */
    private var backgroundColor = 0
    /**
     * Brightness saved by setScreenBrightness before it forces brightness up. 0f means nothing has
     * been saved, so a restore is skipped.
     */
    var savedBrightness = 0f

    private const val PARAM_COUNT = 8

    fun getDrawableCompat(context: Context, resId: Int): Drawable? {
        return context.getDrawable(resId)
    }

    fun getColorCompat(context: Context, resId: Int): Int {
        return context.getColor(resId)
    }

    /**
     * getDimension returns pixels, and dividing by densityDpi/160 turns them back into dp: 48px at
     * 480dpi gives 48 / 3 = 16dp. Any failure, such as a missing resource, is logged and gives 0.
     */
    fun getDimensionInDp(resources: Resources, resId: Int): Float = try {
        val dim = resources.getDimension(resId)
        dim / (resources.displayMetrics.densityDpi / 160f)
    } catch (e: Exception) {
        Logger.exception(e)
        0.0F
    }

    /**
     * toInt truncates instead of rounding, so 10.5dp at density 3.0 is 31.5px and becomes 31.
     */
    fun dpToPx(context: Context, dimenInDpFloat: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dimenInDpFloat, context.resources.displayMetrics
        ).toInt()
    }

    fun pxToDp(context: Context, px: Float): Float {
        // Uses the same formula as getDimensionInDp, with DENSITY_DEFAULT as 160: 90px at 240dpi
        // gives 90 / 1.5 = 60dp.
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    //실제 두 점(x1, y1), (x2, y2) 사이의 거리를 구함
    fun distanceDp(context: Context, x1: Float, y1: Float, x2: Float, y2: Float):Float {
        // The distance is measured in pixels first and only the result is converted: from (0,0) to
        // (30,40) is 50px, which is 25dp at 320dpi.
        val dx = x1 - x2
        val dy = y1 - y2

        return pxToDp(context, sqrt(dx*dx+dy*dy))
    }

    /**
     * Only the first occurrence of each target is styled, because indexOf is called once per
     * target; targets that are not found are skipped. Every found target gets the same styles.
     */
    fun highlightText(baseTxt: String, fontStyle: Typeface?, sizeSpan: AbsoluteSizeSpan?, colorSpan: ForegroundColorSpan?, vararg targetTxts: String): CharSequence {
        return try {
            SpannableStringBuilder(baseTxt).apply {
                for (target in targetTxts) {
                    val startIdx = baseTxt.indexOf(target)
                    if (startIdx != -1) {
                        val endIdx = startIdx + target.length
                        if (fontStyle != null) {
                            // TypefaceSpan(Typeface) exists only from API 28, so older versions
                            // use CustomTypefaceSpan.
                            val typefaceSpan2: TypefaceSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                TypefaceSpan(fontStyle)
                            }else{
                                CustomTypefaceSpan("", fontStyle)
                            }
                            setSpan(typefaceSpan2, startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        if (sizeSpan != null) {
                            // A new span is built for each target because setSpan with an instance
                            // that is already attached moves it instead of adding a second one.
                            // Reusing one span would leave the style only on the last target.
                            setSpan(AbsoluteSizeSpan(sizeSpan.size, sizeSpan.dip), startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        if (colorSpan != null) {
                            setSpan(ForegroundColorSpan(colorSpan.foregroundColor), startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                    }
                }
            }
        } catch (e: NullPointerException) {
            // Only NullPointerException is caught; in that case the plain text is returned without
            // spans.
            Logger.exception(e)
            baseTxt
        }
    }

    /**
     * Returns the decoded linkUrl query value of joinUrl, or null when that parameter is absent.
     */
    fun extractLinkUrl(joinUrl: String): String? {
        var linkUrl: String? = null
        try {
            val uri = Uri.parse(joinUrl)
            linkUrl = uri.getQueryParameter("linkUrl")

        } catch (e: NullPointerException) {
            Logger.exception(e)
        }

        return linkUrl
    }


    /**
     * Encode query parameter values in the URI exp) linkUrl=https://example.com&?ref=value
     */
    fun encodeQueryParameters(inputUri: Uri): Uri {
        var uri: Uri= inputUri
        try {
            val regex = String.format(
                "(?:(.*?))?(%s=.*?)(?=(?:&%s=|&%s=|&%s=|&%s=|&%s=|&%s=|&%s=|$)|$)",
                "linkUrl",
                "linkData",
                "linkTyp",
                "brandId",
                "menuId",
                "mustLinkYn",
                "navType",
                "ssoLinkYn"
            )
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(inputUri.toString())

            val uiUrl = StringBuffer()

            while (matcher.find()) {
                val urlStr = matcher.group(1)
                // quoteReplacement keeps any $ or \ in the URL from being read as a group
                // reference by appendReplacement.
                matcher.appendReplacement(
                    uiUrl,
                    Matcher.quoteReplacement((urlStr ?: "") + matcher.group(2)?.replace("&", "%26").orEmpty())
                )
            }
            // appendTail copies the text after the last match, such as "&navType=M" above. With no
            // match, the whole input is copied unchanged.
            matcher.appendTail(uiUrl)

            uri = Uri.parse(uiUrl.toString())
        }catch (e: Exception) {
            // On any exception the input Uri is returned as given.
            Logger.exception(e)
        }
        return uri
    }

    fun getScreenWidth(context: Context): Int {
        // Display.getSize gives the area available to the app, which can leave out system
        // decorations. getDisplayRatio uses getRealSize for the full panel.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val disp = wm.defaultDisplay
        val size = Point()
        disp.getSize(size)
        return size.x
    }

    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val disp = wm.defaultDisplay
        val size = Point()
        disp.getSize(size)
        return size.y
    }

    // 표준 화면비(세로/가로 * 9) 중 가장 가까운 값을 구함
    fun getDisplayRatio(context: Context): Float {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val disp = wm.defaultDisplay
        val size = Point()
        disp.getRealSize(size)
        // Example: a 1080 x 2400 panel gives 2400 / 1080 * 9 = 20.0, so 20.0 is the closest
        // candidate.
        val ratio = size.y.toFloat() / size.x * 9
        Logger.debug("getDisplayRatio : $ratio")

        val ratios = floatArrayOf(11.25f, 16.0f, 18.5f, 20.0f, 24.5f)
        // If the width is 0, the ratio is infinite or NaN, no difference is below Float.MAX_VALUE,
        // and 0.0 is returned.
        var minDiff = Float.MAX_VALUE
        var closest = 0.0f
        for (candidate in ratios) {
            val diff = abs(candidate - ratio)
            if (diff < minDiff) {
                closest = candidate
                minDiff = diff
            }
        }
        return closest
    }

    fun getDisplayRatioCode(context: Context?): String {
        // The exact float comparisons hold because getDisplayRatio returns one of these same
        // literals. Its 0.0 fallback falls through to else and gives "C", the same as 18.5. A null
        // context throws at !!.
        return when (getDisplayRatio(context!!)) {
            18.5f -> "C"
            16.0f -> "D"
            20.0f -> "E"
            24.5f -> "F"
            11.25f -> "G"
            else -> "C"
        }
    }

    fun formatPhoneNumber(phoneNumber: String?): String {
        if (phoneNumber == null) return ""
        // The digit count decides the split. Eight digits give 4-4 ("15881234" → "1588-1234") and
        // twelve give 4-4-4. Any other length tries a 02 area code or a three-digit prefix, then 3
        // or 4 digits, then 4: "0212345678" → "02-1234-5678" and "01012345678" → "010-1234-5678".
        // Text that fits no pattern is returned unchanged.
        return when (phoneNumber.length) {
            8 -> phoneNumber.replace(Regex("^([0-9]{4})([0-9]{4})$"), "$1-$2")
            12 -> phoneNumber.replace(Regex("(^[0-9]{4})([0-9]{4})([0-9]{4})$"), "$1-$2-$3")
            else -> phoneNumber.replace(Regex("(^02|[0-9]{3})([0-9]{3,4})([0-9]{4})$"), "$1-$2-$3")
        }
    }

    fun isNumeric(number: String): Boolean {
        // Every part of the pattern is optional, so "12", "-3.5", ".5" and a lone "+" all match,
        // while "1." and "1,000" do not.
        val pattern = Regex("[+-]?\\d*(\\.\\d+)?")
        return number.matches(pattern)
    }

    /**
     * Same check as isPackageInstalled, except that a missing package is also logged through
     * Logger.exception.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        var result: Boolean
        try {
            // 패키지명 전달 및 설치되어 있지 않으면 예외 발생
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            result = true
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.exception(e)
            result = false
        }
        return result
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun getAppVersionName(context: Context): String {
        var version: String? = ""
        try {
            // versionName can be null, and that case, like a missing package, ends as an empty
            // string.
            version = context.packageManager.getPackageInfo(context.packageName, 0)?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.exception(e)
        }
        return version ?: ""
    }

    // 숫자만 남긴 OS 버전을 세 자리로 맞춤
    fun getOsVersion(): String {
        // Examples: "13" → "130", "9" → "900", and "14.0.1" → "1401" → "140".
        var version = Regex("[^0-9]").replace(Build.VERSION.RELEASE, "")
        if (version.length < 2) {
            version += "00"
        } else if (version.length == 2) {
            version += "0"
        } else if (version.length >= 3) {
            version = version.substring(0, 3)
        }
        return version
    }

    fun formatNumber(strNum: String?): String? {
        val numberFormat: Format = NumberFormat.getInstance()
        return if (strNum != null && strNum.isNotEmpty()) {
            // Grouping follows the default locale, so "1234567" becomes "1,234,567" in English
            // locales. Non-integer text such as "1.5", or a value beyond Int range, makes toInt
            // throw NumberFormatException to the caller.
            numberFormat.format(strNum.toInt())
        }else null
    }

    /**
     * The grouping separator comes from the default locale: 1234567 → "1,234,567". A null number
     * makes DecimalFormat throw IllegalArgumentException, and the result is then "0".
     */
    fun formatThousands(number: Int?): String = try {
        val format = DecimalFormat("###,###")
        format.format(number)
    }catch (e: Exception) {
        "0"
    }

    fun formatDistance(km: String): String {
        var result = km
        try {
            // Below 1 km, the value is converted to whole meters: "0.350" → "350m", and
            // "0" → "0m". Otherwise one decimal is kept in the default locale: "12.34" → "12.3km".
            // Input that is not a number is returned unchanged.
            if (km.toDouble() < 1.0) {
                // Math.round rounds half up, so "0.9996" gives 999.6 → 1000 and the result
                // "1000m", while "1.0" already takes the km branch.
                val meter = Math.round(km.toDouble() * 1000)
                result = "${meter.toInt()}m"
            } else {
                result = String.format("%.1f", km.toDouble()) + "km"
            }
        } catch (e: NumberFormatException) {
            Logger.exception(e)
        }
        return result
    }

    fun parseColor(color: String?, defaultColor: Int): Int {
        return try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and a fixed set of color names. Other
            // text is rejected with IllegalArgumentException, and defaultColor is returned.
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    fun getStringOrDefault(value: String?, defaultStr: String): String {
        return value ?: defaultStr
    }

    /**
     * Returns a constant false; nothing here reads the build type.
     */
    fun isDebugMode(): Boolean = false

    fun containsHtmlTag(text: String?): Boolean {
        // Examples: "a<b>x</b>" and "line<br/>" are found, but "1 < 2" is not.
        return if (text != null) HTML_TAG_PATTERN.matcher(text).find() else false
    }

    // AES 블록 크기(16바이트) 단위의 Base64 값인지 확인
    fun isEncryptedValue(value: String): Boolean {
        return try {
            // Only the decoded byte count is checked, not the content. Text that is not Base64
            // makes decode throw IllegalArgumentException, which gives false. Example: 24
            // characters ending in "==" decode to 16 bytes → true, while 24 characters without
            // padding decode to 18 bytes → false.
            Base64.decode(value, Base64.DEFAULT).size % 16 == 0
        } catch (e: Exception) {
            false
        }
    }

    fun fromHtml(str: String): Spanned {
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, which separates block-level elements with
        // blank lines.
        return HtmlCompat.fromHtml(str, 0)
    }

    /**
     * With arguments, each one is wrapped in single quotes and the call ends with ";": ("f", "a",
     * "b") → "javascript:f('a','b');". Arguments are inserted as given, and a null one is written
     * as 'null'. Without arguments, only missing parentheses are added: "f" → "javascript:f()" and
     * "f(1)" stays "javascript:f(1)". A null or empty function leaves just "javascript:".
     */
    fun buildJavascriptCall(function: String?, vararg args: String?): String {
        val builder = StringBuilder()
        builder.append("javascript:")
        if (args.isNotEmpty()) {
            builder.append(function)
            builder.append("(")
            for (i in args.indices) {
                builder.append("'")
                if (i == args.size - 1) {
                    builder.append(args[i])
                    builder.append("');")
                } else {
                    builder.append(args[i])
                    builder.append("',")
                }
            }
        } else if (function != null && function.isNotEmpty()) {
            builder.append(function)
            if (!function.contains("(")) {
                builder.append("(")
            }
            if (!function.contains(")")) {
                builder.append(")")
            }
        }
        return builder.toString()
    }

    fun trackEvent(context: Context, category: String, action: String, label: String) {

        // Both trackers are created anew on every call and receive the same three values,
        // GaTracker first.
        listOf<Acceptor<String?>>(GaTracker(context), MatomoTracker(context)).forEach {
            it.accept(category, action, label)
        }
    }

    fun logGA4(context: Context, event: String, category: String, action: String, label: String) {
        try {
            // The three values go into a Bundle under fixed custom keys, and event becomes the GA4
            // event name. Any failure, including one from FirebaseAnalytics, is only logged.
            Bundle().apply {
                putString("customCategory", category)
                putString("customAction", action)
                putString("customLabel", label)

                FirebaseAnalytics.getInstance(context)
                    .logEvent(event, this)
            }
        }catch (e: Exception) {
            Logger.error("logGA4 : " + e.message)
        }
    }

    fun logMatomo(context: Context, category: String, action: String, label: String) {
        try {
            (context.applicationContext as? BenepiaApplication)?.run {
                TrackHelper.track().event(category, action)
                    .name(label)
                    .with(tracker)

                tracker?.dispatch()
            }
        }catch (e: Exception) {
            Logger.error("logMatomo : " + e.message)
        }
    }

    fun clearPreference() {
        // The values to keep are read before PrefStore.clear and written back after it, so the
        // server selection and the walk data survive the clear. Keys that were absent are written
        // back with the defaults used when reading them.
        val serverSetting = ServerSetting(
            PrefStore.getString("selected_dev_server", null),
            PrefStore.getString("selected_api_url", null),
            PrefStore.getString("selected_web_url", null)
        )
        println(">>>>>>>>>>> clearPreference >>>>>>>>>>>")
        val currentDate = PrefStore.getString("current_date", "")
        val walkServiceYn = PrefStore.getString("walk_service_yn", "")
        val walkInfo = PrefStore.getString("walk_info", "")
        val lastStepCount = PrefStore.getLong("last_step_count", -1L)
        PrefStore.clear()
        PrefStore.putString("current_date", currentDate)
        PrefStore.putString("walk_service_yn", walkServiceYn)
        PrefStore.putString("walk_info", walkInfo)
        PrefStore.putLong("last_step_count", lastStepCount)
        PrefStore.putString("selected_dev_server", serverSetting.devServer)
        PrefStore.putString("selected_api_url", serverSetting.apiUrl)
        PrefStore.putString("selected_web_url", serverSetting.webUrl)
    }

    /**
     * Deletes every file under dir, or under the cache directory when dir is null, descending into
     * subdirectories; the directories themselves are kept. A null context does nothing. An
     * exception inside the loop ends the pass without being reported.
     */
    fun clearDirectory(context: Context?, dir: File?) {
        if (context == null) return
        val target = dir ?: context.cacheDir ?: return
        val files: Array<File> = target.listFiles()
        try {
            for (i in files.indices) {
                if (files[i].isDirectory) {
                    clearDirectory(context, files[i])
                } else {
                    files[i].delete()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun deleteWebViewData(context: Context) {
        try {
            // Only this one file, under the app data directory that is the parent of filesDir, is
            // removed. Failures go to ErrorReporter.
            val file = File(context.filesDir.parent + "/app_webview/Default/Web Data")
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            ErrorReporter.reportException(e)
        }
    }

    fun buildPushAgreeMessage(context: Context, agreePushUse: String): String? {
        val date = Date(System.currentTimeMillis())
        // SimpleDateFormat uses the default locale, and the formatted date fills the placeholder
        // of whichever string resource is chosen. Any value other than "Y" or "N" gives null,
        // which is also what gets logged.
        val today = SimpleDateFormat("yyyy년 MM월 dd일").format(date)
        val message = if (agreePushUse == "Y") {
            context.getString(R.string.agree_push_use_y, today)
        } else if (agreePushUse == "N") {
            context.getString(R.string.agree_push_use_n, today)
        } else {
            null
        }
        Logger.debug(message)
        return message
    }

    fun createBarcodeBitmap(barcodeString: String, width: Int, height: Int): Bitmap? {
        return try {
            // The barcode is CODE_128 with zero margin and UTF-8 text. Only WriterException is
            // turned into null; other exceptions reach the caller.
            val hints: MutableMap<EncodeHint, Any> = EnumMap(EncodeHint::class.java)
            hints[EncodeHint.CHARACTER_SET] = "UTF-8"
            hints[EncodeHint.MARGIN] = 0
            toBitmap(encode(barcodeString, BarcodeFormat.CODE_128, width, height, hints))
        } catch (e: WriterException) {
            Logger.exception(e)
            null
        }
    }

    @Throws(WriterException::class)
    private fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int, hints: Map<EncodeHint, Any>?): EncodedBarcode {
        return MultiFormatWriter().encode(contents, format, width, height, hints)
    }

    /**
     * The matrix is copied row by row into a flat array at index y * width + x, so module (3, 2)
     * of a 100-wide code lands at 203. Set modules become black and the rest white; RGB_565 is
     * enough because no transparency is needed.
     */
    private fun toBitmap(matrix: EncodedBarcode): Bitmap {
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    fun makeSnackBar(params: SnackBarRequest): Snackbar? {
        return try {
            // The snackbar is created with empty text and no timeout. Its stock content is then
            // removed and replaced by the inflated custom layout on a transparent background, so
            // only that layout shows. Any exception in this setup, including a null view, data or
            // imageLoader hitting !!, yields null.
            val snackbar = Snackbar.make(params.view!!, "", Snackbar.LENGTH_INDEFINITE)
            val layout = snackbar.view as Snackbar.SnackbarLayout
            val contentView = LayoutInflater.from(params.view.context).inflate(R.layout.custom_snackbar_layout, null)
            layout.removeAllViews()
            layout.addView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            layout.setBackgroundColor(Color.TRANSPARENT)

            val imageView = contentView.findViewById<ImageView>(R.id.ivSnackBarContent)
            params.imageLoader!!.load(params.data!!.imgUrl, imageView)
            // Example: on a 400px-wide image the cut is at 340, so lifting a finger at x ≥ 340
            // sends null and lifting it elsewhere sends params.data. Returning true consumes every
            // event, so nothing else handles touches on the image.
            imageView.setOnTouchListener { _, event ->
                // 이미지 오른쪽 15% 영역 터치 시 데이터 없이 전달
                if (event.x >= (imageView.width * 0.85).toInt()) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        params.listener!!.onSnackBarClick(null)
                    }
                } else {
                    if (event.action == MotionEvent.ACTION_UP) {
                        params.listener!!.onSnackBarClick(params.data)
                    }
                }
                true
            }

            // For "mypage" the snackbar is anchored to the view with id recyclerMainFooter, so it
            // appears above that view.
            if (params.text == "mypage") {
                snackbar.setAnchorView(R.id.recyclerMainFooter)
            }
            snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
            snackbar
        } catch (e: Exception) {
            Logger.exception(e)
            null
        }
    }

    fun handleAppLink(uri: Uri?, onSuccess: (AppLinkPayload) -> Unit, onError: () -> Unit, onPending: (AppLinkPayload) -> Unit) {
        // A fresh Main-dispatcher scope is launched for each call, so the callbacks run on the
        // main thread. A null uri or a null parse result calls onError. A payload accepted by
        // TokenErrorLogger.isValidAppLinkPayload goes to onSuccess, and any other payload goes to
        // onPending.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                uri?.let { it.parseAppLink() }?.let { payload ->
                    if (TokenErrorLogger.isValidAppLinkPayload(payload)) {
                        onSuccess(payload)
                    } else {
                        onPending(payload)
                    }
                } ?: onError()
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled coroutine is not reported through
                // onError.
                if (e is CancellationException) throw e
                onError()
            }
        }
    }

    fun resolveDynamicLink(intent: Intent?, onSuccess: (AppLinkPayload) -> Unit, onError: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The result of TaskUtils.await is cast to PendingDynamicLinkData. A missing link
                // yields an empty map.
                val pendingData = TaskUtils.await(FirebaseDynamicLinks.getInstance().getDynamicLink(intent)) as PendingDynamicLinkData?
                val params = pendingData?.link?.let { link ->
                    hashMapOf(
                        "linkUrl" to link.getQueryParameter("linkUrl"),
                        "navType" to link.getQueryParameter("navType"),
                        "mustLinkYn" to link.getQueryParameter("mustLinkYn")
                    ).takeIf { StringUtils.isYes(it["mustLinkYn"]) && !it["linkUrl"].isNullOrEmpty() }
                } ?: hashMapOf()

                // The map is non-empty only when mustLinkYn passes StringUtils.isYes and linkUrl
                // is non-empty, and then only linkUrl is passed on. Every other case, including a
                // missing link, calls onError.
                if (params.isNotEmpty()) {
                    onSuccess(AppLinkPayload(params["linkUrl"]))
                } else {
                    onError()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                onError()
            }
        }
    }

    /**
     * Unlike resolveDynamicLink, this does not require mustLinkYn. A failed task or an empty
     * linkUrl yields null. The continuation is resumed exactly once per completion.
     */
    suspend fun awaitDynamicLink(intent: Intent?): AppLinkPayload? = suspendCoroutine { continuation ->
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnCompleteListener { task ->
            if (task != null && !task.isSuccessful) {
                continuation.resume(null)
                return@addOnCompleteListener
            }
            var params = task?.result?.link?.let { link ->
                hashMapOf(
                    "linkUrl" to link.getQueryParameter("linkUrl"),
                    "navType" to link.getQueryParameter("navType"),
                    "mustLinkYn" to link.getQueryParameter("mustLinkYn")
                )
            }
            // An empty linkUrl drops navType and mustLinkYn as well, and the empty map that
            // replaces null below makes the result null.
            if (params?.get("linkUrl").isNullOrEmpty()) {
                params = null
            }
            if (params == null) {
                params = hashMapOf()
            }
            continuation.resume(
                if (params.isNotEmpty()) {
                    // navType is passed on under the name naviType.
                    AppLinkPayload(params["linkUrl"], naviType = params["navType"], mustLinkYn = params["mustLinkYn"])
                } else null
            )
        }
    }

    /**
     * Builds a short dynamic link for longLink under domain. On success the short link's text goes
     * to listener.onSuccess, and on failure the task exception goes to onFailure. A null listener,
     * a missing short link or a missing exception means no callback.
     */
    fun createShortLink(longLink: String, domain: String, listener: BenefitFriendMenu.ResultCallback?) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(longLink))
            .setDomainUriPrefix(domain)
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder("com.sk.benepia").setMinimumVersion(88).build())
            .setIosParameters(DynamicLink.IosParameters.Builder("com.example.app").setAppStoreId("YOUR_APP_STORE_ID").setMinimumVersion("3.4.8").build())
            .buildShortDynamicLink()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val shortLink = task.result?.shortLink
                    if (listener != null && shortLink != null) {
                        listener.onSuccess(shortLink.toString())
                    }
                } else {
                    val exception = task.exception
                    if (exception != null && listener != null) {
                        listener.onFailure(exception)
                    }
                }
            }
    }

    fun containsTargetUri(stack: PopupStack?, vararg targetUris: String?): Boolean {
        try {
            // Only the top popup from peek is checked, by substring, and null targets are skipped.
            // A null stack or top, a top without a URL, or an exception all give false.
            val url = stack?.peek()?.currentUrl
            if (url != null) {
                for (target in targetUris) {
                    if (target != null && url.contains(target)) {
                        return true
                    }
                }
                return false
            }
        } catch (e: Exception) {
            Logger.exception(e)
        }
        return false
    }

    fun containsPopupUrl(stack: PopupStack, uri: String): Boolean {
        // Unlike containsTargetUri, this checks every popup in the stack in iteration order, using
        // a substring match.
        for (popup in stack) {
            val url = popup.currentUrl
            if (url != null && url.contains(uri)) {
                return true
            }
        }
        return false
    }

    @Suppress("DEPRECATION")
    fun makeWindowTransparent(activity: Activity) {
        // Lets content draw behind both system bars and makes the bars transparent.
        // setDecorFitsSystemWindows(false) is applied on every version, and versions before R also
        // get FLAG_LAYOUT_NO_LIMITS. Contrast scrims are turned off from Q, and light appearance
        // requests dark bar icons.
        val window = activity.window

        window?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(this, false)
            } else {
                setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
            WindowCompat.setDecorFitsSystemWindows(this, false)

            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false
                isStatusBarContrastEnforced = false
            }

            WindowInsetsControllerCompat(this, decorView).run {
                show(WindowInsetsCompat.Type.systemBars())
                show(WindowInsetsCompat.Type.navigationBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
            }
        }
    }

    @Suppress("DEPRECATION")
    fun applyEdgeToEdge(activity: Activity) {
        // Reverses makeWindowTransparent: content fits the system windows again, the bars are
        // white with dark icons, and the navigation contrast scrim is back on from Q.
        val window = activity.window

        window?.run {
            val contentView = ContextUtils.getContentView(activity)
            val statusBar = ContextUtils.getStatusBarScrim(activity)
            val mainMenuStatusBar = ContextUtils.getMyMenuStatusBarScrim(activity)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = true
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(this, true)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }

            statusBarColor = Color.WHITE
            navigationBarColor = Color.WHITE

            // The listener sizes the two scrim views to the status-bar height and pads the content
            // bottom by the navigation-bar height. Returning CONSUMED stops the insets from
            // reaching child views. requestApplyInsets below makes the listener run now instead of
            // waiting for the next inset change.
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                if (statusBar != null) {
                    statusBar.layoutParams.height = systemBars.top
                    statusBar.setBackgroundColor(backgroundColor)
                    statusBar.requestLayout()
                }
                if (mainMenuStatusBar != null) {
                    mainMenuStatusBar.layoutParams.height = systemBars.top
                    mainMenuStatusBar.requestLayout()
                }
                view.setPadding(0, 0, 0, systemBars.bottom)
                WindowInsetsCompat.CONSUMED
            }
            ViewCompat.requestApplyInsets(contentView)

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            }

            // Bar behavior is set through a controller on the content view, and bar appearance
            // through one on the decor view.
            WindowInsetsControllerCompat(this, contentView).run {
                show(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
            }

            WindowInsetsControllerCompat(this, decorView).run {
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
            }
        }
    }

    fun setScreenBrightness(activity: Activity, visible: Boolean) {
        Logger.info("setScreenBrightness $visible")

        // A screenBrightness below 0 means the window follows the system setting. Such a value is
        // also below 0.7, so it is saved, forced up to 0.7 and later restored, which hands control
        // back to the system. The attributes are reassigned at the end because changing the
        // returned object alone does not update the window.
        activity.window.attributes.apply {
            if (visible) {
                if (screenBrightness < 0.7f) {
                    savedBrightness = screenBrightness
                    screenBrightness = 0.7f
                }
            }else {
                // savedBrightness is never cleared, so later calls with false reapply the same
                // saved value.
                if (savedBrightness != 0f) {
                    screenBrightness = savedBrightness
                }
            }
        }.also { activity.window.attributes = it }
    }

    /**
     * bottom menu스타일 핸들 추가 함수
     *
     * @param container 어떤 container에 add하는지
     * @param layoutParams add할 layoutparam
     * @param webViewPopupStack all view stack 전체
     * @param source 어느화면인지
     */
    fun Any?.attachViewToContainer(container: ViewGroup, layoutParams: ViewGroup.LayoutParams, viewModel: ViewModel, lifecycleOwner: LifecycleOwner, webViewPopupStack: PopupStack, source: FooterSource = FooterSource.MAIN) {
       // Each branch binds the view model first and adds the view only if it has no parent.
       // Calling again therefore rebinds without a second addView, which would throw for a view
       // that already has a parent. BottomMenuPresenter instead adds its view before binding and
       // returns on its own. Null or an unlisted type does nothing. webViewPopupStack is used only
       // by BenepiaMainFooterPayment, and source only by BottomMenuPresenter.
       val attachView = when (this) {
            is MapPoiController -> {
                setViewModel(viewModel, lifecycleOwner)

                if(mapPoiLayout.parent != null) {
                    return
                }

                mapPoiLayout
            }

            is BenepiaMainFooterPayment -> {
                setViewModel(viewModel, lifecycleOwner, webViewPopupStack)

                if(getView().parent != null) {
                    return
                }

                getView()
            }

            is BottomMenuPresenter -> {
                if(rootView.parent == null) {
                    container.addView(rootView, layoutParams)
                }

                bindViewModel(viewModel, lifecycleOwner, source)

                return
            }

            is LeftSlideMenu -> {
                initLeftMenu(viewModel, lifecycleOwner)

                if(sideMenuView.parent != null) {
                    return
                }

                sideMenuView
            }

            is MyMenu -> {
                attach(viewModel, lifecycleOwner)

                if(getRootView().parent != null) {
                    return
                }

                getRootView()
            }

            is MainHeader -> {
                bindViewModel(viewModel, lifecycleOwner)

                if(rootView.parent != null){
                    return
                }

                rootView
            }

            is BenefitFriendMenu -> {
                bind(viewModel, lifecycleOwner)

                if(getView().parent != null) {
                    return
                }

                getView()
            }

            is GalmeNexMenuPopup -> {
                attach(viewModel, lifecycleOwner)

                if(getRootView().parent != null) {
                    return
                }

                getRootView()
            }

            is BrandDetailScreen -> {
                bindViewModel(viewModel, lifecycleOwner)

                if(getRootView().parent != null){
                    return
                }

                getRootView()
            }

            is GiftContactScreen -> {
                init(viewModel, lifecycleOwner)

                if(view.parent != null) {
                    return
                }

                view
            }

            else -> return
        }

        container.addView(attachView, layoutParams)

    }

    fun setMinTextSize(textView: TextView, textSize: Float, minTextSize: Float, context: Context) {
        // Both sizes are converted from dp to pixels and the larger one is applied: textSize 10
        // with minTextSize 12 sets the pixel size of 12dp.
        val textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.resources.displayMetrics)
        val minTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minTextSize, context.resources.displayMetrics)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (textSizePx < minTextSizePx) minTextSizePx else textSizePx)
    }

    fun openAppSettings(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the
        // application.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun openInBrowserChooser(a: Activity, url: String?) {
        try {
            // A chooser is shown every time instead of going straight to a default browser. A
            // failure, such as a null url rejected by Uri.parse, is only logged.
            a.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), "웹 페이지를 열 앱 선택"))
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }
    
    fun openNotificationSettings(activity: Activity, requestCode: Int) {
        try {
            Intent().apply {
                // From O the public constant and EXTRA_APP_PACKAGE are used; earlier versions get
                // the same action string with app_package and app_uid extras. The result comes
                // back to the activity's onActivityResult with requestCode.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                }else {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("app_package", activity.packageName)
                    putExtra("app_uid", activity.applicationInfo.uid)
                }
            }.run {
                activity.startActivityForResult(this, requestCode)
            }
            
        }catch (e: Exception) {
            Logger.exception(e)
        }
    }

    fun openNotificationSettings(context: Context) {
        try {
            Intent().apply {
                // Builds the same intent as the Activity version but starts it with
                // FLAG_ACTIVITY_NEW_TASK and asks for no result, so any Context can call it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }else {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }
            }.run {
                context.startActivity(this)
            }

        }catch (e: Exception) {
            Logger.exception(e)
        }
    }

    /**
     * When disabled, SRC_ATOP paints white over the image's opaque pixels at the given alpha,
     * which lightens the image. enabledAlpha 0.5 gives alpha 127, and 1.2 gives 306, which is
     * clamped to 255 (solid white). When enabled, the filter is removed.
     */
    fun ImageView.applyImageAlpha(isDisabled: Boolean, enabledAlpha: Float) {
        if (isDisabled) {
            setColorFilter(
                (255 * enabledAlpha).toInt().coerceIn(0, 255).let {
                    Color.argb(it, 255, 255, 255)
                },
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            clearColorFilter()
        }
    }

}

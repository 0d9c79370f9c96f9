package app.brand

import android.app.Activity
import android.os.Environment
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStore
import app.network.ApiClientTest
import app.auth.dialog.IdPassAuthDialog
import app.dialog.AgreementDialog
import app.dialog.ShopNotiPopDialog
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.sk.benepia.R
import com.sk.benepia.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.RunApp
import start.Screen
import start.ServerRule
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking

/** The brand screen opened by the main page's benepia:// links, on the replacement server's sample brand B001. */
@RunWith(RobolectricTestRunner::class)
// app.brand instrumented: the barcode countdown's System.currentTimeMillis then reads Robolectric's clock
@Config(qualifiers = "w400dp-h3000dp", instrumentedPackages = ["app.brand"])
// Glide redraws the barcode bitmap on a canvas, which only the native graphics draw into
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrandDetailScreenTest {
    private lateinit var server: ServerRule

    @Before
    fun startServer() {
        server = ServerRule()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Signs a member in and opens B001 from a go_branddetail link; returns the screen's root once its name shows. */
    private fun openBrand(loginId: String, password: String, link: String = "benepia://go_branddetail?brandId=B001", name: String = "카페 베네"): Pair<MainActivity, View> {
        val (activity, web) = Screen.launchMain(server)
        Screen.signIn(server, web, loginId, password)
        open(web, link)
        activity as MainActivity
        assertTrue(RunApp.runUntil({ shownText(activity, name) != null }, 10000))
        return activity to activity.webViewPopupStack.peek().brandDetailScreen.getRootView()
    }

    private fun open(web: WebView, link: String) {
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link)
        RunApp.run(300)
    }

    private fun shownText(activity: MainActivity, text: String): View? =
        if (activity.webViewPopupStack.isEmpty()) null
        else activity.webViewPopupStack.peek().view?.let { Screen.withText(it, text) }

    private fun shown(root: View, id: Int): View? = Screen.all(root).firstOrNull { it.id == id && it.isShown }

    /** The text of the next share chooser the activity starts, or null. */
    private fun shared(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)

    /** The barcode row's five-minute countdown shows a time. */
    private fun counting(root: View) = (shown(root, R.id.tvBarcodesTimer) as TextView?)?.text?.matches(Regex("0[45]:[0-5]\\d")) == true

    /** The server's answer to the member's own web view (a fresh sign-in's cookie): a page, or a form posted to it. */
    private fun fetch(loginId: String, password: String, path: String, form: String? = null): String {
        val link = ServerRule.signInLink(server.server.baseUrl(), loginId, password)
        val c = URL(server.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Cookie", "appAuthTokenKey=" + Regex("appAuthTokenKey=([^&]+)").find(link)!!.groupValues[1])
        if (form != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        return c.inputStream.readBytes().toString(Charsets.UTF_8)
    }

    private fun notices() = ShadowDialog.getShownDialogs().count { it is ShopNotiPopDialog }

    private fun decode(image: ImageView): String {
        val bitmap: Bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /** Some coupon page shows the view whole, within the pager's height. */
    private fun whole(root: View, id: Int) = Screen.all(root).any { it.id == id && Rect().let { r -> it.getGlobalVisibleRect(r) && r.height() == it.height } }

    /** A save's success toast shows, and only once. */
    private fun savedOnce(activity: Activity, toastsBefore: Int) {
        assertTrue(RunApp.runUntil({ ShadowToast.shownToastCount() > toastsBefore }, 5000))
        RunApp.run(500)
        assertEquals(toastsBefore + 1, ShadowToast.shownToastCount())
        assertEquals(activity.getString(R.string.coupon_image_save_success), ShadowToast.getTextOfLatestToast())
    }

    /** The media scanner reports each file back, as a device's does (Robolectric's only records it). */
    @Implements(MediaScannerConnection::class)
    class ScanReported {
        companion object {
            @JvmStatic @Implementation
            fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
                paths?.forEach { callback?.onScanCompleted(it, null) }
            }
        }
    }

    @Test
    fun linkOpensTheBrandWithItsCouponsAndATimedShopBarcode() {
        val (activity, root) = openBrand("kim", "pass1234")
        // kim's one coupon of the brand, and the brand's e-coupon on sale
        assertTrue(Screen.withText(root, "쿠폰 : 1개") != null)
        assertTrue(Screen.withText(root, "아메리카노 1잔") != null)
        assertTrue(Screen.withText(root, "아메리카노") != null)
        // the brand's event banner and running stamp, in their own lists
        assertTrue((shown(root, R.id.recyclerBrandEvent) as ViewGroup).childCount == 1)
        assertTrue(Screen.withText(root, "커피 스탬프") != null)
        // the brand's shop notice popup
        assertTrue(RunApp.runUntil({ ShadowDialog.getShownDialogs().any { it is ShopNotiPopDialog && it.isShowing } }, 5000))

        // the brand's logo keeps to its row: the coupon's name, barcode and buttons stay on the page
        val pager = shown(root, R.id.myeCoupnViewPager)!!
        assertTrue(RunApp.runUntil({ Screen.all(pager).any { it.id == R.id.ivPlatformLogo && (it as ImageView).drawable != null } }, 5000))
        for (id in listOf(R.id.tveCouponName, R.id.ivCouponBarcodes, R.id.layoutDownload, R.id.layoutImageDownload)) assertTrue(whole(pager, id))
        // the page's 번호 복사 copies the coupon's number
        (Screen.withText(root, activity.getString(R.string.brand_coupon_copy))!!.parent as View).performClick()
        assertEquals("880100000001", (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)

        // the coupon page's barcode button puts the order's barcode in the shop barcode row
        shown(root, R.id.layoutDownload)!!.performClick()
        assertTrue(RunApp.runUntil({ (shown(root, R.id.ivRealBarcodes) as ImageView?)?.drawable is BitmapDrawable }, 10000))
        assertEquals("880100000001", decode(shown(root, R.id.ivRealBarcodes) as ImageView))
        assertEquals("8801  0000  0001", (shown(root, R.id.tvBarcodesString) as TextView).text.toString())

        // the brand limits the barcode to five minutes: the countdown runs from 05:00, and five
        // minutes on the barcode expires and offers a renewal
        assertTrue(RunApp.runUntil({ counting(root) }, 5000))
        Screen.later(300_000)
        assertTrue(RunApp.runUntil({ shown(root, R.id.tvBarcodesTimer) == null && shown(root, R.id.layoutRenew) != null }, 5000))
    }

    @Test
    fun fastCouponDownloadsAndASecondOneShowsTheServersRefusal() {
        val (_, root) = openBrand("lee", "pass5678")
        // lee's held coupon's barcode is counting down when the download reloads the list
        shown(root, R.id.layoutDownload)!!.performClick()
        assertTrue(RunApp.runUntil({ counting(root) }, 10000))
        val issued = { Regex("\"C001\"").findAll(File(server.dataDir, "members.json").readText()).count() }
        val before = issued()
        val button = shown(root, R.id.btneCouponFast)!!
        button.performClick()
        assertTrue(RunApp.runUntil({ issued() == before + 1 }, 5000))
        // the server's message, and the list read again with lee's second coupon
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "쿠폰이 발급되었습니다." }, 5000))
        assertTrue(RunApp.runUntil({ Screen.withText(root, "쿠폰 : 2개") != null }, 5000))
        Screen.pressDialog()
        // shown again, the barcode counts down anew
        shown(root, R.id.layoutDownload)!!.performClick()
        assertTrue(RunApp.runUntil({ counting(root) }, 10000))

        button.performClick()
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "이미 발급받은 쿠폰입니다." }, 5000))
    }

    @Test
    fun aCouponOfABrandWithoutTheMembersConsentAsksForIt() {
        val (activity, root) = openBrand("kim", "pass1234", "benepia://go_branddetail?brandId=B002", "베네 마트")
        val list = root.findViewById<RecyclerView>(R.id.recyclerMainBrandDetail)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        RunApp.run(300)
        shown(root, R.id.btneCouponFast)!!.performClick()

        // the server answers E014 with the brand's consent page, which the consent dialog opens once both boxes are ticked
        assertTrue(RunApp.runUntil({ ShadowDialog.getShownDialogs().any { it is AgreementDialog && it.isShowing } }, 5000))
        val dialog = ShadowDialog.getShownDialogs().last { it is AgreementDialog }
        dialog.findViewById<CheckBox>(R.id.cbCollectionAgree).isChecked = true
        dialog.findViewById<CheckBox>(R.id.cbThirdPartieAgree).isChecked = true
        dialog.findViewById<View>(R.id.btnLPointConfirm).performClick()
        val page = server.server.baseUrl() + "/brand/agree.bene?brdId=B002"
        assertTrue(RunApp.runUntil({ activity.webViewPopupStack.peek().isAdded
                && RunApp.webUrls(activity.webViewPopupStack.peek().requireView()).contains(page) }, 5000))

        // the page's agree button records kim's consent, and its answer closes the page
        assertTrue(fetch("kim", "pass1234", "/brand/agree.bene?brdId=B002").contains("name=\"agreeYn\" value=\"Y\""))
        val answer = fetch("kim", "pass1234", "/brand/agree.bene?brdId=B002", "agreeYn=Y")
        val consent = activity.webViewPopupStack.peek()
        open(consent.webView, Regex("href=\"(benepia://[^\"]*)\"").find(answer)!!.groupValues[1])
        assertTrue(activity.webViewPopupStack.peek().isBrandDetailOpen())
        // the next download goes through
        shown(root, R.id.btneCouponFast)!!.performClick()
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "쿠폰이 발급되었습니다." }, 5000))
    }

    @Test
    fun barcodeLinkAsksForAuthThenShowsTheShopBarcode() {
        // no quick sign-in stored (the app's one DataStore outlives a test in this JVM): the check is the password
        runBlocking { AuthStore.getDataStore2(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
        val (activity, root) = openBrand("kim", "pass1234", "benepia://go_branddetail_barcode?brdId=B001")
        assertTrue(RunApp.runUntil({ activity.supportFragmentManager.findFragmentByTag("idpw") != null }, 10000))
        val check = activity.supportFragmentManager.findFragmentByTag("idpw") as IdPassAuthDialog
        check.requireView().findViewById<EditText>(R.id.etIdPass).setText("pass1234")
        check.requireView().findViewById<View>(R.id.btnIdPass).performClick()

        // the server's new shop barcode of the brand for kim fills the barcode row
        assertTrue(RunApp.runUntil({ (shown(root, R.id.ivRealBarcodes) as ImageView?)?.drawable is BitmapDrawable }, 10000))
        val issued = Regex("\"shopBcd\":\\s*\\{\\s*\"B001\":\\s*\"(\\d+)\"").find(File(server.dataDir, "members.json").readText())!!.groupValues[1]
        assertEquals(issued, decode(shown(root, R.id.ivRealBarcodes) as ImageView))
        // the check has passed: the brand's five-minute countdown runs
        assertTrue(RunApp.runUntil({ counting(root) }, 5000))
    }

    @Test
    @Config(shadows = [ScanReported::class])
    fun heldCouponIsUsedAndSharedAndALinkSharesItsImage() {
        val (activity, root) = openBrand("lee", "pass5678")
        // lee's gift coupon: confirming "use" flips it on the server and the button offers the cancel
        shown(root, R.id.layoutCouponUse)!!.performClick()
        RunApp.run(300)
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.btn2) != null }.findViewById<View>(R.id.btn2).performClick()
        assertTrue(RunApp.runUntil({ Screen.withText(root, activity.getString(R.string.bdetail_brandecoupon_use_cancel_button)) != null }, 5000))
        assertTrue(File(server.dataDir, "members.json").readText().contains(Regex("\"C003\",[^}]*\"useYn\":\\s*\"Y\"")))

        // the share button shares the order's coupon image
        val image = server.server.baseUrl() + "/eCoupon/couponImage/20261201000002.png"
        shadowOf(activity).clearNextStartedActivities()
        shown(root, R.id.layoutImageShare)!!.performClick()
        var text: String? = null
        assertTrue(RunApp.runUntil({ text = text ?: shared(activity); text != null }, 5000))
        assertEquals(image, text)

        // a page's img_share link carries the image's path encoded
        val web = Screen.webViews(activity.window.decorView).first()
        open(web, "benepia://img_share?eCpnPath=" + URLEncoder.encode("/eCoupon/couponImage/20261201000002.png", "UTF-8"))
        assertEquals(image, shared(activity))

        // a page's img_download link saves the coupon's image under its own name (storage mounted), and says so once
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        var toasts = ShadowToast.shownToastCount()
        open(web, "benepia://img_download?orderNo=20261201000002")
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "20261201000002.png")
        assertTrue(RunApp.runUntil({ saved.length() > 0 }, 5000))
        savedOnce(activity, toasts)

        // so does the link from a page popup over the brand, and from the main page once both are closed
        open(web, "benepia://window_open?url=" + URLEncoder.encode(server.server.baseUrl() + "/main/mainGalmeNex.bene", "UTF-8"))
        assertTrue(RunApp.runUntil({ activity.webViewPopupStack.size == 2 && activity.webViewPopupStack.peek().isAdded }, 5000))
        for (from in listOf(activity.webViewPopupStack.peek().webView, web)) {
            saved.delete()
            toasts = ShadowToast.shownToastCount()
            open(from, "benepia://img_download?orderNo=20261201000002")
            assertTrue(RunApp.runUntil({ saved.length() > 0 }, 5000))
            savedOnce(activity, toasts)
            repeat(activity.webViewPopupStack.size) { activity.webViewPopupStack.peek().dialog!!.onBackPressed(); RunApp.run(300) }
        }
        // a coupon the server doesn't know is not saved
        assertTrue(activity.webViewPopupStack.isEmpty())
        open(web, "benepia://img_download?orderNo=20269999999999")
        assertTrue(RunApp.runUntil({ ShadowToast.getTextOfLatestToast() == activity.getString(R.string.coupon_image_save_fail) }, 5000))
    }

    @Test
    fun anImageOfACouponTheServerDoesNotKnowIsNeitherSharedNorSaved() {
        val (activity, root) = openBrand("lee", "pass5678")
        // lee's coupon, given back elsewhere after the screen listed it
        fetch("lee", "pass5678", "/api/coupon/download", "cpnGrpId=G1&evtCpnSeq=3&evtId=EV1&downType=2")
        shown(root, R.id.layoutImageShare)!!.performClick()
        assertTrue(RunApp.runUntil({ ShadowToast.getTextOfLatestToast() == activity.getString(R.string.coupon_image_share_fail) }, 5000))
        open(Screen.webViews(activity.window.decorView).first(), "benepia://img_download?orderNo=20261201000002")
        assertTrue(RunApp.runUntil({ ShadowToast.getTextOfLatestToast() == activity.getString(R.string.coupon_image_save_fail) }, 5000))
    }

    @Test
    fun backAndReopenShowTheNoticeOnceAndANewCountdown() {
        val (activity, root) = openBrand("kim", "pass1234")
        assertTrue(RunApp.runUntil({ notices() == 1 }, 5000))
        shown(root, R.id.layoutDownload)!!.performClick()
        assertTrue(RunApp.runUntil({ counting(root) }, 10000))

        // one back closes the brand and the popup it opened in; opened again, its barcode counts
        // down anew and its notice shows once
        activity.webViewPopupStack.peek().dialog!!.onBackPressed()
        RunApp.run(300)
        assertTrue(activity.webViewPopupStack.isEmpty())
        val web = Screen.webViews(activity.window.decorView).first()
        open(web, "benepia://go_branddetail?brandId=B001")
        assertTrue(RunApp.runUntil({ notices() == 2 }, 10000))
        val reopened = activity.webViewPopupStack.peek().brandDetailScreen.getRootView()
        shown(reopened, R.id.layoutDownload)!!.performClick()
        assertTrue(RunApp.runUntil({ counting(reopened) }, 10000))
        RunApp.run(1000)
        assertEquals(2, notices())
        // B001's is a text notice; its hide-for-days row has a close button too
        val notice = ShadowDialog.getShownDialogs().last { it is ShopNotiPopDialog }
        val text = notice.findViewById<TextView>(R.id.tvPopupDetail)
        assertTrue(text.isShown && text.text.contains("카페 베네 전 매장 10% 할인"))
        notice.findViewById<View>(R.id.btnBrandPopup2).apply { assertTrue(isShown) }.performClick()
        assertTrue(RunApp.runUntil({ !notice.isShowing }, 3000))
    }

    @Test
    fun aNoticeAnswerAndAStoppedServerShowTheirTexts() {
        val (activity, root) = openBrand("lee", "pass5678")
        ApiClientTest.setApp(server, "\"notice\": \"\"", "\"notice\": \"서버 점검 안내\"")
        shown(root, R.id.btneCouponFast)!!.performClick()
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "서버 점검 안내" }, 5000))
        Screen.pressDialog()

        server.stop()
        shown(root, R.id.btneCouponFast)!!.performClick()
        assertTrue(RunApp.runUntil({
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.dialogApiErrorText)?.text?.toString() == activity.getString(R.string.network_err_msg) }
        }, 10000))
    }

    @Test
    fun aNoticeOfAnotherBrandOpensItOverTheOpenOneAndAnUnknownBrandShowsItsCodesDialog() {
        val (activity, root) = openBrand("kim", "pass1234", "benepia://go_branddetail?brandId=B002", "베네 마트")
        // B002's notice names B001: its image opens B001 in a popup of its own over B002, which keeps its brand
        assertTrue(RunApp.runUntil({ notices() == 1 }, 5000))
        val image = ShadowDialog.getShownDialogs().last { it is ShopNotiPopDialog }.findViewById<ImageView>(R.id.ivPopupDetail)
        // the server's image, shown
        assertTrue(RunApp.runUntil({ image.isShown && image.drawable is BitmapDrawable }, 5000))
        image.performClick()
        assertTrue(RunApp.runUntil({ shownText(activity, "카페 베네") != null }, 10000))
        assertEquals(2, activity.webViewPopupStack.size)
        RunApp.run(1000)
        assertTrue(Screen.withText(root, "베네 마트") != null)

        // a main-page link to a brand the server doesn't know, while B001 is open
        open(Screen.webViews(activity.window.decorView).first(), "benepia://go_branddetail?brandId=B999")
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == activity.getString(R.string.bdetail_invalid_brand) }, 10000))
    }

    @Test
    fun swipingTheCouponMembershipAndDiscountBarcodePagersMovesTheirDots() {
        // lee's second coupon (the fast one), lee's two membership cards, the brand's two discount barcodes
        val (_, root) = openBrand("lee", "pass5678")
        shown(root, R.id.btneCouponFast)!!.performClick()
        assertTrue(RunApp.runUntil({ Screen.withText(root, "쿠폰 : 2개") != null }, 5000))
        Screen.pressDialog()
        for ((pager, dots) in listOf(R.id.myeCoupnViewPager to R.id.layouteCouponIndicator,
                R.id.myMembershipViewPager to R.id.layoutMembershipIndicator, R.id.dscBarcodeViewPager to R.id.layoutDscBarcodeIndicator)) {
            val indicator = root.findViewById<ViewGroup>(dots)
            assertEquals(2, indicator.childCount)
            // the pager's second page: its dot is the wide one
            root.findViewById<ViewPager>(pager).currentItem = 2
            RunApp.run(100)
            assertTrue(indicator.getChildAt(1).layoutParams.width > indicator.getChildAt(0).layoutParams.width)
        }
    }

    @Test
    fun aMemberWithNoCardIsOfferedTheAddPageOnlyWhereTheBrandAllowsIt() {
        // choi holds no card; B001 allows adding one (mbsMappingYn Y)
        val (activity, root) = openBrand("choi", "pass2468")
        assertTrue(shown(root, R.id.layoutMyMembershipBarcodes) == null)
        shown(root, R.id.layoutAddMembership)!!.performClick()
        val page = "/myGalmeNex/myGalmeNexMembershipAdd.bene?brdId=B001"
        assertTrue(RunApp.runUntil({ activity.webViewPopupStack.size == 2 && activity.webViewPopupStack.peek().isAdded
                && RunApp.webUrls(activity.webViewPopupStack.peek().requireView()).contains(server.server.baseUrl() + page) }, 5000))
        assertTrue(fetch("choi", "pass2468", page).contains("최새봄님의 멤버십 카드 등록"))

        // B002 sends no mbsMappingYn: no caption and no add row
        open(Screen.webViews(activity.window.decorView).first(), "benepia://go_branddetail?brandId=B002")
        assertTrue(RunApp.runUntil({ shownText(activity, "베네 마트") != null }, 10000))
        val other = activity.webViewPopupStack.peek().brandDetailScreen.getRootView()
        assertTrue(shown(other, R.id.tvMyMembershipCaption) == null && shown(other, R.id.layoutAddMembership) == null)
    }

    @Test
    fun discountBarcodeSwitchIsIssuedByTheServerAndGivenBack() {
        val (_, root) = openBrand("kim", "pass1234")
        val issued = { Regex("\"extCoupons\":\\s*\\[\\s*\"880400000001\"\\s*]").containsMatchIn(File(server.dataDir, "members.json").readText()) }
        // the first discount barcode's page (the pager's item 1) and its tip, after each reload of the brand
        val page = { (shown(root, R.id.dscBarcodeViewPager) as ViewPager).let { p -> (0 until p.childCount).map { p.getChildAt(it) }.first { it.left == p.scrollX } } }
        val tip = { page().findViewById<TextView>(R.id.tvDscBarcodeTip).text.toString() }
        assertTrue(tip().startsWith("미사용이라면"))
        page().findViewById<View>(R.id.dscBtnToggle).performClick()
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "쿠폰이 발급되었습니다." && issued() }, 5000))
        Screen.pressDialog()
        // the reloaded brand gives the barcode as issued: the switch stays on
        assertTrue(RunApp.runUntil({ tip().startsWith("바코드 사용 후") }, 5000))

        page().findViewById<View>(R.id.dscBtnToggle).performClick()
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "정상 처리되었습니다." && !issued() }, 5000))
        Screen.pressDialog()
        assertTrue(RunApp.runUntil({ tip().startsWith("미사용이라면") }, 5000))
    }

    @Test
    fun anUnknownBrandShowsItsCodesDialog() {
        val (activity, web) = Screen.launchMain(server)
        Screen.signIn(server, web, "kim", "pass1234")
        open(web, "benepia://go_branddetail?brandId=B999")
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == activity.getString(R.string.bdetail_invalid_brand) }, 10000))
    }

    @Test
    fun starFlipsWithItsToastAndTheBrandsLinksProductStampAndCouponUseOpen() {
        val (activity, root) = openBrand("kim", "pass1234")
        // kim's favourite: the star removes it, then adds it back, each with its toast and on the server
        val star = root.findViewById<View>(R.id.ivHeaderFav)
        star.performClick()
        assertTrue(RunApp.runUntil({ ShadowToast.getTextOfLatestToast() == activity.getString(R.string.bdetail_favorite_del_msg) }, 5000))
        assertTrue(File(server.dataDir, "members.json").readText().contains(Regex("\"favorites\":\\s*\\[\\]")))
        star.performClick()
        assertTrue(RunApp.runUntil({ ShadowToast.getTextOfLatestToast() == activity.getString(R.string.bdetail_favorite_add_msg) }, 5000))

        // the brand's app link and the coupon's 사용처 이동 go to the store; its web link, product card and stamp open their pages
        shadowOf(activity).clearNextStartedActivities()
        shown(root, R.id.layoutAppDownLoad)!!.performClick()
        RunApp.run(300)
        assertEquals("com.android.vending", shadowOf(activity).nextStartedActivity.`package`)
        shown(root, R.id.layoutImageMoveStore)!!.performClick()
        RunApp.run(300)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.cafebene", shadowOf(activity).nextStartedActivity.dataString)
        val base = server.server.baseUrl()
        for ((target, page) in listOf(shown(root, R.id.layoutGotoWebSite)!! to "/brand/brandDetail.bene?brdId=B001",
                generateSequence(Screen.withText(root, "아메리카노")) { it.parent as? View }.first { it.hasOnClickListeners() } to "/prd/detail.bene?prdId=P001",
                shown(root, R.id.layoutStampContentTop)!! to "/stamp/stampDetail.bene?stpNo=S1")) {
            target.performClick()
            assertTrue(RunApp.runUntil({ activity.webViewPopupStack.size == 2 && activity.webViewPopupStack.peek().isAdded
                    && RunApp.webUrls(activity.webViewPopupStack.peek().view).contains(base + page) }, 10000))
            activity.webViewPopupStack.dismissTop()
            RunApp.run(500)
        }

        // the member's available points open the brand's order page
        activity.viewModel.fetchMembershipData("M0001", "BZ01", "B001")
        assertTrue(RunApp.runUntil({ activity.webViewPopupStack.size == 2
                && RunApp.webUrls(activity.webViewPopupStack.peek().view).contains("$base/order/order.bene?brdId=B001") }, 10000))
    }

    /** A short usage guide hides and shows again by taps on its title. */
    @Test
    fun aShortUsageGuideHidesAndShowsByItsTitle() {
        val (_, root) = openBrand("kim", "pass1234", "benepia://go_branddetail?brandId=B003", "베네 베이커리")
        val guide = Screen.withText(root, "계산대에서 바코드를 보여 주세요.")!!
        val title = root.findViewById<View>(R.id.layoutUserGuideTitle)
        assertTrue(RunApp.runUntil({ guide.isShown }, 5000))
        title.performClick()
        RunApp.run(1000)
        assertFalse(guide.isShown)
        title.performClick()
        RunApp.run(1000)
        assertTrue(guide.isShown)
    }
}

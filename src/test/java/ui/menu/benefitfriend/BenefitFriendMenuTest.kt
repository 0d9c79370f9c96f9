package ui.menu.benefitfriend

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.webbridge.JsBridge
import com.karumi.dexter.DexterActivity
import com.sk.benepia.R
import com.sk.benepia.ui.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.ContactsProvider
import start.RunApp
import start.Screen
import start.ServerRule
import java.net.URLEncoder
import java.time.Duration

/** The friend menu a popup page opens with the bridge's walk_addFriend, signed in (kim unless told). */
@RunWith(RobolectricTestRunner::class)
class BenefitFriendMenuTest {
    private lateinit var server: ServerRule
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = ServerRule()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun listsContactsWithTheirServerStatusAndNarrowsByInitials() {
        // lee is kim's friend, park a member kim has not asked; the landline is no mobile and stays out
        val menu = openMenu("강감찬", "02-123-4567", "김철수", "010-1234-5678", "박정지", "010-5555-6666", "이피아", "010-3333-4444")
        assertEquals(listOf("김철수", "친구요청", "박정지", "친구요청", "이피아", "친구요청"), rows(menu))
        assertTrue(texts(menu).contains("총 3명"))

        // a friend's button says so
        click(menu, after = "이피아")
        assertEquals("이피아" + app.getString(R.string.dialog_friend_walk_text), Screen.dialogMessage())
        Screen.pressDialog()

        // a member is asked to walk together; the server's answer confirms it
        click(menu, after = "박정지")
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "박정지" + app.getString(R.string.dialog_friend_walk_send_confi_text) }, 3000))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn2).performClick()
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "박정지" + app.getString(R.string.dialog_friend_walk_send_text) }, 3000))
        Screen.pressDialog()
        assertEquals(listOf("김철수", "친구요청", "박정지", "요청완료", "이피아", "친구요청"), rows(menu))

        // the focused field's cursor blinks on every frame: frames only as the clock moves
        ShadowChoreographer.setPaused(true)
        click(menu, text = "이름, 전화번호 검색")
        node(menu) { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!(AnnotatedString("ㄱㅊ"))
        RunApp.run(200)
        click(menu, description = "검색")
        assertTrue(RunApp.runUntil({ rows(menu) == listOf("김철수", "친구요청") }, 3000))
        assertTrue(texts(menu).contains("총 1명"))
    }

    @Test
    fun invitesANonMemberBySmsAndByACopiedLink() {
        val menu = openMenu("김철수", "010-1234-5678", "최영", "010-9876-5432", "한결", "010-7777-8888")

        invite(menu, "김철수", R.id.layoutSms)
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:01012345678", sms.dataString)
        val link = shortLink(sms.getStringExtra("sms_body")!!)
        assertEquals(listOf("김철수", "요청완료", "최영", "친구요청", "한결", "친구요청"), rows(menu))

        invite(menu, "최영", R.id.layoutUrl)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("URL를 복사하였습니다.", ShadowToast.getTextOfLatestToast())
        // a new short link, to the same join page
        val copied = clip.getItemAt(0).text.toString()
        assertTrue(copied, copied.startsWith(server.server.baseUrl() + "/link/") && copied != link)
        assertEquals(listOf("김철수", "요청완료", "최영", "요청완료", "한결", "친구요청"), rows(menu))

        // with KakaoTalk installed, the invite is handed to it
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.kakao.talk" })
        invite(menu, "한결", R.id.layoutKakao)
        val kakao = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "com.kakao.talk", kakao.action to kakao.`package`)
        assertTrue(shortLink(kakao.getStringExtra(Intent.EXTRA_TEXT)!!) !in listOf(link, copied))
    }

    @Test
    fun aMemberSignedInAfterAnotherSignedOutSeesTheirOwnStatuses() {
        // lee asks park to walk together
        val first = RunApp.launch(0) as MainActivity
        var menu = openMenu("박정지", "010-5555-6666", login = "lee", password = "pass5678", activity = first)
        click(menu, after = "박정지")
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "박정지" + app.getString(R.string.dialog_friend_walk_send_confi_text) }, 3000))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn2).performClick()
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "박정지" + app.getString(R.string.dialog_friend_walk_send_text) }, 3000))
        Screen.pressDialog()
        assertEquals(listOf("박정지", "요청완료"), rows(menu))

        // lee signs out on the page; the app starts again, kim signs in: kim has not asked park
        lastBridge!!.postMessage("{\"action\":\"login_off\"}")
        RunApp.run(300)
        val restart = shadowOf(app).nextStartedActivity
        assertTrue(first.isFinishing && restart.component!!.className == MainActivity::class.java.name)
        // lee's app token is no longer stored
        assertNull(runBlocking { first.viewModel.localRepository.getUserToken() })
        // nor sent with API calls: the server knows no caller
        val call = Request.Builder().url(server.server.baseUrl() + "/api/member/info").build()
        val answer = OkHttpClient.Builder().addInterceptor(first.viewModel.appCookiesInterceptor).build().newCall(call).execute()
        assertTrue(answer.body!!.string().contains("\"E003\""))
        val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        menu = openMenu("박정지", "010-5555-6666", activity = again)
        assertEquals(listOf("박정지", "친구요청"), rows(menu))
    }

    @Test
    fun aDeniedContactsPermissionIsRememberedThenTheSettingsAreOffered() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        val popup = openPopup(RunApp.launch(0) as MainActivity, "kim", "pass1234")
        val bridge = shadowOf(popup.webView).getJavascriptInterface("benepia") as JsBridge

        // the first denial closes the menu and is remembered
        bridge.postMessage("{\"action\":\"walk_addFriend\"}")
        deny()
        assertFalse(popup.benefitFriendMenu.isVisible())
        assertNull(Screen.dialogMessage())

        // the next one offers the app's settings
        bridge.postMessage("{\"action\":\"walk_addFriend\"}")
        deny()
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == app.getString(R.string.walk_permission_read_contacts_guide) }, 3000))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn2).performClick()
        RunApp.run(300)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertFalse(popup.benefitFriendMenu.isVisible())
    }

    /** Answers Dexter's permission screen, started by the app, as a user who says no. */
    private fun deny() {
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        dexter.onRequestPermissionsResult(42, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_DENIED))
        RunApp.run(500)
    }

    /** Not a member: the invite dialog, then the chosen way; waits for the row to turn requested. */
    private fun invite(menu: BenefitFriendMenu, name: String, way: Int) {
        click(menu, after = name)
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == app.getString(R.string.dialog_friend_not_benepia_member) }, 3000))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn2).performClick()
        RunApp.run(200)
        ShadowDialog.getLatestDialog().findViewById<View>(way).performClick()
        assertTrue(RunApp.runUntil({ rows(menu).let { it[it.indexOf(name) + 1] == "요청완료" } }, 5000))
    }

    private fun shortLink(body: String): String {
        val link = body.lines().last()
        assertTrue(body, link.startsWith(server.server.baseUrl() + "/link/"))
        return link
    }

    /** Signs in (kim unless told) on a launched app (or the given one), opens a popup page and asks its bridge for the menu; waits for the listed rows. */
    private fun openMenu(vararg book: String, login: String = "kim", password: String = "pass1234", activity: MainActivity? = null): BenefitFriendMenu {
        ContactsProvider.install(*book)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val popup = openPopup(activity ?: RunApp.launch(0) as MainActivity, login, password)
        lastBridge = shadowOf(popup.webView).getJavascriptInterface("benepia") as JsBridge
        // a web view calls its bridge on a thread of its own
        Thread { lastBridge!!.postMessage("{\"action\":\"walk_addFriend\"}") }.apply { start(); join() }
        val menu = popup.benefitFriendMenu
        assertTrue(RunApp.runUntil({ rows(menu).size == book.count { it.startsWith("010") } * 2 }, 5000))
        return menu
    }

    private var lastBridge: JsBridge? = null

    /** Waits for the main page, signs in through it and opens a popup page from it. */
    private fun openPopup(activity: MainActivity, login: String, password: String): com.sk.benepia.ui.popup.WebViewPopup {
        val main = server.server.baseUrl() + "/main/mainHome.bene"
        assertTrue(RunApp.runUntil({ Screen.webViews(activity.window.decorView).any { shadowOf(it).lastLoadedUrl == main } }, 15000))
        val view = Screen.webViews(activity.window.decorView).first { shadowOf(it).lastLoadedUrl == main }
        Screen.signIn(server, view, login, password)
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "benepia://window_open?url=" + URLEncoder.encode(server.server.baseUrl() + "/frnt/mypage/pointInfo.bene", "UTF-8"))
        assertTrue(RunApp.runUntil({ activity.webViewPopupStack.size == 1 && activity.webViewPopupStack.peek().view != null }, 5000))
        return activity.webViewPopupStack.peek()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun semantics(menu: BenefitFriendMenu): List<SemanticsNode> {
        // Compose recomposes on the choreographer's frames, which wait for the clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val root = (menu.getView() as ViewGroup).getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    private fun texts(menu: BenefitFriendMenu): List<String> = semantics(menu).mapNotNull { it.text() }

    /** The contact rows' names and button labels, from the name of the first row on. */
    private fun rows(menu: BenefitFriendMenu): List<String> {
        val all = texts(menu)
        val start = all.indexOfFirst { it.startsWith("총 ") }
        return if (start < 0) emptyList() else all.drop(start + 1)
    }

    private fun node(menu: BenefitFriendMenu, match: (SemanticsNode) -> Boolean): SemanticsNode = semantics(menu).first(match)

    /** Taps the clickable node holding the text or description, or the first one after the text. */
    private fun click(menu: BenefitFriendMenu, text: String? = null, description: String? = null, after: String? = null) {
        val nodes = semantics(menu)
        val from = if (after == null) 0 else nodes.indexOfFirst { it.text() == after }
        val target = nodes.drop(from).first { n ->
            n.config.contains(SemanticsActions.OnClick) && (after != null ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true ||
                text != null && n.children.any { it.text() == text })
        }
        target.config[SemanticsActions.OnClick].action!!()
        RunApp.run(300)
    }
}

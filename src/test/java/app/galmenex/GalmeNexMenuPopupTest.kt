package app.galmenex

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.sk.benepia.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.RunApp
import start.Screen
import start.ServerRule

/** The GalmeNex menu of the web popup the GalmeNex page opens in, on the sample member kim. */
@RunWith(RobolectricTestRunner::class)
class GalmeNexMenuPopupTest {
    private lateinit var server: ServerRule

    @Before
    fun startServer() {
        server = ServerRule()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun follow(web: WebView, link: String) {
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link)
        RunApp.run(300)
    }

    /** go_galmenex opens the GalmeNex page; its galmenex_tabbr_refresh shows that popup's menu with the server's rows. */
    private fun openMenu(): Pair<MainActivity, GalmeNexMenuPopup> {
        val (activity, web) = Screen.launchMain(server)
        Screen.signIn(server, web, "kim", "pass1234")
        activity as MainActivity
        follow(web, "benepia://go_galmenex")
        val page = server.server.baseUrl() + "/main/mainGalmeNex.bene"
        assertTrue(RunApp.runUntil({ activity.webViewPopupStack.size == 1 && activity.webViewPopupStack.peek().isAdded
                && RunApp.webUrls(activity.webViewPopupStack.peek().view).contains(page) }, 10000))
        val popup = activity.webViewPopupStack.peek()
        follow(Screen.webViews(popup.requireView())[0], "benepia://galmenex_tabbr_refresh")
        val menu = popup.galmeNexMenuPopup
        assertTrue(RunApp.runUntil({ Screen.withText(menu.getRootView(), "쿠폰 관리") != null }, 10000))
        return activity to menu
    }

    @Test
    fun tabbarRefreshShowsTheTopPopupsMenu() {
        val (activity, menu) = openMenu()
        // the current popup's menu, not a second GalmeNex page
        assertEquals(1, activity.webViewPopupStack.size)
        assertTrue(menu.isShown())
        assertNotNull(Screen.withText(menu.getRootView(), "포인트"))
        // the member's answer: kim's one unused coupon, and the snackbar over the menu
        assertTrue(RunApp.runUntil({ menu.binding.galmeNexCouponCount.text.toString() == "1개" && menu.snackbar?.isShown == true }, 5000))
    }

    @Test
    fun menuCodesCloseOpenPagesAndRefresh() {
        val (activity, menu) = openMenu()
        val base = server.server.baseUrl()
        val stack = activity.webViewPopupStack

        // 04 and 02: the link opens in a new web popup, over the one the menu is in
        menu.handleActionResult("04", "/frnt/mypage/pointInfo.bene", null, null)
        assertTrue(RunApp.runUntil({ stack.size == 2 && stack.peek().isAdded
                && RunApp.webUrls(stack.peek().view).contains("$base/frnt/mypage/pointInfo.bene") }, 10000))
        menu.handleActionResult("02", "/mypage/myBasket.bene", null, null)
        assertTrue(RunApp.runUntil({ stack.size == 3 && stack.peek().isAdded }, 10000))

        // 01: the browser; an unknown code or a code without its data does nothing
        menu.handleActionResult("01", "https://example.com/event", null, null)
        RunApp.run(300)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.com/event", browser.dataString)
        menu.handleActionResult("09", "/x.bene", null, null)
        menu.handleActionResult("04", "", null, null)
        RunApp.run(300)
        assertEquals(3, stack.size)

        // 05 mypage: the menu hides and its popup shows the my menu
        val host = stack.get(0)
        menu.handleActionResult("05", "mypage", null, null)
        RunApp.run(300)
        assertFalse(menu.isShown())
        assertTrue(host.isMyMenuOpen())

        // 00: closes the menu, even without data
        menu.show()
        RunApp.run(300)
        menu.handleActionResult("00", null, null, null)
        assertFalse(menu.isShown())
        assertEquals(View.GONE, menu.getRootView().visibility)
    }
}

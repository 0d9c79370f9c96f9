/*
 * Stores a member's token in the app's own repository, launches MainActivity, then calls
 * view-model methods. Results are read back from flows gathered into lists by collect, from the
 * repository, or from the server's members.json. Every collector runs on one Unconfined scope that
 * stopServer cancels, so collectors never outlive a test. Waits go through RunApp.runUntil, whose
 * result is asserted.
 */
package com.sk.benepia.viewmodels

import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.network.ApiClientTest
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.RunApp
import start.ServerRule
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList

/** The view models' jobs in a launched MainActivity, against the replacement server and the app's own repository. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    /**
     * Set fresh before every test.
     */
    private lateinit var server: ServerRule
    /**
     * Shared by all collectors of a test; Unconfined starts each one at once on the launching
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * A getter, so every use fetches the repository from the application's component rather than
     * caching one instance.
     */
    private val repository
        get() = (ApplicationProvider.getApplicationContext<Context>() as BenepiaApplication).appComponent.localRepositoryProvider.get()

    @Before
    fun startServer() {
        server = ServerRule()
    }

    @After
    fun stopServer() {
        // Cancelling ends every collector launched during the test before the server goes down.
        scope.cancel()
        server.stop()
    }

    /** Launches the app with the member signed in, as a sign-in leaves the token stored. */
    private fun launchSignedIn(loginId: String, password: String): MainActivity {
        // runBlocking waits until the token is stored, so the activity launches already signed in.
        runBlocking { repository.updateUserToken("test", ApiClientTest.signIn(server, loginId, password)) }
        return RunApp.launch(0) as MainActivity
    }

    /**
     * Gathers every value a flow emits into a list that the test reads while collecting continues.
     */
    private fun <T> collect(flow: Flow<T>): List<T> {
        // Copy-on-write lets runUntil conditions iterate the list while the collector keeps adding
        // to it, without a ConcurrentModificationException.
        val list = CopyOnWriteArrayList<T>()
        // UNDISPATCHED runs the collector up to its first suspension before launch returns, so the
        // flow is subscribed before the test triggers an emission.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { list.add(it) } }
        return list
    }

    @Test
    fun startAsksForTheLoginCheckWhenAutoLoginIsOff() {
        val activity = launchSignedIn("lee", "pass5678")
        // A null snapshot yields null, which is not equal to "loginCheck", so the wait simply goes
        // on.
        assertTrue(RunApp.runUntil({ activity.viewModel.getStateSnapshot()?.inputType == "loginCheck" }, 15000))
    }

    @Test
    fun startUpDataIsStored() {
        launchSignedIn("kim", "pass1234")
        // kim keeps auto sign-in on; the start-up data's menus are the stored ones
        assertTrue(RunApp.runUntil({ runBlocking { repository.getUserInfoFlow().first()?.autoLoginYn } == "Y" }, 15000))
        // The first call takes the stored list and the second takes its first item, so an empty
        // list throws rather than passing.
        assertEquals("홈", runBlocking { repository.getGnbMenuListFlow().first() }.first().mnuNm)
    }

    @Test
    fun brandDetailAndCouponDownloads() {
        val vm = launchSignedIn("kim", "pass1234").viewModel
        val events = collect(vm.screenEvents)
        vm.loadBrandInfo(null, "B001")
        // Subscribes before loading, so the Info event cannot be missed.
        assertTrue(RunApp.runUntil({ events.any { it is ScreenEvent.Info && it.responseJSONData.brdId == "B001" } }, 15000))

        // the last coupon of its kind is issued; asked again, the server says it is held already
        val codes = { events.filterIsInstance<ScreenEvent.HandledResponseCode>().map { it.brandDetailResponseCodeData?.responseCode } }
        vm.downloadCoupon("B001", "G1", "2", "EV1", "1")
        // Waiting for the first answer before sending the second fixes the order as "S000" then
        // "E015".
        assertTrue(RunApp.runUntil({ codes().size == 1 }, 15000))
        vm.downloadCoupon("B001", "G1", "2", "EV1", "1")
        assertTrue(RunApp.runUntil({ codes().size == 2 }, 15000))
        assertEquals(listOf("S000", "E015"), codes())
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRepeated() {
        val activity = launchSignedIn("kim", "pass1234")
        val vm = activity.viewModel
        // Lets the launch's start-up requests settle before the token is replaced.
        RunApp.run(2000)
        val old = ApiClientTest.signInExpiring(server, "kim", "pass1234")
        runBlocking { repository.updateUserToken("test", old) }
        // Both the repository and the interceptor get the expiring token, so the next request
        // carries it rather than the token from launch.
        vm.appCookiesInterceptor.setAuthToken("test", old)
        val events = collect(vm.pushChannel)
        vm.loadMyPageInfo()
        assertTrue(RunApp.runUntil({ events.any { it is UiEvent.MemberInfo && it.responseJSONData.mbrNm == "김베네" } }, 15000))
        val stored = runBlocking { repository.getUserToken() }
        // A refresh must leave a non-empty token that differs from the expiring one.
        assertTrue(!stored.isNullOrEmpty() && stored != old)

        // the pages read the token from their cookie: a member page opened in a popup is kim's
        val page = server.server.baseUrl() + "/myGalmeNex/myGalmeNexWidget.bene"
        val web = activity.webView!!
        // Opens a member page in a popup through the main web view's link handling.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "benepia://window_open?url=" + URLEncoder.encode(page, "UTF-8"))
        assertTrue(RunApp.runUntil({ activity.webViewPopupStack.isNotEmpty() && activity.webViewPopupStack.peek().currentUrl == page }, 5000))
        val c = URL(page).openConnection() as HttpURLConnection
        // The CookieManager cookie for the page is sent by hand, so the page can answer only if
        // the web view's cookie carries kim's refreshed token.
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(page))
        assertTrue(c.inputStream.readBytes().toString(Charsets.UTF_8).contains("김베네님의 위젯 브랜드"))
    }

    @Test
    fun walkCountIsUploaded() {
        val activity = launchSignedIn("kim", "pass1234")
        // ViewModelProvider keyed on the activity returns the instance that the activity itself
        // uses.
        val benefit = ViewModelProvider(activity)[BenefitViewModel::class.java]
        val events = collect(benefit.uiEventFlow)
        benefit.setWalkCount("20261215", 4321, true)
        assertTrue(RunApp.runUntil({ events.contains(UiCommand.WalkInitSync(true)) }, 15000))
        // The server writes the day's count with a space after the colon, and the match depends on
        // that spacing.
        assertTrue(File(server.dataDir, "members.json").readText().contains("\"20261215\": 4321"))
    }
}

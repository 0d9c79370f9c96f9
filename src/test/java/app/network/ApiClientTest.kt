/*
 * Runs the app's ApiClient and LocalRepository, taken from the application's component, against a
 * fresh ServerRule for each test. signIn pulls a token out of the server's sign-in link, and
 * setApp edits app.json to change how the server behaves, such as token lifetime and notices. The
 * tests cover parsing a signed-in call and decrypting its barcode, sign-in cookies limited to
 * their own host, refreshing an expired token, notices reported through ErrorReporter, calls to a
 * stopped server, and the stored menu and user info.
 */
package app.network

import android.content.Context
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import api.ApiError
import app.util.AesStringCipher
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.data.model.GnbMnuList
import events.ErrorEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reporting.ErrorReporter
import start.ServerRule
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/** ApiClient and LocalRepository as the app's object graph builds them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: ServerRule
    /**
     * These getters ask the component's providers again on every access.
     */
    private val graph
        get() = (ApplicationProvider.getApplicationContext<Context>() as BenepiaApplication).appComponent
    private val api get() = graph.apiClientProvider.get()
    private val repository get() = graph.localRepositoryProvider.get()

    @Before
    fun startServer() {
        server = ServerRule()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun goodCallParsesTheBrandWithItsEncryptedBarcode() = runBlocking {
        // The token is stored so that the next call is signed in.
        repository.updateUserToken("test", signIn(server, "kim", "pass1234"))
        // getOrThrow rethrows the failure held in the Result, so a failed call fails the test
        // here.
        val result = api.deleteKey("B001").getOrThrow()
        assertEquals("S000", result.responseCode)
        val data = result.responseJSONData!!
        assertEquals(listOf("B001", "Y", "1"), listOf(data.brdId, data.favoriteYn, data.myEcpnCnt))
        // single() throws unless there is exactly one coupon.
        val coupon = data.myEcpnList!!.single()
        assertEquals("880100000001", AesStringCipher.decryptAes(ApplicationProvider.getApplicationContext(), coupon.bacordNo))
    }

    /** A sign-in cookie the web pages received signs the API calls in too, and only for its server. */
    @Test
    fun pageCookieGoesWithTheApiCalls() = runBlocking {
        // With no token and no cookie, the call fails.
        assertTrue(api.fetchList().isFailure)
        // A cookie set for another host does not sign calls to the server.
        CookieManager.getInstance().setCookie("http://other.example/", "appAuthTokenKey=${signIn(server, "kim", "pass1234")}")
        assertTrue(api.fetchList().isFailure)
        // Path=/ makes the cookie cover every path on the server's base URL.
        CookieManager.getInstance().setCookie(server.server.baseUrl(), "appAuthTokenKey=${signIn(server, "kim", "pass1234")}; Path=/")
        assertEquals("S000", api.fetchList().getOrThrow().responseCode)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        // a refreshed token that the server refuses too fails the call after one refresh
        setApp(server, "\"tokenTtlSeconds\": 1800", "\"tokenTtlSeconds\": -1")
        repository.updateUserToken("test", signIn(server, "kim", "pass1234"))
        // A lifetime of -1 makes every token the server issues already expired, including
        // refreshed ones. withTimeout makes the test fail rather than hang if the refreshing never
        // stops.
        assertTrue(withTimeout(10_000) { api.fetchList() }.isFailure)
        // Restoring 1800 matters because signInExpiring's setApp asserts that it finds the 1800
        // string.
        setApp(server, "\"tokenTtlSeconds\": -1", "\"tokenTtlSeconds\": 1800")

        val old = signInExpiring(server, "kim", "pass1234")
        repository.updateUserToken("test", old)
        val result = api.fetchList().getOrThrow()
        assertEquals("S000", result.responseCode)
        assertEquals("Y", result.responseJSONData!!.HasNewMessage)
        val stored = repository.getUserToken()
        // After a successful retry the repository holds the refreshed token, not the expired one.
        assertTrue(!stored.isNullOrEmpty() && stored != old)
    }

    @Test
    fun noticeFailsTheCallAndIsReported() {
        // Collecting starts before any call, so no event is missed.
        val events = collectErrors()
        try {
            setApp(server, "\"notice\": \"\"", "\"notice\": \"서버 점검 안내\"")
            assertTrue(runBlocking { api.fetchList() }.isFailure)
            setApp(server, "\"notice\": \"서버 점검 안내\"", "\"notice\": \"http://notice.example/n.html\"")
            assertTrue(runBlocking { api.fetchList() }.isFailure)
            // Text in the notice gives a Message detail carrying the text twice, while a link
            // gives a Link detail, in the order of the calls.
            assertEquals(
                listOf(
                    ErrorEvents.Api(ApiError.Detail.Message("서버 점검 안내", "서버 점검 안내")),
                    ErrorEvents.Api(ApiError.Detail.Link("http://notice.example/n.html"))
                ),
                events.filterIsInstance<ErrorEvents.Api>()
            )
        } finally {
            // The scope is cancelled in finally, so the collector stops even when an assertion
            // fails.
            events.scope.cancel()
        }
    }

    @Test
    fun callToAStoppedServerFails() = runBlocking {
        server.stop()
        val result = api.fetchList()
        // A stopped server gives a failed Result, not a thrown exception.
        assertTrue(result.isFailure)
    }

    @Test
    fun roomKeepsTheMenuAndTheUserInfo() = runBlocking {
        val menus = listOf(GnbMnuList(id = 1, mnuNm = "홈", mnuUrl = "/main/mainHome.bene"), GnbMnuList(id = 2, mnuNm = "쿠폰"))
        repository.saveGnbMenuList(menus)
        assertEquals(listOf("홈", "쿠폰"), repository.getGnbMenuListFlow().first().map { it.mnuNm })

        repository.updateUserToken("test", "token-1")
        // As the next assertion shows, the second and third values become autoLoginYn and
        // renewalVersion.
        repository.updateVersionInfo(null, "Y", "3.8.5")
        val info = repository.getUserInfoFlow().first()!!
        assertEquals(listOf("token-1", "Y", "3.8.5"), listOf(info.userToken, info.autoLoginYn, info.renewalVersion))
        repository.clearUserInfo()
        assertEquals(null, repository.getUserToken())
    }

    /**
     * A thread-safe list that also carries the scope collecting into it, so the caller can cancel
     * that scope.
     */
    private class Collected(val scope: CoroutineScope) : CopyOnWriteArrayList<ErrorEvents>()

    private fun collectErrors(): Collected {
        val events = Collected(CoroutineScope(Dispatchers.Unconfined))
        /**
         * UNDISPATCHED on an Unconfined scope subscribes the collector before launch returns.
         */
        events.scope.launch(start = CoroutineStart.UNDISPATCHED) { ErrorReporter.events.collect { events.add(it) } }
        return events
    }

    companion object {
        /** Signs in through the server's sign-in form, as the web view posts it; the app token it issues. */
        fun signIn(server: ServerRule, loginId: String, password: String): String {
            val link = ServerRule.signInLink(server.server.baseUrl(), loginId, password)
            // The capture runs up to the next & or quote. !! fails the test if the link carries no
            // token.
            return Regex("appAuthTokenKey=([^&\"]+)").find(link)!!.groupValues[1]
        }

        /** A sign-in whose token has already expired when this returns (the server's E003). */
        fun signInExpiring(server: ServerRule, loginId: String, password: String): String {
            setApp(server, "\"tokenTtlSeconds\": 1800", "\"tokenTtlSeconds\": 1")
            val token = signIn(server, loginId, password)
            // Sleeping 1100 ms outlasts the one-second lifetime. The lifetime is restored only if
            // signIn did not throw.
            Thread.sleep(1100)
            setApp(server, "\"tokenTtlSeconds\": 1", "\"tokenTtlSeconds\": 1800")
            return token
        }

        /** Changes app.json in the run's data folder; the server reads it again. */
        fun setApp(server: ServerRule, from: String, to: String) {
            val file = File(server.dataDir, "app.json")
            val text = file.readText()
            // Fails if from is missing, for example a mistyped or already-applied edit, instead of
            // silently leaving the file as it was.
            assertNotEquals(text, text.replace(from, to))
            file.writeText(text.replace(from, to))
            // The time is moved ahead as in the dialog test, so the rewrite counts as newer.
            file.setLastModified(file.lastModified() + 2000)
        }
    }
}

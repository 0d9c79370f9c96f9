/*
 * Checks toAbsoluteUrl against a server URL set for the test, then restores the saved one after
 * each test so later tests see it unchanged.
 */
package app.auth

import app.auth.StringUtils.toAbsoluteUrl
import app.util.ServerUrls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class StringUtilsTest {
    private val server = ServerUrls.server

    @After
    fun restore() {
        ServerUrls.server = server
    }

    @Test
    fun pathsGoUnderTheServerAndFullUrlsStay() {
        ServerUrls.server = "http://10.0.2.2:9000/"
        assertEquals("http://10.0.2.2:9000/main/mainHome.bene", "/main/mainHome.bene".toAbsoluteUrl())
        // A path without a leading slash still joins the server URL with exactly one slash between
        // them.
        assertEquals("http://10.0.2.2:9000/main/mainHome.bene", "main/mainHome.bene".toAbsoluteUrl())
        assertEquals("https://m.example.com/x", "https://m.example.com/x".toAbsoluteUrl())
    }
}

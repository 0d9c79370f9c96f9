/*
 * Sends the keypad commands to the main web view's client as intercepted links. It then checks
 * that exactly one keypad RecyclerView with ten keys appears, that tapping a key calls the page's
 * named callback with that digit, and that pinhide removes the keypad. The server is stopped in
 * finally even when an assertion fails.
 */
package com.sk.benepia.ui

import androidx.recyclerview.widget.RecyclerView
import com.sk.benepia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.RunApp
import start.Screen
import start.ServerRule

/** The page's keypad commands (benepia://pinshow, pinhide) given to the main web view's client. */
@RunWith(RobolectricTestRunner::class)
class PinKeypadTest {
    @Test
    fun pinShowLaysTheKeypadOnceAndPinHideTakesItOff() {
        val server = ServerRule()
        try {
            val (a, web) = Screen.launchMain(server)
            val activity = a as MainActivity
            val client = shadowOf(web).webViewClient
            client.shouldOverrideUrlLoading(web, "benepia://pinshow?callback=keyIn")
            RunApp.run(500)
            // Searches every view under the decor view, so a second keypad laid on top would be
            // counted.
            val pads = Screen.all(activity.window.decorView).filter { it.id == R.id.recyclerKeypad }
            assertEquals(1, pads.size)
            assertEquals(10, (pads[0] as RecyclerView).adapter!!.itemCount)
            Screen.withText(pads[0], "7")!!.performClick()
            // The digit comes back as a javascript: URL loaded into the activity's web view, using
            // the callback name given to pinshow.
            assertEquals("javascript:keyIn('7');", shadowOf(activity.webView).lastLoadedUrl)

            client.shouldOverrideUrlLoading(web, "benepia://pinhide")
            RunApp.run(500)
            // A null from findViewById means the keypad view has been taken out of the hierarchy,
            // not merely hidden.
            assertNull(activity.findViewById<android.view.View>(R.id.recyclerKeypad))
        } finally {
            server.stop()
        }
    }
}

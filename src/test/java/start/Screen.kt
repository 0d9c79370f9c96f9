package start

import android.app.Activity
import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.sk.benepia.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** What the tests read and press on a launched app: the main web view, the views, the dialogs. */
object Screen {

    /** Launches the app and waits for the main page; returns the activity and its main web view. */
    fun launchMain(server: ServerRule): Pair<Activity, WebView> {
        val activity = RunApp.launch(0)
        val main = server.server.baseUrl() + "/main/mainHome.bene"
        check(RunApp.runUntil({ webViews(activity.window.decorView).any { shadowOf(it).lastLoadedUrl == main } }, 15000))
        return activity to webViews(activity.window.decorView).first { shadowOf(it).lastLoadedUrl == main }
    }

    /** Signs in through the server's form and hands its benepia:// answer to the page's web view client. */
    fun signIn(server: ServerRule, webView: WebView, loginId: String, password: String) {
        val link = ServerRule.signInLink(server.server.baseUrl(), loginId, password)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link)
        RunApp.run(500)
    }

    /** Hands a link to the web view's client, as the page following it does. */
    fun follow(webView: WebView, link: String) {
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link)
        RunApp.run(300)
    }

    fun webViews(view: View): List<WebView> = all(view).filterIsInstance<WebView>()

    fun all(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf(view)

    fun withText(root: View, text: String): View? =
        all(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** Touches the target's centre as a finger does: down and up dispatched to root, which holds it. */
    fun touch(root: View, target: View) {
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val from = IntArray(2).also { root.getLocationInWindow(it) }
        val x = at[0] - from[0] + target.width / 2f
        val y = at[1] - from[1] + target.height / 2f
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Moves the main looper's clock on, for the app's posted delays (the clock stands still otherwise). */
    fun later(millis: Long) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
        RunApp.run(200)
    }

    /** The last shown app message dialog (other dialogs, the sign-in screens and popups, may open after it). */
    private fun messageDialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tvMsg) != null }

    /** The shown app dialog's message (tvMsg), or null. */
    fun dialogMessage(): String? = messageDialog()?.findViewById<TextView>(R.id.tvMsg)?.text?.toString()

    /** Presses the shown app dialog's first button. */
    fun pressDialog() {
        messageDialog()!!.findViewById<View>(R.id.btn1).performClick()
        RunApp.run(300)
    }
}

package start

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sk.benepia.R
import com.sk.benepia.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ways in from the first screen, by touch, on a phone of 360 by 740 dp. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {
    private lateinit var server: ServerRule

    @Before
    fun start() {
        server = ServerRule()
    }

    @After
    fun stop() = server.stop()

    private fun name(v: View) = if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)

    /** Touches the control's centre after checking that it has a size and lies whole on its window. */
    private fun tap(control: View?) {
        assertNotNull(control)
        control!!
        val root = control.rootView
        val at = IntArray(2).also { control.getLocationInWindow(it) }
        assertTrue(name(control) + " is 0 px", control.isShown && control.width > 0 && control.height > 0)
        assertTrue(name(control) + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + control.width <= root.width && at[1] + control.height <= root.height)
        Screen.touch(root, control)
        RunApp.run(300)
        Screen.later(600)
    }

    @Test
    fun eachWayInIsReachedByTouch() {
        val (activity, web) = Screen.launchMain(server)
        activity as MainActivity
        Screen.signIn(server, web, "kim", "pass1234")
        val root = activity.window.decorView

        // the footer's MY opens the my page; its icon beside the greeting takes the tap that closes it
        tap(Screen.withText(root, "MY")!!.parent as View)
        assertNotNull(Screen.withText(root, "반가워요, 김베네님"))
        tap(root.findViewById(R.id.ivAuthIcon))
        assertFalse(activity.bottomMenuPresenter.myMenu.isMyMenuVisible())

        // the footer's 장바구니 opens a web popup, which its close button closes
        tap(Screen.withText(root, "장바구니")!!.parent as View)
        val popup = activity.webViewPopupStack.peek()
        tap(popup.requireView().findViewById(R.id.btnPopupClose))
        assertTrue(activity.webViewPopupStack.isEmpty())

        // the page's PIN setting: its keypad is touched, six digits ask for the PIN again
        val bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("benepia") as app.webbridge.JsBridge
        bridge.postMessage("""{"action":"pin_setting","params":{"inputType":"regist","callback":"authDone"}}""")
        RunApp.run(500)
        val pin = (activity as FragmentActivity).supportFragmentManager.fragments.last().requireView()
        val title = pin.findViewById<android.widget.TextView>(R.id.tvInputPinCodeTitle).text.toString()
        for (d in "135790") tap(Screen.withText(pin, d.toString()))
        assertTrue(title != pin.findViewById<android.widget.TextView>(R.id.tvInputPinCodeTitle).text.toString())
    }
}

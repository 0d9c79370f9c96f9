/*
 * Launches MainActivity against a test server under Robolectric and opens the PIN, pattern,
 * biometric, password and card dialogs through the page's bridge commands, URL links or direct
 * show calls. It then acts on their views and checks the message dialog, the javascript callback
 * the page receives, and which fragments stay added. Each test starts with a cleared DataStore and
 * its own server, which is stopped afterwards. Every step is followed by a bounded RunApp.run or
 * runUntil before its outcome is checked.
 */
package app.auth.dialog

import com.sk.benepia.ui.MainActivity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.auth.AuthStore
import app.model.AuthMenuData
import app.webbridge.JsBridge
import callback.AuthViewEventCallback
import com.andrognito.patternlockview.PatternLockView
import com.sk.benepia.R
import com.sk.benepia.ui.textview.CardNumberEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import kotlinx.coroutines.runBlocking
import start.RunApp
import start.Screen
import start.ServerRule

/** The sign-in dialogs as the page's auth commands open them on the launched MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AuthDialogsTest {
    private lateinit var server: ServerRule
    private lateinit var activity: FragmentActivity
    private lateinit var web: WebView

    @Before
    fun start() {
        // A new server for each test, created here and stopped in stop().
        server = ServerRule()
        // The app's one DataStore outlives a test in this JVM; each test starts with none set.
        runBlocking { AuthStore.getDataStore2(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
        val (a, w) = Screen.launchMain(server)
        // Cast to FragmentActivity because the dialogs are found through its
        // supportFragmentManager.
        activity = a as FragmentActivity
        web = w
    }

    @After
    fun stop() = server.stop()

    /** The page's JavaScript bridge command for an auth setting. */
    private fun bridge(action: String, inputType: String) {
        // The bridge object registered on the web view under the name "benepia" is called
        // directly, as the page's script would call it.
        val bridge = shadowOf(web).getJavascriptInterface("benepia") as JsBridge
        // The action picks the setting, and inputType "regist" registers while an empty one signs
        // in with it; callback names the page function that gets the result, for example
        // javascript:authDone('Y').
        bridge.postMessage("""{"action":"$action","params":{"inputType":"$inputType","callback":"authDone"}}""")
        // Gives the dialog time to be added before shown() looks it up by tag.
        RunApp.run(500)
    }

    /**
     * Looks a dialog up by its fragment tag; when it is missing the test fails and lists every tag
     * present; when found, the dialog window must be showing.
     */
    private fun <T : DialogFragment> shown(tag: String): T {
        @Suppress("UNCHECKED_CAST")
        val f = activity.supportFragmentManager.findFragmentByTag(tag) as T?
            ?: throw AssertionError("no $tag in " + activity.supportFragmentManager.fragments.map { it.tag })
        assertTrue(f.dialog!!.isShowing)
        return f
    }

    /**
     * Returns runUntil's result, which is true when, within 5000 ms, the web view's last loaded
     * URL becomes the authDone call with the given Y or N.
     */
    private fun pageCalledBack(yn: String) =
        RunApp.runUntil({ shadowOf((activity as MainActivity).webView).lastLoadedUrl == "javascript:authDone('$yn');" }, 5000)

    private fun enterPin(f: DialogFragment, pin: String) {
        // Each digit is pressed on the keypad view whose text is that digit, so a PIN may hold
        // only digits that the pad shows.
        for (d in pin) Screen.withText(f.requireView(), d.toString())!!.performClick()
        RunApp.run(500)
    }

    @Test
    fun pinIsRegisteredThenSignsInAndLocksAfterFiveWrongTries() {
        bridge("pin_setting", "regist")
        var pin = shown<PinCodeFragment>("pin")
        // Registration takes the PIN twice, and the second entry confirms the first; the commit
        // message must then be pressed away before the page gets Y.
        enterPin(pin, "246810")
        enterPin(pin, "246810")
        assertEquals(activity.getString(R.string.fast_auth_commit_msg), Screen.dialogMessage())
        Screen.pressDialog()
        assertTrue(pageCalledBack("Y"))
        // registering opens nothing more
        assertTrue(RunApp.runUntil({ activity.supportFragmentManager.fragments.none { it is PinCodeFragment } }, 2000))

        bridge("pin_setting", "")
        pin = shown("pin")
        enterPin(pin, "246810")
        assertTrue(pageCalledBack("Y"))
        // isAdded is false, so a successful sign-in removes the fragment and does not merely hide
        // its window.
        assertTrue(!pin.isAdded)

        bridge("pin_setting", "")
        pin = shown("pin")
        // Each of the first four wrong PINs shows the failure message with its running count, 1 to
        // 4, and it must be dismissed before the next try.
        for (i in 1..4) {
            enterPin(pin, "111111")
            assertEquals(activity.getString(R.string.auth_fail_msg1, "$i"), Screen.dialogMessage())
            Screen.pressDialog()
        }
        // The fifth wrong PIN in a row shows the lock message instead of a fifth count.
        enterPin(pin, "111111")
        assertEquals(activity.getString(R.string.auth_fail_msg2), Screen.dialogMessage())
        Screen.pressDialog()
        // the reset page opens in a web popup, a window of its own
        val popups = (activity as com.sk.benepia.ui.MainActivity).webViewPopupStack
        // Passes once the top of MainActivity's popup stack shows the reset page within five
        // seconds.
        assertTrue(RunApp.runUntil({ popups.isNotEmpty() && popups.peek().currentUrl!!.contains("/v2/login/resetAppAuth.bene") }, 5000))
    }

    /** Drags a finger over the dots (row, column) of the pattern view. */
    private fun draw(view: PatternLockView, vararg dots: Pair<Int, Int>) {
        val t = SystemClock.uptimeMillis()
        // Maps (row, column) to a cell centre in a three-by-three grid: column 1 gives x = width ×
        // 3/6, half the width, and (0, 0) gives one sixth of each side.
        fun at(d: Pair<Int, Int>) = floatArrayOf(view.width * (d.second * 2 + 1) / 6f, view.height * (d.first * 2 + 1) / 6f)
        dots.forEachIndexed { i, d ->
            val (x, y) = at(d).let { it[0] to it[1] }
            // One gesture: down at the first dot, then a move to each later dot with event times
            // one millisecond apart, and up at the last dot below.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y, 0))
        }
        val (x, y) = at(dots.last()).let { it[0] to it[1] }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.size, MotionEvent.ACTION_UP, x, y, 0))
        RunApp.run(500)
    }

    @Test
    fun patternIsRegisteredThenChecked() {
        bridge("pattern_setting", "regist")
        var f = shown<PatternAuthDialogFragment>("pattern")
        var view = f.requireView().findViewById<PatternLockView>(R.id.patternView)
        // z joins four dots, top-left, top-centre, centre and bottom-centre, which meets the
        // four-dot minimum.
        val z = arrayOf(0 to 0, 0 to 1, 1 to 1, 2 to 1)
        // Three dots fall short of the four-dot minimum that the hint text names, so this draw is
        // refused.
        draw(view, 0 to 0, 0 to 1, 0 to 2)
        assertEquals("4개 이상의 점을 연결해 주세요.", f.requireView().findViewById<android.widget.TextView>(R.id.tvInputPatternAuth).text.toString())
        // As with the PIN, registration takes the same pattern twice, and each entry is confirmed
        // with the button.
        draw(view, *z)
        f.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        draw(view, *z)
        f.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        RunApp.run(300)
        assertEquals(activity.getString(R.string.fast_auth_commit_msg), Screen.dialogMessage())
        Screen.pressDialog()
        assertTrue(pageCalledBack("Y"))

        bridge("pattern_setting", "")
        f = shown("pattern")
        view = f.requireView().findViewById(R.id.patternView)
        // A wrong four-dot pattern counts as failure 1.
        draw(view, 2 to 0, 2 to 1, 2 to 2, 1 to 2)
        assertEquals(activity.getString(R.string.auth_fail_msg1, "1"), Screen.dialogMessage())
        Screen.pressDialog()
        // The right pattern after one failure still signs in, so a count below the limit does not
        // lock.
        draw(view, *z)
        assertTrue(pageCalledBack("Y"))

        // five stored failures lock the pattern: even the right one no longer signs in
        runBlocking { AuthStore.getDataStore2(activity).edit { it[intPreferencesKey("auth_fail_count")] = 5 } }
        // The count of five was written above as an Int under auth_fail_count, the key and type
        // the dialog reads.
        bridge("pattern_setting", "")
        f = shown("pattern")
        draw(f.requireView().findViewById(R.id.patternView), *z)
        assertEquals(activity.getString(R.string.auth_fail_msg2), Screen.dialogMessage())
    }

    @Test
    fun biometricSuccessSignsInAndFailureCounts() {
        bridge("bio_setting", "")
        shown<AuthFragment>("fingerPrint")
        // The shadow fails the current prompt once, and the dialog counts that like a wrong PIN.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        RunApp.run(500)
        assertEquals(activity.getString(R.string.auth_fail_msg1, "1"), Screen.dialogMessage())
        Screen.pressDialog()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        RunApp.run(500)
        assertTrue(pageCalledBack("Y"))

        // turned while it shows: the dialog the system restores could answer no one, so it closes
        bridge("bio_setting", "")
        shown<AuthFragment>("fingerPrint")
        activity.recreate()
        RunApp.run(500)
        // recreate() replaces the activity, so the resumed one is looked up again; single() also
        // fails if more than one activity is resumed.
        val now = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as FragmentActivity
        assertTrue(now.supportFragmentManager.fragments.none { it is AuthFragment })
    }

    /** What a dialog reported back. */
    private class Results : AuthViewEventCallback {
        val results = ArrayList<Boolean>()
        override fun onResetAuth() {}
        override fun onAutoLoginCheck(checked: Boolean, autoLoginYn: String) {}
        override fun onLoginResult(success: Boolean, autoLoginYn: String) { results.add(success) }
        override fun onResetAuthAlt() {}
        override fun onAutoLoginToggle(checked: Boolean, autoLoginYn: String) {}
        override fun onTypeSelected(type: String) {}
    }

    /**
     * Types the text into etIdPass and taps submit, then waits up to five seconds until a message
     * dialog shows or the fragment is removed, the two ways a check ends.
     */
    private fun submit(f: DialogFragment, text: String) {
        f.requireView().findViewById<EditText>(R.id.etIdPass).setText(text)
        f.requireView().findViewById<View>(R.id.btnIdPass).performClick()
        Screen.later(300)
        RunApp.runUntil({ Screen.dialogMessage() != null || !f.isAdded }, 5000)
    }

    @Test
    fun passwordAndCardAreCheckedByTheServer() {
        // Signs in as kim on the test server so the password and card checks have an account to
        // compare against.
        Screen.signIn(server, web, "kim", "pass1234")
        // A menu built with no builder settings is enough to open both dialogs.
        val menu = AuthMenuData.AuthMenuDataBuilder().build()!!

        val pw = PasswordCheckDialog.newInstance(menu)
        pw.show(activity.supportFragmentManager, "pw", Results())
        RunApp.run(300)
        // An empty entry gets the enter-password message and a wrong one gets the mismatch
        // message; only the right password removes the dialog.
        submit(pw, "")
        assertEquals("비밀번호를 입력해 주세요.", Screen.dialogMessage())
        Screen.pressDialog()
        submit(pw, "wrong999")
        assertEquals("비밀번호가 일치하지 않습니다.", Screen.dialogMessage())
        Screen.pressDialog()
        submit(pw, "pass1234")
        assertTrue(!pw.isAdded)

        val card = MealCardPasswordDialog.newInstance(menu)
        card.show(activity.supportFragmentManager, "card", Results())
        RunApp.run(300)
        // the whole number selected and deleted leaves no digit behind
        val number = card.requireView().findViewById<CardNumberEditText>(R.id.etIdPass)
        number.setText("9410000000000000")
        number.text!!.clear()
        assertEquals("", number.actualCardNumber)
        // A well-formed number that the server does not match gets the card mismatch message,
        // while the matching number removes the dialog.
        submit(card, "9410000000000000")
        assertEquals("카드 정보가 일치하지 않습니다.", Screen.dialogMessage())
        Screen.pressDialog()
        submit(card, "9410123412341234")
        assertTrue(!card.isAdded)
    }

    @Test
    fun idPasswordSettingLinkSignsInThroughTheServer() {
        Screen.signIn(server, web, "kim", "pass1234")
        // a PIN is the stored sign-in; the link still asks for the password
        runBlocking { AuthStore.getDataStore2(activity).edit { it[booleanPreferencesKey("pincode_use_setting")] = true } }
        // The link goes straight to the web view client, as if the page had navigated to it, and
        // its callback query names the page function for the result.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "benepia://idpwd_setting?callback=authDone")
        RunApp.run(500)
        val f = shown<IdPassAuthDialog>("idpw")
        submit(f, "")
        assertEquals("비밀번호를 입력해 주세요.", Screen.dialogMessage())
        Screen.pressDialog()
        submit(f, "wrong999")
        // a refused password shows the server's message over the dialog, which stays
        assertEquals("비밀번호가 일치하지 않습니다.", Screen.dialogMessage())
        Screen.pressDialog()
        // It is the same instance, so the refusal left the dialog up and did not create it again.
        assertTrue(shown<IdPassAuthDialog>("idpw") === f)
        submit(f, "pass1234")
        assertTrue(pageCalledBack("Y"))
        assertTrue(!f.isAdded)
    }
}

/*
 * Exercises the quick sign-in settings by handing custom-scheme URLs to the main web view's
 * client, as a page link would, and then playing through the dialogs they open. Each case begins
 * with the auth DataStore cleared and MainActivity launched through Screen.launchMain.
 * biometricRegistered and direct DataStore edits seed a stored method before a change. Dialogs are
 * found by their fragment tags (fingerPrint, pin, idpw, bioAgree), ShadowBiometricPrompt answers
 * the biometric prompt, and pageCalled looks for the javascript: callback URL loaded back into a
 * web view.
 */
package com.sk.benepia.ui

import android.webkit.WebView
import androidx.biometric.BiometricPrompt
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStore
import app.auth.dialog.InsetsDialogFragment
import com.sk.benepia.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import start.RunApp
import start.Screen
import start.ServerRule

/** The settings menu's sign-in changes, as the page's benepia:// links reach the launched MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AuthSettingsTest {
    private lateinit var server: ServerRule
    private lateinit var activity: MainActivity
    private lateinit var web: WebView

    @Before
    fun start() {
        server = ServerRule()
        // Clears every stored preference, so each case starts with no stored sign-in method.
        runBlocking { AuthStore.getDataStore2(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
        val (a, w) = Screen.launchMain(server)
        activity = a as MainActivity
        web = w
    }

    @After
    fun stop() = server.stop()

    private fun link(command: String) {
        // Calls the client directly, so the command is handled as an intercepted link; the 500 ms
        // run lets its dialogs come up.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "benepia://$command")
        RunApp.run(500)
    }

    private fun shown(tag: String): DialogFragment {
        // A missing tag casts to null and the safe calls give false, so the fragment counts as
        // shown only when its dialog exists and is showing.
        assertTrue("no $tag", RunApp.runUntil({ (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }, 3000))
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    // setcheck answers the web view that asked; the sign-in callbacks go to the activity's one
    private fun pageCalled(js: String) =
        RunApp.runUntil({ listOf(web, activity.webView).any { shadowOf(it).lastLoadedUrl == "javascript:$js;" } }, 5000)

    private fun enterPin(f: DialogFragment, pin: String) {
        // Taps each digit by finding the view whose text is that digit; a missing key fails on the
        // !!.
        for (d in pin) Screen.withText(f.requireView(), d.toString())!!.performClick()
        RunApp.run(500)
    }

    /**
     * Holds once the fragment manager has no InsetsDialogFragment left.
     */
    private fun noSignInOpen() = RunApp.runUntil({ activity.supportFragmentManager.fragments.none { it is InsetsDialogFragment } }, 2000)

    /**
     * Sets fingerprint_use_setting, so a later change must first pass the biometric prompt.
     */
    private fun biometricRegistered() =
        runBlocking { AuthStore.getDataStore2(activity).edit { it[booleanPreferencesKey("fingerprint_use_setting")] = true } }

    @Test
    fun aChangeReconfirmsTheStoredSignInAndTurningOffFallsBackToIdPassword() {
        // changing to a PIN asks for the stored biometric first, then registers the PIN
        biometricRegistered()
        // Turning a PIN on with biometrics stored shows fingerPrint first, and the pin dialog
        // opens only after that prompt succeeds.
        link("pin_setting?useYn=Y&callback=setAuthSetting")
        shown("fingerPrint")
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val pin = shown("pin")
        // The PIN is entered twice; the two matching entries lead to the commit message.
        enterPin(pin, "246810")
        enterPin(pin, "246810")
        assertEquals(activity.getString(R.string.fast_auth_commit_msg), Screen.dialogMessage())
        Screen.pressDialog()
        assertTrue(pageCalled("setAuthSetting('Y')"))
        // pin_setcheck reports the stored PIN state to the named callback.
        link("pin_setcheck?callback=chk")
        assertTrue(pageCalled("chk('Y')"))

        // turning the PIN off reconfirms it and registers nothing again
        link("pin_setting?useYn=N")
        // Turning the PIN off asks only for the current PIN, and no registration step follows.
        enterPin(shown("pin"), "246810")
        assertTrue(noSignInOpen())
        link("pin_setcheck?callback=chk")
        assertTrue(pageCalled("chk('N')"))

        // changing to id/password reconfirms the stored one once and tells the page
        biometricRegistered()
        activity.webView!!.loadUrl("about:blank") // the first change's setAuthSetting('Y') is not taken for this one
        link("idpwd_setting?callback=setAuthSetting")
        shown("fingerPrint")
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // Switching to id/password calls back with 'Y', and the stored login type becomes idPass.
        assertTrue(pageCalled("setAuthSetting('Y')"))
        assertTrue(noSignInOpen())
        assertEquals("idPass", runBlocking { AuthStore.getLoginType(activity) })
    }

    @Test
    fun theAllMethodsCheckAnswersByTheStoredSignInInThePageThatAsked() {
        // With nothing stored, the combined check answers 'N'.
        link("simpleauth_setcheck?callback=chk")
        assertTrue(pageCalled("chk('N')"))
        // A stored pattern alone makes the combined check answer 'Y'.
        runBlocking { AuthStore.getDataStore2(activity).edit { it[booleanPreferencesKey("pattern_use_setting")] = true } }
        link("simpleauth_setcheck?callback=chk")
        assertTrue(pageCalled("chk('Y')"))
        // asked from a popup's page, the popup hears it
        activity.openUrlInPopup("about:blank")
        // Gives the popup time to attach its web view before the link is sent.
        RunApp.run(500)
        link("bio_setcheck?callback=chk")
        // Only the web view of the top popup is checked; it gets 'N' because no biometric is
        // stored.
        assertTrue(RunApp.runUntil({ shadowOf(activity.webViewPopupStack.peek().webView).lastLoadedUrl == "javascript:chk('N');" }, 3000))
    }

    @Test
    fun biometricsWithoutConsentAskForItThenRegister() {
        // The member is signed in through the server before biometric registration is asked for.
        Screen.signIn(server, web, "kim", "pass1234")
        link("bio_setting?useYn=N&inputType=regist&callback=bio")
        var agree = shown("bioAgree")
        // Pressing next without ticking the consent row shows the agreement-required message
        // instead of moving on.
        agree.requireView().findViewById<android.view.View>(R.id.btnNext).performClick()
        assertEquals(activity.getString(R.string.bio_auth_msg_agree), Screen.dialogMessage())
        Screen.pressDialog()
        // Backing out of the consent sheet reports 'N' and leaves no sign-in dialog open.
        agree.requireView().findViewById<android.view.View>(R.id.layoutImgBack).performClick()
        assertTrue(pageCalled("bio('N')"))
        assertTrue(noSignInOpen())

        // agreed, then the registration is cancelled: consent alone leaves biometrics off
        fun agree() {
            link("bio_setting?useYn=N&inputType=regist&callback=bio")
            agree = shown("bioAgree")
            // Tapping the subtitle row gives consent, so the next button then leads on to the
            // biometric prompt.
            agree.requireView().findViewById<android.view.View>(R.id.layoutSubtitle).performClick()
            agree.requireView().findViewById<android.view.View>(R.id.btnNext).performClick()
            shown("fingerPrint")
        }
        // Both web views are blanked, so a callback from earlier in the case cannot satisfy
        // pageCalled.
        listOf(web, activity.webView!!).forEach { it.loadUrl("about:blank") }
        agree()
        // A user cancel during registration reports 'N' even though consent was given.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_USER_CANCELED, "cancelled")
        assertTrue(pageCalled("bio('N')"))
        assertTrue(noSignInOpen())
        link("bio_setcheck?callback=chk")
        assertTrue(pageCalled("chk('N')"))
        // The combined check also finds no method stored.
        link("simpleauth_setcheck?callback=chk2")
        assertTrue(pageCalled("chk2('N')"))

        agree()
        // This time the prompt succeeds, which leads to the commit message and a 'Y' callback.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        RunApp.run(500)
        assertEquals(activity.getString(R.string.fast_auth_commit_msg), Screen.dialogMessage())
        Screen.pressDialog()
        assertTrue(pageCalled("bio('Y')"))
        link("bio_setcheck?callback=chk")
        assertTrue(pageCalled("chk('Y')"))
    }

    @Test
    fun withIdPasswordStoredAChangeChecksThePasswordThenRegisters() {
        // With only id/password stored after sign-in, a change opens the idpw dialog to check the
        // password first.
        Screen.signIn(server, web, "kim", "pass1234")
        link("pin_setting?useYn=Y&callback=setAuthSetting")
        val idpw = shown("idpw")
        fun submit(pw: String) {
            idpw.requireView().findViewById<android.widget.EditText>(R.id.etIdPass).setText(pw)
            idpw.requireView().findViewById<android.view.View>(R.id.btnIdPass).performClick()
        }
        submit("wrong999")
        // A wrong password shows the server's mismatch message; after OK, the idpw dialog stays
        // open with its field cleared.
        assertTrue(RunApp.runUntil({ Screen.dialogMessage() == "비밀번호가 일치하지 않습니다." }, 5000))
        Screen.pressDialog()
        assertTrue(idpw.dialog!!.isShowing)
        assertEquals("", idpw.requireView().findViewById<android.widget.EditText>(R.id.etIdPass).text.toString())
        submit("pass1234")
        val pin = shown("pin")
        enterPin(pin, "135790")
        enterPin(pin, "135790")
        assertEquals(activity.getString(R.string.fast_auth_commit_msg), Screen.dialogMessage())
        Screen.pressDialog()
        assertTrue(pageCalled("setAuthSetting('Y')"))
        // After the PIN is registered, the stored login type is pinCode.
        assertEquals("pinCode", runBlocking { AuthStore.getLoginType(activity) })
    }
}

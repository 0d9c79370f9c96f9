/*
 * Switches the user to fingerprint authentication. It cancels any open prompt, then writes the new
 * settings one at a time on the IO dispatcher, and finally either confirms registration through a
 * dialog or reports success through the callback that fits the mode. Each write suspends until it
 * is done, so no callback runs before every setting is stored. The callbacks receive the
 * auto-login checkbox state as "Y" or "N".
 */
package app.auth.dialog

import android.view.View
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore
import app.dialog.DialogFactory
import com.sk.benepia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetAuthSettingsAction(private val fragment: AuthFragment) {
    suspend fun invokeOnScope(scope: CoroutineScope) {
        // Stops a biometric prompt that may still be showing and clears its text before any
        // setting changes.
        fragment.biometricPrompt?.cancelAuthentication()
        fragment.binding.tvInputFingerAuth.setText("")

        val activityContext = fragment.hostActivity

        // Fingerprint becomes the only enabled method; the other methods are cleared
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activityContext).edit { it[booleanPreferencesKey("fingerprint_use_setting")] = true }
        }
        withContext(Dispatchers.IO) {
            // Zeroes the stored failure count, which is the same key RetryAuthHandler writes.
            AuthStore.getDataStore2(activityContext).edit { it[intPreferencesKey("auth_fail_count")] = 0 }
        }
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activityContext).edit { it[booleanPreferencesKey("idpwd_use_setting")] = false }
        }
        withContext(Dispatchers.IO) {
            // PIN and pattern data are overwritten together with their use flags rather than
            // removed.
            AuthStore.getDataStore2(activityContext).edit { it[stringPreferencesKey("pinCodeData")] = "" }
        }
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activityContext).edit { it[booleanPreferencesKey("pincode_use_setting")] = false }
        }
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activityContext).edit { it[stringPreferencesKey("patternSaveData")] = "" }
        }
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activityContext).edit { it[booleanPreferencesKey("pattern_use_setting")] = false }
        }

        // In registration mode the view model is asked to request type "BIO", and success is
        // reported only when the user confirms the dialog; every other mode reports success at
        // once.
        if (fragment.mode == "regist") {
            fragment.viewModel.requestByType("BIO")
            DialogFactory.showSingleButtonDialog(
                activityContext,
                fragment.getString(R.string.fast_auth_commit_msg),
                { onConfirmClick(fragment, it) }
            )
        } else {
            // Marks authentication as requested before any callback runs, as onConfirmClick also
            // does.
            fragment.authRequested = true
            if (fragment.mode == "loginCheck") {
                fragment.authCallback?.onAutoLoginCheck(true, if (fragment.binding.cbAutoLogin.isChecked) "Y" else "N")
            } else if (fragment.mode == "check_login") {
                fragment.authCallback?.onAutoLoginToggle(true, if (fragment.binding.cbAutoLogin.isChecked) "Y" else "N")
            } else {
                fragment.authCallback?.onLoginResult(true, if (fragment.binding.cbAutoLogin.isChecked) "Y" else "N")
            }
        }
    }

    companion object {
        /**
         * Button handler for the registration dialog. It marks authentication as requested and
         * reports a successful login with the auto-login choice.
         */
        fun onConfirmClick(fragment: AuthFragment, view: View) {
            fragment.authRequested = true
            fragment.authCallback?.onLoginResult(true, if (fragment.binding.cbAutoLogin.isChecked) "Y" else "N")
        }
    }
}

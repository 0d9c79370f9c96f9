/*
 * Finishes a login step. In registration mode without biometric use, it first clears the stored
 * biometric flag on the IO dispatcher, and then reports the result to the auth callback.
 */
package app.auth.dialog

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.auth.AuthStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BioUseSync(private val fragment: AuthFragment) {
    suspend fun invokeOnScope(scope: CoroutineScope) {
        if (fragment.mode == "regist" && !fragment.bioUse) {
            val context = fragment.hostActivity
            withContext(Dispatchers.IO) {
                AuthStore.getDataStore2(context).edit { it[booleanPreferencesKey("bio_use_yn")] = false }
            }
        }
        // Runs in every mode, only after any write has finished; the auto-login checkbox is passed
        // as "Y" or "N".
        fragment.authCallback?.onLoginResult(fragment.bioUse, if (fragment.binding.cbAutoLogin.isChecked) "Y" else "N")
    }
}

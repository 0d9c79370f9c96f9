/*
 * Handles a failed authentication outside registration mode. It cancels the prompt, counts the
 * failure up to a limit of five, stores the count on the IO dispatcher and shows a dialog. That
 * dialog's button either opens the prompt again or, at the fifth failure, calls onResetAuthAlt.
 */
package app.auth.dialog

import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.auth.AuthStore
import app.dialog.DialogFactory
import com.sk.benepia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RetryAuthHandler(private val fragment: AuthFragment) {
    suspend fun invokeOnScope(scope: CoroutineScope) {
        if (fragment.mode == "regist") return

        fragment.biometricPrompt?.cancelAuthentication()

        // The prompt is already cancelled at this point. Once five failures are counted nothing
        // more happens: for example, count 4 becomes 5 and shows auth_fail_msg2, and a later call
        // with count 5 returns here.
        if (fragment.failCount > 4) return
        fragment.failCount++

        val context = fragment.hostActivity
        val count = fragment.failCount
        withContext(Dispatchers.IO) {
            val key = intPreferencesKey("auth_fail_count")
            AuthStore.getDataStore2(context).edit { it[key] = count }
        }

        val resId = if (fragment.failCount == 5) R.string.auth_fail_msg2 else R.string.auth_fail_msg1
        // The current count is passed as the message's format argument.
        val msg = fragment.getString(resId, fragment.failCount.toString())
        DialogFactory.showSingleButtonDialog(context, msg, { onCancelClick(fragment, it) })
    }

    companion object {
        // On the fifth failure the callback is told; otherwise the prompt is shown again
        fun onCancelClick(fragment: AuthFragment, view: View) {
            if (fragment.failCount == 5) {
                fragment.authCallback?.onResetAuthAlt()
            } else {
                fragment.biometricPrompt?.authenticate(fragment.promptInfo)
            }
        }
    }
}

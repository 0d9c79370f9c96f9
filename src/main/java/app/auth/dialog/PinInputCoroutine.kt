/*
 * Runs once a full PIN has been typed, reading and changing state kept on the fragment:
 * pinBuilder, savedPin, authType and the binding's title and checkbox. Registration takes two
 * passes through savedPin before showing a result dialog. Other modes check the PIN against stored
 * data, persist the failure count under "auth_fail_count" and either report success to
 * eventCallback or show a failure dialog.
 */
package app.auth.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogFactory
import com.sk.benepia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles a completed PIN entry: in "regist" mode the PIN is entered twice and compared,
 * otherwise it is verified against the stored "pinCodeData" and failed attempts are counted.
 */
class PinInputCoroutine(
    private val fragment: PinCodeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val pinCode = fragment.pinBuilder.toString()

        if (fragment.inputType == "regist") {
            // An empty savedPin marks the first pass; the method stores it, clears the entry and
            // returns without a dialog.
            if (fragment.savedPin.isEmpty()) {
                fragment.savedPin = pinCode
                fragment.pinBuilder.setLength(0)
                fragment.updateDots()
                fragment.binding.tvInputPinCodeTitle.text = "한번 더 입력해 주세요."
                return
            }

            val (msg, listener) = if (fragment.savedPin == pinCode) {
                // This request fires as soon as the PINs match; the settings are saved only when
                // the dialog button is tapped.
                fragment.viewModel.requestByType("PIN")
                fragment.getString(R.string.fast_auth_commit_msg) to View.OnClickListener {
                    fragment.lifecycleScope.launch { SecuritySettingsSaver.save(fragment) }
                }
            } else {
                fragment.getString(R.string.pincode_fail_msg) to View.OnClickListener {
                    fragment.pinBuilder.setLength(0)
                    fragment.updateDots()
                    // Clearing savedPin makes the next entry count as a first pass again.
                    fragment.savedPin = ""
                    fragment.binding.tvInputPinCodeTitle.text = "숫자 6자리를 입력해 주세요."
                }
            }

            DialogFactory.showSingleButtonDialog(fragment.activity, msg, listener)
            return
        }

        if (fragment.secureAuthManager.verifyStoredValue("pinCodeData", pinCode)) {
            // A successful check resets the persisted count to 0 on the IO dispatcher before any
            // callback runs.
            withContext(Dispatchers.IO) { GenericValueSaver.save("auth_fail_count", fragment.activity, 0) }

            // Each branch passes "Y" or "N" from the auto-login checkbox.
            when (fragment.inputType) {
                "loginCheck" -> fragment.eventCallback?.onAutoLoginCheck(true, if (fragment.binding.cbAutoLogin.isChecked) "Y" else "N")
                "check_login" -> fragment.eventCallback?.onAutoLoginToggle(true, if (fragment.binding.cbAutoLogin.isChecked) "Y" else "N")
                else -> fragment.eventCallback?.onLoginResult(true, if (fragment.binding.cbAutoLogin.isChecked) "Y" else "N")
            }
        } else if (fragment.authType <= 4) {
            // authType serves as the failure count and only grows while it is at most 4, so once
            // it reaches 5, further wrong PINs change nothing. For example, 4 becomes 5, which
            // selects auth_fail_msg2.
            fragment.authType++
            withContext(Dispatchers.IO) { GenericValueSaver.save("auth_fail_count", fragment.activity, fragment.authType) }

            fragment.pinBuilder.setLength(0)
            fragment.updateDots()

            val msg = if (fragment.authType == 5) {
                fragment.getString(R.string.auth_fail_msg2, fragment.authType.toString())
            } else {
                fragment.getString(R.string.auth_fail_msg1, fragment.authType.toString())
            }

            DialogFactory.showSingleButtonDialog(fragment.activity, msg, View.OnClickListener {
                // The button hands off to onResetAuthAlt only on the fifth failure.
                if (fragment.authType == 5) {
                    fragment.eventCallback?.onResetAuthAlt()
                }
            })
        }
    }

}

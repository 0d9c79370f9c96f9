package com.sk.benepia.ui

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import app.auth.AuthStore
import app.auth.StringUtils
import callback.AuthViewEventCallback
import app.auth.dialog.AuthFragment
import app.auth.dialog.IdPassAuthDialog
import app.auth.dialog.InsetsDialogFragment
import app.model.AuthMenuData
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sk.benepia.ui.popup.PopupNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity {
    private object NoOpAction {
        fun noOp() {}
    }

    // Emits the Boolean stored under key, or defaultValue when it is missing
    private class MappingFlow(
        private val source: Flow<Preferences>,
        private val key: Preferences.Key<*>,
        private val defaultValue: Any?
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect { prefs ->
                val value = prefs[key] as? Boolean ?: defaultValue
                collector.emit(value)
            }
        }
    }

    private class LoginPopupListener(
        private val dialog: InsetsDialogFragment,
        private val authMenu: AuthMenuData,
        private val activity: MainActivity
    ) : AuthViewEventCallback {
        override fun onResetAuth() {
            // A verified menu keeps its dialog open under the reset popup; the popup is pushed
            // either way.
            if (!authMenu.isVerified) {
                dialog.dismiss()
            }
            PopupNavigator.pushPopup(
                activity.webViewPopupStack,
                StringUtils.toAbsoluteUrl("/v2/login/resetAppAuth.bene?authType=pin&chgType=slf")
            )
        }

        override fun onAutoLoginCheck(checked: Boolean, autoLoginYn: String) {
            // Runs in lifecycleScope, so it is cancelled if the activity is destroyed. The dialog
            // is dismissed even when unchecked.
            activity.lifecycleScope.launch {
                dialog.dismiss()
                if (checked) {
                    activity.viewModel.enableSimpleAuthLogin()
                    applyPlainText(activity, autoLoginYn)
                }
            }
        }

        override fun onLoginResult(success: Boolean, autoLoginYn: String) {
            // Throws ClassCastException unless the dialog is an AuthFragment; this listener only
            // works with that dialog type.
            val dialogFragment = dialog as AuthFragment
            if (success && authMenu.inputType == "reconfirm") {
                // Reconfirmed: register the pending auth method unless it is id/password
                dialogFragment.dismiss()
                // Any pending value other than "idpw", including null, is moved into authType and
                // cleared before the menu is applied in register mode.
                if (authMenu.setAuthVale != "idpw") {
                    authMenu.inputType = "regist"
                    authMenu.authType = authMenu.setAuthVale
                    authMenu.setAuthVale = null
                    applyAuthMenuFinal(activity, authMenu)
                } else {
                    applyMenuDataQ(activity, authMenu)
                }
            } else {
                dialogFragment.dismiss()
                handleLoginResult(activity, success, authMenu)
            }
        }

        override fun onResetAuthAlt() {
            if (!authMenu.isVerified) {
                dialog.dismiss()
            }
            PopupNavigator.pushPopup(
                activity.webViewPopupStack,
                StringUtils.toAbsoluteUrl("/v2/login/resetAppAuth.bene?authType=pin&chgType=slf")
            )
        }

        override fun onAutoLoginToggle(checked: Boolean, autoLoginYn: String) {
            // An unchecked toggle leaves the dialog open and the pending data intact.
            if (checked) {
                activity.viewModel.clearPendingAuthMenuData()
                dialog.dismiss()
                applyPlainText(activity, autoLoginYn)
            }
        }

        override fun onTypeSelected(type: String) {
            // "resetAuth" refreshes from the server without dismissing the dialog.
            if (type == "resetAuth") {
                refreshFromServer(activity)
            } else {
                dialog.dismiss()
                authMenu.authType = type
                applyAuthMenuFinal(activity, authMenu)
            }
        }
    }

    private class RestartAppCoroutine(
        private val activity: MainActivity
    ) {
        public suspend fun invokeTyped(scope: CoroutineScope) {
            // startUp runs on the IO dispatcher and must finish before the popup stack is cleared
            // and the app relaunches.
            withContext(Dispatchers.IO) {
                activity.viewModel.startUp()
            }
            activity.webViewPopupStack.clearAll()
            val appContext: Context = activity
            val intent = Intent(activity, MainActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK discards the current task, so the new MainActivity
                // becomes its only activity. The "reset" extra marks it as a relaunch.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("reset", true)
            }
            appContext.startActivity(intent)
            // Finishing after startActivity keeps the task from being left empty before the new
            // instance starts.
            activity.finish()
        }
    }

    private class LoadAndNavigateCoroutine(
        private val authMenu: AuthMenuData,
        private val activity: MainActivity
    ) {
        public suspend fun invokeTyped(scope: CoroutineScope) {
            // The stored login type replaces whatever authType the menu carried before it is
            // applied.
            authMenu.authType = AuthStore.getLoginType(activity)
            applyAuthMenuFinal(activity, authMenu)
        }
    }

    private class IdPwdPopupListener(
        private val dialog: InsetsDialogFragment,
        private val activity: MainActivity,
        private val authMenu: AuthMenuData
    ) : AuthViewEventCallback {
        override fun onResetAuth() {
            PopupNavigator.pushPopup(
                activity.webViewPopupStack,
                StringUtils.toAbsoluteUrl("/v2/login/resetAppAuth.bene?authType=idpwd&chgType=slf")
            )
        }

        override fun onAutoLoginCheck(checked: Boolean, autoLoginYn: String) = Unit

        override fun onLoginResult(success: Boolean, result: String) {
            // Throws ClassCastException unless the dialog is an IdPassAuthDialog.
            val dialogFragment = dialog as IdPassAuthDialog
            // A success with an empty result does nothing, so the dialog stays open. A null
            // authAfter is sent as an empty string.
            if (success && result.length > 0) {
                activity.viewModel.authenticate(result, authMenu.authAfter ?: "", authMenu)
            } else if (!success) {
                dialogFragment.dismiss()
                handleLoginResult(activity, false, authMenu)
            }
        }

        override fun onResetAuthAlt() {
            PopupNavigator.pushPopup(
                activity.webViewPopupStack,
                StringUtils.toAbsoluteUrl("/v2/login/resetAppAuth.bene?authType=idpwd&chgType=slf")
            )
        }

        override fun onAutoLoginToggle(checked: Boolean, autoLoginYn: String) = Unit

        override fun onTypeSelected(type: String) {
            dialog.dismiss()
            authMenu.authType = type
            applyAuthMenuFinal(activity, authMenu)
        }
    }

    private class RestartAppAltCoroutine(
        private val activity: MainActivity
    ) {
        public suspend fun invokeTyped(scope: CoroutineScope) {
            withContext(Dispatchers.IO) {
                activity.viewModel.startUp()
            }
            activity.webViewPopupStack.clearAll()
            val appContext: Context = activity
            val intent = Intent(activity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("reset", true)
            }
            appContext.startActivity(intent)
            activity.finish()
        }
    }

    private class AdvertisingIdCoroutine(
        private val activity: MainActivity
    ) {
        public suspend fun invokeTyped(scope: CoroutineScope): String? {
            // Any failure, including a call from the main thread, which the client rejects, yields
            // null instead of an id.
            return try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity)
                adInfo.id
            } catch (e: Exception) {
                null
            }
        }
    }

    private class RestartAppThirdCoroutine(
        private val activity: MainActivity
    ) {
        public suspend fun invokeTyped(scope: CoroutineScope) {
            withContext(Dispatchers.IO) {
                activity.viewModel.startUp()
            }
            activity.webViewPopupStack.clearAll()
            val appContext: Context = activity
            val intent = Intent(activity, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("reset", true)
            }
            appContext.startActivity(intent)
            activity.finish()
        }
    }
}

/*
 * A full-screen biometric dialog that cannot be cancelled. initialize copies its arguments into
 * fields before show, and these choose which rows are visible and whether auto-login starts
 * checked. Once the view exists, setupUi starts the prompt and loads the stored failure count in
 * the background. Each prompt answer launches a handler on the fragment's lifecycle scope, and
 * those handlers read and change the shared fields mode, bioUse, failCount and authRequested. The
 * back key reports a failure to the callback that matches mode.
 */
package app.auth.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.auth.AuthStore
import app.auth.StringUtils
import app.binding.FingerPrintFragmentBinding
import app.dialog.DialogFactory
import app.model.AuthMenuData
import callback.AuthViewEventCallback
import com.sk.benepia.R
import com.sk.benepia.viewmodels.MainViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Biometric sign-in dialog over finger_print_fragment: the prompt's result goes to
 * ResetAuthSettingsAction (success), RetryAuthHandler (a failed try) or BioUseSync (declined),
 * which report through the AuthViewEventCallback.
 */
class AuthFragment : InsetsDialogFragment() {
    companion object {
        /**
         * Arguments survive recreation of the fragment, unlike the fields; initialize reads them
         * back.
         */
        fun newInstance(authMenuData: AuthMenuData) = AuthFragment().apply {
            arguments = bundleOf(
                "inputType" to authMenuData.inputType,
                "setPageYn" to authMenuData.setPageYn,
                "autoLoginYn" to authMenuData.autoLoginYn
            )
        }
    }

    // inputType of the menu: "regist", "loginCheck", "check_login" or a plain check
    internal var mode = ""
    private var setPageYn = ""
    private var autoLoginYn = ""

    // False once the user declines the prompt; BioUseSync reports it.
    internal var bioUse = true
    /**
     * Loaded from the auth_fail_count preference in setupUi, 0 when none is stored.
     */
    internal var failCount = 0
    // Set once a result has been handed to the callback.
    internal var authRequested = false

    internal lateinit var hostActivity: FragmentActivity
    internal var authCallback: AuthViewEventCallback? = null
    internal val viewModel: MainViewModel by activityViewModels()

    internal var biometricPrompt: BiometricPrompt? = null
    internal lateinit var promptInfo: BiometricPrompt.PromptInfo

    private var _binding: FingerPrintFragmentBinding? = null
    internal val binding: FingerPrintFragmentBinding
        get() = _binding ?: throw IllegalStateException("Binding not initialized")

    override val statusBarScrim: View
        get() = binding.fingerStatusBarScrim

    fun initialize(manager: FragmentManager, tag: String?, onAuthViewEventCallback: AuthViewEventCallback) {
        // A missing argument becomes the four-letter text "null" through toString, which setupUi
        // then treats as a nonempty value.
        mode = arguments?.getString("inputType").toString()
        setPageYn = arguments?.getString("setPageYn").toString()
        autoLoginYn = arguments?.getString("autoLoginYn").toString()
        authCallback = onAuthViewEventCallback
        // The fields are set before show, so onViewCreated, which runs later, finds the callback
        // and the mode.
        show(manager, tag)
    }

    private val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            lifecycleScope.launch { ResetAuthSettingsAction(this@AuthFragment).invokeOnScope(this) }
        }

        override fun onAuthenticationFailed() {
            lifecycleScope.launch { RetryAuthHandler(this@AuthFragment).invokeOnScope(this) }
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                // RetryAuthHandler cancels the prompt itself; that cancel is no answer.
                BiometricPrompt.ERROR_CANCELED -> Unit
                BiometricPrompt.ERROR_NEGATIVE_BUTTON, BiometricPrompt.ERROR_USER_CANCELED -> {
                    // bioUse is cleared before BioUseSync starts, so the handler sees the decline.
                    bioUse = false
                    lifecycleScope.launch { BioUseSync(this@AuthFragment).invokeOnScope(this) }
                }
                // No biometrics left to check against: the stored sign-in is reset.
                else -> DialogFactory.showConfirmDialog(hostActivity, errString.toString(), ApplicationResetAction(this@AuthFragment))
            }
        }
    }

    private fun setupUi() {
        hostActivity = requireActivity()
        lifecycleScope.launch {
            // This read runs in its own coroutine, so the count may arrive after the prompt is
            // already up; until then failCount keeps its previous value, 0 on a new fragment.
            failCount = AuthStore.getDataStore2(hostActivity).data
                .map { it[intPreferencesKey("auth_fail_count")] ?: 0 }
                .first()
        }
        // check_login always starts checked. Otherwise a nonempty autoLoginYn argument decides,
        // and an empty one falls back to the view model's snapshot; a null snapshot hands null to
        // isYes.
        binding.cbAutoLogin.isChecked = when (mode) {
            "check_login" -> true
            else -> if (autoLoginYn.isNotEmpty()) StringUtils.isYes(autoLoginYn) else {
                StringUtils.isYes(viewModel.getStateSnapshot()?.autoLoginYn)
            }
        }
        // INVISIBLE rather than GONE keeps the space of each hidden row in the layout.
        binding.layoutAutoLogin.visibility = if (setPageYn == "Y") View.INVISIBLE else View.VISIBLE
        binding.layoutAuthClose.visibility = if (mode == "loginCheck") View.VISIBLE else View.INVISIBLE
        binding.layoutFingerFind.visibility = if (mode == "regist") View.INVISIBLE else View.VISIBLE
        binding.layoutFingerBottomParent.visibility = if (mode == "regist") View.VISIBLE else View.INVISIBLE

        binding.layoutAuthClose.setOnClickListener {
            DialogFactory.showAlertConfirmCancel(
                hostActivity,
                "앱을 종료하시겠습니까?", positiveClickListener = {
                    hostActivity.finishAffinity()
                }, negativeClickListener = {
                })
        }
        binding.layoutAutoLoginCheckBox.setOnClickListener {
            // The whole row toggles the box, so a tap anywhere on it flips auto-login.
            binding.cbAutoLogin.isChecked = binding.cbAutoLogin.isChecked.not()
        }
        binding.tvFingerFind.setOnClickListener { authCallback?.onResetAuth() }
        binding.layoutAuthCenter.setOnClickListener { authCallback?.onTypeSelected("pin") }
        binding.layoutAuthLeft.setOnClickListener { authCallback?.onTypeSelected("pattern") }
        // Tapping the fingerprint row shows the prompt again after it was dismissed.
        binding.layoutFingerPrint.setOnClickListener { biometricPrompt?.authenticate(promptInfo) }

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.bio_prompt_title))
            .setNegativeButtonText(getString(R.string.bio_prompt_cancel))
            .build()
        // The main executor delivers the callbacks on the UI thread, where the lifecycleScope
        // launches and the dialogs run.
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(hostActivity), authenticationCallback)
        biometricPrompt?.authenticate(promptInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with a translucent theme lets the layout fill the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent)
        // Because the dialog is not cancelable, back and outside touches do not close it, yet the
        // key listener in onCreateDialog still receives back.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), theme)
        // Back reports a failed sign-in to the callback that matches the mode, as the PIN dialog does.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // binding is read when the key is pressed, after onCreateView has set it.
                val autoLogin = if (binding.cbAutoLogin.isChecked) "Y" else "N"
                when (mode) {
                    "loginCheck" -> authCallback?.onAutoLoginCheck(false, autoLogin)
                    "check_login" -> authCallback?.onAutoLoginToggle(false, autoLogin)
                    else -> authCallback?.onLoginResult(false, autoLogin)
                }
            }
            // Returning false leaves the key unconsumed, but since the dialog is not cancelable it
            // stays open after reporting; the key-up event reports nothing.
            false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FingerPrintFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system (after a rotation) without its callback, it could report nothing.
        if (authCallback == null) {
            // Dismissing with state loss allowed avoids the exception that a commit after the
            // state is saved would throw.
            dismissAllowingStateLoss()
            return
        }
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.WHITE
        }
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view be collected; the binding property throws if it is
        // read after this.
        _binding = null
    }
}

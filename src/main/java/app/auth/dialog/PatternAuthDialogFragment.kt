/*
 * A full-screen, non-cancelable dialog that does one of two things: it registers a new unlock
 * pattern when inputType is "regist", and otherwise checks a drawn pattern against the stored
 * encrypted one. newInstance packs AuthMenuData into the arguments. The caller must then call
 * configure, which copies those arguments into fields, keeps the callback and shows the dialog.
 * Registration runs in two steps tracked by btnConfirm's tag: the first drawing is held in
 * patternValue, a matching second drawing enables confirm, and confirm saves the pattern.
 * Verification keeps a failure count in DataStore under "auth_fail_count", resets it on success
 * and blocks input at 5; each outcome goes out through AuthViewEventCallback, picked by inputType.
 */
package app.auth.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.PatternFragmentBinding
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import callback.AuthViewEventCallback
import app.dialog.DialogFactory
import app.model.AuthMenuData
import app.model.BrandDetailPageState
import app.util.SecureAuthStore
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.R
import app.auth.AuthStore
import app.auth.StringUtils
import com.sk.benepia.viewmodels.FindContractsEvent
import com.sk.benepia.viewmodels.MainViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 패턴 인증 다이얼로그
 */
class PatternAuthDialogFragment : InsetsDialogFragment() {

    /**
     * Scoped to the host activity, so the state read for the auto-login default and the requests
     * sent here are shared with the activity's other screens.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private var binding: PatternFragmentBinding? = null
    private val requireBinding get() = binding ?: throw IllegalStateException("Binding not initialized")

    /**
     * Loaded asynchronously in setupViews, so it stays 0 until the DataStore read finishes; 5 is
     * the lock threshold used by patternSaveListener.
     */
    private var failCount: Int = 0
    /**
     * Compared against "regist", "loginCheck" and "check_login"; any other value takes the plain
     * login-result path.
     */
    private var inputType: String = ""
    /**
     * "Y" hides the auto-login row.
     */
    private var setPageYn: String = ""
    /**
     * When non-empty it decides the checkbox's initial state ahead of the view model snapshot.
     */
    private var autoLoginYn: String = ""
    /**
     * Empty means no first registration drawing yet; it is cleared again by retry and after a
     * save.
     */
    private var patternValue: String = ""
    /**
     * Non-empty only when the dialog was opened for a brand, and then back also asks the view
     * model to close that brand's detail.
     */
    private var brandId: String = ""

    /**
     * Set only by configure and not saved in the arguments, so a recreated instance has none;
     * onViewCreated dismisses in that case.
     */
    private var authCallback: AuthViewEventCallback? = null

    @Inject
    lateinit var secureAuthManager: SecureAuthStore
    /**
     * Assigned in setupViews; the back callback and every DialogFactory call read it, so they must
     * not run before the view is set up.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Registered in onViewCreated against viewLifecycleOwner, so it stops receiving back presses
     * once the view is destroyed.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity.supportFragmentManager.popBackStack()
            if (brandId.isNotEmpty()) {
                mainViewModel.requestBrandDetail(
                    BrandDetailPageState.Builder()
                        .setBrdId(brandId)
                        .setAction(FindContractsEvent.Close)
                        .build(),
                )
            }
        }
    }

    companion object {
        /**
         * The four keys written here must match the ones configure reads back.
         */
        fun newInstance(authMenuData: AuthMenuData) = PatternAuthDialogFragment().apply {
            arguments = Bundle().apply {
                putString("inputType", authMenuData.inputType)
                putString("setPageYn", authMenuData.setPageYn)
                putString("autoLoginYn", authMenuData.autoLoginYn)
                putString("brandId", authMenuData.brdId)
            }
        }
    }

    /**
     * Reads the binding, so it is only valid between onCreateView and view destruction.
     */
    override val statusBarScrim: View
        get() = requireBinding.patternStatusBarScrim

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isCancelable false, back and outside touches do not dismiss the dialog on their
        // own; back is handled by onKeyBack and backPressCallback.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the one set by setStyle in onCreate; the key listener sends hardware keys to
        // onKeyBack.
        val dialog = Dialog(requireActivity(), theme)
        dialog.setOnKeyListener { d, keyCode, event ->
            onKeyBack(d, keyCode, event)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PatternFragmentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system (after a rotation) without its callback, it could report nothing.
        if (authCallback == null) {
            // The allowing-state-loss variant avoids an exception if the fragment's state has
            // already been saved at this point.
            dismissAllowingStateLoss()
            return
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.graphics.Color.WHITE
        }
        setupViews()
    }

    private fun onExitButtonClicked(view: View) {
        val a = activity
        // Only the confirm button exits the app; the cancel lambda does nothing and leaves the
        // dialog open.
        DialogFactory.showAlertConfirmCancel(a, "앱을 종료하시겠습니까?", {
            (context?.applicationContext as BenepiaApplication?)?.exitApp()
        }, {})
    }

    private fun onCloseClicked(view: View) {
        // Wired to the pattern-find row, which setupViews hides during registration.
        authCallback?.onResetAuth()
    }

    private fun onToggleAutoLogin(view: View) {
        // Lets a tap anywhere on the row flip the checkbox.
        requireBinding.cbAutoLogin.isChecked = !requireBinding.cbAutoLogin.isChecked
    }

    private fun onPinCodeClicked(view: View) {
        authCallback?.onTypeSelected("pinCode")
    }

    private fun onFingerprintClicked(view: View) {
        authCallback?.onTypeSelected("fingerPrint")
    }

    /**
     * Restarts registration: the first drawing is dropped, the buttons return to step 1 and the
     * bottom layout swaps back from V2.
     */
    private fun onRetryClicked(view: View) {
        requireBinding.tvInputPatternAuth.text = "4개 이상의 점을 연결해 주세요."
        requireBinding.patternView.clearPattern()
        patternValue = ""
        requireBinding.btnConfirm.isEnabled = true
        updateStepButtons(1)
        setPatternInputVisible(false)
    }

    private fun onConfirmClicked(view: View) {
        // The tag is set only by updateStepButtons. In step 1 patternValue is kept and the user is
        // asked to redraw. In step 2 the settings are saved only after the user taps the
        // confirmation dialog's button.
        when (requireBinding.btnConfirm.tag) {
            "step1" -> {
                requireBinding.tvInputPatternAuth.text = "패턴을 다시 한 번 그리세요."
                requireBinding.patternView.clearPattern()
                updateStepButtons(2)
            }
            "step2" -> {
                mainViewModel.requestByType("PATTERN")
                DialogFactory.showSingleButtonDialog(activity, getString(R.string.fast_auth_commit_msg)) { _ ->
                    lifecycleScope.launch { saveAuthSettings() }
                }
            }
            else -> Unit
        }
    }

    private fun onKeyBack(d: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Acting on ACTION_DOWN alone gives one failure report per press; both branches return
        // false, so the event is never marked consumed.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            when (inputType) {
                "loginCheck" -> authCallback?.onAutoLoginCheck(false, if (requireBinding.cbAutoLogin.isChecked) "Y" else "N")
                "check_login" -> authCallback?.onAutoLoginToggle(false, if (requireBinding.cbAutoLogin.isChecked) "Y" else "N")
                else -> authCallback?.onLoginResult(false, if (requireBinding.cbAutoLogin.isChecked) "Y" else "N")
            }
            return false
        }
        return false
    }

    private fun setupViews() {
        activity = requireActivity()
        // 저장된 인증 실패 횟수를 불러온다
        lifecycleScope.launch {
            // Runs concurrently with the rest of setup, so a drawing finished before this
            // completes is judged against a count of 0.
            failCount = AuthStore.getDataStore2(activity).data
                .map { it[intPreferencesKey("auth_fail_count")] ?: 0 }.first()
        }

        requireBinding.layoutPatternFind.isInvisible = (inputType == "regist")

        // Example: for "check_login" the box starts checked; with autoLoginYn "Y" it follows that
        // value; with an empty autoLoginYn it follows the view model snapshot's autoLoginYn.
        lifecycleScope.launch {
            requireBinding.cbAutoLogin.isChecked =
                if (inputType == "check_login") {
                    true
                } else {
                    if (autoLoginYn.isNotEmpty()) {
                        StringUtils.isYes(autoLoginYn)
                    } else {
                        StringUtils.isYes(mainViewModel.getStateSnapshot()?.autoLoginYn)
                    }
                }
        }

        requireBinding.layoutAutoLogin.isInvisible = (setPageYn == "Y")
        // In registration the bottom buttons start visible; in verification they stay hidden,
        // which the else branch below repeats.
        requireBinding.layoutPatternBottomParent.isInvisible = (inputType != "regist")

        // The listener is chosen once per view: registration uses patternEntryListener, every
        // other inputType uses patternSaveListener.
        if (inputType == "regist") {
            requireBinding.patternView.addPatternLockListener(patternEntryListener)
        } else {
            requireBinding.patternView.addPatternLockListener(patternSaveListener)
            requireBinding.layoutPatternBottomParent.isInvisible = true
        }

        // The exit-app row appears only for "loginCheck".
        requireBinding.layoutAuthClose.isInvisible = (inputType != "loginCheck")

        requireBinding.layoutAuthClose.setOnClickListener { onExitButtonClicked(it) }
        requireBinding.layoutPatternFind.setOnClickListener { onCloseClicked(it) }
        requireBinding.layoutAutoLoginCheckBox.setOnClickListener { onToggleAutoLogin(it) }
        requireBinding.layoutAuthLeft.setOnClickListener { onPinCodeClicked(it) }
        requireBinding.layoutAuthCenter.setOnClickListener { onFingerprintClicked(it) }
        requireBinding.btnCancel.setOnClickListener { onRetryClicked(it) }
        requireBinding.btnConfirm.setOnClickListener { onConfirmClicked(it) }
    }

    /**
     * Drives registration; it only writes to the UI and to patternValue, and saving happens in
     * saveAuthSettings.
     */
    private val patternEntryListener = object : PatternLockViewListener {
        override fun onProgress(list: List<PatternLockView.Dot>?) {
            requireBinding.tvInputPatternAuth.text = "패턴을 다 그린 후 손가락을 떼세요."
            // While redrawing in step 2, confirm stays off until a completed drawing matches.
            if (requireBinding.btnConfirm.tag == "step2") {
                requireBinding.btnConfirm.isEnabled = false
            }
        }

        override fun onComplete(list: List<PatternLockView.Dot>?) {
            val patternString = PatternLockUtils.patternToString(requireBinding.patternView, list)
            // The length check is what enforces the four-dot minimum given in the prompt.
            if (patternString.length >= 4) {
                setPatternInputVisible(true)
                // Example: the first drawing "0124" is stored and step 1 starts. After confirm, a
                // redraw of "0124" enables confirm, while "0125" clears the view and keeps confirm
                // off with patternValue unchanged.
                when {
                    patternValue.isEmpty() -> {
                        patternValue = patternString
                        requireBinding.tvInputPatternAuth.text = "패턴을 저장했습니다."
                        updateStepButtons(1)
                    }
                    patternValue == patternString -> {
                        requireBinding.tvInputPatternAuth.text = "패턴을 설정했습니다."
                        requireBinding.btnConfirm.isEnabled = true
                    }
                    else -> {
                        requireBinding.tvInputPatternAuth.text = "패턴이 일치하지 않습니다."
                        requireBinding.patternView.clearPattern()
                        requireBinding.btnConfirm.isEnabled = false
                    }
                }
            } else {
                // A short drawing in step 2 keeps patternValue and returns to the redraw prompt;
                // in step 1 it swaps the bottom layout back and asks again.
                if (requireBinding.btnConfirm.tag == "step2") {
                    setPatternInputVisible(true)
                    requireBinding.tvInputPatternAuth.text = "패턴을 다시 한 번 그리세요."
                    requireBinding.patternView.clearPattern()
                    updateStepButtons(2)
                } else {
                    setPatternInputVisible(false)
                    requireBinding.tvInputPatternAuth.text = "4개 이상의 점을 연결해 주세요."
                    requireBinding.patternView.clearPattern()
                }
            }
        }

        override fun onStarted() {}

        override fun onCleared() {}
    }

    /**
     * Drives verification; all the work runs in lifecycleScope because it reads secure storage and
     * writes DataStore.
     */
    private val patternSaveListener = object : PatternLockViewListener {
        override fun onProgress(list: List<PatternLockView.Dot>?) {
            requireBinding.tvInputPatternAuth.text = "패턴을 그리세요."
        }

        override fun onComplete(list: List<PatternLockView.Dot>?) {
            lifecycleScope.launch {
                val patternString = PatternLockUtils.patternToString(requireBinding.patternView, list)
                // Drawings under four characters are ignored with no message and no count change.
                if (patternString.length < 4) return@launch
                // At the limit the drawing is not checked; onCleared is called directly to show
                // the locked dialog.
                if (failCount == 5) {
                    onCleared()
                    return@launch
                }

                val isDataValid = secureAuthManager.verifyStoredValue("patternSaveData", patternString)

                if (!isDataValid) {
                    requireBinding.tvInputPatternAuth.text = "패턴이 일치하지 않습니다."
                    // Counts up only while the count is 4 or less, so the stored count never
                    // exceeds 5. For example, a stored 4 becomes 5, shows auth_fail_msg2, and that
                    // dialog's button reports onAuthLocked. Once the count is 5, a further
                    // drawing is blocked before it is checked.
                    if (failCount <= 4) {
                        failCount++
                        withContext(Dispatchers.IO) {
                            // The new count is written before the dialog is built, so the number
                            // shown matches the stored count.
                            AuthStore.getDataStore2(activity).edit { it[intPreferencesKey("auth_fail_count")] = failCount }
                        }
                    } else return@launch

                    requireBinding.patternView.clearPattern()
                    // Example: a count of 3 shows auth_fail_msg1 with "3"; a count of 5 shows
                    // auth_fail_msg2.
                    val message = getString(
                        if (failCount == 5) R.string.auth_fail_msg2 else R.string.auth_fail_msg1,
                        failCount.toString(),
                    )
                    // Only the final-failure dialog reports onResetAuthAlt; earlier ones just
                    // close.
                    DialogFactory.showSingleButtonDialog(activity, message) { _ ->
                        if (failCount == 5) {
                            authCallback?.onResetAuthAlt()
                        }
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        // Success resets the stored count, so later sessions start from 0.
                        AuthStore.getDataStore2(activity).edit { it[intPreferencesKey("auth_fail_count")] = 0 }
                    }

                    // Same inputType-to-callback mapping as onKeyBack, but reporting success.
                    val autoLoginYnStr = if (requireBinding.cbAutoLogin.isChecked) "Y" else "N"
                    when (inputType) {
                        "loginCheck" -> authCallback?.onAutoLoginCheck(true, autoLoginYnStr)
                        "check_login" -> authCallback?.onAutoLoginToggle(true, autoLoginYnStr)
                        else -> authCallback?.onLoginResult(true, autoLoginYnStr)
                    }
                }
            }
        }

        override fun onStarted() {}

        override fun onCleared() {
            // 실패 횟수 초과 시 입력을 막고 안내 다이얼로그 표시
            if (failCount == 5) {
                // Input stays off until the user dismisses the dialog, which re-enables it and
                // reports onResetAuthAlt.
                requireBinding.patternView.setInputEnabled(false)
                DialogFactory.showSingleButtonDialog(activity, getString(R.string.auth_fail_msg2)) { _ ->
                    requireBinding.patternView.clearPattern()
                    requireBinding.patternView.setInputEnabled(true)
                    authCallback?.onResetAuthAlt()
                }
            }
        }
    }

    /**
     * Runs from the step-2 confirmation dialog. It writes the encrypted pattern first, then turns
     * pattern use on and ID/password, PIN, fingerprint and bio off, clears pinCodeData, resets the
     * fail count and reports success. Each edit is a separate DataStore write, so a failure
     * partway leaves the earlier writes in place.
     */
    private suspend fun saveAuthSettings() {
        secureAuthManager.storeEncryptedValue("patternSaveData", patternValue)

        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activity).edit { it[booleanPreferencesKey("pattern_use_setting")] = true }
        }
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activity).edit { it[booleanPreferencesKey("idpwd_use_setting")] = false }
        }
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activity).edit { it[stringPreferencesKey("pinCodeData")] = "" }
        }
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activity).edit { it[booleanPreferencesKey("pincode_use_setting")] = false }
        }
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activity).edit { it[booleanPreferencesKey("fingerprint_use_setting")] = false }
        }
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activity).edit { it[booleanPreferencesKey("bio_use_yn")] = false }
        }
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(activity).edit { it[intPreferencesKey("auth_fail_count")] = 0 }
        }
        // Cleared before reporting, so the plain pattern is no longer held in this field.
        patternValue = ""

        authCallback?.onLoginResult(true, if (requireBinding.cbAutoLogin.isChecked) "Y" else "N")
    }

    /**
     * The two bottom layouts alternate: true shows V2 and hides the original, false does the
     * reverse.
     */
    private fun setPatternInputVisible(visible: Boolean) {
        requireBinding.layoutPatternBottomParentV2.isInvisible = !visible
        requireBinding.layoutPatternBottomParent.isInvisible = visible
    }

    private fun updateStepButtons(step: Int) {
        // Example: step 1 gives tag "step1", labels "다시 시도"/"계속" and an enabled confirm; step 2
        // gives "step2", "취소"/"확인" and a disabled confirm until a matching drawing.
        requireBinding.btnConfirm.tag = if (step == 1) "step1" else "step2"
        requireBinding.btnCancel.text = if (step == 1) "다시 시도" else "취소"
        requireBinding.btnConfirm.text = if (step == 1) "계속" else "확인"
        requireBinding.btnConfirm.isEnabled = (step != 2)
    }

    /**
     * Must be used instead of show, because this is the only place the argument fields and the
     * callback are filled in before the dialog appears.
     */
    fun configure(manager: FragmentManager, tag: String?, onAuthViewEventCallback: AuthViewEventCallback) {
        this.inputType = arguments?.getString("inputType").toString()
        this.setPageYn = arguments?.getString("setPageYn").toString()
        this.autoLoginYn = arguments?.getString("autoLoginYn").toString()
        this.brandId = arguments?.getString("brandId").toString()
        this.authCallback = onAuthViewEventCallback
        show(manager, tag)
    }
}

/*
 * A full-screen consent dialog that cannot be cancelled, where the user ticks a checkbox and
 * presses Next to agree to biometric login. The caller must pass a callback through setCallback
 * before the view is created, or the dialog dismisses itself at once. On agreement it updates the
 * activity-scoped MainViewModel, writes true under "bio_use_yn" in the AuthStore DataStore on the
 * IO dispatcher, then dismisses and reports onLoginResult(true, ""). The back press, the hardware
 * back key and the close image all go through dismissWithResult, which reports
 * onLoginResult(false, "").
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
import androidx.activity.OnBackPressedCallback
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import callback.AuthViewEventCallback
import app.binding.BioAuthAgreementMenuBinding
import app.dialog.DialogFactory
import com.sk.benepia.R
import app.auth.AuthStore
import com.sk.benepia.viewmodels.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BioAgreeDialog : InsetsDialogFragment() {
    private var _b: BioAuthAgreementMenuBinding? = null
    /**
     * Throws IllegalStateException with this message if read before onCreateView has set _b.
     */
    private val b: BioAuthAgreementMenuBinding get() = _b ?: error("Binding not initialized")
    /**
     * Assigned in onViewCreated, so the click handlers that read it can only run after it is set.
     */
    private lateinit var activity: FragmentActivity
    /**
     * Scoped to the hosting activity, so this dialog and the activity's other screens share one
     * instance.
     */
    private val viewModel: MainViewModel by activityViewModels()

    // 콜백
    private var callback: AuthViewEventCallback? = null
    /**
     * Must be called before the dialog is shown, because onViewCreated dismisses the dialog when
     * no callback is stored.
     */
    fun setCallback(onAuthViewEventCallback: AuthViewEventCallback) {
        this.callback = onAuthViewEventCallback
    }

    /**
     * Reads the binding, so it is only valid after onCreateView.
     */
    override val statusBarScrim: View
        get() = b.bioAgreeStatusBarScrim

    // 뒤로가기 처리
    private val backCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // Enabled from construction; addCallback with viewLifecycleOwner removes it when the
            // view is destroyed.
            override fun handleOnBackPressed() {
                dismissWithResult()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless translucent theme lets the layout cover the whole screen.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
        // Back does not cancel the dialog silently; the key listener and backCallback handle it
        // and report false instead.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), theme).apply {
            // onDialogKey returns false for every key, so no key is marked as consumed here.
            setOnKeyListener { _, keyCode, event ->
                onDialogKey(keyCode, event)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _b = BioAuthAgreementMenuBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system (after a rotation) without its callback, it could report nothing.
        if (callback == null) {
            dismissAllowingStateLoss()
            return
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        activity = requireActivity()

        setupViews()
    }

    private fun dismissWithResult() {
        // Dismissal is requested first, and the callback is told the result afterwards.
        dismiss()
        callback?.onLoginResult(false, "")
    }

    private fun setupViews() {
        dialog?.window?.apply {
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the statusBarColor set below would not be
            // drawn by the window.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.WHITE
        }

        // Tapping the subtitle row flips the checkbox, so the row works as a larger tap target for
        // it.
        b.layoutSubtitle.setOnClickListener(::toggleCheckbox)
        b.btnNext.setOnClickListener(::onAgreeClick)
        b.layoutImgBack.setOnClickListener(::onCloseClick)
    }

    private fun toggleCheckbox(v: View) {
        b.cbAuth.isChecked = !b.cbAuth.isChecked
    }

    private fun onAgreeClick(v: View) {
        // 체크했는지 확인

        if (b.cbAuth.isChecked) {
            // Uses the fragment's lifecycleScope; if the fragment is destroyed before the block
            // ends, the coroutine is cancelled and no true result is sent.
            lifecycleScope.launch {
                // The steps run in order: model update, persisted flag, dismiss, then the true
                // result.
                viewModel.updateBioIdYn("Y")

                withContext(Dispatchers.IO) {
                    AuthStore.getDataStore(activity)
                        .edit { it[booleanPreferencesKey("bio_use_yn")] = true }
                }

                dismiss()
                callback?.onLoginResult(true, "")
            }
        } else {
            // The message's button handler does nothing, so this screen stays open with the box
            // still unticked.
            DialogFactory.showSingleButtonDialog(activity, getString(R.string.bio_auth_msg_agree), ::onEmptyClick)
        }
    }

    private fun onEmptyClick(v: View){

    }

    private fun onCloseClick(v: View) {
        dismissWithResult()
    }

    private fun onDialogKey(keyCode: Int, event: KeyEvent): Boolean {
        return when {
            // Matching only ACTION_DOWN reports once per press, not again on the key's ACTION_UP.
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK -> {
                dismissWithResult()
                false
            }
            else -> false
        }
    }
}

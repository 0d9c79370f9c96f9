/*
 * Collects a meal card number in a full-screen dialog that the user cannot cancel, encrypts it,
 * and asks the activity-shared MainViewModel to authenticate it. The result comes back through the
 * view model's uiState. A submit hides the keyboard and waits 300 ms. It then either shows the
 * spinner and calls authenticateCard, or warns that the field is empty. handleEvent reads each
 * IdPassData result's response code, stops the spinner, and then dismisses the dialog or shows a
 * message whose button resets the field. The dialog must be opened through show(fragmentManager,
 * tag, callback), because onViewCreated dismisses it when authCallback is null.
 */
package app.auth.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import callback.AuthViewEventCallback
import app.binding.ItemIdPassCheckMealCardBinding
import app.dialog.DialogFactory
import logging.Logger
import app.model.AuthMenuData
import app.model.CustomerAuthResultData
import app.util.AesStringCipher
import com.sk.benepia.R
import com.sk.benepia.utils.CustomTypefaceSpan
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.PassDataEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MealCardPasswordDialog : InsetsDialogFragment() {
    companion object {
        fun newInstance(authMenuData: AuthMenuData) =
            MealCardPasswordDialog().apply {
                arguments = Bundle()
            }
    }

    private var binding: ItemIdPassCheckMealCardBinding? = null
    /**
     * Throws IllegalStateException when binding is still null, so any view access before
     * onCreateView fails loudly.
     */
    private val requireBinding get() = binding ?: error("Binding not initialized")
    /**
     * Assigned in onViewCreated, so setupViews, submitCardNumber and handleEvent must only run
     * after it.
     */
    private lateinit var hostActivity: FragmentActivity


    private var inputMethodManager: InputMethodManager? = null
    private var loadingAnimation: AnimationDrawable? = null
    /**
     * Holds the pending delayed submit so that the next submit can cancel it before it sends
     * anything.
     */
    private var submitJob: Job? = null

    /**
     * The view model is owned by the activity, so this dialog shares the same MainViewModel
     * instance as its host. The results of authenticateCard reach handleEvent only through this
     * shared instance.
     */
    private val viewModel: MainViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Set only by show(), and not kept when the fragment is recreated, which is why onViewCreated
     * checks it.
     */
    private var authCallback: AuthViewEventCallback? = null


    override val statusBarScrim: View?
        get() = requireBinding.mealCardStatusBarScrim

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no frame and a translucent theme, the inflated layout covers the whole window.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent)

        // Back presses and outside touches do not dismiss the dialog. It closes only on the S000
        // result; the close button only reports through authCallback.
        isCancelable = false

    }

    // Dialog에서도 키보드 이벤트 감지하도록 설정
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the theme that setStyle chose in onCreate.
        return Dialog(requireActivity(), theme).apply {
            setOnKeyListener { dialog, keyCode, event ->

                onDialogKey(dialog, keyCode, event)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemIdPassCheckMealCardBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system (after a rotation) without its callback, it could report nothing.
        if (authCallback == null) {
            dismissAllowingStateLoss()
            return
        }

        hostActivity = requireActivity()

        // 로딩 애니메이션 초기화
        loadingAnimation = requireBinding.circularProgress.ivCircleFirst.background as AnimationDrawable

        // statusBar 설정
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // statusBarColor only takes effect when the window draws the system bar backgrounds,
            // so the flag is added first.
            window.statusBarColor = Color.WHITE
        }


        setupViews()


    }

    private fun setupViews() {

        requireBinding.scrollMenuIdPass.fullScroll(View.FOCUS_UP)

        // click callback
        requireBinding.layoutAuthClose.setOnClickListener { onCancelClick(it) }


        // set text
        val defaultText = getString(R.string.customer_point_password_check_text_meal_card1)
        val spannable = SpannableStringBuilder(defaultText).apply {
            // If the string resource lacks this phrase, indexOf returns -1 and the text is shown
            // without bold. Otherwise the span covers exactly the phrase's 13 characters; for
            // example, a start of 10 bolds indexes 10 through 22.
            val startIndex = indexOf("카드번호를 입력해 주세요")
            if (startIndex != -1) {
                // 글꼴 설정
                ResourcesCompat.getFont(hostActivity, R.font.pretendard_bold_700)?.let { customFont ->
                    setSpan(
                        CustomTypefaceSpan("", customFont),
                        startIndex,
                        startIndex + 13,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            }
        }
        requireBinding.tvIdPass.text = spannable


        requireBinding.btnIdPass.setOnClickListener { onSubmitClick(it) }

        // Context → IMM
        try {
            // requireContext throws if the fragment is detached. In that case inputMethodManager
            // stays null, and hiding the keyboard is quietly skipped.
            inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        } catch (e: IllegalStateException) {
            Logger.d(e)
        }

        requireBinding.etIdPass.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }


        // UIState 구독
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; states other than
            // IdPassData are ignored.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { collectedState ->
                    val event = (collectedState as? PassDataEvent.IdPassData) ?: return@collect
                    // Each IdPassData emission is handled in turn, so a repeated state is handled
                    // again.
                    val data = event.data


                    handleEvent(data)

                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        // Reports a failed login with an empty message and leaves the dialog on screen; the
        // callback receiver decides what happens next.
        authCallback?.onLoginResult(false, "")
    }

    private fun onSubmitClick(view: View) {
        submitCardNumber()
    }

    private fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {

        // Only the Done action submits. Returning false still lets the editor run its default Done
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCardNumber()
        }

        return false
    }

    private fun onDialogKey(
        di: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {

        // 키 이벤트는 소비하지 않음
        event.action


        // Never consumes a key, so Back follows normal handling, which isCancelable = false turns
        // into a no-op.
        return false
    }

    private fun submitCardNumber() {
        // Hides the keyboard before the delay, so it closes at once even when this submit is later
        // replaced.
        inputMethodManager?.hideSoftInputFromWindow(requireBinding.etIdPass.windowToken, 0)

        // A submit within the 300 ms pause replaces the waiting one, so quick taps send one request.
        submitJob?.cancel()
        submitJob = lifecycleScope.launch {

            delay(300)

            // Read after the pause, so the number includes any edits made during it.
            val cardNumber: String =
                requireBinding.etIdPass.actualCardNumber
            if (cardNumber.isNotEmpty()) {
                showLoading()

                // The card number is encrypted before it leaves the dialog; the cipher is given
                // the activity as its context.
                val encryptedCardNumber: String =
                    AesStringCipher.encryptAes(hostActivity, cardNumber)!!

                val authUuid =
                    viewModel.userSession.memberAuthUuid


                // Nothing is returned here; the answer arrives as a PassDataEvent.IdPassData on
                // uiState and is handled in handleEvent.
                viewModel.authenticateCard(
                    encryptedCardNumber,
                    authUuid
                )
            } else {

                // When the field is empty, no spinner is shown and no request is sent. The alert's
                // button puts focus back on the field.
                DialogFactory.showSingleButtonDialog(
                    hostActivity,
                    "카드번호를 입력해 주세요.",
                    View.OnClickListener
                    {
                        requireBinding.etIdPass.requestFocus()
                    }
                )

            }

        }
    }

    private fun handleEvent(data: CustomerAuthResultData) {


        // 데이터가 비어있는 경우는 일단 패스 시킴
        if ((data.responseCode ?: "").isEmpty()) {
            return
        }


        // Every code stops the spinner first. S000 dismisses the dialog, and E001 and E003 show
        // the server message with a retry button. BP01 and BP02 show the message with a close
        // button, and any other code shows the generic network error.
        when (data.responseCode) {
            "S000" -> {
                hideLoading()

                // dismiss() is called without using authCallback, so success reaches the host only
                // through the shared view model.
                dismiss()
            }

            "E001" -> {
                hideLoading()
                DialogFactory.showSingleButtonDialog(
                    hostActivity,
                    data.msg.orEmpty(),
                    View.OnClickListener {
                        onRetryClick(it)
                    }
                )

            }

            "E003" -> {
                hideLoading()
                DialogFactory.showSingleButtonDialog(
                    hostActivity,
                    data.msg.orEmpty(),
                    View.OnClickListener {
                        onRetryClick(it)
                    }
                )
            }

            "BP01" -> {
                hideLoading()
                DialogFactory.showSingleButtonDialog(
                    hostActivity,
                    data.msg.orEmpty(),
                    View.OnClickListener {
                        // Despite the name, this only resets the input; the dialog stays open.
                        onCloseClick(it)
                    }

                )
            }

            "BP02" -> {
                hideLoading()
                DialogFactory.showSingleButtonDialog(
                    hostActivity,
                    data.msg.orEmpty(),
                    View.OnClickListener {
                        onCloseClick(it)
                    }
                )
            }

            else -> {
                hideLoading()
                // The confirm action is empty, so the field keeps its value for another attempt.
                DialogFactory.showMessageDialog(
                    hostActivity,
                    getString(R.string.alarm),
                    getString(R.string.network_err_msg2),
                    getString(R.string.confirm)
                ) {

                }
            }
        }
    }

    private fun onRetryClick(view: View) {
        // Clears the card field's state so that a new number can be entered; the dialog remains
        // open.
        requireBinding.etIdPass.resetState()

    }

    private fun onCloseClick(view: View) {
        requireBinding.etIdPass.resetState()

    }


    private fun showLoading() {
        loadingAnimation?.start()
        requireBinding.circularProgress.ivCircleFirst.visibility = View.VISIBLE

    }

    private fun hideLoading() {
        // The visibility check means a repeated call does nothing once the spinner is already
        // hidden.
        if (requireBinding.circularProgress.ivCircleFirst.visibility == View.VISIBLE) {

            requireBinding.circularProgress.ivCircleFirst.visibility = View.INVISIBLE
            loadingAnimation?.stop()

        }
    }

    fun show(
        fragmentManager: FragmentManager,
        tag: String?,
        onAuthViewEventCallback: AuthViewEventCallback
    ) {
        this.authCallback = onAuthViewEventCallback
        // The callback is stored before show(), so onViewCreated finds it on this first creation.
        show(fragmentManager, tag)
    }

}

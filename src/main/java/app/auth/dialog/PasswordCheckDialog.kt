package app.auth.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ItemIdPassCheckZeroShopBinding
import callback.AuthViewEventCallback
import app.dialog.DialogFactory
import logging.Logger
import app.model.AuthMenuData
import app.model.CustomerAuthResultData
import app.util.AesStringCipher
import com.sk.benepia.R
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.PassDataEvent
import kotlinx.coroutines.launch

/**
 * 비밀번호 확인 다이얼로그 Fragment
 *
 * 인증 결과는 Activity 범위의 MainViewModel을 통해 수신합니다.
 */
class PasswordCheckDialog : InsetsDialogFragment() {

    companion object {
        /**
         * PasswordCheckDialog newInstance
         *
         * @param authMenuData 인증 메뉴 데이터
         * @return 빈 arguments가 설정된 PasswordCheckDialog 인스턴스
         */
        fun newInstance(authMenuData: AuthMenuData): PasswordCheckDialog {
            return PasswordCheckDialog().apply {
                arguments = Bundle()
            }
        }
    }

    private var binding: ItemIdPassCheckZeroShopBinding? = null
    /**
     * The activity-scoped instance is shared with the host, so results posted there reach this
     * dialog.
     */
    private val viewModel by activityViewModels<MainViewModel>()
    private var authDataEventCallback: AuthViewEventCallback? = null

    private var inputMethodManager: InputMethodManager? = null
    private lateinit var activity: FragmentActivity


    private var progressAnimation: AnimationDrawable? = null

    /**
     * 바인딩을 반환합니다. 뷰 생성 전에는 예외를 던집니다.
     */
    fun getBinding(): ItemIdPassCheckZeroShopBinding {
        return binding ?: throw IllegalStateException("Binding not initialized")
    }

    /**
     * 비밀번호 검증을 시작하거나, 입력값이 비어 있을 경우 오류 메시지를 표시합니다.
     *
     * 처리 흐름:
     *   1. 입력값 검증: 빈 문자열 처리
     *   2. 비밀번호 암호화: AesStringCipher.encryptAes() 사용
     *   3. 서버 검증 요청: ViewModel.validateMember() 호출
     *   4. 빈 입력: 오류 메시지 다이얼로그 표시 후 포커스 복구
     */
    private fun startPasswordCheck() {
        val loginPw = getBinding().etIdPass.text.toString()

        if (loginPw.isNotEmpty()) {
            showProgress()

            // The progress is shown before encryption and the request, so it stays visible until
            // updateUIWithAuthData hides it.
            val reqData = AesStringCipher.encryptAes(activity, loginPw)!!

            viewModel.validateMember(reqData)
        } else {
            DialogFactory.showSingleButtonDialog(activity, "비밀번호를 입력해 주세요.") {
                getBinding().etIdPass.requestFocus()
            }
        }
    }

    /**
     * 프로그레스가 보이는 경우 숨기고 애니메이션을 정지합니다.
     */
    private fun hidingProgressLayout() {
        // The visibility check lets this run safely when the progress is already hidden, and the
        // animation is only stopped while the progress is visible.
        if (getBinding().circularProgress.ivCircleFirst.visibility == View.VISIBLE) {
            getBinding().circularProgress.ivCircleFirst.visibility = View.INVISIBLE
            progressAnimation?.stop()
        }
    }

    /**
     * UI 상태와 상호작용을 위한 핸들러를 설정하고 인증 결과 수신을 시작합니다.
     */
    private fun setupViews() {
        getBinding().scrollMenuIdPass.fullScroll(View.FOCUS_UP)

        getBinding().layoutAuthClose.setOnClickListener {
            // The close button reports false with an empty string and leaves the dismissing to the
            // callback owner.
            authDataEventCallback?.onLoginResult(false, "")
        }

        val textMsg = SpannableStringBuilder(getString(R.string.customer_point_password_check_text))
        val embossBackstring = "엠버십 비밀번호를"
        // indexOf returns -1 when the string resource lacks this phrase, and then no colour is
        // applied.
        val startPostion = textMsg.indexOf(embossBackstring)

        if (startPostion != -1) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase
            // uncoloured.
            textMsg.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#f88800")
                ), startPostion, startPostion + embossBackstring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        getBinding().tvIdPass.text = textMsg

        getBinding().btnIdPass.setOnClickListener {
            requestPasswordCheck()
        }

        // requireContext throws when the fragment is detached. The manager then stays null, and
        // requestPasswordCheck skips hiding the keyboard.
        try { inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        } catch (ise: IllegalStateException) {
            Logger.error(ise)
        }

        getBinding().etIdPass.setOnEditorActionListener { view, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    requestPasswordCheck()
                }
            }

            // Returning false leaves the action unconsumed, so the default IME handling still
            // runs.
            false
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the dialog is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    when(it) {
                        is PassDataEvent.IdPassData -> {
                            updateUIWithAuthData(it.data)
                        }
                        // The card check's answer is for MealCardPasswordDialog.
                        is PassDataEvent.LottePinCodeData -> Unit
                    }
                }
            }
        }
    }

    private val checkHandler = Handler(Looper.getMainLooper())
    private val pendingCheck = Runnable { startPasswordCheck() }

    /**
     * 키보드를 숨기고 잠시 후 비밀번호 검증을 시작합니다.
     */
    fun requestPasswordCheck() {
        inputMethodManager?.hideSoftInputFromWindow(getBinding().etIdPass.windowToken, 0)

        // The 300 ms delay gives the keyboard time to close before the check starts. A call
        // within that time replaces the waiting check, so quick taps send one request.
        checkHandler.removeCallbacks(pendingCheck)
        checkHandler.postDelayed(pendingCheck, 300)
    }

    private fun onDialogKeyListener(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Every path returns false, so no key is consumed and default handling runs.
        if (event.action != KeyEvent.ACTION_UP) {
            return false
        }

        return false
    }

    /**
     * 프로그레스를 표시하고 애니메이션을 시작합니다.
     */
    private fun showProgress() {
        Logger.debug("${PasswordCheckDialog::class.simpleName} >> showProgress")

        progressAnimation?.start()
        getBinding().circularProgress.ivCircleFirst.visibility = View.VISIBLE
    }

    /**
     * 인증 결과를 바탕으로 UI를 업데이트합니다.
     *
     * 처리 로직:
     *   - 'S000': 다이얼로그 종료
     *   - 'E001', 'P001', 'P002': 메시지 표시 후 확인 시 입력값 초기화
     *   - 그 외: 네트워크 오류 메시지 표시
     *
     * @param data 인증 결과
     */
    fun updateUIWithAuthData(data: CustomerAuthResultData) {
        val errCode = data.responseCode
        // A null message is shown as an empty dialog text.
        val errMsg = data.msg ?: ""

        // A null or empty code leaves the screen as it is, with the progress still visible.
        if (errCode?.isNotEmpty() == true) {
            when (errCode) {
                "S000" -> {
                    hidingProgressLayout()
                    this@PasswordCheckDialog.dismiss()
                }

                "E001" -> {
                    hidingProgressLayout()

                    DialogFactory.showSingleButtonDialog(activity, errMsg) {
                        getBinding().etIdPass.text.clear()
                    }
                }

                "P001", "P002" -> {
                    hidingProgressLayout()

                    DialogFactory.showSingleButtonDialog(activity, errMsg) {
                        getBinding().etIdPass.text.clear()
                    }
                }

                else -> {
                    // Any unlisted code shows the fixed network error text, and the server's msg
                    // is not shown.
                    hidingProgressLayout()

                    DialogFactory.showMessageDialog(
                        activity, getString(R.string.alarm), getString(R.string.network_err_msg2), getString(R.string.confirm)
                    ) { }
                }
            }
        }
    }

    /**
     * 인증 결과 콜백을 등록합니다.
     *
     * @param manager Fragment manager
     * @param tag 다이얼로그 태그
     * @param onAuthViewEventCallback 결과 수신 콜백
     */
    fun show(manager: FragmentManager, tag: String?, onAuthViewEventCallback: AuthViewEventCallback) {
        authDataEventCallback = onAuthViewEventCallback
        show(manager, tag)

    }

    /**
     * 상태 표시줄 스크림 뷰 반환
     *
     * @return 상태 표시줄 스크림 뷰
     */
    override val statusBarScrim: View
        get() = getBinding().customStatusBarScrim

    /**
     * 프레임 없는 반투명 스타일을 적용하고 취소를 막습니다.
     *
     * @param inState 이전 상태
     */
    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)

        // Back presses and outside touches do not dismiss the dialog. In this class, only an S000
        // result calls dismiss().
        isCancelable = false
    }

    /**
     * 현재 테마로 Dialog를 생성하고 키 리스너를 등록합니다.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the value set by setStyle in onCreate, which runs before this.
        return Dialog(requireActivity(), theme).apply {
            setOnKeyListener { dialog, keyCode, event -> onDialogKeyListener(dialog, keyCode, event) }
        }
    }

    /**
     * 바인딩을 생성하고 루트 뷰를 반환합니다.
     *
     * @return View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemIdPassCheckZeroShopBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * 프로그레스 애니메이션과 상태 표시줄을 설정한 뒤 화면을 초기화합니다.
     *
     * @param view View
     * @param savedInstanceState 이전 상태
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system (after a rotation) without its callback, it could report nothing.
        if (authDataEventCallback == null) {
            dismissAllowingStateLoss()
            return
        }

        // Set here because the DialogFactory calls read it. Reading it before this line throws
        // UninitializedPropertyAccessException.
        this@PasswordCheckDialog.activity = requireActivity()

        // This cast throws ClassCastException unless the layout's background is an
        // AnimationDrawable.
        val progressDrawable = getBinding().circularProgress.ivCircleFirst.background as AnimationDrawable
        progressAnimation = progressDrawable

        dialog?.apply {
            window?.apply {
                // statusBarColor takes effect only while this flag is set.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.WHITE
            }
        }

        setupViews()
    }
}

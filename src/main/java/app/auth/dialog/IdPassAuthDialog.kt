/*
 * A full-screen dialog where the user types a password, which is handed in encrypted form to a
 * caller-supplied callback. newInstance packs AuthMenuData into arguments. The callback-taking
 * show copies those arguments into fields and stores the callback before calling the framework
 * show. Without that callback, the dialog dismisses itself in onViewCreated. Submitting non-empty
 * text reports onLoginResult(true, cipher text), the find link calls onResetAuth, and the hardware
 * back key reports onLoginResult(false, "Y" or "N" from the auto-login box). The system back press
 * pops the activity's back stack and, when a brand id is held, requests brand detail with a Close
 * action.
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import callback.AuthViewEventCallback
import app.binding.ItemIdpasscheckBinding
import app.dialog.DialogFactory
import app.model.AuthMenuData
import app.model.BrandDetailPageState
import app.util.AesStringCipher
import com.sk.benepia.viewmodels.FindContractsEvent
import com.sk.benepia.viewmodels.MainViewModel

class IdPassAuthDialog : InsetsDialogFragment() {

    private var _b : ItemIdpasscheckBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView has set _b.
     */
    private val b: ItemIdpasscheckBinding get() = _b ?: error("Binding not initialized")

    // 액티비티/ViewModel
    private lateinit var activity: FragmentActivity
    private val viewModel: MainViewModel by activityViewModels()

    // 브랜드 id, 로그인 방식
    private var inputType = ""
    private var setPageYn = ""
    private var autoLoginYn = ""
    /**
     * Decides whether the back press also sends a brand-detail request.
     */
    private var brandId = ""

    // 콜백
    private var callback: AuthViewEventCallback? = null

    override val statusBarScrim: View
        get() = b.idPassStatusBarScrim

    // 뒤로가기 처리
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Pops the activity's fragment back stack instead of calling dismiss on this dialog.
            activity.supportFragmentManager.popBackStack()
            // With an empty brandId, only the back-stack pop happens.
            if (brandId.isNotEmpty()) {
                viewModel.requestBrandDetail(
                    BrandDetailPageState.Builder()
                        .setBrdId(brandId)
                        .setAction(FindContractsEvent.Close)
                        .build()
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
        // Back is not treated as a plain cancel, so it reaches onDialogKey and backCallback
        // instead.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), theme).apply {
            // The labelled return passes on onDialogKey's result, which is false for every key.
            setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener onDialogKey(keyCode, event)
            }
        }
    }

    // 뷰 생성
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _b = ItemIdpasscheckBinding.inflate(inflater, container, false)
        return b.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system (after a rotation) without its callback, it could report nothing.
        if (callback == null) {
            dismissAllowingStateLoss()
            return
        }
        // Tied to viewLifecycleOwner, so the registration is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        activity = requireActivity()

        // 상태바 배경을 흰색으로 설정
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.WHITE
        }

        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // region 화면 처리

    /**
     *   화면 초기 설정
     */
    private fun setupViews() = with(b) {
        // Each time the view is set up, the scroll view starts at the top of the form.
        scrollMenuIdPass.fullScroll(View.FOCUS_UP)

        layoutIdPassImgBack.setOnClickListener(::onBackClick)
        tvIdPassFind.setOnClickListener(::onActionClick)
        btnIdPass.setOnClickListener(::onSubmitClick)
    }

    private fun onBackClick(v: View) {
        // Leaves through the back stack without sending any result to the callback.
        activity.supportFragmentManager.popBackStack()
    }

    private fun onActionClick(v: View) {
        // The dialog stays open; what follows is up to the callback.
        callback?.onResetAuth()
    }

    // 입력값 확인 후 암호화된 값을 콜백으로 전달
    private fun onSubmitClick(v: View) {
        with(b) {
            val idpass = etIdPass.text.toString()
            // Text is not trimmed, so input made only of spaces still counts as non-empty and is
            // encrypted.
            if (idpass.isNotEmpty()) {
                // Only the encrypted text reaches the callback. A null from encryptAes throws here.
                callback?.onLoginResult(true, AesStringCipher.encryptAes(activity, idpass)!!)
            } else {
                // The message's button handler is empty, so the form stays as it was for another
                // try.
                DialogFactory.showSingleButtonDialog(activity, "비밀번호를 입력해 주세요.", ::onEmptyInputClick)
            }
        }
    }

    private fun onEmptyInputClick(v: View){

    }

    private fun onDialogKey(keyCode: Int, event: KeyEvent): Boolean = when {
        event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK -> {

            // cb 처리(뒤로가기 시)
            callback?.onLoginResult(false, if(b.cbAutoLogin.isChecked) "Y" else "N")

            false
        }
        else -> false
    }
    // endregion


    // region Companion
    companion object {
        /**
         * Arguments survive fragment recreation, but the callback does not; a recreated dialog has
         * a null callback and closes itself.
         */
        fun newInstance(authMenuData: AuthMenuData): IdPassAuthDialog =
            IdPassAuthDialog().apply {
                arguments = Bundle().apply {
                    putString("inputType", authMenuData.inputType)
                    putString("setPageYn", authMenuData.setPageYn)
                    putString("autoLoginYn", authMenuData.autoLoginYn)
                    putString("brandId", authMenuData.brdId)
                }
            }
    }

    /* callback version */
    fun show(
        manager: FragmentManager,
        tag: String?,
        onAuthViewEventCallback: AuthViewEventCallback
    ): Unit {
        // Fields are filled only on this path, not in onCreate; a missing key becomes the text
        // "null", because toString is applied to a nullable String.
        inputType = arguments?.getString("inputType").toString()
        setPageYn = arguments?.getString("setPageYn").toString()
        autoLoginYn = arguments?.getString("autoLoginYn").toString()
        brandId = arguments?.getString("brandId").toString()

        this.callback = onAuthViewEventCallback
        // Runs last, so the fields and the callback are set before the fragment transaction is
        // queued.
        show(manager, tag)
    }


    // endregion
}

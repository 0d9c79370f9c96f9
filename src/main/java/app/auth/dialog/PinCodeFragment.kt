/*
 * Shows a six-digit PIN entry dialog with a shuffled number keypad and reports its outcome through
 * eventCallback. newInstance packs menu data into arguments, and initialize reads them back,
 * stores the callback and shows the dialog. onViewCreated then calls setupUi, which loads the
 * stored failure count into authType, sets which sections are visible from inputType and
 * setPageYn, and builds the keypad. Key taps edit the shared pinBuilder and refresh the dots. The
 * sixth digit launches PinInputCoroutine with this fragment. Back presses first hide the keypad,
 * then report or navigate.
 */
package app.auth.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthStore
import app.auth.StringUtils
import callback.AuthViewEventCallback
import app.binding.PinCodeFragmentBinding
import app.dialog.DialogFactory
import app.model.AuthMenuData
import app.model.BrandDetailPageState
import app.util.SecureAuthStore
import com.sk.benepia.R
import com.sk.benepia.viewmodels.FindContractsEvent
import com.sk.benepia.viewmodels.MainViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * PIN 코드 입력 화면을 담당하는 DialogFragment
 * 사용자가 PIN을 입력하면 인증을 수행하거나 뒤로 이동함
 */
class PinCodeFragment : InsetsDialogFragment() {
    /**
     * PIN_LENGTH sets the number of dots, the cap on pinBuilder and the exact length that starts
     * verification.
     */
    companion object {
        private const val PIN_LENGTH = 6
        fun newInstance(authMenuData: AuthMenuData) = PinCodeFragment().apply {
            // These four keys must match the ones read back in initialize.
            val authMenuData = bundleOf(
                "inputType" to authMenuData.inputType,
                "setPageYn" to authMenuData.setPageYn,
                "autoLoginYn" to authMenuData.autoLoginYn,
                "brandId" to authMenuData.brdId
            )
            arguments = authMenuData
        }
    }

    /**
     * Holds the stored auth failure count loaded in setupUi. It stays 0 until that coroutine
     * finishes. Only the exact value 5 blocks the keypad.
     */
    internal var authType = 0

    @Inject
    lateinit var secureAuthManager: SecureAuthStore

    override val statusBarScrim: View
        get() = binding.pinCodeStatusBarScrim

    /**
     * Filled in setupUi; the entries are nullable, so updateDots skips any slot that is not yet
     * set.
     */
    private val dotViews = arrayOfNulls<ImageView>(PIN_LENGTH)
    /**
     * Holds 0 to 6 digit characters. setupUi and a long press on the BACK cell clear it.
     */
    internal val pinBuilder = StringBuilder()
    /**
     * The adapter is given this same list object, so shuffleKeypad rewrites the adapter's data in
     * place.
     */
    private val keypadItems = ArrayList<String>()
    private var _binding: PinCodeFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window, including
     * from the key or back listeners, throws.
     */
    internal val binding: PinCodeFragmentBinding
        get() = _binding ?: throw IllegalStateException("Binding not initialized")

    internal val viewModel: MainViewModel by activityViewModels()

    /**
     * Stays empty unless initialize sets it. When empty, the back press skips the brand detail
     * request.
     */
    private var brandId: String = ""

    // 키패드 그리드의 어댑터 (숫자 키패드 UI)
    private inner class KeypadAdapter(private var items: ArrayList<String>) :
        RecyclerView.Adapter<KeypadAdapter.KeypadViewHolder>() {

        // 키패드 아이템을 보여주는 ViewHolder
        inner class KeypadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val button: AppCompatButton = itemView.findViewById(R.id.btnKeypad)

            init {
                // 버튼 롱클릭 처리 (BACK 버튼에서 모든 입력 초기화)
                button.setOnLongClickListener {
                    // Position 11 is the BACK cell, and a long press there clears the whole PIN.
                    // Returning false leaves the event unconsumed, so the normal click still runs
                    // on release. It then finds an empty PIN and does nothing.
                    if (adapterPosition == 11) {
                        pinBuilder.setLength(0)
                        updateDots()
                    }
                    false
                }

                // 버튼 클릭 처리 (PIN 입력 및 기능 버튼 클릭 처리)
                button.setOnClickListener {
                    // This check comes before all others, so at a count of 5 every cell, reset and
                    // back included, only shows the retry dialog.
                    if (authType == 5) {
                        val message = getString(R.string.auth_fail_msg2)
                        // 재시도 다이얼로그 표시
                        DialogFactory.showSingleButtonDialog(activity, message) {
                            eventCallback?.onResetAuthAlt()
                        }
                        return@setOnClickListener
                    } else if (adapterPosition == 11) {
                        // 백스페이스 처리
                        if (pinBuilder.isNotEmpty()) {
                            // Removes only the last digit, e.g. "1234" becomes "123".
                            pinBuilder.setLength(pinBuilder.length - 1)
                            updateDots()
                        }
                    } else if (adapterPosition == 9) {
                        // 키패드 초기화
                        shuffleKeypad()
                        // shuffleKeypad has already rebuilt the shared list. updateItems redraws
                        // every cell, because any digit may have moved. Digits already entered are
                        // kept.
                        updateItems(keypadItems)
                    } else {
                        // Ignores further digits once six are entered, for example while
                        // verification runs.
                        if (pinBuilder.length >= PIN_LENGTH) return@setOnClickListener
                        // 숫자 입력 시 pinBuilder에 추가
                        pinBuilder.append(button.text.toString())
                        // A digit's text is its bound label, so the entered value is the shuffled
                        // digit shown. When the length reaches exactly 6, PinInputCoroutine is
                        // launched on lifecycleScope. pinBuilder is not cleared here.
                        updateDots()

                        // 6자리 PIN이 완성되면 검증 시작
                        if (pinBuilder.length == PIN_LENGTH) {
                            // PIN 입력이 완료된 시점에서 인증 처리 수행
                            lifecycleScope.launch(block = PinInputCoroutine(this@PinCodeFragment))
                        }
                    }
                }
            }
        }

        // ViewHolder 생성
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeypadViewHolder {
            // attachToRoot is false because the RecyclerView adds the view itself.
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_keypad,
                parent,
                false
            )
            return KeypadViewHolder(view)
        }

        // ViewHolder에 데이터 바인딩
        override fun onBindViewHolder(holder: KeypadViewHolder, position: Int) {
            // 키패드의 버튼 텍스트 및 크기 설정
            when (position) {
                // Cells 9 and 11 hold "" in items, so they show string resources in smaller text
                // instead.
                9 -> {
                    holder.button.text = holder.itemView.context.getString(R.string.keypad_reset)
                    holder.button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                }

                11 -> {
                    holder.button.text = holder.itemView.context.getString(R.string.app_pincode_delete)
                    holder.button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                }

                else -> {
                    // Cells 0 to 8 and 10 show the shuffled digits.
                    holder.button.text = items[position]
                    holder.button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23f)
                }
            }
        }

        /**
         * After shuffleKeypad this is 12, giving four rows of three in the grid.
         */
        override fun getItemCount(): Int = items.size

        // 키패드 아이템 업데이트
        fun updateItems(newItemList: ArrayList<String>) {
            // Swaps the list reference, then rebinds every cell.
            items = newItemList
            notifyDataSetChanged()
        }
    }

    /**
     * The code compares this with "regist", "check_login" and "loginCheck" to choose visibility
     * and which callback the back key uses.
     */
    internal var inputType = ""
    private var setPageYn = ""
    private var autoLoginYn = ""
    internal var savedPin = ""

    /**
     * Assigned in setupUi. Click handlers and the back callback use it, so they throw if they run
     * before setupUi.
     */
    internal lateinit var activity: FragmentActivity

    // 이벤트 콜백 정의
    internal var eventCallback: AuthViewEventCallback? = null

    /**
     * 컨트롤러로부터 필요한 데이터를 전달받는 초기화 메서드
     */
    fun initialize(manager: FragmentManager, tag: String?, onAuthViewEventCallback: AuthViewEventCallback) {
        // toString() on a null String? gives the text "null". A missing argument therefore becomes
        // "null", not "", and a missing brandId counts as non-empty on back press.
        val inputTypeData = arguments?.getString("inputType").toString()
        val setPageYnData = arguments?.getString("setPageYn").toString()
        val autoLoginYnData = arguments?.getString("autoLoginYn").toString()
        val brandId = arguments?.getString("brandId").toString()

        inputType = inputTypeData
        setPageYn = setPageYnData
        autoLoginYn = autoLoginYnData
        this.brandId = brandId

        eventCallback = onAuthViewEventCallback
        // The callback is set before show, because onViewCreated dismisses the dialog when
        // eventCallback is null.
        show(manager, tag)
    }


    /**
     * PIN 입력 상태에 따라 동그라미 이미지를 업데이트
     */
    internal fun updateDots() {
        // Example: with 2 digits, dots 0 and 1 are visible and dots 2 to 5 are hidden. INVISIBLE
        // keeps their layout space.
        for (i in 0 until PIN_LENGTH) {
            if (i < pinBuilder.length) {
                dotViews[i]?.visibility = View.VISIBLE
            } else {
                dotViews[i]?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 키패드 숫자를 무작위로 섞는다.
     */
    private fun shuffleKeypad() {
        // Example trace: ten digits are shuffled, "" is inserted at index 9, which moves the tenth
        // digit to index 10, and "" is appended at 11. That gives 12 items in all.
        keypadItems.clear()
        for (i in 0..9) {
            keypadItems.add(i.toString())
        }

        keypadItems.shuffle()
        keypadItems.add(9, "")  // RESET 버튼
        keypadItems.add("")     // BACK 버튼
    }

    /**
     * UI 설정
     */
    private fun setupUi() {
        // Must be set before any handler below can fire.
        activity = requireActivity()
        lifecycleScope.launch {
            // Reads the count once with first(); a missing key gives 0.
            val authFailCountKey = intPreferencesKey("auth_fail_count")
            val authFailCount = AuthStore.getDataStore2(activity).data
                .map { preferences -> preferences[authFailCountKey] ?: 0 }
                .first()
            authType = authFailCount
        }
        binding.layoutPassFind.visibility = if (inputType == "regist") View.INVISIBLE else View.VISIBLE

        // The checkbox is forced on for "check_login". Otherwise it uses the autoLoginYn argument
        // when that is non-empty, and falls back to the view model snapshot.
        lifecycleScope.launch {
            binding.cbAutoLogin.isChecked = when (inputType) {
                "check_login" -> true
                else -> if (autoLoginYn.isNotEmpty()) StringUtils.isYes(autoLoginYn) else {
                    StringUtils.isYes(viewModel.getStateSnapshot()?.autoLoginYn)
                }
            }
        }

        // setPageYn "Y" hides the auto-login row.
        binding.layoutAutoLogin.visibility = if (setPageYn == "Y") View.INVISIBLE else View.VISIBLE

        // The close button shows only for "loginCheck". Confirming finishes all activities in the
        // task; cancelling does nothing.
        binding.layoutAuthClose.visibility = if (inputType == "loginCheck") View.VISIBLE else View.INVISIBLE
        // loginCheck인경우 닫기 버튼 activity 종료 시킴

        binding.layoutAuthClose.setOnClickListener {
            DialogFactory.showAlertConfirmCancel(
                activity,
                "앱을 종료하시겠습니까?", positiveClickListener = {
                    activity.finishAffinity()
                }, negativeClickListener = {

                })
        }
        // These must be filled before updateDots runs below.
        dotViews[0] = binding.ivCirclePin01
        dotViews[1] = binding.ivCirclePin02
        dotViews[2] = binding.ivCirclePin03
        dotViews[3] = binding.ivCirclePin04
        dotViews[4] = binding.ivCirclePin05
        dotViews[5] = binding.ivCirclePin06

        // Starts each new view with an empty PIN.
        pinBuilder.setLength(0)
        updateDots()

        shuffleKeypad()
        binding.recyclerPinCodeKeypad.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerPinCodeKeypad.adapter = KeypadAdapter(keypadItems)
        binding.recyclerPinCodeKeypad.visibility = View.VISIBLE

        // This bottom area shows only for "regist", while layoutPassFind shows for every other
        // type.
        binding.layoutPinCodeBottomParent.visibility = if (inputType == "regist") View.VISIBLE else View.INVISIBLE
        // PIN 찾기 클릭 시 취소 콜백 호출
        binding.tvPinCodeFind.setOnClickListener {
            eventCallback?.onResetAuth()
        }

        binding.layoutAuthCenter.setOnClickListener {
            eventCallback?.onTypeSelected("fingerPrint")
        }

        binding.layoutAutoLoginCheckBox.setOnClickListener {
            binding.cbAutoLogin.isChecked = binding.cbAutoLogin.isChecked.not()
        }

        binding.layoutAuthLeft.setOnClickListener {
            eventCallback?.onTypeSelected("pattern")
        }

        // Tapping the PIN circles reopens a hidden keypad and otherwise leaves it unchanged.
        binding.layoutPinCodeCircle.setOnClickListener {
            binding.recyclerPinCodeKeypad.visibility =
                if (binding.recyclerPinCodeKeypad.visibility == View.INVISIBLE) {
                    View.VISIBLE
                } else {
                    binding.recyclerPinCodeKeypad.visibility
                }
        }
    }


    // 뒤로가기 처리
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The first press hides an open keypad. A later press pops the activity back stack and,
        // when brandId is non-empty, asks the view model for brand detail with a Close action.
        override fun handleOnBackPressed() {
            // 키패드가 열려 있으면 먼저 닫음
            if (binding.recyclerPinCodeKeypad.visibility == View.VISIBLE) {
                binding.recyclerPinCodeKeypad.visibility = View.INVISIBLE
            } else {
                activity.supportFragmentManager.popBackStack()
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
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless translucent style; onCreateDialog passes it on through theme.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            android.R.style.Theme_Translucent,
        );
        isCancelable = false // 배경 터치로 닫히지 않게

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), theme)
        // The back key first hides an open keypad. Otherwise it reports a false result with the
        // auto-login choice as "Y" or "N", sent to the callback that matches inputType. Both paths
        // return false.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // 키패드가 열려 있으면 먼저 닫음
                when (binding.recyclerPinCodeKeypad.visibility) {
                    View.VISIBLE -> binding.recyclerPinCodeKeypad.visibility = View.INVISIBLE
                    else -> {
                        when (inputType) {
                            "loginCheck" -> eventCallback?.onAutoLoginCheck(false,
                                if (binding.cbAutoLogin.isChecked) "Y" else "N")

                            "check_login" -> eventCallback?.onAutoLoginToggle(false,
                                if (binding.cbAutoLogin.isChecked) "Y" else "N")

                            else -> eventCallback?.onLoginResult(false,
                                if (binding.cbAutoLogin.isChecked) "Y" else "N")
                        }
                    }
                }
                return@setOnKeyListener false
            }
            false
        }
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // _binding is set here and cleared in onDestroyView, which bounds when binding is valid.
        _binding = PinCodeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system (after a rotation) without its callback, it could report nothing.
        if (eventCallback == null) {
            dismissAllowingStateLoss()
            return
        }
        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Draws a white status bar behind statusBarScrim.
            statusBarColor = Color.WHITE
        }
        // Runs last, only after the callback check has passed.
        setupUi()
    }


}

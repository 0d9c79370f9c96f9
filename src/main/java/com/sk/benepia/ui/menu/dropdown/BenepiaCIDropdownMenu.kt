/*
 * Wraps a toggle button and a popup list of services in a ConstraintLayout. The constructors read
 * the popup layout resource from XML attributes, and setupViews builds both the button and the
 * PopupWindow. setCIDropDownMenuInfo then fills the popup's list. Clicks on the button or its
 * layout go through the companion's handlers to showPopup or hidePopup, which slide the content in
 * or out and rotate the button. An item tap stores selectedIndex, tells the registered callback
 * and closes the popup, and a short, near-stationary tap on the popup content also closes it.
 */
package com.sk.benepia.ui.menu.dropdown

import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView


import app.util.AppUtils

import app.binding.CiDropdownBtnBinding
import app.binding.CiDropdownItemBinding

import com.sk.benepia.R
import com.sk.benepia.data.model.ServiceList
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView

import logging.Logger

class BenepiaCIDropdownMenu : ConstraintLayout {
    /**
     * Each constructor assigns this before readAttributes and setupViews, because both of them
     * read it.
     */
    private lateinit var context: Context
    private var _binding: CiDropdownBtnBinding? = null
    /**
     * Throws if read before setupViews has inflated the button layout.
     */
    private val binding: CiDropdownBtnBinding
        get() = _binding ?: throw IllegalStateException("Binding not initialized")
    private var recyclerView: BenepiaRecyclerView? = null
    /**
     * Both ids come from setTypeArray and stay 0 when the attribute is absent; layoutResId is the
     * layout inflated as the popup content.
     */
    private var styleResId = 0
    private var layoutResId = 0
    private var popupWindow: PopupWindow? = null
    private var dropDownMenuCallback: DropDownMenuCallback? = null
    /**
     * Holds the bindingAdapterPosition of the last tapped item, which is passed to the callback.
     */
    private var selectedIndex = 0
    /**
     * Recorded on ACTION_DOWN on the popup content and compared on ACTION_UP in onOutsideTouch.
     */
    private var touchDownTime: Long = 0
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * A touch counts as a tap only if it lasts under 1000 ms and moves less than clickSlop, as
     * measured by AppUtils.distanceDp.
     */
    private val clickTimeoutMillis = 1000
    private val clickSlop = 15

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        readAttributes(attrs)
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context
        readAttributesWithStyle(attrs, defStyleAttr)
        setupViews()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // setTypeArray reads index 0 and index 1 of this array and then recycles it.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BenepiaDropdownMenu)
        setTypeArray(typedArray)
    }

    private fun readAttributesWithStyle(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BenepiaDropdownMenu, defStyle, 0)
        setTypeArray(typedArray)
    }

    private fun setupViews() {
        val layoutInflater = LayoutInflater.from(context)
        _binding = CiDropdownBtnBinding.inflate(layoutInflater)
        addView(binding.root)

        // The view is inflated without a parent, so its size comes from the popup's WRAP_CONTENT
        // dimensions.
        val popupView = layoutInflater.inflate(layoutResId, null)

        // Computed but not applied to the list
        val contentHeight = resources.getDimensionPixelSize(R.dimen.main_header_height) +
                resources.getDimensionPixelSize(R.dimen.main_gnb_height)

        recyclerView = popupView.findViewById(R.id.recyclerCI)

        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A value of -1 keeps the platform's default window animation; the slide motion itself
        // comes from animateView on the content view.
        popupWindow!!.animationStyle = -1
        // Touches outside the window do not dismiss it, so the popup closes only through the
        // toggle, an item tap or a tap on its content.
        popupWindow!!.isOutsideTouchable = false

        // The button and the surrounding layout both toggle the popup in the same way.
        binding.dropDownButton.setOnClickListener { _: View? -> onToggleClicked(this) }
        binding.dropDownLayout.setOnClickListener { _: View? -> onLayoutClicked(this) }
    }

    fun hidePopup() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            // Dismissal waits 200 ms so the 200 ms slide-up below can finish before the window
            // disappears.
            Handler(Looper.getMainLooper()).postDelayed({ dismissPopup(popupWindow!!) }, 200)
            binding.dropDownButton.animate().rotation(0f).start()
            // The content moves from its position to one full height above it, which is -1
            // relative to itself.
            animateView(0f, 0f, 0f, -1f, 200, popupWindow!!.contentView)
        }
    }

    val isPopupShowing: Boolean
        get() = if (popupWindow != null && popupWindow!!.isShowing) {
            true
        } else false

    fun showPopup() {
        if (!isPopupShowing && popupWindow != null) {
            val height = resources.getDimensionPixelSize(R.dimen.new_main_header_height) +
                    resources.getDimensionPixelSize(R.dimen.main_search_height) +
                    resources.getDimensionPixelSize(R.dimen.main_gnb_height) +
                    resources.getDimensionPixelSize(R.dimen.main_footer_height) -
                    resources.getDimensionPixelSize(R.dimen.main_header_gone_gap) -
                    resources.getDimensionPixelSize(R.dimen.main_header_gone_height_gap)

            // Computed but not applied to the popup
            val maxHeight = AppUtils.getScreenHeight(context) - height

            try {
                val location = IntArray(2)
                // The popup is shown only when the button's grandparent is a ConstraintLayout;
                // otherwise nothing is shown and no touch listener is set.
                if ((binding.dropDownButton.parent as ViewGroup).parent is ConstraintLayout) {
                    val rootView =
                        (binding.dropDownButton.parent as ViewGroup).parent as ConstraintLayout
                    // The y offset is measured from the grandparent's top in window coordinates.
                    rootView.getLocationInWindow(location)

                    val buttonHeight = binding.dropDownButton.height
                    // With the tag "header" the popup appears 45 dp from the left and 30 dp below
                    // that top; any other tag gives 12 dp and 25 dp.
                    if (getTag().toString() == "header") {
                        popupWindow!!.showAtLocation(
                            rootView, Gravity.NO_GRAVITY,
                            AppUtils.dpToPx(context, 45f), location[1] + AppUtils.dpToPx(context, 30f)
                        )

                    } else {
                        popupWindow!!.showAtLocation(
                            rootView, Gravity.NO_GRAVITY,
                            AppUtils.dpToPx(context, 12f), location[1] + AppUtils.dpToPx(context, 25f)
                        )
                    }

                    // The listener is set again on every show, and it handles only touches that
                    // child views such as the item texts do not consume.
                    popupWindow!!.contentView.setOnTouchListener { view, event -> onOutsideTouch(this, view, event) }
                    // The content slides down from one full height above into place over 200 ms.
                    animateView(0f, 0f, -1f, 0f, 200, popupWindow!!.contentView)

                    // At 180 degrees the button shows the open state, and hidePopup turns it back
                    // to 0.
                    binding.dropDownButton.animate().rotation(180f).start()
                }
            } catch (e: Exception) {
                // Any exception while positioning or showing is logged and not rethrown, which
                // leaves the popup closed.
                Logger.logException(e)
            }
        }
    }

    fun animateView(
        fromXDelta: Float,
        toXDelta: Float,
        fromYDelta: Float,
        toYDelta: Float,
        duration: Int,
        view: View?,
    ) {
        // With RELATIVE_TO_SELF each delta is a fraction of the view's own size, so 1f is one full
        // width or height.
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, fromXDelta,
            Animation.RELATIVE_TO_SELF, toXDelta,
            Animation.RELATIVE_TO_SELF, fromYDelta,
            Animation.RELATIVE_TO_SELF, toYDelta
        )
        animation.duration = duration.toLong()
        // The view must not be null, or the call throws.
        view!!.startAnimation(animation)
    }

    /**
     * As a fun interface it can be passed as a lambda to setOnDropDownMenuCallback.
     */
    fun interface DropDownMenuCallback {
        fun onItemSelected(position: Int)
    }

    /**
     * The adapter is inner so its holders can pass the enclosing menu to onViewHolderClicked.
     */
    inner class ServiceListAdapter(private val items: List<ServiceList>) :
        RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder>() {

        override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
            holder.binding2.tvCiDrop.text = items[position].coNm ?: ""
            // The last row hides its divider; with 3 items, position 2 is INVISIBLE and still
            // keeps its space.
            if(position == items.size-1){
                holder.binding2.viewCiDropLine.visibility = View.INVISIBLE
            } else {
                holder.binding2.viewCiDropLine.visibility = View.VISIBLE
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ServiceViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_ci_dropdown, parent, false)
            return ServiceViewHolder(view)
        }

        override fun getItemCount(): Int {
            // Gives the same result as items.size, and 0 for an empty list.
            return if (items.isNotEmpty()) items.size else 0
        }

        inner class ServiceViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private var binding: CiDropdownItemBinding? = null

            init {
                // Binding happens once per holder, so binding2 is safe to read in the click setup
                // below.
                binding = CiDropdownItemBinding.bind(itemView)
                // Only the text view takes the tap; the position is read when the click happens,
                // not when the row is bound.
                binding2.tvCiDrop.setOnClickListener { view ->
                    onViewHolderClicked(this@BenepiaCIDropdownMenu, this, view)
                }
            }

            val binding2: CiDropdownItemBinding
                get() = binding ?: throw IllegalStateException("Binding not initialized")

        }
    }

    val bindView: View
        get() = binding.root

    val view: View
        get() = this

    /**
     * Indexes 0 and 1 follow the order of attributes in R.styleable.BenepiaDropdownMenu; the array
     * is recycled, so it must not be read afterwards.
     */
    private fun setTypeArray(typedArray: TypedArray) {
        styleResId = typedArray.getResourceId(0, 0)
        layoutResId = typedArray.getResourceId(1, 0)
        typedArray.recycle()
    }

    /**
     * Each call sets a new adapter, and it needs the popup layout to contain R.id.recyclerCI, or
     * the non-null assertion throws.
     */
    fun setCIDropDownMenuInfo(serviceLists: List<ServiceList>) {
        val adapter = ServiceListAdapter(serviceLists)
        recyclerView!!.adapter = adapter
    }

    fun setOnDropDownMenuCallback(onDropDownMenuCallback: DropDownMenuCallback?) {
        dropDownMenuCallback = onDropDownMenuCallback
    }

    companion object {
        private fun getMenuContext(menu: BenepiaCIDropdownMenu): Context {
            return menu.context
        }

        /**
         * Runs from the delayed handler in hidePopup.
         */
        private fun dismissPopup(popupWindow: PopupWindow) {
            popupWindow.dismiss()
        }

        private fun getDropDownMenuCallback(menu: BenepiaCIDropdownMenu): DropDownMenuCallback? {
            return menu.dropDownMenuCallback
        }

        private fun getSelectedIndex(menu: BenepiaCIDropdownMenu): Int {
            return menu.selectedIndex
        }

        private fun setSelectedIndex(menu: BenepiaCIDropdownMenu, position: Int) {
            menu.selectedIndex = position
        }

        /**
         * Toggles the popup from the button click; onLayoutClicked below behaves the same.
         */
        private fun onToggleClicked(menu: BenepiaCIDropdownMenu) {
            if (menu.isPopupShowing)
                menu.hidePopup()
            else
                menu.showPopup()
        }

        private fun onLayoutClicked(menu: BenepiaCIDropdownMenu) {
            if (menu.isPopupShowing)
                menu.hidePopup()
            else
                menu.showPopup()
        }

        private fun onViewHolderClicked(
            menu: BenepiaCIDropdownMenu,
            holder: ServiceListAdapter.ServiceViewHolder,
            view: View,
        ) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) for a holder that is not
            // bound, and that value is stored unchanged.
            setSelectedIndex(menu, holder.bindingAdapterPosition)

            // With no callback set, only the index changes and the popup stays open.
            if (getDropDownMenuCallback(menu) != null) {
                getDropDownMenuCallback(menu)!!.onItemSelected(getSelectedIndex(menu))
                menu.hidePopup()
            }
        }

        /**
         * Always returns true, so the content view consumes every touch it receives. For example,
         * a press released after 300 ms with a measured distance of 8 passes both checks (300 <
         * 1000 and 8 < 15) and closes the popup, while a 1200 ms press does nothing.
         */
        private fun onOutsideTouch(menu: BenepiaCIDropdownMenu, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 첫 번째 터치 이벤트의 시작 시간과 위치를 기록합니다.
                    menu.touchDownTime = System.currentTimeMillis()
                    menu.touchDownX = event.x
                    menu.touchDownY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    // 두 번째 터치 이벤트의 시간을 기록합니다.
                    val touchUpTime = System.currentTimeMillis()

                    // 클릭 허용 시간 이내에 두 번째 터치 이벤트가 발생하고
                    // 터치 위치가 적절한 거리 이내에 있는지 확인합니다.
                    if (touchUpTime - menu.touchDownTime < menu.clickTimeoutMillis) {
                        val distance =
                            AppUtils.distanceDp(menu.context, menu.touchDownX, menu.touchDownY, event.x, event.y)
                        if (distance < menu.clickSlop) {
                            Logger.log("${BenepiaCIDropdownMenu::class.java.simpleName} >> close")
                            menu.hidePopup()
                        }
                    }
                }
            }
            return true
        }
    }
}

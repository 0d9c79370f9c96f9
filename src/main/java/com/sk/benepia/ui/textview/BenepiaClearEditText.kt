package com.sk.benepia.ui.textview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.sk.benepia.R

/**
 * Registers itself as its own touch, focus and text listener; the public setters only store the
 * caller's listener, which runs after the clear-icon handling.
 */
class BenepiaClearEditText : AppCompatEditText, View.OnTouchListener,
	View.OnFocusChangeListener, TextWatcher {
	
	private var clearIcon: Drawable? = null
	private var clearIconInset: Drawable? = null
	private var clearListener: TextClearedListener? = null
	private var userFocusListener: OnFocusChangeListener? = null
	private var userTouchListener: OnTouchListener? = null
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init(context, attrs)
	}
	
	constructor(
		context: Context, attrs: AttributeSet?, defStyleAttr: Int
	) : super(context, attrs, defStyleAttr) {
		init(context, attrs)
	}
	
	/**
	 * Add any necessary initialisation of variables here. This method is called by the
	 * constructor.
	 */
	private fun init(context: Context, attrs: AttributeSet?) {
		//Create a clearIcon and wrap it to retain compatiblity
		
		var leftPadding = 0
		var clearResourceId = 0
		
		if (attrs != null) {
			val a = context.theme.obtainStyledAttributes(
				attrs, R.styleable.BenepiaClearEditText, 0, 0
			)
			try {
				clearResourceId = a.getResourceId(
					R.styleable.BenepiaClearEditText_clearIcon, 0
				)
				leftPadding = a.getDimension(R.styleable.BenepiaClearEditText_leftPadding, 0f)
					.toInt()
			} finally {
				a.recycle()
			}
		}
		// Falls back to btn_x when attrs is null or no clearIcon is given.
		if (clearResourceId == 0)
			clearResourceId = R.drawable.btn_x
		
		val icon = ContextCompat.getDrawable(context, clearResourceId)
		// Throws here if the drawable can't be loaded.
		clearIcon = DrawableCompat.wrap(icon!!)
		
		clearIcon!!.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)
		
		//Put the clearIcon into an Inset Drawable so that we can check the bounds for the touch event below.
		clearIconInset = InsetDrawable(clearIcon, leftPadding, 0, 0, 0)
		// Hidden until there is text. The inset adds leftPadding pixels to the left of the icon,
		// widening its tap zone.
		setClearIconVisible(false)
		// super is used because the overrides below would store this as the user listener, making
		// onTouch call itself endlessly.
		super.setOnTouchListener(this)
		super.setOnFocusChangeListener(this)
		addTextChangedListener(this)
		
	}
	
	fun showKeyboard() {
		val inputManager =
			context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
	}
	
	/**
	 * Update the visibility of the clearIcon
	 * @param visible true for visible
	 */
	private fun setClearIconVisible(visible: Boolean) {
		
		if (clearIconInset != null) {
			// onTouch reads this visibility flag to decide whether the tap zone is active.
			clearIconInset!!.setVisible(visible, false)
			setCompoundDrawablesWithIntrinsicBounds(
				null, null,
				if (visible) clearIconInset else null, null
			)
		}
		
	}
	
	/**
	 * Sets the Interface object for any clear Listeners.
	 *
	 * @param clearListener callback for when clear is done
	 */
	fun setTextClearedListener(clearListener: TextClearedListener?) {
		this.clearListener = clearListener
	}
	
	/**
	 * Clears the text when the clear icon is tapped; other touches go to the user supplied
	 * touch listener.
	 */
	override fun onTouch(view: View, event: MotionEvent): Boolean {
		//Calculate clearIcon bounds, and if our position lies within it, do the clear
		val clearIconStartX = event.x.toInt()
		if (clearIconInset != null) {
			val showing = clearIconInset!!.isVisible
			if (showing) {
				// The tap zone is everything right of this edge minus the inset width (icon plus
				// leftPadding), e.g. width 600, paddingRight 20, icon 40 and leftPadding 10 give x
				// > 530.
				val clearIconEndX = width - paddingRight
				
				//ah ha! we tapped the icon
				if (clearIconStartX > clearIconEndX - clearIconInset!!.intrinsicWidth) {
					// Only ACTION_UP clears; DOWN and MOVE in the zone are still consumed so the
					// user listener never sees part of a clear gesture.
					if (event.action == MotionEvent.ACTION_UP) {
						error = null
						// The resulting empty-text change hides the icon through onTextChanged.
						setText(null)
						requestFocus()
						
						if (clearListener != null) {
							clearListener!!.onClear()
						}
						showKeyboard()
					}
					//Consume the event here, as we don't want our callers onTouchListener
					//being called on clear.
					return true
				}
			}
		}
		
		//if it wasn't clear, pass it through
		return userTouchListener != null && userTouchListener!!.onTouch(view, event)
	}
	
	override fun onFocusChange(view: View, hasFocus: Boolean) {
		//Show or hide clear icon
		val showIcon = text!!.isNotEmpty()
		setClearIconVisible(showIcon)
		
		//and call the user supplied focus listener as needed
		if (userFocusListener != null) {
			userFocusListener!!.onFocusChange(view, hasFocus)
		}
		
	}
	
	override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
	}
	
	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
		// The icon follows the text alone, whatever the focus.
		val showIcon = s.isNotEmpty()
		setClearIconVisible(showIcon)
	}
	
	override fun afterTextChanged(s: Editable) {}
	
	fun interface TextClearedListener {
		fun onClear()
	}
	
	/**
	 * Stores the user supplied focus listener; focus changes are passed on to it after the
	 * clear icon has been updated.
	 *
	 * @param listener listener for focus changes
	 */
	override fun setOnFocusChangeListener(listener: OnFocusChangeListener) {
		// The view keeps this instance as its real focus listener; only the forwarding target
		// changes.
		userFocusListener = listener
	}
	
	/**
	 * You can only capture touches that we pass through.
	 * And we use touches to capture events on our close button.
	 *
	 */
	override fun setOnTouchListener(l: OnTouchListener) {
		userTouchListener = l
	}
	
}

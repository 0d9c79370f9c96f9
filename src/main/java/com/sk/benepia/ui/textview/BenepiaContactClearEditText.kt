/*
 * Shows a search icon at the end of an editable field and, while it holds text, a clear icon
 * beside it; tapping the clear icon empties the field, refocuses it and asks for the soft
 * keyboard. In init the view registers itself as its own touch listener, focus listener and text
 * watcher, and the overridden setters only store outside listeners, which are called after its own
 * handling. Every text or focus change rebuilds the end drawable through updateClearIcon and
 * createEndDrawable.
 */
package com.sk.benepia.ui.textview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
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

class BenepiaContactClearEditText @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), View.OnTouchListener, View.OnFocusChangeListener,
    TextWatcher {

    private val searchIcon: Drawable
    private val clearIcon: Drawable

    private var touchListener: OnTouchListener? = null
    private var focusChangeListener: OnFocusChangeListener? = null

    private var iconsReady = false

    interface TextClearedListener

    init {
        searchIcon = ContextCompat.getDrawable(context, R.drawable.icon_search)!!.let { drawable ->
            DrawableCompat.wrap(drawable.mutate()).apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        }

        clearIcon = ContextCompat.getDrawable(context, R.drawable.btn_x)!!.let { drawable ->
            DrawableCompat.wrap(drawable.mutate()).apply {
                // The clear icon takes the search icon's full width but only half its height, so
                // both icons fill slots of equal width, and onTouch reads these bounds widths to
                // find the tap area.
                setBounds(0, 0, searchIcon.intrinsicWidth, searchIcon.intrinsicHeight / 2)
            }
        }

        iconsReady = true
        updateClearIcon(!text.isNullOrEmpty())

        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        addTextChangedListener(this)
    }

    private fun showKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            this, InputMethodManager.SHOW_IMPLICIT
        )
    }

    fun setTextClearedListener(listener: TextClearedListener?) {
    }

    fun createEndDrawable(showClear: Boolean): Drawable =
        if (showClear) LayerDrawable(arrayOf(clearIcon, searchIcon)).apply {
            val clearWidth = clearIcon.bounds.width()
            val clearHeight = clearIcon.bounds.height()
            val searchWidth = searchIcon.bounds.width()
            val searchHeight = searchIcon.bounds.height()

            // The insets place the layers side by side: the clear icon leaves room on its right
            // for the search icon, and the search icon starts after the clear icon's width.
            setLayerInset(0, 0, 0, searchWidth, 0)
            setLayerInset(1, clearWidth, 0, 0, 0)
            setBounds(0, 0, clearWidth + searchWidth, maxOf(clearHeight, searchHeight))
        } else searchIcon

    fun updateClearIcon(showClear: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createEndDrawable(showClear), null)
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        touchListener = listener
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        updateClearIcon(!text.isNullOrEmpty())
        focusChangeListener?.onFocusChange(v, hasFocus)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Skips icon updates until init has built both drawables.
        if (!iconsReady) return
        updateClearIcon(!s.isNullOrEmpty())
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val paddingR = paddingRight
        val clearWidth: Int = clearIcon.bounds.width()
        val searchWidth: Int = searchIcon.bounds.width()

        // The hit range is the clear icon's slot just left of the search icon and counts only
        // while text is present; for example, a width of 300, right padding of 20 and icons 24
        // wide give x from 232 to 256.
        val touchIcon = text.isNullOrEmpty()
                .not() && ((width - paddingR - searchWidth - clearWidth)..(width - paddingR - searchWidth)).contains(
            event.x.toInt()
        )
        if (touchIcon) {
            if (event.action == MotionEvent.ACTION_UP) {
                error = null
                setText("")
                requestFocus()
                showKeyboard()
            }
            // Every event inside the range is consumed, ACTION_DOWN included, so the outside touch
            // listener never sees it; the field is cleared only on ACTION_UP.
            return true
        }
        return touchListener?.onTouch(v, event) ?: false
    }
}

/*
 * Ends a text field with a search icon while it is empty, and with a close icon beside the search
 * icon once it has text, reserving 44 dp of end padding for them. A text watcher swaps the end
 * drawable after each change, and onTouchEvent clears the text when a touch is lifted over the
 * drawable area.
 */
package com.sk.benepia.ui.textview

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.sk.benepia.R

class SearchClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle){

    private val closeIcon = ContextCompat.getDrawable(context, R.drawable.btn_x)!!
    private val searchIcon = ContextCompat.getDrawable(context, R.drawable.icon_search)!!

    private val clearSearch by lazy {
        LayerDrawable(arrayOf(closeIcon, searchIcon)).apply {
            // Each layer is inset by the other icon's width plus 8 dp, so the close and search
            // icons sit side by side with an 8 dp gap.
            setLayerInset(0, 0, 0, searchIcon.intrinsicWidth + 8.ToPixels, 0)
            setLayerInset(1, closeIcon.intrinsicWidth + 8.ToPixels, 0, 0, 0)
        }
    }


    init {
        setPaddingRelative(paddingStart, paddingTop, 44.ToPixels,  paddingBottom)
        inputType = InputType.TYPE_CLASS_TEXT
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshClearIcon()
            }
        })

        refreshClearIcon()
    }


    /**
     * 아이콘 새로고침
     */
    private fun refreshClearIcon() {
        val drawable = if (text.isNullOrEmpty()) searchIcon else clearSearch
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {

        val xPos = event.x.toInt()
        // The span between the total end padding and the plain end padding is where the compound
        // drawable and its drawable padding sit.
        val isClearArea = xPos >= width - totalPaddingEnd &&
                          xPos <= width - paddingEnd

        if (event.action == MotionEvent.ACTION_UP && !text.isNullOrEmpty() && isClearArea) {
            text?.clear()
            refreshClearIcon()
            return true
        }
        return super.onTouchEvent(event)
    }


    /**
     * Converts dp to pixels and truncates the result; 8 at a density of 2.75 gives 22.
     */
    private val Int.ToPixels get() = (this * resources.displayMetrics.density).toInt()

}

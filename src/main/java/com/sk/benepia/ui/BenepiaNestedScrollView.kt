/*
 * Caps the measured height of a NestedScrollView at a limit that can be set at run time.
 * setMaxHeight stores the cap and asks for a new layout pass, and onMeasure rewrites the height
 * spec before the usual measuring runs.
 */
package com.sk.benepia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * 화면 전체를 감싸는 스크롤 뷰.
 */
class BenepiaNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    // 0 means no limit; otherwise the view is measured no taller than this (px).
    private var maxHeight = 0

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var spec = heightMeasureSpec
        if (maxHeight > 0) {
            val size = View.MeasureSpec.getSize(heightMeasureSpec)
            // Under UNSPECIFIED the given size is no bound, so the cap alone applies; otherwise
            // the smaller value wins. Size 800 with maxHeight 500 gives AT_MOST 500, and size 300
            // gives AT_MOST 300, so an EXACTLY spec also becomes AT_MOST.
            val limit = if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
            spec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, spec)
    }
}

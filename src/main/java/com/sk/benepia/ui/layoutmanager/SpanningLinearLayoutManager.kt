/*
 * Gives every child of a LinearLayoutManager an equal share of the list's inner width when
 * horizontal, or inner height when vertical. Each path by which the manager creates or accepts
 * layout params passes them through span. Span overwrites only the size along the orientation.
 */
package com.sk.benepia.ui.layoutmanager

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * 모든 항목이 목록의 폭(세로 목록은 높이)을 똑같이 나눠 갖는 LinearLayoutManager.
 */
class SpanningLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        span(super.generateDefaultLayoutParams())

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams =
        span(super.generateLayoutParams(c, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        span(super.generateLayoutParams(lp))

    // Params made before the item count was known are sized again here.
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Params the parent rejects are returned unchanged for regeneration. Accepted params are
        // resized in place, so they follow a later change in item count or list size.
        if (!super.checkLayoutParams(lp)) return false
        span(lp)
        return true
    }

    private fun span(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // With no items the size is left as it is, and there is no division by zero. For example,
        // width 1000 with 20 padding on each side and 3 items gives 960 / 3 = 320 per item, while
        // 7 items gives 137.14, rounded to 137.
        if (itemCount > 0) {
            if (orientation == HORIZONTAL) {
                lp.width = ((width - paddingLeft - paddingRight) / itemCount.toDouble()).roundToInt()
            } else {
                lp.height = ((height - paddingTop - paddingBottom) / itemCount.toDouble()).roundToInt()
            }
        }
        return lp
    }
}

/*
 * Reserves and paints a strip under items. getItemOffsets adds lineHeight to an item's bottom
 * inset, and onDraw fills that same band below each visible child; both decide through hasLine.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 목록 항목 사이에 1dp 구분선을 긋는다. With includeEdge a line also closes the last item.
 */
class ListSpacingDecoration(
    context: Context,
    private val hasDecoration: Boolean,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {

    /**
     * One dp in pixels, never less than 1: a density of 2.75 truncates to 2 px.
     */
    private val lineHeight = context.resources.displayMetrics.density.coerceAtLeast(1f).toInt()
    private val paint = Paint().apply { color = 0xFFE5E5E5.toInt() }

    private fun hasLine(view: View, parent: RecyclerView): Boolean {
        if (!hasDecoration) return false
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Example with 5 items: positions 0 to 3 get a line, and position 4 gets one only with
        // includeEdge. A view being removed has NO_POSITION and gets none.
        return position != RecyclerView.NO_POSITION && (position < last || includeEdge)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasLine(view, parent)) outRect.bottom = lineHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(child, parent)) continue
            val top = child.bottom.toFloat()
            c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + lineHeight, paint)
        }
    }
}

/*
 * Gives each RecyclerView grid item offsets built from its column and row, which come from its
 * adapter position and spanCount. When includeEdge is set, it also paints a gray strip beside and
 * a gray strip below every visible child. The constructor loads the two drawables only when
 * includeEdge is true, and onDraw draws under the same condition, which keeps the non-null
 * assertions in the draw helpers from firing.
 */
package app.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.util.AppUtils
import com.sk.benepia.R

class GridSpacingDecoration(context: Context, private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) :

    RecyclerView.ItemDecoration() {
    private val context: Context

    private var horizontalDivider: Drawable? = null
    private var verticalDivider: Drawable? = null

    init {
        this.context = context
        if (includeEdge) {
            horizontalDivider =
                AppUtils.getDrawableCompat(context, R.drawable.grid_gray_horizontal_divider)
            verticalDivider =
                AppUtils.getDrawableCompat(context, R.drawable.grid_gray_vertical_divider)
        }

    }

    /**
     * Extends the strip drawn below each child outward on both sides and pushes it down by this
     * many pixels; it stays 0 in this class.
     */
    private var edgeOffset = 0

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A non-positive spacing keeps the all-zero offsets that the base class set.
        if (spacing <= 0) return

        val pos = parent.getChildAdapterPosition(view)
        // For example, with spanCount 3, position 7 lands in column 1 of row 2.
        val column = pos % spanCount
        val row = pos / spanCount

        val itemCount = state.itemCount
        // With 7 items and spanCount 3, ceil(2.33) is 3, so lastRow is 2.
        var lastRow = Math.ceil(itemCount / spanCount.toDouble()).toInt() - 1
        var lastColumn = spanCount - 1

        val left: Int
        val right: Int

        Logger.log("asdasdadasdasd : $itemCount, pos : $pos, column : $column, row : $row, lastRow : $lastRow")
        // With spacing 10 and spanCount 3, column 0 gets left 10, column 2 gets right 10, and
        // column 1 gets 5 on each side. With spanCount 1 every item is column 0, so only the left
        // inset applies.
        if (column == 0) {
            // Item is in the first column, left edge
            left = spacing
            right = 0
        } else if (column == lastColumn) {
            // Last column, right edge
            left = 0
            right = spacing
        } else {
            // Center columns
            left = spacing / 2
            right = spacing / 2
        }

        // Every branch yields spacing, so every row gets the full top offset.
        val top = if (row == 0) {

            spacing  // Edge item
        } else {
            if (row == lastRow) {
                spacing
            } else {
                spacing
            }

        }

        // Only the last row gets a bottom offset, and only when it is not row 0. With 7 items in 3
        // columns, row 2 gets spacing while rows 0 and 1 get 0, and a single-row grid gets none.
        val bottom = if (row == 0) {
            0  // Edge item
        } else {
            if (row == lastRow) {
                spacing
            } else {
                0
            }
        }

        outRect.set(left, top, right, bottom)
    }

    // Draws the grid dividers
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (includeEdge) {
            drawHorizontalDividers(canvas, parent)
            drawVerticalDividers(canvas, parent)
        }
    }

    private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // This strip starts at the outer edge of the child's right margin, is as wide as the
            // drawable's intrinsic width, and spans the child's height including its margins.
            val left = child.right + params.rightMargin
            val right = left + horizontalDivider!!.intrinsicWidth
            val top = child.top - params.topMargin
            val bottom = child.bottom + params.bottomMargin
            horizontalDivider!!.setBounds(left, top, right, bottom)
            horizontalDivider!!.draw(canvas)
        }
    }

    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.left - params.leftMargin - edgeOffset  // Adjusted for edge offset
            val right = child.right + params.rightMargin + edgeOffset  // Adjusted for edge offset
            // This strip starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin + edgeOffset  // Adjusted for edge offset
            val bottom = top + verticalDivider!!.intrinsicHeight
            verticalDivider!!.setBounds(left, top, right, bottom)
            verticalDivider!!.draw(canvas)
        }
    }
}

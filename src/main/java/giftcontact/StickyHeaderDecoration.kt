package giftcontact

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the section header of the first visible row on top of the list, pushed up by the next
 * header as it scrolls in.
 */
class StickyHeaderDecoration(private val callback: HeaderCallback) : RecyclerView.ItemDecoration() {

    interface HeaderCallback {
        fun isHeader(position: Int): Boolean
        fun getHeaderView(parent: ViewGroup, position: Int): View
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        // The header of the section the top row belongs to
        var headerPosition = topPosition
        while (headerPosition >= 0 && !callback.isHeader(headerPosition)) headerPosition--
        if (headerPosition < 0) return

        val header = callback.getHeaderView(parent, headerPosition)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        header.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT),
            ViewGroup.getChildMeasureSpec(heightSpec, 0, header.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)

        // The next header pushes this one up when it reaches it
        var offset = 0f
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos != RecyclerView.NO_POSITION && pos > headerPosition && callback.isHeader(pos)) {
                if (child.top in 1 until header.measuredHeight) {
                    offset = (child.top - header.measuredHeight).toFloat()
                }
                break
            }
        }
        c.save()
        c.translate(0f, offset)
        header.draw(c)
        c.restore()
    }
}

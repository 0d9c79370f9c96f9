/*
 * Stand-in for the LoopingViewPager library's adapter (com.asksira.android:loopingviewpager is not
 * served on Maven Central). With isInfinite, one extra page at each end (a copy of the last and of
 * the first item) lets LoopingViewPager wrap around.
 */
package com.asksira.loopingviewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class LoopingPagerAdapter<T>(
    itemList: List<T>?,
    var isInfinite: Boolean
) : PagerAdapter() {

    var itemList: List<T>? = itemList
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    abstract fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View

    abstract fun bindView(convertView: View, listPosition: Int, viewType: Int)

    open fun getItemViewType(listPosition: Int): Int = 0

    val listCount: Int
        get() = itemList?.size ?: 0


    /** The list position shown at a pager position. */
    fun getListPosition(position: Int): Int {
        val count = listCount
        if (!isInfinite || count == 0) return position
        return when (position) {
            0 -> count - 1
            count + 1 -> 0
            else -> position - 1
        }
    }

    override fun getCount(): Int {
        val count = listCount
        return if (isInfinite && count > 0) count + 2 else count
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val listPosition = getListPosition(position)
        val viewType = getItemViewType(listPosition)
        val view = inflateView(viewType, container, listPosition)
        bindView(view, listPosition, viewType)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    // Every page is made again on notifyDataSetChanged, so a changed item shows at once
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}

/*
 * Grid layout manager whose vertical scrolling stays off until verticalScrollEnabled is turned on;
 * measuring is left to the base class unchanged.
 */
package com.sk.benepia.utils

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager

class BenepiaGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
{
	/**
	 * Starts false, so a new instance cannot scroll vertically.
	 */
	var verticalScrollEnabled = false

	override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int)
	{
		super.setMeasuredDimension(childrenBounds, wSpec, hSpec)
	}

	// Scrolling is only allowed while verticalScrollEnabled is set
	override fun canScrollVertically() = verticalScrollEnabled && super.canScrollVertically()
}

/*
 * Stops an enclosing scrollable parent from intercepting a drag once the drag proves mostly
 * vertical. ACTION_DOWN records the start point and clears the flag, and ACTION_MOVE compares
 * travel from that point. onTouchEvent repeats the disallow request while the flag holds.
 */
package com.sk.benepia.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class BaseRecyclerView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
	
	private var startX = 0f
	private var startY = 0f
	// Set once a mostly vertical drag is detected; the parent is then kept from intercepting
	private var blockParentIntercept = false
	
	override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
		when (e.action) {
			MotionEvent.ACTION_DOWN -> {
				startX = e.x
				startY = e.y
				blockParentIntercept = false
			}
			MotionEvent.ACTION_MOVE -> {
				val dx: Float = abs(e.x - startX)
				val dy: Float = abs(e.y - startY)
				if (!blockParentIntercept) {
					// Latched until the next ACTION_DOWN; equal travel, e.g. dx = dy = 0, does not
					// count as vertical.
					blockParentIntercept = dy > dx
				}
				if (blockParentIntercept) {
					parent.requestDisallowInterceptTouchEvent(true)
				}
			}
			
		}
		return super.onInterceptTouchEvent(e)
	}
	
	
	override fun onTouchEvent(e: MotionEvent): Boolean {
		if (blockParentIntercept) {
			parent.requestDisallowInterceptTouchEvent(true)
		}
		return super.onTouchEvent(e)
	}
	
}

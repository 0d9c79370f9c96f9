/*
 * ViewPager whose swiping can be switched off through pagingEnabled; when off, move events are
 * dropped in both touch hooks while down and up events still reach the base class, and an
 * IllegalArgumentException during interception is logged and treated as not intercepted.
 */
package com.sk.benepia.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import logging.Logger

class BenepiaViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
{
	var pagingEnabled: Boolean = true

	override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean
	{
		return pagingEnabled && super.canScroll(v, checkV, dx, x, y)
	}
	override fun onInterceptTouchEvent(event: MotionEvent?): Boolean
	{
		return try {
			if (pagingEnabled) {
				super.onInterceptTouchEvent(event)
			} else {
				if (event?.actionMasked == MotionEvent.ACTION_MOVE) {
					// Because moves never reach the base class here, it cannot begin a drag
					// between pages.
					return false
				}
				// While paging is disabled, intercepted events are still handled but never reported as intercepted
				if (super.onInterceptTouchEvent(event)) {
					super.onTouchEvent(event)
				}
				false
			}
		} catch (e: IllegalArgumentException) {
			Logger.instance.d(e)
			false
		}
	}

	override fun onTouchEvent(event: MotionEvent?): Boolean
	{
		return if (pagingEnabled) {
			super.onTouchEvent(event)
		} else {
			if (event?.actionMasked == MotionEvent.ACTION_MOVE) {
				return false
			}
			super.onTouchEvent(event)
		}
	}
}

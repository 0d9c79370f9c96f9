/*
 * Coordinator behavior that slides the footer view down by up to its own height as content
 * scrolls, and snaps it fully in or out when scrolling stops. onLayoutChild captures the footer,
 * so showFooter and hideFooter do nothing before the first layout. onNestedScroll records the last
 * scroll direction in snapToBottom, which onStopNestedScroll uses to pick the snap target.
 * showFooter and hideFooter share one animator field, so a hide is skipped while any footer
 * animation is still running.
 */
package com.sk.benepia.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.sk.benepia.R
import app.util.Interpolators

class FooterBehavior(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs)
{
	private var footerView: View? = null
	private var appBarLayout: AppBarLayout? = null
	private var viewPager: BenepiaViewPager? = null
	private var snapToBottom = false
	private var animator: ViewPropertyAnimator? = null

	/**
	 * Only purely vertical nested scrolls are followed, so the other callbacks never see
	 * horizontal ones.
	 */
	override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int) = (axes == View.SCROLL_AXIS_VERTICAL)
	override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int)
	{
		super.onStopNestedScroll(coordinatorLayout, child, target, type)
		val y = child.translationY
		val height = child.height.toFloat()
		// Snap threshold of a tenth of the height: for a 100 px footer, after a downward scroll a
		// translation above 10 hides it fully, else it returns; after an upward scroll it shows
		// unless within 10 of hidden.
		val gap = height * 0.1f
		val yTo = when {
			snapToBottom -> when {
				y > gap -> height
				else -> 0f
			}
			else -> when {
				y < height - gap -> 0f
				else -> height
			}
		}

		child.animate().translationY(yTo).setInterpolator(Interpolators.instance.interpolator).setDuration(300)
			.setUpdateListener {}
			.start()
	}
	fun showFooter()
	{
		if (footerView != null) {
			animator = footerView?.animate()?.translationY(0f)
				?.setInterpolator(Interpolators.instance.interpolator)?.setDuration(300)
				?.setListener(object : AnimatorListenerAdapter()
				{
					override fun onAnimationEnd(animation: Animator)
					{
						animator = null
					}
				})
			animator?.start()
		}
	}
	fun hideFooter()
	{
		if (animator == null) {
			if (footerView != null) {
				animator = footerView?.animate()?.translationY(footerView?.height?.toFloat() ?: 0f)
					?.setInterpolator(Interpolators.instance.interpolator)?.setDuration(300)
					?.setListener(object : AnimatorListenerAdapter()
					{
						override fun onAnimationEnd(animation: Animator)
						{
							animator = null
						}
					})
				animator?.start()
			}
		}
	}

	override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean
	{
		viewPager = parent.findViewById(R.id.main_view_pager)
		appBarLayout = parent.findViewById(R.id.app_bar)
		footerView = child
		return super.onLayoutChild(parent, child, layoutDirection)
	}

	override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int)
	{
		super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
		// Moves the footer with every pre-scroll delta, clamped so the translation stays between 0
		// (shown) and its height (hidden).
		child.translationY = maxOf(0f, minOf(child.height.toFloat(), child.translationY + dy))
	}

	override fun onNestedScroll(
		coordinatorLayout: CoordinatorLayout,
		child: View,
		target: View,
		dxConsumed: Int,
		dyConsumed: Int,
		dxUnconsumed: Int,
		dyUnconsumed: Int,
		type: Int,
		consumed: IntArray
	)
	{
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
		snapToBottom = when {
			dyConsumed > 0 || dyUnconsumed > 0 -> true
			dyConsumed < 0 || dyUnconsumed < 0 -> false
			else -> return
		}
	}
}

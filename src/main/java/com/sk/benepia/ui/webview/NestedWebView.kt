/*
 * A WebView that acts as a nested-scrolling child, forwarding vertical drags to a parent through a
 * NestedScrollingChildHelper. Each touch event is copied and shifted by an offset accumulated from
 * the parent's replies. That offset and the last touch position persist between events and reset
 * on ACTION_DOWN. A nested scroll starts on touch-down when the app bar is collapsed and the page
 * is at the top, or once per gesture when the page scrolls past the slop. It stops on up or
 * cancel.
 */
package com.sk.benepia.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import app.home.AppBarStateProvider
import app.util.ScrollState
import logging.Logger
import kotlin.math.abs

@Suppress("unused")
open class NestedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
    defStyleRes: Int = 0
) : WebView(context, attrs, defStyleAttr, defStyleRes), NestedScrollingChild {
    private var touchX = 0

    private var touchY = 0

    private val touchSlop: Int = 5

    private var scrollStarted = false

    private val nestedScrollingHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(rootView)

    /**
     * Calls into nestedScrollingHelper, which must stay declared above this block so that it is
     * initialized when the block runs.
     */
    init {
        setNestedScrollingEnabled(true)
        init()
    }

    private var nestedOffsetY = 0
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    private val hostContext: Context = context

    /**
     * When null, the app bar is treated as not collapsed.
     */
    var appBarStateProvider: AppBarStateProvider? = null

    private fun init() {
    }

    /**
     * Every NestedScrollingChild method below delegates to the helper, which tracks the parent and
     * the enabled flag.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean = nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean = nestedScrollingHelper.dispatchNestedPreFling(
        velocityX,
        velocityY
    )

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean = nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean = nestedScrollingHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow
    )

    override fun hasNestedScrollingParent(): Boolean = nestedScrollingHelper.hasNestedScrollingParent()

    override fun isNestedScrollingEnabled(): Boolean = nestedScrollingHelper.isNestedScrollingEnabled()

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // For example, t=120 and oldt=110 give 10, which is above the 5 pixel slop, so a vertical
        // nested scroll starts. scrollStarted limits this to once until the next ACTION_DOWN.
        if (!scrollStarted && abs(abs(t) - abs(oldt)) > touchSlop) {
            scrollStarted = true
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        }
        super.onScrollChanged(l, t, oldl, oldt)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Works on a copy so the offsets applied below never change the caller's event; the copy
        // is recycled after super has handled it.
        val sE = MotionEvent.obtain(event)

        val action = event.actionMasked

        if (action == MotionEvent.ACTION_DOWN) nestedOffsetY = 0

        val eventX = sE.x.toInt()
        val eventY = sE.y.toInt()
        // The raw coordinates are read before this shift by the accumulated offset.
        sE.offsetLocation(0f, nestedOffsetY.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                touchX = eventX
                touchY = eventY
                try {
                    val isCollapsed = appBarStateProvider?.isInState(ScrollState.COLLAPSED) ?: false
                    if (isCollapsed) {
                        if (scrollY == 0) {
                            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                        }
                    }
                } catch (e: Exception) {
                    Logger.instance.d(e)
                }
                scrollStarted = false
            }

            MotionEvent.ACTION_MOVE -> {
                // deltaY is positive when the finger moves up; for example, touchY=500 and
                // eventY=470 give 30. The helper writes the parent's consumed dy into scrollOffset
                // and the view's window shift into scrollConsumed.
                var deltaY = touchY - eventY
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1]
                    sE.offsetLocation(0f, -scrollConsumed[1].toFloat())
                    nestedOffsetY += scrollConsumed[1]
                }

                // Stores the position minus the window shift, so the next delta is measured
                // against where the view now sits.
                touchY = eventY - scrollConsumed[1]
                // Offers the remaining deltaY to the parent as unconsumed. Any new window shift it
                // reports again adjusts touchY, the copy and the accumulated offset.
                if (dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY, scrollConsumed)) {
                    touchY -= scrollConsumed[1]
                    sE.offsetLocation(0f, scrollConsumed[1].toFloat())
                    nestedOffsetY += scrollConsumed[1]
                }
            }
            // Nested scrolling is stopped on ACTION_UP and ACTION_CANCEL.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (hasNestedScrollingParent()) {
                    stopNestedScroll()
                }
            }
            else -> {
            }
        }
        val b = super.onTouchEvent(sE)
        sE.recycle()
        return b
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean = nestedScrollingHelper.startNestedScroll(axes)

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll()
    }
}

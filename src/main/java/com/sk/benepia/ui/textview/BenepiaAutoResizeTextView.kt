/*
 * Picks the largest text size, between minTextSize and the requested size, at which the current
 * text fits the padded content area. resizeText measures that area, and findBestSize
 * binary-searches candidate sizes. sizeTester checks each candidate by laying the text out with a
 * private copy of the paint. Results are cached per text length, and the cache is cleared when the
 * view size, requested size or text changes. Sizes passed to setTextSize are kept in
 * targetTextSize, while the fitted size goes to the superclass in px.
 */
package com.sk.benepia.ui.textview

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseIntArray
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class BenepiaAutoResizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) :
	AppCompatTextView(context, attrs, def) {
	private val defaultMaxLines = -1
	private val textBounds = RectF()
	private var minTextSize = 20.0f
	/**
	 * -1 means no line limit; 1 switches sizeTester to one-line measuring.
	 */
	private var maxLines = -1
	private var availableWidth = 0
	private var availableRect = RectF()
	/**
	 * Maps text length to fitted size; 0, the SparseIntArray value for a missing key, means not
	 * cached.
	 */
	private val textSizeCache = SparseIntArray()
	private var textPaint: TextPaint = paint
	private var targetTextSize: Float = textSize
	private var lineSpacingMultiplier = 1.0f
	private var lineSpacingAdd = 0.0f
	/**
	 * Stays false while the superclass constructor calls overridden setters, so resizeText does
	 * nothing until the fields exist.
	 */
	private var isInitialized = false
	private val sizeTester: SizeTester
	var sizeCacheEnabled = true
	
	init {
		maxLines = if (getMaxLines() == 0) -1 else getMaxLines()
		initialize()
		sizeTester = SizeTester { size, availableSpace: RectF ->
			textPaint.textSize = size.toFloat()
			val text = text.toString()
			
			if (maxLines == 1) {
				textBounds.bottom = textPaint.fontSpacing
				textBounds.right = textPaint.measureText(text)
			} else {
				val layout = StaticLayout(
					text, textPaint, availableWidth,
					Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingAdd, true
				)
				// Too many lines counts as too big, without measuring width.
				if (maxLines != defaultMaxLines && layout.lineCount > maxLines)
					return@SizeTester 1
				
				textBounds.bottom = layout.height.toFloat()
				var highest = -1
				for (n in 0 until layout.lineCount) {
					if (highest < layout.getLineWidth(n)) {
						highest = layout.getLineWidth(n).toInt()
					}
				}
				textBounds.right = highest.toFloat()
			}
			textBounds.offsetTo(0f, 0f)
			// Never returns 0, so binarySearchSize always runs until its range is empty.
			if (availableSpace.contains(textBounds)) -1 else 1
		}
	}
	
	private fun initialize() {
		textPaint = TextPaint(paint)
		availableRect = RectF()
		textSizeCache.clear()
		isInitialized = true
	}
	
	fun findBestSize(
		low: Int, high: Int, sizeTester: SizeTester,
		availableSpace: RectF
	): Int {
		if (!sizeCacheEnabled) return binarySearchSize(low, high, sizeTester, availableSpace)
		val tLength: Int = text.toString().length
		// Texts of equal length share an entry, e.g. "ab" and "WW" reuse one size.
		val orElse: Int = textSizeCache[tLength]
		if (orElse != 0) return orElse
		val bestSize = binarySearchSize(low, high, sizeTester, availableSpace)
		textSizeCache.put(tLength, bestSize)
		return bestSize
	}
	
	fun refitText() {
		resizeText(text.toString())
	}
	
	override fun setSingleLine() {
		super.setSingleLine()
		maxLines = 1
		refitText()
	}
	
	override fun setTextSize(size: Float) {
		targetTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
		textSizeCache.clear()
		resizeText(text.toString())
	}
	
	fun resizeText(string: String?) {
		if (!isInitialized) return
		
		val startSize = minTextSize.toInt()
		val height = measuredHeight - compoundPaddingBottom - compoundPaddingTop //maxTextHeight
		
		// Clamped so a view not yet measured, or with padding wider than itself, gives width 0
		// rather than a negative width.
		availableWidth = (measuredWidth - compoundPaddingLeft - compoundPaddingRight).coerceAtLeast(0)
		availableRect.right = availableWidth.toFloat()
		availableRect.bottom = height.toFloat()
		
		// Calls the superclass directly so the fitted size does not overwrite targetTextSize
		// through the overrides below.
		super.setTextSize(
			TypedValue.COMPLEX_UNIT_PX,
			findBestSize(startSize, targetTextSize.toInt(), sizeTester, availableRect)
				.toFloat()
		)
	}
	
	/**
	 * Returns the largest fitting size below high, never less than low. Example: low 20, high 24,
	 * sizes up to 22 fit: it tests 21 and 22 (both fit, lastBest 22), then 23 (too big, highStart
	 * 22), and returns 22. With low >= high, e.g. minTextSize 20 and target 14, no size is tested
	 * and low is returned.
	 */
	fun binarySearchSize(
		low: Int, high: Int, sizeTester: SizeTester,
		availableSpace: RectF
	): Int {
		var lowStart = low
		var highStart = high - 1
		var lastBest = low
		var status: Int
		while (lowStart <= highStart) {
			lastBest = lowStart + highStart ushr 1
			status = sizeTester.testSize(lastBest, availableSpace)
			
			if (status < 0) {
				val nextLow = lastBest + 1
				lastBest = lowStart
				lowStart = nextLow
			} else if (status > 0) {
				highStart = lastBest - 1
				lastBest = highStart
			} else
				return lastBest
		}
		// When nothing fits, lastBest falls to low - 1, so the minimum size is used even if the
		// text overflows.
		return lastBest.coerceAtLeast(low)
	}
	
	override fun setSingleLine(singleLine: Boolean) {
		super.setSingleLine(singleLine)
		maxLines = if (singleLine) 1 else defaultMaxLines
		refitText()
	}
	
	override fun setTextSize(unit: Int, size: Float) {
		val c = context
		val r: Resources = if (c == null) Resources.getSystem() else c.resources
		targetTextSize = TypedValue.applyDimension(unit, size, r.displayMetrics)
		textSizeCache.clear()
		resizeText(text.toString())
	}
	
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		// Sizes fitted for the old dimensions are dropped.
		textSizeCache.clear()
		super.onSizeChanged(w, h, oldw, oldh)
		if (w != oldw || h != oldh) refitText()
	}
	
	override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter)
		// textSizeCache is still null while the superclass constructor sets text, hence the guard.
		if (isInitialized) textSizeCache.clear()
		refitText()
	}
	
	/**
	 * Stored for later StaticLayout measurements; no refit happens until another change triggers
	 * one.
	 */
	override fun setLineSpacing(add: Float, mult: Float) {
		super.setLineSpacing(add, mult)
		lineSpacingMultiplier = mult
		lineSpacingAdd = add
	}
	
	override fun setLines(lines: Int) {
		super.setLines(lines)
		maxLines = lines
		refitText()
	}
	
	override fun setMaxLines(maxLines: Int) {
		super.setMaxLines(maxLines)
		this.maxLines = maxLines
		refitText()
	}
	
	fun setMinTextSize(minTextSize: Float) {
		this.minTextSize = minTextSize
		refitText()
	}
	
	override fun setText(text: CharSequence?, type: BufferType?) {
		super.setText(text, type)
		resizeText(text?.toString())
	}
	
	/**
	 * Returns -1 if the text fits into the available space at the given size, 1 if it does not.
	 */
	fun interface SizeTester {
		fun testSize(suggestedSize: Int, availableSpace: RectF): Int
	}
}

/*
 * Text span that applies one fixed Typeface both when drawing and when measuring, so measured
 * widths match the drawn text.
 */
package com.sk.benepia.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, newType: Typeface) : TypefaceSpan(family)
{
	private val typeface: Typeface = newType

	override fun updateDrawState(ds: TextPaint) = applyTypeface(ds, typeface)
	override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint, typeface)

	companion object
	{
		// fakes the bold and italic styles that the current typeface has but the new one lacks
		private fun applyTypeface(paint: Paint, newStyle: Typeface): Unit
		{
			val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
			// Style bits of the old typeface missing from the new one, e.g. old BOLD_ITALIC (3)
			// and new ITALIC (2) gives 3 and inv(2) = 1, BOLD, so only bold is faked.
			val need = oldStyle and newStyle.style.inv()
			if (need and Typeface.BOLD != 0) paint.isFakeBoldText = true
			if (need and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
			paint.typeface = newStyle
		}
	}
}

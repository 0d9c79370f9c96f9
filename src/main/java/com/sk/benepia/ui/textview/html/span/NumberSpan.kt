/*
 * Draws an ordered-list label such as "3." in the leading margin of a paragraph, in place of
 * BulletSpan's dot. The label is fixed at construction and drawn only on the paragraph's first
 * line. It is parceled as the gap width followed by the label, and the private constructor reads
 * them back in that order.
 */
package com.sk.benepia.ui.textview.html.span

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.Spanned
import android.text.style.BulletSpan

class NumberSpan : BulletSpan, Parcelable {
    private val numberLabel: String
    private val gapWidth: Int

    constructor(gapWidth: Int, number: Int) : super(gapWidth) {
        this.gapWidth = gapWidth
        numberLabel = "$number."
    }

    private constructor(src: Parcel) : this(src.readInt(), parseNumber(src.readString()))

    /**
     * Reserves 20 pixels for the label plus the gap on every line, so gapWidth 10 indents the text
     * by 30 pixels.
     */
    override fun getLeadingMargin(first: Boolean): Int = 20 + gapWidth

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) = if ((text as Spanned).getSpanStart(this) == start) {
        // Runs only when the span begins at this line's start, so wrapped lines get no label. The
        // paint style is forced to FILL for the text and then restored, because the Paint is
        // shared with the layout.
        val style: Paint.Style = p.style
        p.style = Paint.Style.FILL
        val yPosition =
            if (c.isHardwareAccelerated) {
                baseline.toFloat()
            } else {
                (top + bottom) / 2.0f
            }
        c.drawText(numberLabel, (x + dir).toFloat(), yPosition, p)
        p.style = style
    } else { }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(gapWidth)
        dest.writeString(numberLabel)
    }

    class NumberSpanCreator : Parcelable.Creator<NumberSpan> {
        override fun createFromParcel(source: Parcel): NumberSpan = NumberSpan(source)

        override fun newArray(size: Int): Array<NumberSpan?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NumberSpan> = NumberSpanCreator()

        // Restores the number from its "N." label, falling back to 1
        private fun parseNumber(s: String?): Int = s?.replace(".", "")?.toInt() ?: 1
    }
}

package app.text

/**
 * Text helpers for the coupon and notice sections.
 */
object CouponSection {
    /** The last character; the text must not be empty. */
    fun lastChar(text: CharSequence): Char = text[text.length - 1]
}

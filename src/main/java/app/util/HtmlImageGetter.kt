package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import n8.d_2
import o8.g_2
import o8.h_2
import p8.b_2

/**
 * Returns a placeholder at once; it draws nothing until an image is applied, then the TextView is
 * laid out again.
 */
class HtmlImageGetter(val context: Context, val textView: TextView) : Html.ImageGetter {
  override fun getDrawable(source: String): Drawable {
    val drawable = TextViewDrawable(textView)
    Glide.t(context).u(source).C0(drawable)
    return drawable
  }

  class TextViewDrawable : BitmapDrawable, h_2<Drawable> {
    var drawable: Drawable? = null
    /**
     * Only the one-argument constructor sets this, so applying an image to an instance built with
     * the no-argument constructor throws UninitializedPropertyAccessException.
     */
    lateinit var textView: TextView

    constructor() : super()

    constructor(textView: TextView) : this() {
      this.textView = textView
    }

    // Asks for the image at its original size.
    override fun a(cb: g_2) {
      cb.d(Int.MIN_VALUE, Int.MIN_VALUE)
    }

    override fun e(drawable: Drawable?) {}

    override fun f(cb: g_2) {}

    override fun g(drawable: Drawable?) {}

    override fun h(resource: Drawable, transition: b_2<in Drawable>?) {
      onResourceReady(resource, transition)
    }

    override fun i(): d_2? {
      return request
    }
    override fun j(request: d_2?) {
      this.request = request
    }

    override fun k(drawable: Drawable?) {}

    override fun onDestroy() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    fun onResourceReady(resource: Drawable, transition: b_2<in Drawable>?) {
      applyDrawable(resource)
    }

    private fun applyDrawable(drawable: Drawable) {
      this.drawable = drawable
      // The inner drawable draws within its own bounds, while the TextView sizes the image span
      // from this wrapper's bounds, so both need the same size.
      drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
      setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
      // Re-setting the text makes the TextView lay out again with the loaded image.
      textView.text = textView.text
    }

    override fun draw(canvas: Canvas) {
      // Draws nothing while no image has been applied.
      drawable?.draw(canvas)
    }

    var request: d_2? = null
  }
}

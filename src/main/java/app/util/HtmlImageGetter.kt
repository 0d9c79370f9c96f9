/*
 * Supplies drawables for images in Html.fromHtml text: each source gets a placeholder drawable
 * that is returned at once, and Glide loads the image into it in the background. When the load
 * finishes, the placeholder stores the image and sizes both itself and the image to the image's
 * intrinsic size. It then reassigns the TextView's text so the span is measured and drawn again.
 * Until then the placeholder draws nothing.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

class HtmlImageGetter(val context: Context, val textView: TextView) : Html.ImageGetter {
  /**
   * Returns before loading completes, so the TextView first lays out an empty, zero-sized
   * placeholder.
   */
  override fun getDrawable(source: String): Drawable {
    val drawable = TextViewDrawable(textView)
    Glide.with(context).load(source).into(drawable)
    return drawable
  }

  class TextViewDrawable : BitmapDrawable, Target<Drawable> {
    var drawable: Drawable? = null
    /**
     * Must be set before a load completes, because applyDrawable reads it; the no-argument
     * constructor leaves it unset.
     */
    lateinit var textView: TextView

    constructor() : super()

    constructor(textView: TextView) : this() {
      this.textView = textView
    }

    // Asks for the image at its original size.
    override fun getSize(cb: SizeReadyCallback) {
      cb.onSizeReady(Int.MIN_VALUE, Int.MIN_VALUE)
    }

    override fun onLoadStarted(drawable: Drawable?) {}

    override fun removeCallback(cb: SizeReadyCallback) {}

    override fun onLoadFailed(drawable: Drawable?) {}

    /**
     * The transition is ignored, so the image is swapped in without animation.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
      applyDrawable(resource)
    }

    /**
     * Glide stores and reads its request for this target through these two methods, backed by the
     * private field at the end of the class.
     */
    override fun getRequest(): Request? {
      return request
    }
    override fun setRequest(request: Request?) {
      this.request = request
    }

    override fun onLoadCleared(drawable: Drawable?) {}

    override fun onDestroy() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    private fun applyDrawable(drawable: Drawable) {
      this.drawable = drawable
      // Both sets of bounds take the intrinsic size, so a 120x80 image gives bounds (0, 0, 120,
      // 80) and the span reserves that space.
      drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
      setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
      // Re-setting the text makes the TextView lay out again with the loaded image.
      textView.text = textView.text
    }

    /**
     * Before the load finishes, drawable is null and nothing is drawn.
     */
    override fun draw(canvas: Canvas) {
      drawable?.draw(canvas)
    }

    // Private, so it makes no accessors that clash with getRequest/setRequest.
    private var request: Request? = null
  }
}

package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * The app's one image loader (also imported as image.ImageLoader and le.ImageLoader): Glide
 * requests bound to the given context.
 */
class ImageLoader(private val context: Context) {

    /** Loads a URL; the placeholder (0 = none) also shows on error. */
    fun load(
        url: String?,
        imageView: ImageView,
        placeholder: Int = 0,
        options: RequestOptions? = null,
        listener: RequestListener<Drawable>? = null
    ) {
        var request = Glide.with(context).load(url)
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        if (options != null) {
            request = request.apply(options)
        }
        request.listener(listener).into(imageView)
    }

    fun load(uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }

    fun loadResource(resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }

    fun display(bitmap: Bitmap, imageView: ImageView) {
        Glide.with(context).load(bitmap).into(imageView)
    }
}

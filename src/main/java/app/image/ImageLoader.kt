package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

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

    fun loadImage(url: String?, imageView: ImageView) = load(url, imageView)

    fun loadResource(resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }

    fun display(bitmap: Bitmap, imageView: ImageView) {
        Glide.with(context).load(bitmap).into(imageView)
    }

    fun loadIntoRelativeLayout(url: String?, layout: View) = loadBackground(url, layout)

    fun loadIntoLinearLayout(url: String?, layout: View) = loadBackground(url, layout)

    fun loadBackgroundUrl(url: String?, view: View) = loadBackground(url, view)

    fun loadContent(file: File, imageView: ImageView) {
        Glide.with(context).load(file).into(imageView)
    }

    fun loadContentUrl(url: String?, imageView: ImageView) = load(url, imageView)

    // Layouts take the image as their background, so they need a target of their own.
    // The model is a URL or a cached File.
    fun loadBackground(model: Any?, view: View) {
        Glide.with(context).load(model).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                view.background = errorDrawable
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                view.background = placeholder
            }
        })
    }
}

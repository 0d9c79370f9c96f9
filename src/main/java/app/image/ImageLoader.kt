package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/** Loads images over Glide; one per screen, built with the application context. */
class ImageLoader(private val context: Context) {

    fun load(url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    fun loadImage(url: String?, imageView: ImageView) = load(url, imageView)

    fun loadResource(resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }

    fun loadIntoRelativeLayout(url: String?, layout: View) = loadBackground(url, layout)

    fun loadIntoLinearLayout(url: String?, layout: View) = loadBackground(url, layout)

    // Layouts take the image as their background, so they need a target of their own.
    private fun loadBackground(url: String?, view: View) {
        Glide.with(context).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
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

/*
 * Base for holders that wrap a root view and an image loader. setVisibility shows or hides the
 * whole root.
 */
package ui.view

import android.view.View
import app.image.ImageLoader

abstract class BaseImageHolder(val rootView: View,
                               val imageLoader: ImageLoader
) {
    fun setVisibility(visibility: Int) {
        rootView.visibility = visibility
    }
}

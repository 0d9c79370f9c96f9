package app.types

import android.view.View

/** The payment footer (Brgg widget) states the web page asks for; each is the footer's visibility. */
object BrggType {
    // setBrggVisible shows the footer with this visibility, or hides it with GONE.
    const val PRIVATE = View.VISIBLE
}

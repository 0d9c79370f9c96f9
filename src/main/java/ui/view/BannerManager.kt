package ui.view

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.sk.benepia.data.ResponseJSONData

/**
 * The point-conversion banner row of the brand detail list: shows or hides its layout and keeps
 * the response it was bound with.
 */
class BannerManager(
    private val layout: View,
    private val owner: LifecycleOwner?
) {
    var data: ResponseJSONData? = null
        private set

    var visibility: Int
        get() = layout.visibility
        set(value) {
            layout.visibility = value
        }

    fun bindData(data: ResponseJSONData) {
        this.data = data
    }

    fun showCnvPnt() {
        layout.visibility = View.VISIBLE
    }

    /** Drops the bound response; the layout keeps its visibility. */
    fun reset() {
        data = null
    }

    fun dismissAll() {
        layout.visibility = View.GONE
    }
}

/*
 * Keeps a recycler view and its empty view from showing together. Registered on the adapter, it
 * recomputes both visibilities after a full change, an insert or a removal.
 */
package app.observer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sk.benepia.ui.recyclerview.RecyclerViewEmptySupport

/**
 * 목록이 비면 emptyView 를, 항목이 있으면 목록을 보여준다.
 */
class EmptyViewObserver(private val recyclerView: RecyclerViewEmptySupport) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        // Without an empty view, nothing changes; a missing adapter counts as zero items, so the
        // empty view shows.
        val emptyView = recyclerView.emptyView ?: return
        val empty = (recyclerView.adapter?.itemCount ?: 0) == 0
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
}

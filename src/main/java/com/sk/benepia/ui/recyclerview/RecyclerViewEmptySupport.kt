/*
 * Keeps an EmptyViewObserver registered on the current adapter alone.
 */
package com.sk.benepia.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.observer.EmptyViewObserver

class RecyclerViewEmptySupport : RecyclerView {
	
	var emptyView: View? = null
	private val emptyObserver: AdapterDataObserver = EmptyViewObserver(this)
	private var observedAdapter: Adapter<*>? = null
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	)
	
	
	override fun setAdapter(adapter: Adapter<*>?) {
		// Detaching first stops a replaced adapter from still notifying the observer.
		observedAdapter?.unregisterAdapterDataObserver(emptyObserver)
		observedAdapter = null
		super.setAdapter(adapter)
		
		adapter?.registerAdapterDataObserver(emptyObserver)
		observedAdapter = adapter
		// Fired at once, even for a null adapter, so the empty state matches before any data
		// change.
		emptyObserver.onChanged()
	}
	
	
}

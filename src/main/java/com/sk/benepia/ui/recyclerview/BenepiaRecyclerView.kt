/*
 * Sets up a RecyclerView from its BenepiaRecyclerView XML attributes. Each constructor first
 * copies the attributes into fields through setTypeArray and then calls setupLayoutManager.
 * setupLayoutManager reads those fields to pick a layout manager by layoutType and to add spacing
 * decorations. Each further call of setupLayoutManager adds another decoration on top of those
 * already present.
 */
package com.sk.benepia.ui.recyclerview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.ListSpacingDecoration
import app.recycler.GridSpacingDecoration
import app.util.AppUtils
import com.sk.benepia.R
import com.sk.benepia.ui.layoutmanager.SpanningLinearLayoutManager

class BenepiaRecyclerView : RecyclerView {
	
	private val context: Context
	var linearLayoutManager: LinearLayoutManager? = null
	private var layoutType = 0
	private var spanCount = 0
	private var spacing = 0
	private var reverseLayout = false
	private var includeEdge = false
	private var hasDecoration = false
	
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		this.context = context
		readAttributes(attrs)
		setupLayoutManager()
	}
	
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
		context,
		attrs,
		defStyle
	) {
		this.context = context
		readAttributes(attrs, defStyle)
		setupLayoutManager()
	}
	
	fun readAttributes(attrs: AttributeSet?) {
		val a = context.obtainStyledAttributes(attrs, R.styleable.BenepiaRecyclerView)
		setTypeArray(a)
	}
	
	fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
		
		val a =
			context.obtainStyledAttributes(attrs, R.styleable.BenepiaRecyclerView, defStyle, 0)
		setTypeArray(a)
	}
	
	fun setupLayoutManager() {
		// layoutType: 1, 2 vertical list; 3 horizontal list; 4 spanning horizontal list; 5 grid
		when (layoutType) {
			1, 2 -> {
				linearLayoutManager =
					LinearLayoutManager(context, VERTICAL, reverseLayout)
			}
			3 -> {
				linearLayoutManager =
					LinearLayoutManager(context, HORIZONTAL, reverseLayout)
			}
			4 -> {
				linearLayoutManager =
					SpanningLinearLayoutManager(context, HORIZONTAL, reverseLayout)
			}
			5 -> {
				// GridLayoutManager is a LinearLayoutManager, so it fits this field; spanCount
				// comes straight from the attribute and must be at least 1 for this type.
				linearLayoutManager = GridLayoutManager(context, spanCount)
			}
		}
		// For layoutType 0 (the attribute default) or any unlisted value nothing is assigned, and
		// the view's layout manager is left as it was.
		if (linearLayoutManager != null) {
			layoutManager = linearLayoutManager
		}
		
		if (layoutType == 5) {
			// Grids always get spacing, converted here from dp to px.
			addItemDecoration(
				GridSpacingDecoration(
					context,
					spanCount,
					AppUtils.dpToPx(context, spacing.toFloat()),
					hasDecoration
				)
			)
		}
		if (layoutType != 5 && hasDecoration) {
			addItemDecoration(
				ListSpacingDecoration(
					context,
					hasDecoration,
					includeEdge
				)
			)
		}
	}
	
	private fun setTypeArray(typedArray: TypedArray) {
		layoutType = typedArray.getInt(R.styleable.BenepiaRecyclerView_layoutType, 0)
		
		spanCount =
			typedArray.getInt(R.styleable.BenepiaRecyclerView_spanCount, 0)
		// Read as a plain int and treated as dp by setupLayoutManager.
		spacing = typedArray.getInt(R.styleable.BenepiaRecyclerView_itemSpacing, 0)
		reverseLayout = typedArray.getBoolean(R.styleable.BenepiaRecyclerView_reverseLayout, false)
		hasDecoration = typedArray.getBoolean(R.styleable.BenepiaRecyclerView_hasDecoration, false)
		
		// Recycled once every value is copied out; the array must not be read after this.
		typedArray.recycle()
	}
	
	/**
	 * Example: a layoutType 3 list with spanCount 4 reports 0.
	 */
	fun getSpanCount() = if (layoutType == 5) spanCount else 0
	
	companion object {
		const val DEFAULT_MAX_SPAN = 8
	}
}

/*
 * Content view for a Material snackbar that inflates its layout as a child. As the
 * ContentViewCallback it animates that layout in when shown: the root scales from 0 to full size
 * with an overshoot, after the delay the snackbar passes.
 */
package com.sk.benepia.ui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SnackBarRefreshBinding
import com.google.android.material.snackbar.ContentViewCallback

class CustomSnackbarView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {
	
	val binding: SnackBarRefreshBinding
	
	init {
		val inflater = LayoutInflater.from(context)
		binding = SnackBarRefreshBinding.inflate(inflater, this, true)
		clipToPadding = false
	}
	
	
	override fun animateContentIn(delay: Int, duration: Int) {
		binding.root.apply {
			// Reset to zero first so every call starts the pop from nothing, even if the view was
			// shown before.
			scaleX = 0F
			scaleY = 0F
			animate()
				.scaleX(1F)
				.scaleY(1F)
				.setDuration(duration.toLong())
				.setInterpolator(OvershootInterpolator())
				.setStartDelay(delay.toLong())
				.start()
		}
	}
	
	override fun animateContentOut(delay: Int, duration: Int) {
	
	}
}

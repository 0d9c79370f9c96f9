package com.sk.benepia.ui.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar

/** A bottom bar showing CustomSnackbarView (the refresh snackbar); CustomSnackbarView animates it. */
class CustomSnackbar private constructor(
	parent: ViewGroup,
	private val content: CustomSnackbarView
) : BaseTransientBottomBar<CustomSnackbar>(parent, content, content) {

	/** Runs the listener, then dismisses, as Snackbar.setAction does. */
	fun setActionListener(listener: () -> Unit): CustomSnackbar {
		content.binding.confirmButton.setOnClickListener {
			listener()
			dismiss()
		}
		return this
	}

	companion object {
		fun make(view: View): CustomSnackbar {
			val parent = findSuitableParent(view)
				?: throw IllegalArgumentException("No suitable parent found from the given view.")
			val content = CustomSnackbarView(view.context)
			return CustomSnackbar(parent, content)
		}

		// Like Snackbar: the nearest CoordinatorLayout, else the window's content frame.
		private fun findSuitableParent(view: View): ViewGroup? {
			var current: View? = view
			var fallback: ViewGroup? = null
			while (current != null) {
				if (current is CoordinatorLayout) return current
				if (current is FrameLayout) {
					if (current.id == android.R.id.content) return current
					fallback = current
				}
				current = current.parent as? View
			}
			return fallback
		}
	}
}

/*
 * Observes a lifecycle and runs onMoveCallback only on a start that follows a stop, so the first
 * start never fires it; onMoveCallback must be assigned before such a start happens.
 */
package com.sk.benepia.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycleObserver : LifecycleObserver
{
	private var wentToBackground: Boolean = false
	private var skipNextForeground: Boolean = false

	lateinit var onMoveCallback: () -> Unit

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onMoveToBackground()
	{
		wentToBackground = true
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onMoveToForeground()
	{
		when {
			skipNextForeground -> skipNextForeground = false
			wentToBackground -> {
				wentToBackground = false
				onMoveCallback()
			}
		}
	}
}

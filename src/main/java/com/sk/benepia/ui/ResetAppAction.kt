/*
 * A click callback that launches the app reset in the activity's lifecycle scope, so the reset is
 * cancelled if the activity is destroyed.
 */
package com.sk.benepia.ui

import androidx.lifecycle.lifecycleScope
import events.ErrorEvents
import kotlinx.coroutines.launch

class ResetAppAction(
    private val activity: MainActivity,
    private val event: ErrorEvents,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            ResetAppCoroutine(activity, event).invokeResetCoroutine()
        }
    }
}

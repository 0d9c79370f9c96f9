package com.sk.benepia.ui

import com.sk.benepia.BenepiaApplication

/**
 * Dismiss callback for the alarm-update dialog: closing it ends the app.
 */
class ShowAlarmUpdateAction(
    private val activity: MainActivity,
) : () -> Unit {
    /**
     * The safe cast makes this a no-op if the application context is not BenepiaApplication.
     */
    override fun invoke() {
        (activity.applicationContext as BenepiaApplication?)?.finishApp()
    }
}

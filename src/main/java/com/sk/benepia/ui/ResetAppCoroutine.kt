/*
 * Resets the app after a reported error: it reports the exit on the IO dispatcher, then clears the
 * web popups and starts MainActivity again in a fresh task.
 */
package com.sk.benepia.ui

import android.content.Intent
import events.ErrorEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetAppCoroutine(
    private val activity: MainActivity,
    private val event: ErrorEvents
) {
    suspend fun invokeResetCoroutine() {
        // withContext suspends until the report returns, so the restart begins only after
        // reporting has finished.
        withContext(Dispatchers.IO) ctx@{
            ReportExitCoroutine(activity, event).invokeReportExit()
        }

        activity.webViewPopupStack.clearStack()
        val intent = Intent(activity, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK removes the existing task, so the new MainActivity
            // becomes its only root.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        intent.putExtra("reset", true)
        activity.startActivity(intent)
        activity.finish()
    }
}

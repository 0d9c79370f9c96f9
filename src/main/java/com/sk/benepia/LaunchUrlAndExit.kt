/*
 * When the server state is Maintenance, opens its URL in a browser, or a fixed fallback page if
 * the URL is empty, then calls AppUtils.clearDirectory, closes the current task's activities and
 * ends the process.
 */
package com.sk.benepia

import android.content.Intent
import android.net.Uri
import kotlin.system.exitProcess
import app.util.AppUtils

suspend fun BenepiaApplication.launchUrlAndExit(serverState: ServerState) {
    if (serverState is ServerState.Maintenance) {
        val urlToOpen = serverState.url.ifEmpty {
            "http://portal.example/m/index.html"
        }
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen)).apply {
            // The activity is started from the application rather than an activity, so it needs
            // NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(browserIntent)
        AppUtils.clearDirectory(this, null)
        currentActivity()?.finishAffinity()
        exitProcess(0)
    }
}

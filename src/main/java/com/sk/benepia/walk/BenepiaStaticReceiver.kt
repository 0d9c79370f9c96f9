package com.sk.benepia.walk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.auth.StringUtils
import logging.Logger

/**
 * Wakes the step service: the 15-minute alarm WalkManager registers, the reboot (the sensor
 * restarts from 0), and date or time changes, each passed on as the action WalkService handles.
 */
class BenepiaStaticReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.log(" >> BenepiaStaticReceiver onReceive : ${intent.action}")
        // Nothing to wake while the user has the walk service off.
        if (StringUtils.isNotYes(WalkUtils.getWalkServiceYn(context))) return

        val action = when (intent.action) {
            ACTION_WAKEUP -> "com.sk.benepia.walk.service.ACTION_START"
            Intent.ACTION_BOOT_COMPLETED -> "com.sk.benepia.walk.service.ACTION_REBOOT"
            Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED -> intent.action
            else -> null
        } ?: return

        try {
            val serviceIntent = Intent(context, WalkService::class.java).also {
                it.action = action
                it.setPackage(context.packageName)
            }
            // The service puts itself in the foreground, so it may be started from the background.
            ContextCompat.startForegroundService(context, serviceIntent)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    companion object {
        const val ACTION_WAKEUP = "com.sk.benepia.walk.receiver.ACTION_WAKEUP"
    }
}

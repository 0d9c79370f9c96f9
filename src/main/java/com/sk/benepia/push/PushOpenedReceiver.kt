package com.sk.benepia.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import config.PushConfig
import push.notification.NotificationUtils

/**
 * The push SDK's <package>.intent.PUSH_NOTIFICATION_OPENED. A notification button's broadcast (it
 * carries push_action_type) opens the button's link as a tap on the notification does; a tap's
 * own broadcast comes after handleNotificationOpened has opened its link already.
 */
class PushOpenedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!intent.hasExtra("push_action_type")) return
        val config = PushConfig(context)
        if (config.isHandlePushDeepLinks || config.isMoveActivityEnabled) {
            NotificationUtils.openNotificationTarget(context, intent, config.isMoveActivityEnabled)
        }
    }
}

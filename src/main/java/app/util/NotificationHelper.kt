/*
 * Builds the step counter's ongoing notification on demand. It makes sure the channel exists,
 * links a tap to the app's launch screen, and gets the count and benefit text from WalkUtils. It
 * returns null only when the system gives no notification manager.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.sk.benepia.R
import com.sk.benepia.walk.WalkUtils
import com.sk.benepia.walk.model.BenefitStatus

/** The step counter's ongoing notification: today's count and the benefit line. */
object NotificationHelper {
    /**
     * The channel is created and the builder posts under this same id, so the two must match.
     */
    private const val STEP_CHANNEL_ID = "walk_service_channel"

    @JvmStatic
    fun createStepNotification(context: Context, walkCnt: Long, benefitStatus: BenefitStatus?): Notification? {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return null
        // Channels exist only from Android O on; creating an existing channel again just updates
        // it, so this runs on every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance: the count changes with every step and must not sound.
            manager.createNotificationChannel(
                NotificationChannel(STEP_CHANNEL_ID, "걷기", NotificationManager.IMPORTANCE_LOW)
            )
        }
        // This is null when the package has no launcher activity; the notification then has no tap
        // action.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentIntent = launch?.let {
            // FLAG_IMMUTABLE is required from Android 12 on; FLAG_UPDATE_CURRENT reuses the
            // pending intent for request code 0 and refreshes its extras.
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        // Ongoing keeps it from being swiped away; alert-once keeps count updates silent after the
        // first post.
        return NotificationCompat.Builder(context, STEP_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_bd_benepia)
            .setContentTitle("오늘 ${WalkUtils.formatNumber(walkCnt)} 걸음")
            .setContentText(WalkUtils.getBenefitContent(context, benefitStatus))
            .setContentIntent(contentIntent)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }
}

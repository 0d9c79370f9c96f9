package push.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.ZalvitraLog;

import res.ResourceKeys;

import io.zalvitra.message.ZalvitraFirebaseReceiver;

import androidx.core.app.NotificationCompat;

import util.BroadcastSender;

/**
 * Helpers that turn indexed push extras into notification actions. A key may hold "*" as a
 * placeholder for the action index.
 */
public abstract class NotificationActions {

    public static final String TAG = ZalvitraLog.createTag(NotificationActions.class);

    /**
     * replace asterisk in key with index and get value
     *
     * @param index  of action
     * @param extras bundle
     * @param key    of value
     * @return value if available else default value "" is returned
     */
    public static String readActionValue(final int index, final Bundle extras, final String key) {
        // For example, key "pa_type_*" with index 2 reads "pa_type_2".
        String value = extras.getString(key.replace("*", String.valueOf(index)));
        // A missing key gives "" instead of null, so callers can call equals on the result without
        // a null check.
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * add action(s) to notification builder if available
     *
     * @param context for strings and intents
     * @param extras with values for generating actions
     * @param notificationBuilder notification builder instance to add actions
     * @param actionIndex index number of action
     */
    public static void addNotificationAction(final Context context, final NotificationCompat.Builder notificationBuilder, final Bundle extras, final int actionIndex) {

        // Work on a copy so the per-action values put below never reach the caller's bundle.
        Bundle actionExtras = new Bundle(extras);
        final String actionType = readActionValue(actionIndex, extras, "pa_type_*");

        actionExtras.putInt("push_action_index", actionIndex);
        actionExtras.putString("push_action_type", actionType);
        actionExtras.putString("push_action_id", readActionValue(actionIndex, extras, "pa_id_*"));
        actionExtras.putString("push_action_uri", readActionValue(actionIndex, extras, "pa_uri_*"));
        actionExtras.putString("push_action_use_webview", readActionValue(actionIndex, extras, "push_action_use_webview_*"));

        // The types the receiver's PUSH_ACTION_CLICKED handles get a button.
        if (actionType.equals("pa_none") || actionType.equals("pa_uri") || actionType.equals("pa_open")) {
            ZalvitraLog.verbose(TAG, context.getString(ResourceKeys.ZALVITRA_NOTIFICATION_ACTION_UTILS_ADD_NOTIFICATION_ACTION, actionType));
            Intent clickIntent = new Intent("io.zalvitra.action.PUSH_ACTION_CLICKED");
            String utilsTag = NotificationUtils.TAG;
            Intent broadcastIntent = clickIntent.setClass(context, ZalvitraFirebaseReceiver.class);
            broadcastIntent.putExtras(actionExtras);
            // A random request code keeps each action's PendingIntent separate, so
            // FLAG_UPDATE_CURRENT does not replace another action's extras.
            PendingIntent actionIntent = PendingIntent.getBroadcast(context, BroadcastSender.RANDOM.nextInt(), broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String actionText = readActionValue(actionIndex, extras, "pa_txt_*");
            NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(0, actionText, actionIntent);
            actionBuilder.addExtras(new Bundle(actionExtras));
            notificationBuilder.addAction(actionBuilder.build());
        }
    }
}

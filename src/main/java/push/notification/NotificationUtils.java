/*
 * Handles the app side of push notifications: cancelling a shown notification, reacting to a
 * notification being opened, logging delivery, and building the intents that open the app or a
 * link. handleNotificationOpened logs the open and rebroadcasts the extras through sendBroadcast.
 * It then reads PushConfig to decide whether to call openNotificationTarget.
 * openNotificationTarget and buildLaunchIntents both choose between a deep link, a web link shown
 * in a custom tab and the app's launch intent from LaunchIntents. Cancel requests and the pending
 * intents built here are addressed explicitly to ZalvitraFirebaseReceiver.
 */
package push.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.log.ZalvitraLog;

import common.DeliveryType;
import support.StringHelper;

import config.PushConfig;

import res.ResourceKeys;

import androidx.browser.customtabs.CustomTabsIntent;

import io.zalvitra.message.Zalvitra;
import io.zalvitra.message.ZalvitraFirebaseReceiver;

import action.ActionLauncher;

import util.BroadcastSender;

public abstract class NotificationUtils {

    public static final String TAG = ZalvitraLog.createTag(NotificationUtils.class);

    /**
     * cancel notification by notification identifier
     *
     * @param context to send broadcast to cancel notification
     * @param nid notification identifier
     */
    public static void cancelNotification(Context context, final int nid) {
        // Any failure while building or sending the cancel broadcast is logged and swallowed, so
        // callers never get an exception from this method.
        try {
            ZalvitraLog.debug(TAG, context.getString(ResourceKeys.ZALVITRA_NOTIFICATION_UTILS_CANCEL_NOTIFICATION, String.valueOf(nid)));
            // The explicit class means only ZalvitraFirebaseReceiver gets the cancel request.
            Intent intent = new Intent("io.zalvitra.action.CANCEL_NOTIFICATION").setClass(context, ZalvitraFirebaseReceiver.class);
            // The receiver reads the notification id back from the "nid" extra.
            intent.putExtra("nid", nid);
            BroadcastSender.send(context, intent);
        } catch (Exception ex) {
            ZalvitraLog.errorWithCause(TAG, context.getString(ResourceKeys.ZALVITRA_NOTIFICATION_UTILS_CANCEL_NOTIFICATION_EXCEPTION), ex);
        }
    }

    /**
     * handle notification opened and open scheme if available
     *
     * @param context for starting activity
     * @param intent which starts origin activity and get values from
     */
    public static void handleNotificationOpened(Context context, Intent intent) {
        // Exceptions from logging, broadcasting or starting activities are caught and logged here,
        // so a failed open never propagates to the caller.
        try {
            Zalvitra.getInstance().logPushNotificationAsync(intent);
            ZalvitraLog.debug(TAG, context.getString(ResourceKeys.ZALVITRA_NOTIFICATION_UTILS_SEND_NOTIFICATION_OPENED_BROADCAST));
            // The action is appended to the package name, so package "com.example" broadcasts
            // "com.example.intent.PUSH_NOTIFICATION_OPENED", carrying all of the notification's
            // extras.
            sendBroadcast(context, ".intent.PUSH_NOTIFICATION_OPENED", intent.getExtras());
            final PushConfig config = new PushConfig(context);
            // Navigation happens only when deep-link handling or move-activity is enabled;
            // otherwise the open is only logged and broadcast.
            if (config.isHandlePushDeepLinks() || config.isMoveActivityEnabled()) {
                openNotificationTarget(context, intent, config.isMoveActivityEnabled());
            }
        } catch (Exception ex) {
            ZalvitraLog.errorWithCause(TAG, context.getString(ResourceKeys.ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_OPENED_EXCEPTION), ex);
        }
    }

    /**
     * Opens the notification's target in priority order. A non-empty "deep_link" goes to
     * ActionLauncher; failing that, a non-empty "url_link" opens in a custom tab; failing both,
     * the app opens through ActionLauncher with the whole intent when moveActivityEnabled is set,
     * or else through the launch intent. The nested "extra" bundle, or a new empty one when it is
     * absent, receives "cid" from the intent and is passed on in every branch.
     */
    public static void openNotificationTarget(Context context, Intent intent, boolean moveActivityEnabled) {

        Bundle extras = intent.getBundleExtra("extra");
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("cid", intent.getStringExtra("cid"));

        final String deepLink = intent.getStringExtra("deep_link");
        final String urlLink = intent.getStringExtra("url_link");

        if (!StringHelper.isNullOrEmpty(deepLink)) {
            ZalvitraLog.debug(TAG, context.getString(ResourceKeys.ZALVITRA_NOTIFICATION_UTILS_NOTIFICATION_OPENED_INTENT_FOUND_DEEP_LINK, deepLink));
            // The deep link is added to the extras so the launcher gets it together with the
            // campaign id.
            extras.putString("deep_link", deepLink);
            DeliveryType type = DeliveryType.PUSH;
            ActionLauncher actionLauncher = null;
            if (!StringHelper.isNullOrEmpty(deepLink)) {
                Uri uri = Uri.parse(deepLink);
                if (uri != null) {
                    actionLauncher = new ActionLauncher(uri, extras, type);
                }
            }
            actionLauncher.execute(context);
        } else if (StringHelper.isNullOrEmpty(deepLink) && !StringHelper.isNullOrEmpty(urlLink)) {

            // The tab shows the page title, and the flags start it in a new, cleared task.
            final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(true).build();

            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            customTabsIntent.intent.setData(Uri.parse(urlLink));

            final Intent[] intentsToStartActivity;
            // In the foreground only the tab is started; in the background the app's launch intent
            // comes first, so the tab opens above the app.
            if (StringHelper.isAppInForeground(context)) {
                intentsToStartActivity = new Intent[]{customTabsIntent.intent};
            } else {
                intentsToStartActivity = new Intent[]{LaunchIntents.getLaunchIntent(context, extras), customTabsIntent.intent};
            }

            // start the activities one by one on API 25 and below
            if (Build.VERSION.SDK_INT <= 25 && intentsToStartActivity.length > 1) {
                // Index 0 is the launch intent and index 1 the tab, so the tab is started last.
                context.startActivity(intentsToStartActivity[0], extras);
                context.startActivity(intentsToStartActivity[1], extras);
            } else {
                // startActivities starts the whole array at once, with the last element on top.
                context.startActivities(intentsToStartActivity, extras);
            }
        } else {
            // Reached when neither link is present.
            if (moveActivityEnabled) {
                new ActionLauncher(true, intent, DeliveryType.PUSH).execute(context);
            } else {
                ZalvitraLog.debug(TAG, context.getString(ResourceKeys.ZALVITRA_NOTIFICATION_UTILS_NOTIFICATION_OPENED_INTENT));
                context.startActivity(LaunchIntents.getLaunchIntent(context, extras));
            }
        }
    }

    /**
     * log push delivery event with extras from push message
     *
     * @param context for log messages
     * @param extras bundle with values from push message
     */
    public static void logDeliveryEvent(final Context context, final Bundle extras) {
        // Delivery is logged only when extras exist and "cid" is non-empty; "type", "push_msg_cnt"
        // and "sendDtm" are passed on as read, and any of them may be null.
        if (extras != null) {
            final String campaignId = extras.getString("cid");
            final String action = extras.getString("type");
            final String messageCount = extras.getString("push_msg_cnt");
            final String sendDateTime = extras.getString("sendDtm");

            if (!StringHelper.isNullOrEmpty(campaignId)) {
                Zalvitra.getInstance().logPushDeliveryEventAsync(campaignId, action, messageCount, sendDateTime);
            } else {
                ZalvitraLog.debug(TAG, context.getString(ResourceKeys.ZALVITRA_NOTIFICATION_UTILS_LOG_PUSH_DELIVERY_EVENT_CAMPAIGN_ID_IS_NULL, campaignId));
            }
        } else {
            ZalvitraLog.debug(TAG, context.getString(ResourceKeys.ZALVITRA_NOTIFICATION_UTILS_LOG_PUSH_DELIVERY_EVENT_EXTRA_IS_NULL));
        }
    }

    /**
     * create an array of {@link Intent} with given information from action <b>uri</b> or <b>deep link</b>
     *
     * @param config to check some configurations
     * @param context for getting {@link android.content.pm.PackageManager}
     * @param extras values from push notification
     * @return intents to start
     */
    public static Intent[] buildLaunchIntents(PushConfig config, Context context, Bundle extras) {
        final String deepLink = extras.getString("deep_link");
        final String urlLink = extras.getString("url_link");

        CustomTabsIntent customTabsIntent = null;
        // A web-link tab is prepared only when the deep link will not be used (it is empty or
        // deep-link handling is off) and a web link exists.
        if ((StringHelper.isNullOrEmpty(deepLink) || !config.isHandlePushDeepLinks()) && !StringHelper.isNullOrEmpty(urlLink)) {
            final String uri = (!StringHelper.isNullOrEmpty(deepLink) && config.isHandlePushDeepLinks()) ? deepLink : urlLink;
            customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(true).build();
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            customTabsIntent.intent.setData(Uri.parse(uri));
        }

        final Intent[] intentsToStartActivity;
        // A handled deep link produces one intent that carries the deep link as its data and never
        // includes an app launch intent.
        if (!StringHelper.isNullOrEmpty(deepLink) && config.isHandlePushDeepLinks()) {
            intentsToStartActivity = new Intent[1];
            final CustomTabsIntent deepLinkTab = new CustomTabsIntent.Builder().setShowTitle(true).build();
            deepLinkTab.intent.setData(Uri.parse(deepLink));
            intentsToStartActivity[0] = deepLinkTab.intent;
        } else {
            // With a tab prepared, slot 1 holds it and slot 0 is filled below with the app entry,
            // giving app then tab; without a tab the array holds only the app entry.
            if (!StringHelper.isNullOrEmpty(urlLink) && customTabsIntent != null) {
                intentsToStartActivity = new Intent[2];
                intentsToStartActivity[1] = customTabsIntent.intent;
            } else {
                intentsToStartActivity = new Intent[1];
            }

            // Move-activity with a configured class name opens that activity with NEW_TASK and
            // both links as extras; an empty name, or the option turned off, falls back to the
            // package launch intent with no extras.
            if (config.isMoveActivityEnabled()) {
                final String movedActivity = config.getMoveActivityClassName();
                if (!StringHelper.isNullOrEmpty(movedActivity)) {
                    ZalvitraLog.info(TAG, context.getString(ResourceKeys.URI_ACTION_START_MAIN_ACTIVITY));
                    intentsToStartActivity[0] = new Intent().setClassName(context, movedActivity).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentsToStartActivity[0].putExtra("deep_link", deepLink);
                    intentsToStartActivity[0].putExtra("url_link", urlLink);
                } else {
                    intentsToStartActivity[0] = LaunchIntents.getLaunchIntent(context, null);
                }
            } else {
                intentsToStartActivity[0] = LaunchIntents.getLaunchIntent(context, null);
            }
        }
        // setFlags overwrites the first intent's earlier flags, leaving only SINGLE_TOP.
        intentsToStartActivity[0].setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intentsToStartActivity;
    }

    /**
     * creates and sends a broadcast with custom action to receivers
     *
     * @param context for sending broadcasts
     * @param action of intent to match for receiver, appended to the package name
     * @param extras [optional] values for this action
     */
    public static void sendBroadcast(Context context, final String action, Bundle extras) {
        String packageAction = context.getPackageName() + action;
        Intent intent = new Intent(packageAction);
        // Extras are optional; with null, only the bare action is sent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        BroadcastSender.send(context, intent);
    }

    /**
     * Builds a broadcast PendingIntent aimed explicitly at ZalvitraFirebaseReceiver, with the
     * given action and optional extras.
     */
    public static PendingIntent createBroadcastPendingIntent(Context context, String intentAction, Bundle extras) {
        Intent intent = new Intent(intentAction).setClass(context, ZalvitraFirebaseReceiver.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        int flag;
        int requestCode;
        // Above API 30 (R) the PendingIntent is immutable and updates existing extras; at or below
        // it, it is one-shot and can be used once. Both branches draw the request code from
        // BroadcastSender.RANDOM, and the system does not merge PendingIntents that have different
        // request codes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            requestCode = BroadcastSender.RANDOM.nextInt();
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            requestCode = BroadcastSender.RANDOM.nextInt();
            flag = PendingIntent.FLAG_ONE_SHOT;
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flag);
    }
}

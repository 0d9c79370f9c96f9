/*
 * Turns incoming Firebase Cloud Messaging intents into posted Android notifications, and handles
 * the broadcasts that those notifications send back when they are tapped, dismissed or used
 * through their buttons. onReceive dispatches on the intent action. A message action either logs a
 * deleted-messages count or builds and posts a notification from the extras bundle, and in both
 * cases it then logs delivery. The build path reads its settings from string keys in the extras,
 * such as id, channel, texts, icons, sound, expanded style, buttons, accent colour, category,
 * visibility and badge number, and falls back to values from a fresh PushConfig when a key is
 * missing. Posting and the explicit cancel branch both use the fixed tag "push_notification_tag"
 * together with the integer id, which is how a later cancel finds the notification posted here.
 */
package io.zalvitra.message;

import static res.ResourceKeys.*;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import support.StringHelper;

import sdk.PushLogTag;

import app.log.ZalvitraLog;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import compat.ChannelSupport;

import config.PushConfig;
import config.ConfigProvider;

import style.StyleFactory;
import style.StyleUtils;

import push.notification.NotificationActions;
import push.notification.NotificationUtils;

import util.PackageUtils;

/**
 * The receiver keeps no instance state. Each call rebuilds everything it needs from the intent and
 * a new PushConfig, so one call cannot leave state behind for the next.
 */
public class ZalvitraFirebaseReceiver extends BroadcastReceiver {
    /**
     * Used only for the receiver-level logs. The notification-building steps log under the
     * NotificationUtils, StyleUtils, NotificationActions and PushConfig tags.
     */
    public static final String logTag = ZalvitraLog.createTag(PushLogTag.class);

    /**
     * Handles exactly one of six cases per call, chosen by the intent action: a message, a cancel
     * request, a button click, a body click, a dismissal, or anything else, which is only logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every intent is logged before dispatch, including ones whose action matches no branch.
        ZalvitraLog.info(logTag, context.getString(ZALVITRA_FIREBASE_RECEIVER_ON_RECEIVE, intent.toString()));
        String action = intent.getAction();
        // The legacy C2DM receive action and the messaging routing action are treated the same and
        // share this whole branch.
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action) || "firebase_messaging_service_routing_action".equals(action)) {
            NotificationManagerCompat nm = NotificationManagerCompat.from(context);
            // A deleted-messages event posts no notification. A missing "total_deleted" reads as
            // the sentinel -1 and is logged as an error. In both cases the delivery log after this
            // if/else still runs.
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                int totalDeleted = intent.getIntExtra("total_deleted", -1);
                if (totalDeleted == -1) {
                    ZalvitraLog.error(logTag, context.getString(ZALVITRA_FIREBASE_RECEIVER_HANDLE_RECEIVE_MESSAGE_UNABLE_FCM, intent.toString()));
                } else {
                    ZalvitraLog.info(logTag, context.getString(ZALVITRA_FIREBASE_RECEIVER_HANDLE_RECEIVE_MESSAGE_FCM_DELETE, String.valueOf(totalDeleted)));
                }
            } else {
                // The extras may be null. Most of the steps below check for that and leave the
                // builder at its defaults, so a message without extras still yields a posted
                // notification.
                Bundle notificationExtras = intent.getExtras();
                ZalvitraLog.info(logTag, context.getString(ZALVITRA_FIREBASE_RECEIVER_HANDLE_RECEIVE_MESSAGE, notificationExtras));
                new Bundle();
                // Id rules: a parsable "n" is used as given. An unparsable value, including a null
                // one, gives -1. With no "n", the id is the hash of title plus body, so a repeat
                // of the same text replaces the earlier notification. Without extras the id is -1.
                // All messages that end up at -1 share one slot and replace each other.
                int notificationId = -1;
                if (notificationExtras != null) {
                    if (notificationExtras.containsKey("n")) {
                        try {
                            notificationId = Integer.parseInt(notificationExtras.getString("n"));
                            ZalvitraLog.debug(NotificationUtils.TAG, "Using notification id provided in the message's extras bundle: " + notificationId);
                        } catch (NumberFormatException e) {
                            ZalvitraLog.errorWithCause(NotificationUtils.TAG, "Unable to parse notification id provided in the message's extras bundle. Using default notification id instead: -1", e);
                            notificationId = -1;
                        }
                    } else {
                        notificationId = (notificationExtras.getString("title", "") + notificationExtras.getString("body", "")).hashCode();
                        ZalvitraLog.debug(NotificationUtils.TAG, "Message without notification id provided in the extras bundle received. Using a hash of the message: " + notificationId);
                    }
                } else {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Message without extras bundle received. Using default notification id: ");
                    notificationId = -1;
                }

                // Supplies configured defaults below: channel name and importance, icons, and
                // accent colour. Its cache and store are read directly for the app-icon and colour
                // lookups.
                PushConfig pushConfig = new PushConfig(context);
                // Creates the shared StyleFactory only if it is absent. The second null check
                // inside the lock stops two threads that both saw null from each creating one.
                if (StyleFactory.instance == null) {
                    synchronized (StyleFactory.class) {
                        if (StyleFactory.instance == null) {
                            StyleFactory.instance = new StyleFactory();
                        }
                    }
                }

                String channelId;
                // An absent or empty "pn_cid" becomes null, so it takes the same fallback as no
                // channel at all.
                if (notificationExtras == null || StringHelper.isEmpty(channelId = notificationExtras.getString("pn_cid", null))) {
                    channelId = null;
                }

                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 26 there are no notification channels. The id is only passed to the
                // builder, and the named default is used when none was sent.
                if (sdkInt < 26) {
                    if (channelId == null) {
                        channelId = "default_notification_channel";
                    }
                } else {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    // The requested channel is used only if it is already registered. An id that
                    // names an unregistered channel falls back to the default channel.
                    if (channelId != null && notificationManager.getNotificationChannel(channelId) != null) {
                        ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_GET_ON_CREATE_NOTIFICATION_CHANNEL_ID, channelId));
                    } else {
                        if (channelId != null) {
                            ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_GET_ON_CREATE_NOTIFICATION_CHANNEL_ID_IS_NULL, channelId));
                        }
                        // The default channel is created only when it is missing. Its name,
                        // importance and description come from config, with "General", 3 and "" as
                        // fallbacks. Once the channel exists, this code never applies later config
                        // changes to it.
                        if (notificationManager.getNotificationChannel("default_notification_channel") == null) {
                            ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_GET_ON_CREATE_NOTIFICATION_CHANNEL_ID_DEFAULT_NOT_EXIST));
                            ChannelSupport.prepare();
                            NotificationChannel channel = new NotificationChannel("default_notification_channel",
                                    pushConfig.getString2(pushConfig.context2.getString(KEY_VARIABLE_DEFAULT_NOTIFICATION_CHANNEL_NAME), "General"),
                                    pushConfig.getInt(pushConfig.context2.getString(KEY_VARIABLE_PUSH_IMPORTANCE), 3));
                            channel.setDescription(pushConfig.getString2(pushConfig.context2.getString(KEY_VARIABLE_DEFAULT_NOTIFICATION_CHANNEL_DESCRIPTION), ""));
                            notificationManager.createNotificationChannel(channel);
                        }
                        channelId = "default_notification_channel";
                    }
                }

                // Auto-cancel removes the notification from the shade when its body is tapped.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId).setAutoCancel(true);
                if (notificationExtras != null) {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Setting title for notification");
                    // A missing "title" or "body" sets null text. The title is also used as the
                    // ticker below.
                    notificationBuilder.setContentTitle(notificationExtras.getString("title"));
                }

                if (notificationExtras != null) {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Setting content for notification");
                    notificationBuilder.setContentText(notificationExtras.getString("body"));
                }

                if (notificationExtras != null) {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Setting ticker for notification");
                    notificationBuilder.setTicker(notificationExtras.getString("title"));
                }

                try {
                    PendingIntent contentPendingIntent;
                    // Above API 30 a tap launches activities built by buildLaunchIntents directly.
                    // At or below that level, a tap sends a broadcast with the PUSH_CLICKED
                    // action, which the PUSH_CLICKED branch at the end of this method handles. If
                    // either build throws, the notification is posted without a content intent.
                    if (Build.VERSION.SDK_INT > 30) {
                        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                        contentPendingIntent = PendingIntent.getActivities(context, 0, NotificationUtils.buildLaunchIntents(pushConfig, context, notificationExtras), 201326592);
                    } else {
                        contentPendingIntent = NotificationUtils.createBroadcastPendingIntent(context, "io.zalvitra.action.PUSH_CLICKED", notificationExtras);
                    }

                    notificationBuilder.setContentIntent(contentPendingIntent);
                } catch (Exception e) {
                    ZalvitraLog.errorWithCause(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SET_CONTENT_INTENT_EXCEPTION), e);
                }

                ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SET_DELETE_INTENT));

                try {
                    // The PUSH_DELETED action matches the dismissal branch at the end of this
                    // method. A failure here only drops the delete intent.
                    PendingIntent deletePendingIntent = NotificationUtils.createBroadcastPendingIntent(context, "io.zalvitra.action.PUSH_DELETED", notificationExtras);
                    notificationBuilder.setDeleteIntent(deletePendingIntent);
                } catch (Exception e) {
                    ZalvitraLog.errorWithCause(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SET_DELETE_INTENT_EXCEPTION), e);
                }

                // The configured small icon is tried first. If that yields 0, the app's own icon
                // is looked up once and stored in the config cache under the application-icon key.
                // A failed package lookup also caches 0, so later lookups through that cache
                // return 0 without asking the PackageManager again.
                int notificationIcon = pushConfig.getIconResId(PushConfig.IconSize.small);
                if (notificationIcon == 0) {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Small notification icon resource was not found. Will use the app icon when displaying notifications.");
                    String iconKey = pushConfig.context2.getString(KEY_VARIABLE_APPLICATION_ICON);
                    if (pushConfig.cache.containsKey(iconKey)) {
                        notificationIcon = (Integer) pushConfig.cache.get(iconKey);
                    } else {
                        String packageName = pushConfig.context2.getPackageName();

                        try {
                            notificationIcon = pushConfig.context2.getPackageManager().getApplicationInfo(packageName, 0).icon;
                        } catch (PackageManager.NameNotFoundException e) {
                            ZalvitraLog.error(PushConfig.TAG, pushConfig.context2.getString(ZALVITRA_CONFIG_PROVIDER_GET_APPLICATION_ICON_RESOURCE_ID_EXCEPTION, packageName));
                            notificationIcon = 0;
                        }

                        pushConfig.cache.put(iconKey, notificationIcon);
                    }
                } else {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Setting small icon for notification via resource id");
                }

                notificationBuilder.setSmallIcon(notificationIcon);

                Bitmap largeIcon;
                try {
                    // An "l_icon" URL is fetched through the image loader, which returns the
                    // bitmap directly. Otherwise the configured large-icon resource is decoded.
                    // With neither, no large icon is set. Any exception here is logged and leaves
                    // the notification without a large icon.
                    if (notificationExtras != null && notificationExtras.containsKey("l_icon")) {
                        ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_URL));
                        largeIcon = Zalvitra.getInstance().getImageLoader().load(notificationExtras.getString("l_icon"));
                        notificationBuilder.setLargeIcon(largeIcon);
                    } else {
                        ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_RESOURCE));
                        int largeIconResId = pushConfig.getIconResId(PushConfig.IconSize.large);
                        if (largeIconResId != 0) {
                            largeIcon = BitmapFactory.decodeResource(context.getResources(), largeIconResId);
                            notificationBuilder.setLargeIcon(largeIcon);
                        } else {
                            ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_RESOURCE_NOT_FOUND));
                            ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_NO_SETTING));
                        }
                    }
                } catch (Exception e) {
                    ZalvitraLog.errorWithCause(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_EXCEPTION), e);
                    ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SET_LARGE_ICON_NO_SETTING));
                }

                // Despite the declaration here, this variable is only assigned in the
                // accent-colour step below, and it is the value passed to setColor.
                int defaults;
                // An "s" value of "d" requests the default sound through setDefaults. Any other
                // string is parsed as a sound Uri. A key that is present with a null value sets
                // nothing and logs nothing. On API 26 and later the platform uses the channel's
                // sound instead of these settings.
                if (notificationExtras != null && notificationExtras.containsKey("s")) {
                    String soundUri = notificationExtras.getString("s");
                    if (soundUri != null) {
                        if (soundUri.equals("d")) {
                            ZalvitraLog.debug(NotificationUtils.TAG, "Setting default sound for notification.");
                            notificationBuilder.setDefaults(1);
                        } else {
                            ZalvitraLog.debug(NotificationUtils.TAG, "Setting sound for notification via uri.");
                            Uri sound = Uri.parse(soundUri);
                            notificationBuilder.setSound(sound);
                        }
                    }
                } else {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Sound key not present in notification extras. Not setting sound for notification.");
                }

                // "sub_txt" becomes the sub text. A present-but-null value is skipped without a
                // log.
                if (notificationExtras != null && notificationExtras.containsKey("sub_txt")) {
                    String summaryText = notificationExtras.getString("sub_txt");
                    if (summaryText != null) {
                        ZalvitraLog.debug(NotificationUtils.TAG, "Setting summary text for notification");
                        notificationBuilder.setSubText(summaryText);
                    }
                } else {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Summary text not present in notification extras. Not setting summary text for notification.");
                }

                // An expanded style is set only when both "b_title" and "b_body" are present.
                // "img_url" selects a big picture, and "b_l_icon" alone selects a big picture
                // carrying only the large icon. If neither yields a bitmap, big text is used. For
                // example, if "img_url" is set but its download returns null, the result is big
                // text.
                if (notificationExtras != null && notificationExtras.containsKey("b_title") && notificationExtras.containsKey("b_body")) {
                    ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SET_STYLE));
                    NotificationCompat.Style style = null;
                    if (notificationExtras.containsKey("img_url")) {
                        ZalvitraLog.debug(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_NOTIFICATION_STYLE_PICTURE));
                        String imageUrl = notificationExtras.getString("img_url");
                        // An empty "img_url" loads nothing, so style stays null and the big-text
                        // fallback applies.
                        if (!StringHelper.isEmpty(imageUrl)) {
                            Bitmap bitmap = Zalvitra.getInstance().getImageLoader().load(imageUrl);
                            if (bitmap != null) {
                                try {
                                    // Only landscape images are scaled. Height is
                                    // densityDpi*192/160 and width is the smaller of twice that
                                    // height and the screen width. At densityDpi 420 on a
                                    // 1080-pixel-wide screen, 420*192/160 = 504, and twice that is
                                    // 1008, which is under 1080, so the result is 1008x504. If
                                    // scaling throws, the unscaled bitmap is kept.
                                    if (bitmap.getWidth() > bitmap.getHeight()) {
                                        WindowManager windowManager = (WindowManager) context.getSystemService("window");
                                        DisplayMetrics metrics = new DisplayMetrics();
                                        windowManager.getDefaultDisplay().getMetrics(metrics);
                                        int scaledHeight = Math.abs(metrics.densityDpi * 192 / 160);
                                        int doubleHeight = scaledHeight * 2;
                                        int widthPixels = metrics.widthPixels;
                                        int scaledWidth = doubleHeight > widthPixels ? widthPixels : doubleHeight;
                                        try {
                                            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                                        } catch (Exception e) {
                                            ZalvitraLog.error(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_FAILED_IMAGE_SCALE, e.toString()));
                                        }
                                    }
                                    if (bitmap == null) {
                                        ZalvitraLog.info(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_FAILED_IMAGE_DOWNLOAD));
                                    } else {
                                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                                        bigPictureStyle.bigPicture(bitmap);
                                        // "b_l_icon" supplies the large icon shown in the expanded
                                        // view. Without it, null is passed explicitly, which sets
                                        // the expanded large icon to none.
                                        if (notificationExtras.containsKey("b_l_icon")) {
                                            bigPictureStyle.bigLargeIcon(Zalvitra.getInstance().getImageLoader().load(notificationExtras.getString("b_l_icon")));
                                        } else {
                                            bigPictureStyle.bigLargeIcon((Bitmap) null);
                                        }
                                        StyleUtils.applyBigPictureExtras(bigPictureStyle, notificationExtras);
                                        style = bigPictureStyle;
                                    }
                                } catch (Exception e) {
                                    ZalvitraLog.error(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_EXCEPTION, e.toString()));
                                }
                            } else {
                                ZalvitraLog.debug(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_PICTURE_NOTIFICATION_STYLE_FAILED_IMAGE_URL, imageUrl));
                            }
                        }
                    } else if (notificationExtras.containsKey("b_l_icon") && !notificationExtras.containsKey("img_url")) {
                        ZalvitraLog.debug(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_NOTIFICATION_STYLE_PICTURE));
                        String iconUrl = notificationExtras.getString("b_l_icon");
                        if (!StringHelper.isEmpty(iconUrl)) {
                            Bitmap bitmap = Zalvitra.getInstance().getImageLoader().load(iconUrl);
                            if (bitmap != null) {
                                try {
                                    if (bitmap.getWidth() > bitmap.getHeight()) {
                                        // Same sizing as the picture branch. A portrait or square
                                        // icon keeps its original size.
                                        WindowManager windowManager = (WindowManager) context.getSystemService("window");
                                        DisplayMetrics metrics = new DisplayMetrics();
                                        windowManager.getDefaultDisplay().getMetrics(metrics);
                                        int scaledHeight = Math.abs(metrics.densityDpi * 192 / 160);
                                        int doubleHeight = scaledHeight * 2;
                                        int widthPixels = metrics.widthPixels;
                                        int scaledWidth = doubleHeight > widthPixels ? widthPixels : doubleHeight;
                                        try {
                                            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                                        } catch (Exception e) {
                                            ZalvitraLog.error(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_FAILED_IMAGE_SCALE, e.toString()));
                                        }
                                    }
                                    if (bitmap == null) {
                                        ZalvitraLog.info(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_FAILED_IMAGE_DOWNLOAD));
                                    } else {
                                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                                        bigPictureStyle.bigLargeIcon(bitmap);
                                        StyleUtils.applyBigPictureExtras(bigPictureStyle, notificationExtras);
                                        style = bigPictureStyle;
                                    }
                                } catch (Exception e) {
                                    ZalvitraLog.error(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_EXCEPTION, e.toString()));
                                }
                            } else {
                                ZalvitraLog.debug(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_LARGE_ICON_NOTIFICATION_STYLE_FAILED_IMAGE_URL, iconUrl));
                            }
                        }
                    }
                    // Covers both the case where no image key was sent and the case where an image
                    // failed to load or scale. The expanded text and title come from "b_body" and
                    // "b_title".
                    if (style == null) {
                        ZalvitraLog.debug(StyleUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_STYLE_FACTORY_GET_BIG_NOTIFICATION_STYLE_TEXT));
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        style = bigTextStyle;
                        String bigBody;
                        if (notificationExtras.containsKey("b_body")) {
                            bigBody = notificationExtras.getString("b_body");
                        } else {
                            bigBody = null;
                        }
                        String bigTitle;
                        if (notificationExtras.containsKey("b_title")) {
                            bigTitle = notificationExtras.getString("b_title");
                        } else {
                            bigTitle = null;
                        }
                        if (bigBody != null) {
                            bigTextStyle.bigText(bigBody);
                        }
                        if (bigTitle != null) {
                            bigTextStyle.setBigContentTitle(bigTitle);
                        }
                    }
                    notificationBuilder.setStyle(style);
                }

                try {
                    // Without extras, no action buttons are added, and only a warning is logged.
                    if (notificationExtras == null) {
                        ZalvitraLog.warn(NotificationActions.TAG, context.getString(ZALVITRA_NOTIFICATION_ACTION_UTILS_EXTRA_IS_NULL));
                    } else {
                        // the buttons carry the notification's id, so a tap on one can cancel it
                        notificationExtras.putInt("nid", notificationId);
                        boolean isAddedAction = true;
                        int i = 0;

                        // Actions are read by index from 0 upward until an index has no
                        // "pa_type_*" value. Indices must be contiguous, because a gap ends the
                        // loop. An exception in one action skips the rest, but the notification is
                        // still posted.
                        while(isAddedAction) {
                            String actionType = NotificationActions.readActionValue(i, notificationExtras, "pa_type_*");
                            if (StringHelper.isEmpty(actionType)) {
                                isAddedAction = false;
                            } else {
                                // Builds the button for index i from the same extras bundle, which
                                // already holds the "nid" put above.
                                NotificationActions.addNotificationAction(context, notificationBuilder, notificationExtras, i);
                                ++i;
                            }
                        }
                    }
                } catch (Exception e) {
                    ZalvitraLog.errorWithCause(NotificationActions.TAG, context.getString(ZALVITRA_NOTIFICATION_ACTION_UTILS_EXCEPTION), e);
                }

                // "ac_color" is parsed by Color.parseColor, so "#FF8800" gives the opaque int
                // 0xFFFF8800. A null or malformed value throws, is logged, and falls through to
                // the configured default.
                Integer extrasColor = null;
                if (notificationExtras != null && notificationExtras.containsKey("ac_color")) {
                    try {
                        extrasColor = Color.parseColor(notificationExtras.getString("ac_color"));
                    } catch (Exception e) {
                        ZalvitraLog.errorWithCause(NotificationUtils.TAG, "Unable to parse accent color provided in the message's extras bundle. Using default accent color instead.", e);
                    }
                }
                if (extrasColor != null) {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Using accent color for notification from extras bundle");
                    defaults = extrasColor;
                } else {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Using default accent color for notification");
                    // The default colour is searched in this order: the config cache, then
                    // preferences, then a colour resource named by the key in the app's package,
                    // then pushConfig.getInt with 0. Values found in preferences or resources are
                    // cached under the key. A key found nowhere is not cached, so the resource
                    // lookup repeats on the next call.
                    String colorKey = pushConfig.context2.getString(KEY_VARIABLE_DEFAULT_NOTIFICATION_ACCENT_COLOR);
                    Integer accentColor;
                    if (pushConfig.cache.containsKey(colorKey)) {
                        accentColor = (Integer) pushConfig.cache.get(colorKey);
                    } else if (pushConfig.store.prefs.contains(colorKey)) {
                        // The 0 default here is never used, because contains() was checked first.
                        accentColor = pushConfig.store.prefs.getInt(colorKey, 0);
                        pushConfig.cache.put(colorKey, accentColor);
                        ZalvitraLog.debug(ConfigProvider.TAG, pushConfig.context.getString(TEMPORARY_CONFIG_PROVIDER_GET_VALUE_CONTAINS, colorKey, String.valueOf(accentColor)));
                    } else {
                        if (colorKey != null) {
                            try {
                                // The resource type name comes from DEF_TYPE_COLOR and the package
                                // from PackageUtils. An identifier of 0 means no such resource
                                // exists and leaves the colour null.
                                int identifier = pushConfig.context.getResources()
                                        .getIdentifier(colorKey, pushConfig.context.getString(DEF_TYPE_COLOR), PackageUtils.getPackageName(pushConfig.context));
                                if (identifier != 0) {
                                    accentColor = pushConfig.context.getResources().getColor(identifier);
                                } else {
                                    ZalvitraLog.debug(ConfigProvider.TAG, pushConfig.context.getString(TEMPORARY_CONFIG_PROVIDER_READ_COLOR_RESOURCE_VALUE, colorKey));
                                    accentColor = null;
                                }
                            } catch (Exception e) {
                                ZalvitraLog.error(ConfigProvider.TAG, pushConfig.context.getString(TEMPORARY_CONFIG_PROVIDER_READ_COLOR_RESOURCE_VALUE_EXCEPTION, colorKey, e.toString()));
                                accentColor = null;
                            }
                        } else {
                            accentColor = null;
                        }
                        if (accentColor != null) {
                            pushConfig.cache.put(colorKey, accentColor);
                            ZalvitraLog.debug(ConfigProvider.TAG, pushConfig.context.getString(TEMPORARY_CONFIG_PROVIDER_GET_VALUE_DEFAULT, colorKey, String.valueOf(accentColor)));
                        }
                    }
                    if (accentColor != null) {
                        ZalvitraLog.debug(PushConfig.TAG, pushConfig.context2.getString(ZALVITRA_CONFIG_PROVIDER_GET_DEFAULT_NOTIFICATION_ACCENT_COLOR));
                        defaults = accentColor;
                    } else {
                        // This is the last fallback. It yields 0 when no accent colour is
                        // configured anywhere.
                        defaults = pushConfig.getInt(pushConfig.context2.getString(KEY_VARIABLE_DEFAULT_NOTIFICATION_ACCENT_COLOR), 0);
                    }
                }

                notificationBuilder.setColor(defaults);
                if (notificationExtras != null && notificationExtras.containsKey("p_ct")) {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Setting category for notification");
                    // The category string is passed through unchecked.
                    notificationBuilder.setCategory(notificationExtras.getString("p_ct"));
                } else {
                    ZalvitraLog.debug(NotificationUtils.TAG, "Category not present in notification extras. Not setting category for notification.");
                }

                // Only -1, 0 and 1 are accepted. For example, "2" is logged as invalid and leaves
                // visibility unset, and a non-numeric value is caught and logged.
                if (notificationExtras != null && notificationExtras.containsKey("p_vs")) {
                    try {
                        int visibility = Integer.parseInt(notificationExtras.getString("p_vs"));
                        if (visibility != -1 && visibility != 0 && visibility != 1) {
                            ZalvitraLog.error(NotificationUtils.TAG, "Received invalid notification visibility " + visibility);
                        } else {
                            ZalvitraLog.debug(NotificationUtils.TAG, "Setting visibility for notification");
                            notificationBuilder.setVisibility(visibility);
                        }
                    } catch (Exception e) {
                        ZalvitraLog.errorWithCause(NotificationUtils.TAG, "Failed to parse visibility from notificationExtras", e);
                    }
                }

                // The badge count is applied only on API 26 and later. For example, "pn_bc" = "5"
                // calls setNumber(5), and a non-numeric value is logged and skipped.
                if (Build.VERSION.SDK_INT >= 26 && notificationExtras != null) {
                    String number = notificationExtras.getString("pn_bc", null);
                    if (!StringHelper.isEmpty(number)) {
                        try {
                            notificationBuilder.setNumber(Integer.parseInt(number));
                        } catch (NumberFormatException e) {
                            ZalvitraLog.errorWithCause(NotificationUtils.TAG, "Caught exception while setting number on notification.", e);
                        }
                    }
                }

                // The fixed tag together with the id chosen above identifies the notification.
                // Posting again with the same pair replaces it, and the cancel branch below uses
                // the same tag.
                nm.notify("push_notification_tag", notificationId, notificationBuilder.build());
            }

            try {
                // Runs for every message action, including deleted-messages events. A failure only
                // logs and does not undo the posted notification.
                NotificationUtils.logDeliveryEvent(context, intent.getExtras());
            } catch (Exception e) {
                ZalvitraLog.errorWithCause(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_RECEIVED_EXCEPTION), e);
            }
        } else if ("io.zalvitra.action.CANCEL_NOTIFICATION".equals(action)) {
            try {
                // Without a "nid" extra, nothing is cancelled and nothing is logged. A present id
                // is cancelled under the same tag used when posting.
                if (intent.hasExtra("nid")) {
                    int notificationId = intent.getIntExtra("nid", -1);
                    ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_HANDLE_CANCEL_NOTIFICATION_ACTION, String.valueOf(notificationId)));
                    ((NotificationManager) context.getSystemService("notification")).cancel("push_notification_tag", notificationId);
                }
            } catch (Exception e) {
                ZalvitraLog.errorWithCause(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_HANDLE_CANCEL_NOTIFICATION_ACTION_EXCEPTION), e);
            }
        } else if ("io.zalvitra.action.PUSH_ACTION_CLICKED".equals(action)) {
            try {
                String actionType = intent.getStringExtra("push_action_type");
                // An empty action type returns before logPushNotificationActionClicked, so such clicks are not
                // reported.
                if (StringHelper.isEmpty(actionType)) {
                    ZalvitraLog.warn(NotificationActions.TAG, context.getString(ZALVITRA_NOTIFICATION_ACTION_UTILS_HANDLE_NOTIFICATION_ACTION_CLICKED_ACTION_TYPE_IS_NULL));
                    return;
                }
                // A missing "nid" reads as -1.
                int notificationId = intent.getIntExtra("nid", -1);
                intent.getStringExtra("cid");
                intent.getStringExtra("push_action_id");
                Zalvitra.getInstance().logPushNotificationActionClicked();
                // Both opening types dismiss the notification, send CLOSE_SYSTEM_DIALOGS to
                // collapse the shade, adjust the deep link, and then broadcast the opened event
                // carrying this click intent's extras.
                if (actionType.equals("pa_uri") || actionType.equals("pa_open")) {
                    NotificationUtils.cancelNotification(context, notificationId);
                    context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                    // For "pa_uri" with a "push_action_uri", "deep_link" becomes the button's link.
                    // Otherwise it is removed, so the opened broadcast carries no deep link.
                    if (actionType.equals("pa_uri") && intent.getExtras().containsKey("push_action_uri")) {
                        intent.putExtra("deep_link", intent.getStringExtra("push_action_uri"));
                        // The webview flag is copied only alongside a button URI. Without
                        // "push_action_uri", any existing "push_use_webview" extra is left as it
                        // was.
                        if (intent.getExtras().containsKey("push_action_use_webview")) {
                            intent.putExtra("push_use_webview", intent.getStringExtra("push_action_use_webview"));
                        }
                    } else {
                        intent.removeExtra("deep_link");
                    }
                    ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_SEND_NOTIFICATION_OPENED_BROADCAST));
                    NotificationUtils.sendBroadcast(context, ".intent.PUSH_NOTIFICATION_OPENED", intent.getExtras());
                    return;
                }
                // "pa_none" only dismisses the notification and sends no opened broadcast.
                if (actionType.equals("pa_none")) {
                    NotificationUtils.cancelNotification(context, notificationId);
                    return;
                }
                // An unknown type has already been reported through logPushNotificationActionClicked but leaves
                // the notification showing.
                ZalvitraLog.warn(NotificationActions.TAG, context.getString(ZALVITRA_NOTIFICATION_ACTION_UTILS_HANDLE_NOTIFICATION_ACTION_CLICKED_UNKNOWN_ACTION));
            } catch (Exception e) {
                ZalvitraLog.errorWithCause(NotificationActions.TAG, context.getString(ZALVITRA_NOTIFICATION_ACTION_UTILS_HANDLE_NOTIFICATION_ACTION_CLICKED_EXCEPTION), e);
            }
        } else if ("io.zalvitra.action.PUSH_CLICKED".equals(action)) {
            // A body tap is handed to NotificationUtils entirely. This branch has no try/catch of
            // its own.
            NotificationUtils.handleNotificationOpened(context, intent);
        } else if ("io.zalvitra.action.PUSH_DELETED".equals(action)) {
            try {
                ZalvitraLog.debug(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_DELETED));
                // If handlePushDeleted throws, the deleted broadcast is skipped and only the error
                // is logged.
                Zalvitra.getInstance().handlePushDeleted(intent);
                NotificationUtils.sendBroadcast(context, ".intent.PUSH_NOTIFICATION_DELETED", intent.getExtras());
            } catch (Exception e) {
                ZalvitraLog.errorWithCause(NotificationUtils.TAG, context.getString(ZALVITRA_NOTIFICATION_UTILS_HANDLE_NOTIFICATION_DELETED_EXCEPTION), e);
            }
        } else {
            // Unmatched actions are logged and otherwise ignored.
            ZalvitraLog.warn(logTag, context.getString(ZALVITRA_FIREBASE_RECEIVER_ON_RECEIVE_NOT_MATCHING_ACTION));
        }
    }
}

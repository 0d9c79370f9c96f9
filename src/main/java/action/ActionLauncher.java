package action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.log.ZalvitraLog;
import common.DeliveryType;
import config.PushConfig;
import push.notification.LaunchIntents;
import res.ResourceKeys;
import support.StringHelper;

/**
 * Opens what a message asks for: a deep link in this app, or (without a link) the configured
 * move activity or the app's launch activity.
 */
public class ActionLauncher {

    public static final String TAG = ZalvitraLog.createTag(ActionLauncher.class);

    private final Uri uri;
    private final Bundle extras;
    private final boolean moveActivity;
    private final DeliveryType type;

    public ActionLauncher(Uri uri, Bundle extras, DeliveryType type) {
        this.uri = uri;
        this.extras = extras;
        this.moveActivity = false;
        this.type = type;
    }

    public ActionLauncher(boolean moveActivity, Intent intent, DeliveryType type) {
        this.uri = null;
        this.extras = intent.getExtras();
        this.moveActivity = moveActivity;
        this.type = type;
    }

    public void execute(Context context) {
        Intent target;
        if (uri != null) {
            // Only this app's activities may handle a link that came with a message.
            target = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
            if (extras != null) {
                target.putExtras(extras);
            }
        } else {
            String className = moveActivity ? new PushConfig(context).getMoveActivityClassName() : null;
            if (!StringHelper.isNullOrEmpty(className) && LaunchIntents.hasActivity(context, className)) {
                ZalvitraLog.info(TAG, context.getString(ResourceKeys.URI_ACTION_START_MAIN_ACTIVITY));
                target = new Intent().setClassName(context, className);
                if (extras != null) {
                    target.putExtras(extras);
                }
            } else {
                target = LaunchIntents.getLaunchIntent(context, extras);
            }
        }
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZalvitraLog.debug(TAG, type + " action: " + target);
        try {
            context.startActivity(target);
        } catch (ActivityNotFoundException e) {
            // No activity of the app takes the link: open the app, which gets the link as an extra.
            ZalvitraLog.warnWithCause(TAG, "No activity for " + target, e);
            context.startActivity(LaunchIntents.getLaunchIntent(context, extras));
        }
    }
}

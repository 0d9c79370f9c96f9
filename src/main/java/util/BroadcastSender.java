package util;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

import app.log.ZalvitraLog;

/**
 * Sends the SDK's broadcasts inside the app and holds the random source for PendingIntent request codes.
 */
public final class BroadcastSender {

    public static final String TAG = ZalvitraLog.createTag(BroadcastSender.class);
    public static final Random RANDOM = new Random();

    private BroadcastSender() {
    }

    public static void send(Context context, Intent intent) {
        // Limited to this package, so manifest receivers get it on API 26+ and no other app does.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}

/*
 * Posts JSON bodies and returns the HTTP status code, or -1 when the post throws, which no server
 * status can be.
 */
package zalvitra.network.api.client;

import support.HttpPost;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;


import app.log.ZalvitraLog;

/** Posts the SDK's JSON reports; callers run it on the SDK's worker thread. */
public class ActiveRequestSender {

    public static final String TAG = ZalvitraLog.createTag(ActiveRequestSender.class);
    public final Context context;

    public ActiveRequestSender(Context context) {
        // Keeps the application context when there is one, so holding this sender does not hold an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int sendJson(String url, JSONObject body) {
        return sendJsonString(url, body.toString());
    }

    public int sendJsonForActivity(Activity activity, String url, JSONObject body) {
        return sendJsonString(url, body.toString());
    }

    /**
     * Both JSON entry points end here, so any exception from the post, a bad URL included, is
     * logged as a warning and becomes -1.
     */
    public int sendJsonString(String url, String body) {
        try {
            int code = HttpPost.postStatus(url, body);
            ZalvitraLog.verbose(TAG, url + " -> " + code);
            return code;
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Request to " + url + " failed", e);
            return -1;
        }
    }
}

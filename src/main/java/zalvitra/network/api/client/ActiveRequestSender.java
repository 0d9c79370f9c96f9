package zalvitra.network.api.client;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.log.ZalvitraLog;

/** Posts the SDK's JSON reports; callers run it on the SDK's worker thread. */
public class ActiveRequestSender {

    public static final String TAG = ZalvitraLog.createTag(ActiveRequestSender.class);
    public final Context context;

    public ActiveRequestSender(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int sendJson(String url, JSONObject body) {
        return sendJsonString(url, body.toString());
    }

    public int sendJsonForActivity(Activity activity, String url, JSONObject body) {
        return sendJsonString(url, body.toString());
    }

    public int sendJsonString(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                ZalvitraLog.verbose(TAG, url + " -> " + code);
                return code;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Request to " + url + " failed", e);
            return -1;
        }
    }
}

/*
 * Posts a JSON body in a background thread. Only a 2xx answer is written into result[0]. The
 * caller should read result[0] after join(). On a non-2xx status or an error, result[0] keeps
 * whatever it held before.
 */
package support;

import org.json.JSONObject;

import app.log.ZalvitraLog;

/** Asks the server for the member's push agreements; result[0] gets the answer's text. */
public class AgreedRequestThread extends Thread {

    public static final String TAG = ZalvitraLog.createTag(AgreedRequestThread.class);
    private final String url;
    private final JSONObject body;
    private final String[] result;

    public AgreedRequestThread(String url, JSONObject body, String[] result) {
        this.url = url;
        this.body = body;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            String answer = HttpPost.postJson(url, body.toString());
            // postJson returns null for any status outside 200 to 299, and then result[0] is left
            // untouched.
            if (answer != null) result[0] = answer;
        } catch (Exception e) {
            // Any failure, including a timeout, is logged and swallowed, so run never throws.
            ZalvitraLog.warnWithCause(TAG, "Push agreement query failed", e);
        }
    }
}

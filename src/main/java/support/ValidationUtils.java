/*
 * Posts a JSON body on its own thread and puts the outcome in the caller's one-element boolean
 * array, which holds its final value only after run() returns.
 */
package support;

import org.json.JSONObject;

import app.log.ZalvitraLog;

/** The service-key check: result[0] is true only when the server answers {"result": true}. */
public class ValidationUtils extends Thread {

    public static final String TAG = ZalvitraLog.createTag(ValidationUtils.class);
    private final String url;
    private final JSONObject body;
    private final boolean[] result;

    public ValidationUtils(String url, JSONObject body, boolean[] result) {
        this.url = url;
        this.body = body;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            String answer = HttpPost.postJson(url, body.toString());
            // A null answer or a missing "result" key gives false, and an answer that is not JSON
            // throws into the catch below.
            result[0] = answer != null && new JSONObject(answer).optBoolean("result", false);
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Service key check failed", e);
            result[0] = false;
        }
    }
}

/*
 * Activity lifecycle callbacks that, on every resume, read the received-campaigns string from a
 * PreferenceStore. When that string is not empty, they parse it as a JSON array and pass it to
 * Zalvitra's asynchronous indirect-open logging. The stop and save-state callbacks do nothing. The
 * class is abstract, so the remaining lifecycle callbacks are left to subclasses.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import config.PreferenceStore;
import io.zalvitra.message.Zalvitra;

public abstract class ZalvitraLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public SharedPreferences mPrefs = null;
    /**
     * A new store is built from the application context on each resume, replacing the previous
     * one.
     */
    public PreferenceStore mPrefStore;

    @Override
    public void onActivityResumed(Activity activity) {
        // Hands any stored JSON array over to Zalvitra.
        mPrefStore = new PreferenceStore(activity.getApplicationContext());
        String str = mPrefStore.getString(PreferenceStore.KEY_RECEIVED_CAMPAIGNS, "");
        // The default of "" stands for a missing key, so nothing is parsed or logged then.
        if (!str.isEmpty()) {
            // The stored text must parse to a JSON array; any other JSON value fails this cast.
            JsonArray jsonArray = (JsonArray) JsonParser.parseString(str);
            Zalvitra.getInstance().logPushIndirectOpenedAsync(jsonArray);

        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(
            Activity activity, Bundle outState) {

    }

}

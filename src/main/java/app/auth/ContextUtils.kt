/*
 * Static helpers, callable from Java, that find the activity behind a wrapped context and read it
 * as a fragment activity or a content host. They also test or start intents without a missing
 * handler throwing, and look up the content view and the two status-bar scrims by id.
 */
package app.auth

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.host.ContentHost
import com.sk.benepia.R
import java.net.URISyntaxException

/** Finds the activity behind a context and starts intents without crashing when nothing can take them. */
object ContextUtils {
    // Walks the wrapper chain (dialogs, themes) down to the activity; the context itself if none.
    @JvmStatic
    fun unwrapActivity(context: Context): Context {
        var c: Context = context
        while (c !is Activity && c is ContextWrapper) c = c.baseContext
        // An application context ends the loop at its base, which is no wrapper and no activity,
        // so the original context is returned.
        return c as? Activity ?: context
    }

    @JvmStatic
    fun findFragmentActivity(context: Context): FragmentActivity? = unwrapActivity(context) as? FragmentActivity

    @JvmStatic
    fun findContentHost(context: Context): ContentHost? = unwrapActivity(context) as? ContentHost

    @JvmStatic
    fun canResolveUrl(context: Context, url: String): Boolean = try {
        // The url is parsed with the intent: scheme rules, so a url that cannot be parsed gives
        // false instead of throwing.
        Intent.parseUri(url, Intent.URI_INTENT_SCHEME).resolveActivity(context.packageManager) != null
    } catch (e: URISyntaxException) {
        false
    }

    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent): Boolean = try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    @JvmStatic
    fun getContentView(activity: Activity): View = activity.findViewById(android.R.id.content)

    @JvmStatic
    fun getStatusBarScrim(activity: Activity): View? = activity.findViewById(R.id.statusBarScrim)

    @JvmStatic
    fun getMyMenuStatusBarScrim(activity: Activity): View? = activity.findViewById(R.id.myMenuStatusBarScrim)
}

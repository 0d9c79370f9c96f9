package app.auth

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sk.benepia.R

/** Lookups on a Context: its activity, the main views, and starting an intent without a crash. */
object ContextUtils {

    fun getContentView(activity: Activity): View = activity.findViewById(android.R.id.content)

    fun getStatusBarScrim(activity: Activity): View? = activity.findViewById(R.id.statusBarScrim)

    fun getMyMenuStatusBarScrim(activity: Activity): View? = activity.findViewById(R.id.myMenuStatusBarScrim)

    /** A context from a view or dialog is often a wrapper; this walks down to the activity. */
    fun findFragmentActivity(context: Context): FragmentActivity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    /** The activity under the wrappers, or the context itself when there is none. */
    fun unwrapActivity(context: Context): Context {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx
            ctx = ctx.baseContext
        }
        return context
    }

    fun startActivitySafely(context: Context, intent: Intent): Boolean = try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    fun canResolveUrl(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return intent.resolveActivity(context.packageManager) != null
    }
}

/*
 * Reads, writes and removes an AppLinkPayload stored under the "linkData" Intent extra, and checks
 * whether an Intent carries any of four link-related extras. If the payload cannot be read, it is
 * removed and null is returned, so later reads find nothing.
 */
package app.auth

import android.content.Intent
import android.os.Build
import com.sk.benepia.data.AppLinkPayload

object AppLinkIntents {
    fun getLinkPayload(intent: Intent): AppLinkPayload? {
        return try {
            // From API 33, the typed getParcelableExtra overload is used. Older versions fall back
            // to the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("linkData", AppLinkPayload::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra("linkData")
            }
        } catch (e: Exception) {
            clearLinkData(intent)
            null
        }
    }

    fun clearLinkData(intent: Intent) {
        intent.removeExtra("linkData")
    }

    fun withLinkPayload(intent: Intent, payload: AppLinkPayload): Intent {
        return intent.putExtra("linkData", payload)
    }

    fun Intent.hasLinkExtras(): Boolean {
        return try {
            when {
                hasExtra("data") -> true
                hasExtra("linkData") -> true
                !getStringExtra("intent_widget_link").isNullOrEmpty() -> true
                !getStringExtra("intent_shortcut_link_type").isNullOrEmpty() -> true
                else -> false
            }
        } catch (_: Exception) {
            false
        }
    }
}

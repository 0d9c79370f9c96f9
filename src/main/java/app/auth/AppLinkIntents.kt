package app.auth

import android.content.Intent
import android.os.Build
import com.sk.benepia.data.AppLinkPayload

object AppLinkIntents {
    fun Intent.getLinkPayload(): AppLinkPayload? {
        return try {
            // The typed overload exists only from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("linkData", AppLinkPayload::class.java)
            } else {
                @Suppress("DEPRECATION") getParcelableExtra("linkData")
            }
        } catch (e: Exception) {
            clearLinkData()
            null
        }
    }

    fun Intent.clearLinkData() {
        removeExtra("linkData")
    }

    fun Intent.withLinkPayload(payload: AppLinkPayload): Intent {
        return putExtra("linkData", payload)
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

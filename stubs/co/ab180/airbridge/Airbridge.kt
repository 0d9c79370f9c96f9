// Stand-in for the Airbridge SDK (co.ab180.airbridge is not served on Maven Central): only the two
// deep-link calls the app makes. Airbridge tracking links (airbridge.io / abr.ge hosts) are handed
// to the callback; there is no Airbridge server here, so no deferred link ever arrives.
package co.ab180.airbridge

import android.content.Intent
import android.net.Uri

object Airbridge {
    private val trackingHosts = listOf("airbridge.io", "abr.ge")

    @JvmStatic
    fun handleDeeplink(intent: Intent?, onSuccess: (Uri) -> Unit): Boolean {
        val data = intent?.data ?: return false
        val host = data.host ?: return false
        if (trackingHosts.none { host == it || host.endsWith(".$it") }) return false
        onSuccess(data)
        return true
    }

    @JvmStatic
    fun handleDeferredDeeplink(onSuccess: (Uri?) -> Unit): Boolean = false
}

/*
 * Turns an incoming deep-link intent into an AppLinkPayload and hands it to the running
 * MainActivity when one is still alive, or otherwise starts MainActivity with the payload
 * attached. onCreate captures that MainActivity, onNewIntent keeps the newest intent, and onResume
 * dispatches it, asking Airbridge first and falling back to the intent's data URI.
 */
package com.sk.benepia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.ab180.airbridge.Airbridge
import com.sk.benepia.data.AppLinkPayload
import com.sk.benepia.ui.MainActivity
import app.auth.AppLinkIntents
import app.auth.ValueUtils
import app.auth.ValueUtils.parseAppLink
import java.lang.ref.WeakReference

class ReceivedActivity : AppCompatActivity() {

    /**
     * Held weakly so this short-lived activity does not keep MainActivity alive.
     */
    private var activityRef: WeakReference<MainActivity>? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = applicationContext as? BenepiaApplication
        // Holds null when the application or its current activity is not the expected type, so
        // handlePayload falls back to starting a new MainActivity.
        activityRef = WeakReference(app?.currentActivity() as? MainActivity)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, onResume would still read the intent that first created this
        // activity.
        setIntent(intent)
    }

    public override fun onResume() {
        super.onResume()

        // When Airbridge reports it took the link, its callback does the dispatch, and the early
        // return keeps the same link from being handled twice.
        if (Airbridge.handleDeeplink(intent) { data: Uri ->
                handlePayload(data.parseAppLink())
            }
        ) return

        val data = intent.data
        if (data != null) {
            handlePayload(data.parseAppLink())
        } else finish()
    }

    fun handlePayload(payload: AppLinkPayload?) {
        if (payload != null) {
            // A destroyed activity is skipped so the payload goes to a newly started one instead.
            activityRef?.get()?.takeIf { !it.isDestroyed }?.let {
                it.handleAppLink(payload)
            } ?: run {
                Intent(this, MainActivity::class.java).apply {
                    // With both flags, an existing MainActivity in the task is brought to the
                    // front and given the intent through onNewIntent instead of being stacked
                    // again.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    AppLinkIntents.withLinkPayload(this, payload) // 인텐트에 payload를 추가한다.
                }.also { startActivity(it) }
            }

            this.intent?.let { AppLinkIntents.clearLinkData(it) }
        }

        // Reached for a null payload too, so an unparseable link only closes this activity.
        finish()
    }
}

package com.sk.benepia.app.tracker

import android.content.Context
import app.util.Acceptor
import app.util.AppUtils

/** Sends an event to Firebase Analytics (GA4) with the custom dimensions. */
class GaTracker(private val context: Context) : Acceptor<String?> {
    override fun accept(category: String?, action: String?, label: String?) {
        // GA4 event names allow only letters, digits and '_', so the Korean category goes in a parameter.
        AppUtils.logGA4(context, EVENT_NAME, category ?: "", action ?: "", label ?: "")
    }

    companion object {
        const val EVENT_NAME = "custom_event"
    }
}

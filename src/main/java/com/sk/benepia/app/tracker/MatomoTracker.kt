package com.sk.benepia.app.tracker

import android.content.Context
import app.util.Acceptor
import app.util.AppUtils

/** Sends an event to Matomo through the application's tracker. */
class MatomoTracker(private val context: Context) : Acceptor<String?> {
    override fun accept(category: String?, action: String?, label: String?) {
        AppUtils.logMatomo(context, category ?: "", action ?: "", label ?: "")
    }
}

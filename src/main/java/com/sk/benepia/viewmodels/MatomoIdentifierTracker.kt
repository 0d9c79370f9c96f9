/*
 * Copies the session's matomo identifier into Firebase Analytics as the user ID and, when the
 * application context is a BenepiaApplication, into that application as well.
 */
package com.sk.benepia.viewmodels

import com.google.firebase.analytics.FirebaseAnalytics
import com.sk.benepia.BenepiaApplication

class MatomoIdentifierTracker(private val model: MainViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        FirebaseAnalytics.getInstance(model.applicationContext).setUserId(model.userSession.matomoIdentifier)
        (model.applicationContext as? BenepiaApplication)?.setMatomoIdentifier(model.userSession.matomoIdentifier)
    }
}

package com.sk.benepia.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.model.UrlData

/**
 * Matches with ==, so an event must equal urlData as a whole; collection stops at the first match.
 */
internal class DeepLinkMatchAction(
    private val model: MainViewModel,
    private val urlData: UrlData
) {
    // Suspends until the first deep-link event that matches the requested page arrives.
    suspend operator fun invoke(scope: CoroutineScope) =
        model.deepLinkEvents.first { event -> event == urlData }
}

/*
 * Suspends until a deep-link event equal to the given UrlData arrives, failing after 5000 ms.
 */
package com.sk.benepia.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import app.model.UrlData

internal class DelayedDeepLinkCheck(
    private val model: MainViewModel,
    private val urlData: UrlData
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        withTimeout(5000) {
            DeepLinkMatchAction(model, urlData)(this)
        }
}

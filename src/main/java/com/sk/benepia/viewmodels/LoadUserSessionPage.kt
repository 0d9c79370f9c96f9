/*
 * Builds a page request for the given path, records it as the current request, then emits a
 * LoadPage view event.
 */
package com.sk.benepia.viewmodels

import kotlinx.coroutines.CoroutineScope
import app.model.UrlData
import app.auth.StringUtils.toAbsoluteUrl

internal class LoadUserSessionPage(
    private val key: String?,
    private val model: MainViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null key ends the call with nothing recorded or emitted.
        val pageUrl = key ?: return
        val token = model.localRepository.getUserToken().orEmpty()
        // The stored token is sent as post data only when non-empty; without one the request
        // carries an empty map.
        val postData = if (token.isNotEmpty()) {
            mapOf(
                "appAuthTokenKey" to token,
                "appSvcMoveYn" to "N"
            )
        } else emptyMap()
        val url = UrlData(pageUrl.toAbsoluteUrl(), postData, true)
        model.currentRequest = url
        model.viewEvents.emit(ViewEvent.LoadPage(url))
    }
}

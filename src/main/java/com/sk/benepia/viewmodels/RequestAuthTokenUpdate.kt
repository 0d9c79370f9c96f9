/*
 * Saves a new auth token to the local repository and the cookie interceptor, clears the cached
 * myMenuGnbInfo, then runs the callback.
 */
package com.sk.benepia.viewmodels

import app.util.AppLogger

internal class RequestAuthTokenUpdate(private val model: MainViewModel, private val callback: () -> Unit) {
    suspend operator fun invoke(key: String) {
        AppLogger.d(MainViewModel.TAG, "requestUpdateAuthTokenInfo, appAuthTokenKey: <redacted>")
        model.localRepository.updateUserToken("${MainViewModel.TAG}, requestUpdateAuthTokenInfo", key)
        model.appCookiesInterceptor.setAuthToken("${MainViewModel.TAG}, requestUpdateAuthTokenInfo", key)
        // Nulling this drops menu info cached before the token change.
        model.eventFlow.myMenuGnbInfo = null
        callback()
    }
}

/*
 * Builds a UrlData for the given URL that carries the stored user token as a header, then
 * publishes it through state for observers.
 */
package com.sk.benepia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.UrlData
import app.network.LocalRepository

class AppAuthViewModel(localRepository: LocalRepository) : BaseViewModel(localRepository) {

    private val localRepository3 = localRepository

    private val mutableState = MutableLiveData<UrlData>()
    val state: LiveData<UrlData> = mutableState

    suspend fun loadAppAuth(urlData: UrlData) {
        // The stored token; an empty string counts as no token.
        val token = localRepository3.getUserToken()?.ifEmpty { null }
        // With no token the header map is empty, so the URL carries no auth header; a token gives
        // exactly one entry.
        val headers = token?.let { mapOf("appAuthTokenKey" to it) } ?: emptyMap()
        val result = UrlData(urlData.url, headers)
        // Assigning value instead of posting needs the caller to run on the main thread.
        mutableState.value = result
    }

}

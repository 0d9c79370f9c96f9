/*
 * Sends the app pass data to the view model's UI event stream as an AppIdPassData action.
 */
package com.sk.benepia.viewmodels

import app.model.AppPassData
import kotlinx.coroutines.CoroutineScope

class FlowCollectCoroutine(private val model: MainViewModel, private val appPassData: AppPassData) {
    suspend fun run(scope: CoroutineScope) {

        model.uiEvents.emit(ViewAction.AppIdPassData(appPassData))
    }
}

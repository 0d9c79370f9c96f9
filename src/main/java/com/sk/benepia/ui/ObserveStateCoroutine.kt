package com.sk.benepia.ui

import com.sk.benepia.viewmodels.MainViewModel

class ObserveStateCoroutine(
    private val model: MainViewModel,
    private val activity: MainActivity,
) {
    /**
     * This suspends for as long as loadingState emits and is cancelled with its scope. The view
     * model's screen actions come this way, so each goes to its activity handler.
     */
    suspend fun invokeObserveCoroutine() {
        model.loadingState.collect(UiEventCollector(activity))
    }
}

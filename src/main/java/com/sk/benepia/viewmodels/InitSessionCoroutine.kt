/*
 * Orders session start-up so that the dialog event reaches uiEvents first, and loadSession is
 * called only after emit returns.
 */
package com.sk.benepia.viewmodels

import kotlinx.coroutines.CoroutineScope

/**
 * Emits [UiEvent.ShowSessionDialog] and then runs [MainViewModel.loadSession].
 */
class InitSessionCoroutine(private val model: MainViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.uiEvents.emit(UiEvent.ShowSessionDialog)
        model.loadSession()
    }
}

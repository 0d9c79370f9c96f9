/*
 * A view-action collector for an activity that drops every emitted value, so collecting with it
 * only drains the flow.
 */
package com.sk.benepia.ui

import kotlinx.coroutines.flow.FlowCollector
import com.sk.benepia.viewmodels.ViewAction

class LoadingStateCollector(
    private val activity: MainActivity,
) : FlowCollector<ViewAction> {
    override suspend fun emit(value: ViewAction) {
        collectState(value)
    }

    private fun collectState(state: ViewAction) {
        // Emitted values are ignored
    }
}

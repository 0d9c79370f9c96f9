package com.sk.benepia.ui

import kotlinx.coroutines.flow.FlowCollector
import state.ValidationUtils

class LoadingStateCollector(
    private val activity: MainActivity,
) : FlowCollector<ValidationUtils> {
    /**
     * Collects loading state only to keep the flow active; each value is discarded.
     */
    override suspend fun emit(value: ValidationUtils) {
        collectState(value)
    }

    private fun collectState(state: ValidationUtils) {
        // Emitted values are ignored
    }
}

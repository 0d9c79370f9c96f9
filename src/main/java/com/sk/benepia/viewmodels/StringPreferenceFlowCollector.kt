/*
 * Adapts a String collector into a Preferences collector. It forwards the value under key from
 * each snapshot downstream.
 */
package com.sk.benepia.viewmodels

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StringPreferenceFlowCollector(
    private val collector: FlowCollector<String>,
    private val key: Preferences.Key<*>,
    private val defaultValue: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key or a non-String value sends defaultValue instead.
        collector.emit(value[key] as? String ?: defaultValue)
    }
}

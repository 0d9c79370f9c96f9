/*
 * Turns a Preferences flow into a Boolean flow, emitting one value per upstream snapshot, read
 * from key.
 */
package com.sk.benepia.viewmodels

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<*>,
    private val defaultValue: Boolean
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An absent key or a non-Boolean value emits defaultValue.
        upstream.collect { prefs ->
            collector.emit(prefs[key] as? Boolean ?: defaultValue)
        }
    }
}

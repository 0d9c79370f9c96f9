/*
 * Turns a flow of DataStore Preferences snapshots into a flow of one Boolean setting, giving one
 * Boolean per upstream emission.
 */
package com.sk.benepia.ui.menu.mymenu

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceDefaultFlow(
    private val source: Flow<Any?>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null or non-Preferences emission makes this cast throw, which ends collection.
                val p = value as Preferences
                // Falls back to the default when the value is missing or not a Boolean
                val v = p[key] as? Boolean
                // With the key absent and defaultValue false, false is emitted; a stored true
                // emits true.
                collector.emit(v ?: defaultValue)
            }
        })
    }
}

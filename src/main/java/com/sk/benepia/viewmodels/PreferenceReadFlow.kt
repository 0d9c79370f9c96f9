/*
 * Turns each Preferences snapshot from upstream into the value of one setting, emitting in step
 * with upstream.
 */
package com.sk.benepia.viewmodels

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceReadFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<*>,
    private val defaultValue: Any
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // If the entry under key is a Boolean, it is passed on. If it is absent or not a Boolean,
        // defaultValue is emitted instead.
        upstream.collect(object : FlowCollector<Preferences> { override suspend fun emit(value: Preferences) { collector.emit(value[key] as? Boolean ?: defaultValue) } })
    }
}

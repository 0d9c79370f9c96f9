/*
 * Exposes a Preferences flow as a Boolean flow: each collection subscribes to the source and
 * passes every snapshot to CollectBooleanSettingMapper, which emits the stored value or the
 * default.
 */
package com.sk.benepia.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Preferences Flow 를 Boolean 설정값 Flow 로 매핑. */
class CollectBooleanSettingFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val default: Boolean
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CollectBooleanSettingMapper(collector, key, default))
    }
}

package com.sk.benepia.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Preferences 에서 Boolean 값을 꺼내고, 없거나 타입이 다르면 기본값을 내보낸다. */
class CollectBooleanSettingMapper(
    private val collector: FlowCollector<Boolean>,
    private val key: Preferences.Key<Boolean>,
    private val default: Boolean
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key gives null, so default is emitted; every upstream Preferences yields one
        // value.
        collector.emit(value[key] as? Boolean ?: default)
    }
}

package app.auth.dialog

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Boolean per upstream Preferences emission, so equal consecutive values are passed on
 * unfiltered.
 */
class BoolFlowMapperB(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val defaultValue: Boolean
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { prefs ->
            // Falls back to the default when the value is missing or of another type
            collector.emit(prefs[key] as? Boolean ?: defaultValue)
        }
    }
}

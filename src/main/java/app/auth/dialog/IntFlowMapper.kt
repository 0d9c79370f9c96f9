package app.auth.dialog

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Int per upstream Preferences emission, so equal consecutive values are passed on
 * unfiltered.
 */
class IntFlowMapper(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect { prefs ->
            // Falls back to the default when the value is missing or of another type
            collector.emit(prefs[key] as? Int ?: defaultValue)
        }
    }
}

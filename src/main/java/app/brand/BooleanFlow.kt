/*
 * Maps each Preferences snapshot from upstream to one Boolean setting or a default.
 */
package app.brand

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlow(private val upstream: Flow<Any?>, private val arg: Preferences.Key<*>, private val defaultValue: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every collect builds a fresh collector, so separate collections share no state.
        upstream.collect(BooleanFlowCollector(collector, arg, defaultValue))
    }
}

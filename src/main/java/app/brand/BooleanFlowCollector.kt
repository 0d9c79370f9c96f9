/*
 * Turns each emitted Preferences snapshot into the Boolean stored under one key, falling back to a
 * default.
 */
package app.brand

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector(private val collector: FlowCollector<Any?>, private val arg: Preferences.Key<*>, private val defaultValue: Any?) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any upstream value that isn't Preferences throws ClassCastException here.
        val cast = value as Preferences
        val load = cast[arg]
        // A missing key or a non-Boolean value becomes null, so defaultValue is emitted instead.
        val loadCast = load as? Boolean
        val finalValue = loadCast ?: defaultValue
        collector.emit(finalValue)
    }
}

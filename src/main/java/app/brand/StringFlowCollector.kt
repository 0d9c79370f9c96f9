/*
 * Turns each emitted Preferences snapshot into the String stored under one key, falling back to a
 * default.
 */
package app.brand

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StringFlowCollector(private val collector: FlowCollector<Any?>, private val arg: Preferences.Key<*>, private val defaultValue: Any?) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any upstream value that isn't Preferences throws ClassCastException here.
        val cast = value as Preferences
        val load = cast[arg]
        // A missing key or a non-String value becomes null, so defaultValue, which may itself be
        // null, is emitted.
        val loadCast = load as? String
        val finalValue = loadCast ?: defaultValue
        collector.emit(finalValue)
    }
}

package app.auth.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Maps each upstream snapshot to the Int stored under [key], or [fallback] when there is none.
 */
class CountFlow(
    private val upstream: Flow<Any?>,
    private val key: Preferences.Key<*>,
    private val fallback: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CountCollector(collector, key, fallback))
    }

    class CountCollector(
        private val collector: FlowCollector<Any?>,
        private val key: Preferences.Key<*>,
        private val fallback: Any?
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // An upstream value that is not Preferences throws ClassCastException here.
            val store = value as Preferences
            // A stored value that is present but not an Int also yields fallback.
            val rawValue = store[key] as? Int ?: fallback
            collector.emit(rawValue)
        }
    }
}

package app.auth.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o4.d_2

/**
 * Maps each upstream snapshot to the Int stored under [key], or [fallback] when there is none.
 */
class CountFlow(
    private val upstream: Flow<Any?>,
    private val key: d_2.a_2,
    private val fallback: Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CountCollector(collector, key, fallback))
    }

    class CountCollector(
        private val collector: FlowCollector<Any?>,
        private val key: d_2.a_2,
        private val fallback: Any?
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // An upstream value that is not d_2 throws ClassCastException here.
            val store = value as d_2
            // A stored value that is present but not an Int also yields fallback.
            val rawValue = store.b(key) as? Int ?: fallback
            collector.emit(rawValue)
        }
    }
}

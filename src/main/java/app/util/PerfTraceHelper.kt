/*
 * Wraps Firebase Performance traces so that their failures never reach the caller. A trace is
 * created only when collection is enabled; it is then started and kept in a concurrent map under
 * its name, and later stopped and dropped by name. Only one trace per name can be active at a
 * time.
 */
package app.util

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.ConcurrentHashMap

/**
 * Performance tracing helper.
 *
 * This object provides:
 * - Tracking of started traces by name until they are stopped
 * - Exception-safe trace operations
 */
object PerfTraceHelper {
  private val traces = ConcurrentHashMap<String, Trace>()

  @Suppress("TooGenericExceptionCaught")
  fun isEnabled(): Boolean = runCatching {
    FirebasePerformance.getInstance().isPerformanceCollectionEnabled
  }.getOrElse { false }

  fun createTrace(name: String, attrs: Map<String, String>): Trace? {
    if (!isEnabled()) return null

    // If creation throws, the result is null and no trace is made.
    val trace = runCatching {
      FirebasePerformance.getInstance().newTrace(name)
    }.getOrNull() ?: return null

    attrs.forEach { (k, v) -> trace.putAttribute(k, v) }
    return trace
  }

  @Suppress("TooGenericExceptionCaught")
  fun Trace.stopTrace() {
    runCatching { stop() }
  }

  fun startTrace(
    name: String,
    attrs: Map<String, String> = emptyMap(),
  ): Boolean {
    val trace = createTrace(name, attrs) ?: return false
    // The trace is registered before it starts, so if two callers race on one name only one wins;
    // the loser gets false.
    if (traces.putIfAbsent(name, trace) != null) return false
    // If start throws, the entry is removed so the name can be used again; the result tells
    // whether start succeeded.
    return runCatching { trace.start() }.isSuccess.also { isStarted -> if (!isStarted) traces.remove(name) }
  }

  /**
   * Drops the trace without stopping it.
   */
  fun removeTrace(name: String) {
    traces.remove(name)
  }

  fun stopAndRemoveTrace(name: String) {
    // A name that was never registered, or was already removed, does nothing.
    traces.remove(name)?.stopTrace()
  }
}

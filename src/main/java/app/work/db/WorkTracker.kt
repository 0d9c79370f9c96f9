package app.work.db

import y6.m_2
import y6.u_2
import y6.x_2

/**
 * Thread-safe registry of [WorkIdRecord] objects keyed by work id.
 */
class WorkTracker {
    private val lock = Any()

    private val works = mutableMapOf<m_2, WorkIdRecord>()

    fun containsId(id: m_2): Boolean = synchronized(lock) { id in works }

    fun removeByWorkSpecId(workSpecId: String): List<WorkIdRecord> =
        synchronized(lock) {
            // Matches on b() of each key, so one workSpecId can remove several records. Removal
            // and return happen under one lock. No match gives an empty list.
            works.filterKeys { it.b() == workSpecId }
                .also { works -= it.keys }
                .values
                .toList()
        }

    fun remove(id: m_2): WorkIdRecord? = synchronized(lock) { works.remove(id) }

    fun getOrCreate(id: m_2): WorkIdRecord = synchronized(lock) {
        // While an id stays in the map, every call returns the same record.
        works.getOrPut(id) { WorkIdRecord(id) }
    }

    fun getOrCreateForSpec(spec: u_2): WorkIdRecord = getOrCreate(x_2.a(spec))
}

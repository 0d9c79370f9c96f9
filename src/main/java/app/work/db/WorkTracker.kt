package app.work.db

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

/**
 * Thread-safe registry of [WorkIdRecord] objects keyed by work id.
 */
class WorkTracker {
    private val lock = Any()

    private val works = mutableMapOf<WorkGenerationalId, WorkIdRecord>()

    fun containsId(id: WorkGenerationalId): Boolean = synchronized(lock) { id in works }

    fun removeByWorkSpecId(workSpecId: String): List<WorkIdRecord> =
        synchronized(lock) {
            // Matches on workSpecId of each key, so one workSpecId can remove several records. Removal
            // and return happen under one lock. No match gives an empty list.
            works.filterKeys { it.workSpecId == workSpecId }
                .also { works -= it.keys }
                .values
                .toList()
        }

    fun remove(id: WorkGenerationalId): WorkIdRecord? = synchronized(lock) { works.remove(id) }

    fun getOrCreate(id: WorkGenerationalId): WorkIdRecord = synchronized(lock) {
        // While an id stays in the map, every call returns the same record.
        works.getOrPut(id) { WorkIdRecord(id) }
    }

    fun getOrCreateForSpec(spec: WorkSpec): WorkIdRecord = getOrCreate(spec.generationalId())
}

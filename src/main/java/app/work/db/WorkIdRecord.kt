/*
 * Wraps one WorkGenerationalId, and WorkTracker creates and stores these per id.
 */
package app.work.db

import androidx.work.impl.model.WorkGenerationalId

class WorkIdRecord(val id: WorkGenerationalId)

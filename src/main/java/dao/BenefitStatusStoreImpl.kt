/*
 * Stores and watches the rows of the benefit_status table. getStatusFlow emits the first row, or
 * null, and runs again whenever Room sees the table change. insertStatus replaces any row its
 * insert conflicts with, and clearStatus deletes every row. Each write runs inside its own
 * database transaction.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.network.BenefitStatusStore
import com.sk.benepia.walk.model.BenefitStatus
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of BenefitStatusStore over the benefit_status table, written in the form
 * Room generates for the other stores.
 */
class BenefitStatusStoreImpl(private val __db: RoomDatabase) : BenefitStatusStore {

    /**
     * Binds values in the column order of the INSERT: id as text, regDate as text or NULL, then
     * the eight counters as integers.
     */
    private val __insertionAdapterOfBenefitStatus = object : EntityInsertionAdapter<BenefitStatus>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `benefit_status` (`id`,`regDate`,`assnPnt`,`doneAtt`,`doneWk`,`doneFr`,`frWalkCnt`,`walkCnt`,`leftPnt`,`pntUnitWalk`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement?, entity: BenefitStatus) {
            val statement = stmt!!
            statement.bindString(1, entity.id)
            val regDate = entity.regDate
            if (regDate == null) statement.bindNull(2) else statement.bindString(2, regDate)
            // Each Int widens to Long because SQLite integer binding takes a long; the value does
            // not change.
            statement.bindLong(3, entity.assnPnt.toLong())
            statement.bindLong(4, entity.doneAtt.toLong())
            statement.bindLong(5, entity.doneWk.toLong())
            statement.bindLong(6, entity.doneFr.toLong())
            statement.bindLong(7, entity.frWalkCnt.toLong())
            statement.bindLong(8, entity.walkCnt.toLong())
            statement.bindLong(9, entity.leftPnt.toLong())
            statement.bindLong(10, entity.pntUnitWalk.toLong())
        }
    }

    /**
     * Holds one compiled DELETE that is reused across calls; each acquire must be matched by a
     * release, as clearStatus does.
     */
    private val __preparedStmtOfClearStatus = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM benefit_status"
    }

    override fun getStatusFlow(): Flow<BenefitStatus?> {
        // The false runs the query outside a transaction. The table list makes the flow query
        // again each time Room invalidates benefit_status.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("benefit_status"), Callable {
            // With no ORDER BY, when more than one row exists, the query does not fix which row
            // comes back.
            val _statement = RoomSQLiteQuery.acquire("SELECT * FROM benefit_status LIMIT 1", 0)
            val _cursor = query(__db, _statement, false, null)
            try {
                // An empty table gives null.
                if (_cursor.moveToFirst()) {
                    // regDate is the only column read as nullable; every other column is read
                    // straight into the constructor.
                    val regDate = getColumnIndexOrThrow(_cursor, "regDate")
                    BenefitStatus(
                        _cursor.getString(getColumnIndexOrThrow(_cursor, "id")),
                        if (_cursor.isNull(regDate)) null else _cursor.getString(regDate),
                        _cursor.getInt(getColumnIndexOrThrow(_cursor, "assnPnt")),
                        _cursor.getInt(getColumnIndexOrThrow(_cursor, "doneAtt")),
                        _cursor.getInt(getColumnIndexOrThrow(_cursor, "doneWk")),
                        _cursor.getInt(getColumnIndexOrThrow(_cursor, "doneFr")),
                        _cursor.getInt(getColumnIndexOrThrow(_cursor, "frWalkCnt")),
                        _cursor.getInt(getColumnIndexOrThrow(_cursor, "walkCnt")),
                        _cursor.getInt(getColumnIndexOrThrow(_cursor, "leftPnt")),
                        _cursor.getInt(getColumnIndexOrThrow(_cursor, "pntUnitWalk"))
                    )
                } else {
                    null
                }
            } finally {
                // Runs even when reading throws, so the cursor is closed and the query object goes
                // back to Room's pool.
                _cursor.close()
                _statement.release()
            }
        })
    }

    override suspend fun insertStatus(status: BenefitStatus) {
        // The true makes Room run the callable on its transaction dispatcher. The explicit begin,
        // success mark and end commit the insert, or roll it back if insert throws.
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfBenefitStatus.insert(status)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun clearStatus() {
        CoroutinesRoom.execute(__db, true, Callable {
            // The statement is acquired before the transaction and released in the outer finally,
            // so it is returned even if the delete or the commit throws.
            val _stmt = __preparedStmtOfClearStatus.acquire()
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfClearStatus.release(_stmt)
            }
        })
    }

    // The interface's default body, run inside one database transaction.
    override suspend fun clearAndApplyStatus(status: BenefitStatus) {
        // withTransaction keeps one transaction open across the default body's suspending calls;
        // if the body throws, none of its writes are kept.
        __db.withTransaction { super.clearAndApplyStatus(status) }
    }

    companion object {
        // Every benefit_status column binds as plain text or a number, so no converter is needed.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/*
 * Stores and watches the rows of bottom_list. getBottomListFlow reads every row and runs again
 * each time Room sees the table change. insertAllBottomInfo drops null entries and writes the rest
 * in one transaction. deleteBottomList empties the table inside its own transaction.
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
import app.network.ListStore
import com.sk.benepia.data.model.BottomList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of ListStore over the bottom_list table, written in the form Room
 * generates for the other stores.
 */
class ListStoreImpl(private val __db: RoomDatabase) : ListStore {

    // nullif(?, 0) stores an id of 0 as NULL, so AUTOINCREMENT assigns it.
    private val __insertionAdapterOfBottomList = object : EntityInsertionAdapter<BottomList>(__db) {
        // An entity with id 0 binds as NULL and gets a fresh id; any other id replaces the row
        // holding it through OR REPLACE. Two items that both have id 0 become two rows, while two
        // items with id 5 leave one row holding the later item.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `bottom_list` (`id`,`imgUrl`,`mnuId`,`mnuNm`,`mnuMsg`,`mnuUrl`,`linkTyp`,`selectedImgUrl`,`imgResourceID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement?, entity: BottomList) {
            val statement = stmt!!
            // A 0 bound here is the value that nullif turns into NULL.
            statement.bindLong(1, entity.id.toLong())
            // bindText writes NULL for a null string, because bindString takes only a non-null
            // value.
            bindText(statement, 2, entity.imgUrl)
            bindText(statement, 3, entity.mnuId)
            bindText(statement, 4, entity.mnuNm)
            bindText(statement, 5, entity.mnuMsg)
            bindText(statement, 6, entity.mnuUrl)
            bindText(statement, 7, entity.linkTyp)
            bindText(statement, 8, entity.selectedImgUrl)
            // imgResourceID is the only numeric column that may be NULL.
            val imgResourceID = entity.imgResourceID
            if (imgResourceID == null) statement.bindNull(9) else statement.bindLong(9, imgResourceID.toLong())
        }
    }

    /**
     * Holds one compiled DELETE that deleteBottomList reuses; each acquire is paired with a
     * release.
     */
    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM bottom_list"
    }

    override fun getBottomListFlow(): Flow<List<BottomList>> {
        // The false runs the query outside a transaction. Each invalidation of bottom_list re-runs
        // it and emits the whole list, which is empty when the table is empty.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("bottom_list"), Callable {
            val _statement = RoomSQLiteQuery.acquire("SELECT * FROM bottom_list", 0)
            val _cursor = query(__db, _statement, false, null)
            try {
                // Column indexes are looked up once before the loop; a missing column throws
                // rather than reading some other column.
                val id = getColumnIndexOrThrow(_cursor, "id")
                val imgUrl = getColumnIndexOrThrow(_cursor, "imgUrl")
                val mnuId = getColumnIndexOrThrow(_cursor, "mnuId")
                val mnuNm = getColumnIndexOrThrow(_cursor, "mnuNm")
                val mnuMsg = getColumnIndexOrThrow(_cursor, "mnuMsg")
                val mnuUrl = getColumnIndexOrThrow(_cursor, "mnuUrl")
                val linkTyp = getColumnIndexOrThrow(_cursor, "linkTyp")
                val selectedImgUrl = getColumnIndexOrThrow(_cursor, "selectedImgUrl")
                val imgResourceID = getColumnIndexOrThrow(_cursor, "imgResourceID")
                // The cursor's row count sets the list's starting capacity.
                val _result = ArrayList<BottomList>(_cursor.count)
                // The cursor starts before the first row, so this loop visits every row, and an
                // empty table yields an empty list, not null.
                while (_cursor.moveToNext()) {
                    _result.add(
                        BottomList(
                            _cursor.getInt(id),
                            if (_cursor.isNull(imgUrl)) null else _cursor.getString(imgUrl),
                            if (_cursor.isNull(mnuId)) null else _cursor.getString(mnuId),
                            if (_cursor.isNull(mnuNm)) null else _cursor.getString(mnuNm),
                            if (_cursor.isNull(mnuMsg)) null else _cursor.getString(mnuMsg),
                            if (_cursor.isNull(mnuUrl)) null else _cursor.getString(mnuUrl),
                            if (_cursor.isNull(linkTyp)) null else _cursor.getString(linkTyp),
                            if (_cursor.isNull(selectedImgUrl)) null else _cursor.getString(selectedImgUrl),
                            if (_cursor.isNull(imgResourceID)) null else _cursor.getInt(imgResourceID)
                        )
                    )
                }
                // The list is the value the Callable returns, and the flow emits it; the finally
                // below runs first.
                _result
            } finally {
                // Runs even when reading throws, so the cursor is closed and the query object goes
                // back to Room's pool.
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * A null list and null entries are both dropped. An empty result still opens and commits a
     * transaction that writes nothing.
     */
    override suspend fun insertAllBottomInfo(items: List<BottomList?>?) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                // Every item goes through the same compiled statement. If any insert throws, the
                // success mark is skipped and endTransaction rolls back every insert in this call.
                __insertionAdapterOfBottomList.insert(items.orEmpty().filterNotNull())
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun deleteBottomList() {
        CoroutinesRoom.execute(__db, true, Callable {
            // The statement is acquired before the transaction and released in the outer finally,
            // so it is returned even if the delete or the commit throws.
            val _stmt = __preparedStmtOfDeleteAll.acquire()
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteAll.release(_stmt)
            }
        })
    }

    // The interface's default body, run inside one database transaction.
    override suspend fun clearAndSaveItems(items: List<BottomList?>?) {
        // Suspending calls inside the body stay in this transaction; if the body throws, none of
        // its deletes or inserts are kept.
        __db.withTransaction { super.clearAndSaveItems(items) }
    }

    /**
     * Keeps the null check in one place for each nullable text column that bind writes.
     */
    private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    companion object {
        // Every bottom_list column binds as plain text or a number, so no converter is needed.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/*
 * Room DAO for the bottom list. Reads stream the whole table, and clearAndSaveItems rewrites it in
 * one transaction.
 */
package app.network

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.sk.benepia.data.model.BottomList
import kotlinx.coroutines.flow.Flow

// The bottom_list table; dao.ListStoreImpl is its Room implementation.
@Dao
interface ListStore {

    /**
     * The Flow emits the full list again whenever Room sees bottom_list change.
     */
    @Query("SELECT * FROM bottom_list")
    fun getBottomListFlow(): Flow<List<BottomList>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllBottomInfo(items: List<BottomList?>?)

    @Query("DELETE FROM bottom_list")
    suspend fun deleteBottomList()

    @Transaction
    suspend fun clearAndSaveItems(items: List<BottomList?>?) {
        // Without this delete, rows missing from the new items would outlive the refresh.
        deleteBottomList()
        insertAllBottomInfo(items)
    }
}

package app.network

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.sk.benepia.data.model.BrggBottomList
import kotlinx.coroutines.flow.Flow

// The brgg_bottom_list table; BrggBottomListDaoImpl is its Room implementation.
@Dao
interface ListSource {

    @Query("SELECT * FROM brgg_bottom_list")
    fun getBottomListFlow(): Flow<List<BrggBottomList>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBottomList(items: List<BrggBottomList?>?)

    @Query("DELETE FROM brgg_bottom_list")
    suspend fun deleteBottomList()

    /**
     * deleteBottomList finishes before insertBottomList starts, both in the caller's coroutine.
     */
    @Transaction
    suspend fun prepareAndSaveItems(items: List<BrggBottomList?>?) {
        deleteBottomList()
        insertBottomList(items)
    }
}

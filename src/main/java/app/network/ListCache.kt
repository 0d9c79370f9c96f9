/*
 * Room DAO for the menu list. getMenuListFlow streams every stored row, and clearAndStoreItems
 * replaces the whole table so the delete and insert commit together.
 */
package app.network

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.sk.benepia.data.model.GnbMnuList
import kotlinx.coroutines.flow.Flow

// The gnb_mnu_list table; GnbMnuListDaoImpl is its Room implementation.
@Dao
interface ListCache {

    @Query("SELECT * FROM gnb_mnu_list")
    fun getMenuListFlow(): Flow<List<GnbMnuList>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllMenuInfo(items: List<GnbMnuList?>?)

    @Query("DELETE FROM gnb_mnu_list")
    suspend fun deleteMenuList()

    @Transaction
    suspend fun clearAndStoreItems(items: List<GnbMnuList?>?) {
        // Deleting first drops menu rows absent from the new list, which REPLACE alone would keep.
        deleteMenuList()
        insertAllMenuInfo(items)
    }
}

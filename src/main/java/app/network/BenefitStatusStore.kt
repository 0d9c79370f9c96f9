/*
 * Room DAO for a single benefit status. Reads stream only the first row, and clearAndApplyStatus
 * swaps the stored status inside one transaction.
 */
package app.network

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.sk.benepia.walk.model.BenefitStatus
import kotlinx.coroutines.flow.Flow

// The benefit_status table; dao.BenefitStatusStoreImpl is its Room implementation.
@Dao
interface BenefitStatusStore {

    /**
     * LIMIT 1 gives observers at most one row; while the table is empty the Flow emits null.
     */
    @Query("SELECT * FROM benefit_status LIMIT 1")
    fun getStatusFlow(): Flow<BenefitStatus?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStatus(status: BenefitStatus)

    @Query("DELETE FROM benefit_status")
    suspend fun clearStatus()

    @Transaction
    suspend fun clearAndApplyStatus(status: BenefitStatus) {
        // Clearing first removes every older row, since REPLACE only overwrites a row whose key
        // conflicts with the new one.
        clearStatus()
        insertStatus(status)
    }

}

package app.network

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sk.benepia.data.model.UserInfo
import kotlinx.coroutines.flow.Flow

// The user_info table; UserInfoDaoImpl is its Room implementation.
@Dao
interface UserRepository {
    @Query("DELETE FROM user_info")
    suspend fun deleteUserInfo()
    @Query("SELECT * FROM user_info")
    fun observeUserInfo(): Flow<UserInfo?>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(userInfo: UserInfo): Long
    @Query("SELECT EXISTS(SELECT 1 FROM user_info WHERE id = ?)")
    suspend fun exists(userId: String): Boolean
    @Query("SELECT userToken FROM user_info LIMIT 1")
    suspend fun getUserToken(): String?
    @Query("UPDATE user_info SET userToken = ?")
    suspend fun updateUserToken(userToken: String?)
    @Query("UPDATE user_info SET autoLoginYn = ?, renewalVersion = ?")
    suspend fun updateLogin(autoLoginYn: String?, renewalVersion: String?)

    suspend fun insertOrUpdate(
        userToken: String? = null,
        autoLoginYn: String? = null,
        version: String? = null
    ) {
        // A missing row is created under the fixed id with both flags "N" and the given userToken,
        // which may be null. The login pair is not stored on this path.
        if (!exists("com.sk.benepia")) {
            insert(
                UserInfo(
                    "com.sk.benepia",
                    userToken,
                    "N",
                    "N"
                )
            )
        } else {
            // A non-null userToken is written alone and returns early, so the login pair passed in
            // the same call is not written.
            userToken?.let {
                updateUserToken(it)
                return
            }

            if (autoLoginYn != null && version != null) {
                updateLogin(autoLoginYn, version)
            }
        }
    }
}

package app.network

import com.sk.benepia.data.model.UserInfo
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    suspend fun getUserInfo(): UserInfo
    fun observeUserInfo(): Flow<UserInfo?>
    suspend fun insert(userInfo: UserInfo)
    suspend fun exists(userId: String): Boolean
    suspend fun clearAll()
    suspend fun updateUserId(userId: String)
    suspend fun updateUserIds(firstUserId: String, secondUserId: String)

    suspend fun insertOrUpdate(
        userId: String? = null,
        primaryId: String? = null,
        secondaryId: String? = null
    ) {
        // A missing row is created under the fixed id with both flags "N" and the given userId,
        // which may be null. The id pair is not stored on this path.
        if (!exists("com.sk.benepia")) {
            insert(
                UserInfo(
                    "com.sk.benepia",
                    userId,
                    "N",
                    "N"
                )
            )
        } else {
            // A non-null userId is written alone and returns early, so the id pair passed in the
            // same call is not written.
            userId?.let {
                updateUserId(it)
                return
            }

            if (primaryId != null && secondaryId != null) {
                updateUserIds(primaryId, secondaryId)
            }
        }
    }
}

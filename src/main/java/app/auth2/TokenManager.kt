/*
 * Runs one token refresh at a time and lets every concurrent caller await the same result. Under
 * the mutex, ensureValidToken either reuses the in-flight refreshJob or starts a new async job in
 * applicationScope that runs the caller's block. The new token is stored in three places: the
 * local repository, the session's menu cache (which is cleared) and the cookie interceptor. The
 * job resolves to true only when all of that happens.
 */
package app.auth2

import app.network.LocalRepository
import com.sk.benepia.data.ResponseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

// 동시에 호출되어도 토큰 갱신 작업은 하나만 실행되고, 호출자들은 같은 결과를 기다립니다.
class TokenManager(
    private val applicationScope: CoroutineScope,
    private val localRepository: LocalRepository,
    private val appCookiesInterceptor: AppCookiesInterceptor
) {

    private val mutex = Mutex()
    /**
     * Holds the in-flight refresh. It is only read and written inside the mutex, or cleared by its
     * own completion handler.
     */
    private var refreshJob: Deferred<Boolean>? = null

    suspend fun ensureValidToken(block: suspend () -> Result<ResponseData?>): Boolean {
        val activeJob = mutex.withLock {
            // A job that has already finished but not yet been cleared fails isActive, so a later
            // caller starts a fresh refresh instead of reusing an old result.
            refreshJob?.takeIf { it.isActive } ?: applicationScope.async {
                try {
                    val res = block()
                    if (res.isSuccess) {
                        val data = res.getOrNull()
                        if (data != null && data.responseCode == "S000") {
                            val newToken = data.responseJSONData?.appAuthTokenKey.orEmpty()
                            if (newToken.isNotEmpty()) {
                                // store the new token in the local repository
                                localRepository.updateUserToken(
                                    "$TAG, requestUpdateAuthTokenInfo",
                                    newToken
                                )
                                localRepository.getUserSessionInfoFlow().value.myMenuGnbInfo = null
                                appCookiesInterceptor.setAuthToken(
                                    "$TAG, ensureValidToken",
                                    newToken
                                )
                                // True requires a successful Result, response code "S000" and a
                                // non-empty appAuthTokenKey. Every other outcome falls through to
                                // false.
                                return@async true
                            }
                        }
                    }
                    false
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the job cancels normally. Any other Throwable
                    // from the block or the storage calls becomes false instead of failing every
                    // awaiting caller.
                    throw e
                } catch (e: Throwable) {
                    false
                }
            }.also {
                refreshJob = it
                // The identity check stops an older job that finishes late from clearing the
                // reference to a newer job.
                it.invokeOnCompletion { throwable ->
                    if (refreshJob === it) refreshJob = null
                }
            }
        }
        return activeJob.await()
    }

    companion object {
        private val TAG: String = TokenManager::class.java.simpleName
    }
}

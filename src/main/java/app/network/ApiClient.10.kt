package app.network

import android.content.Context
import com.squareup.moshi.Moshi
import de.DataSource
import de.RemoteService
import app.auth.TokenErrorLogger
import app.auth2.LocalStore
import xk.LogSink

class ApiClient(
    private val context: Context,
    private val remoteService: RemoteService,
    private val dataSource: DataSource,
    private val localStore: LocalStore,
) {

    /**
     * Must be assigned before its first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var moshi: Moshi


    suspend fun sendRequest(value: String, filter: String) =
        withRetry { remoteService.mergeEntries(value, filter) }

    /**
     * Reports the calling method under "doRequest.onRequest.url", then runs the request with retries.
     */
    suspend fun doRequest(): Result<Unit> {
        val from = TokenErrorLogger.getCallerMethodName(this)
        onUpdate("doRequest.onRequest.url", from)
        return withRetry({})
    }

    suspend fun loadAll() =
        withRetry { remoteService.updateAll() }

    // Same call as loadAll, but run once instead of through the retry wrapper.
    suspend fun loadAllCached() =
        runRequest { remoteService.updateAll() }

    suspend fun loadOne() =
        withRetry { remoteService.fetchOne() }

    suspend fun loadByKey() =
        withRetry { remoteService.fetchByKey() }

    /**
     * Calls fetchSummary through the retry wrapper; no cache or localStore is touched here.
     */
    suspend fun clearCache() =
        withRetry { remoteService.fetchSummary() }

    companion object {

        val LOG_TAG: LogSink = LogSink()

        /**
         * Empty set, so every contains check against it returns false.
         */
        val allowedKeys: Set<String> = emptySet()
    }
}

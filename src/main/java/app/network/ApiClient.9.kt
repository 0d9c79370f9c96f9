package app.network

import android.content.Context
import com.sk.benepia.data.ResponseData
import com.squareup.moshi.Moshi
import de.DataSource
import de.RemoteService
import hl.f0_2
import java.util.concurrent.CancellationException
import xk.LogSink

// Client for the remote service. Requests are forwarded through the retry and request wrappers.
class ApiClient(
    private val context: Context,
    private val apiService: RemoteService,
    private val localDataSource: DataSource
) {
    private var moshi: Moshi? = null

    suspend fun fetchWithParams(method: String, params: Map<String, String>): Result<Any?> {
        return doRequestWeb { apiService.requestWithParams(method, params) }
    }

    /**
     * Makes a single attempt with a caller-supplied request, without the withRetry or doRequest
     * wrappers the fetch methods use.
     */
    suspend fun requestAuthToken(block: suspend () -> f0_2): Result<ResponseData?> {
            return try {
                val response = block()
                if (response.f()) {
                    val result = parseResponseData(response)
                    val json = result?.responseJSONData
                    val token = json?.appAuthTokenKey

                    // All three must hold: code "S000", a non-null JSON body, and a non-empty
                    // appAuthTokenKey. An "S000" reply without a token is still a failure.
                    if (result?.responseCode == "S000" && json != null && !token.isNullOrEmpty()) {
                        Result.success(result)
                    } else {
                        // The message reads "null" when parsing returns no result.
                        Result.failure(Exception("토큰 갱신 실패: ${result?.responseCode}"))
                    }
                } else {
                    Result.failure(Exception("HTTP ${response.b()}"))
                }
            } catch (e: Exception) {
                // Let coroutine cancellation propagate
                if (e is CancellationException) throw e
                // Any other exception, including one from block, is returned as a failure, not
                // thrown.
                Result.failure(e)
            }
    }

    suspend fun fetchRecord(method: String): Result<Any?> {
        return withRetry { apiService.requestRecord(method) }
    }

    suspend fun fetchByPair(method: String, itemId: String): Result<Any?> {
        return doRequest { apiService.requestByPair(method, itemId) }
    }

    suspend fun fetchList(method: String): Result<Any?> {
        return withRetry { apiService.requestList(method) }
    }

    suspend fun fetchAll2(): Result<Any?> {
        return withRetry { apiService.requestAll() }
    }

    suspend fun fetchWithDefault(method: String, defaultName: String): Result<Any?> {
        // The third argument is always an empty string.
        return withRetry { apiService.requestWithDefault(method, defaultName, "") }
    }

    suspend fun fetchForAndroid(method: String): Result<Any?> {
        return withRetry { apiService.requestForPlatform(method, "ANDROID") }
    }

    companion object {
        private val LOG_TAG = LogSink.with { "ApiClient" }

        private val allowedKeys = setOf("S000", "D000", "D002", "D001", "P000", "A001")
    }
}

package app.network

import android.content.Context
import app.auth2.TokenManager
import com.squareup.moshi.Moshi
import logging.LogSink
import remote.DataSource
import remote.RemoteService

class ApiClient(
    private val context: Context,
    private val apiService: RemoteService,
    private val localDataSource: DataSource,
    private val apiService2: TokenManager
) {
    companion object {
        private val allowedKeys = setOf(
            "cmcode", "lang", "plane", "cols", "page", "bn",
            "gubun", "gubunval", "bo2", "skey", "sval"
        )

        private val LOG_TAG = LogSink("ApiClient")
    }

    private lateinit var moshi: Moshi

    /**
     * Unlike the calls below, this and loadOne are not wrapped in a Result, so their exceptions
     * reach the caller directly.
     */
    suspend fun loadAll() = apiService.s()

    suspend fun loadOne(code: String) = apiService.F(code)

    suspend fun insertRecord(
        extId: String, title: String, body: String, userId: String, isActive: String
    ) = withRetry {
        apiService.a(
            extId, title, body, userId, isActive
        )
    }

    suspend fun replaceEntry(code: String, json: String) = withRetry {
        apiService.T(code, json)
    }

    suspend fun updateEntry(code: String, json: String) = withRetry {
        apiService.f(code, json)
    }

    suspend fun mergeEntries(code: String, json: String) = withRetry {
        apiService.J(code, json)
    }

    /**
     * Goes through doRequestWeb, not withRetry as fetchEntry and fetchRecord do.
     */
    suspend fun findEntry(code: String) = doRequestWeb {
        apiService.N(code)
    }

    suspend fun <T> doRequestWeb(block: suspend () -> T): Result<T> {
        TODO()
    }

    suspend fun fetchEntry(code: String) = withRetry {
        apiService.i(code)
    }

    suspend fun fetchRecord(code: String) = withRetry {
        apiService.v(code)
    }

    /**
     * Wrapped in withRetry like the remote calls, but it reads from localDataSource, not
     * apiService.
     */
    suspend fun submitRequest(item: DynamicLinkData) = withRetry {
        localDataSource.a(
            item.linkUrl, item.naviType, item.mustLinkYn
        )
    }

    /**
     * No caller here passes retries, so each call uses the default of 0.
     */
    private suspend fun <T> withRetry(
        retries: Int = 0, block: suspend () -> T
    ): Result<T> {
        TODO()
    }
}

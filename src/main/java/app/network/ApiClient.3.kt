package app.network

import android.content.Context
import com.sk.benepia.data.ResponseData
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import de.DataSource
import de.RemoteService
import app.util.AppLogger
import app.auth.StringUtils
import app.auth.TokenErrorLogger
import hl.ApiException
import hl.Response
import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import oe.ApiError
import oe.ApiResult
import xk.LogSink

class ApiClient(
    private val context: Context,
    private val apiService: RemoteService,
    private val localDataSource: DataSource
) {

    private lateinit var moshi: Moshi

    suspend fun fetchList() = withRetry { apiService.getList() }
    suspend fun fetchDetail(id: String) = withRetry { apiService.getDetail(id) }
    suspend fun fetchWithCode(code: String, param: String) = withRetry { apiService.getWithCode(code, param) }
    suspend fun fetchAll() = withRetry { apiService.getAll() }
    suspend fun fetchItem(key: String) = withRetry { apiService.getItem(key) }
    suspend fun fetchSummary() = withRetry { apiService.getSummary() }

    /** Reads the response body and decodes it as ResponseData. */
    fun parseResponseData(response: Response<ResponseBody>): ResponseData? =
        response.body()?.string()?.let { jsonStr ->
            val adapter = provideMoshi().adapter(ResponseData::class.java)
            adapter.fromJson(jsonStr)
        }

    /**
     * Maps a response to an ApiResult. Only non-2xx statuses and ApiException or IOException while
     * reading the body are marked retryable.
     */
    fun toResult(response: Response<ResponseBody>, urlPath: String): ApiResult {

        // Checked before the body is read, so an error status never reaches the JSON parser.
        if (!response.isSuccessful()) {
            return ApiResult.Failure(ApiError.NetworkError(response.code()), retryable = true)
        }

        val rd = try {
            parseResponseData(response)
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // Failure.
            if (e is CancellationException) throw e
            return when (e) {

                is JsonEncodingException, is JsonDataException ->
                    ApiResult.Failure(ApiError.Restricted.Redirect("http://portal.example/m/index.html"))

                is ApiException, is IOException -> ApiResult.Failure(
                    ApiError.NetworkError(response.code(), e),
                    retryable = true
                )

                else ->
                    ApiResult.Failure(ApiError.Unknown(e.message ?: ""))
            }
        }

        // Reached when the body is absent or the JSON is the literal null.
        if (rd == null) {
            return ApiResult.Failure(ApiError.Unknown())
        }

        AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "reqUrl: $urlPath, resCode: ${rd.responseCode}")
        // Branches are tried in order, so a code in allowedKeys succeeds even if it also matches a
        // later branch.
        return when (rd.responseCode) {
            in allowedKeys -> ApiResult.Success(rd)
            "E003" -> ApiResult.Relogin()

            // W999: a URL message is opened as a redirect, any other text is shown as a notice
            "W999" -> {
                val msg = rd.additionalMessage
                val blocked = when {
                    // A null message yields a Notice with empty strings.
                    msg != null && StringUtils.isHttpUrl(msg) -> ApiError.Restricted.Redirect(msg)
                    else -> ApiError.Restricted.Notice(msg ?: "", msg ?: "")
                }
                ApiResult.Failure(blocked)
            }

            "E001" ->
                ApiResult.Failure(
                    ApiError.Blocked(
                        rd.responseCode ?: "",
                        rd.responseMessage ?: ""
                    )
                )

            "E002", "E016" ->
                ApiResult.Failure(
                    ApiError.Auth(
                        rd.responseCode ?: "",
                        rd.responseMessage ?: ""
                    )
                )

            "E451", "E452" -> ApiResult.Failure(
                ApiError.Maintenance(
                    rd.responseCode ?: "",
                    rd.responseJSONData?.msg ?: ""
                )
            )

            else ->
                ApiResult.Failure(
                    ApiError.Server(
                        rd.responseCode ?: "",
                        rd.responseMessage ?: ""
                    )
                )
        }
    }

    companion object {
        private val TAG = ApiClient::class.java.simpleName
        /**
         * Must be assigned before toResult gets past parsing, or reading it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var allowedKeys: Set<String>
        private lateinit var logSink: LogSink
    }
}

package app.network

import android.content.Context
import app.auth2.TokenManager
import app.event.ErrorEvents
import app.remote.DataSource
import app.remote.RemoteService
import app.report.ErrorReporter
import app.result.ApiError
import app.result.ApiResult
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.delay
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * 서버와의 통신을 담당하는 클래스
 *
 * 요청 결과 처리 및 토큰 갱신 처리를 수행합니다.
 */
class ApiClient(
    private val context: Context,
    private val apiService: RemoteService,
    private val dataSource: DataSource,
    private val tokenManager: TokenManager
) {
    lateinit var moshi: Moshi

    companion object

    suspend fun <T> doRequest(
        retries: Int = 0,
        block: suspend () -> Response<T>
    ): Result<T> {
        // Total calls are retries + 1; with the default 0 the block runs once, and with 2 it runs
        // up to three times.
        var attempt = 0
        while (attempt <= retries) {
            try {
                val res = block()
                // This URL comes from the actual response, and is also reported with server errors
                // below.
                val realUrl = res.raw().request.url.toString()
                onUpdate("doRequest.onResponse.url", realUrl)

                when (val apiRes = toResult<T>(res, realUrl)) {
                    is ApiResult.Success<T> -> return Result.success(apiRes.data)

                    is ApiResult.Loading -> {
                        // 토큰 갱신에 성공하면 같은 요청을 다시 보낸다
                        val ok = tokenManager.ensureValidToken { refreshToken() }
                        // Continuing after a successful refresh does not increment attempt, so a
                        // token refresh does not use up a retry.
                        if (!ok) return Result.failure(Exception("토큰 갱신 실패"))
                    }

                    is ApiResult.Failure -> {
                        val err = apiRes.error
                        // Unauthorized is checked before the retry test, so it is never retried.
                        if (err is ApiError.Unauthorized) {
                            ErrorReporter.reportEvent(ErrorEvents.Unauthorized(err))
                            return Result.failure(Exception("공지 전환"))
                        }
                        // A retryable failure on the last attempt falls through to be reported and
                        // returned.
                        if (apiRes.retryable && attempt < retries) {
                            ErrorReporter.logRetry()
                            delay(200)
                            attempt++
                            continue
                        }
                        when (err) {
                            is ApiError.Http -> ErrorReporter.reportEvent(ErrorEvents.Http(err.code))
                            is ApiError.Timeout -> ErrorReporter.reportEvent(ErrorEvents.Timeout(err.message))
                            is ApiError.Server -> ErrorReporter.reportEvent(ErrorEvents.Server(err.code, realUrl))
                            is ApiError.Other -> ErrorReporter.reportEvent(ErrorEvents.Other(err.throwable))
                            else -> {}
                        }
                        return Result.failure(Exception(err.toString()))
                    }
                }
            } catch (e: Exception) {
                // Rethrown so coroutine cancellation is not turned into a failure result or
                // retried.
                if (e is CancellationException) throw e
                when (e) {
                    is JsonEncodingException,
                    is JsonDataException -> {
                        // Malformed JSON is reported as an Unauthorized page event and is not
                        // retried.
                        ErrorReporter.reportEvent(
                            ErrorEvents.Unauthorized(ApiError.Unauthorized.Page("http://portal.example/m/index.html"))
                        )
                        return Result.failure(e)
                    }
                }
                // Only HttpException and IOException reach the retry path below; anything else
                // fails at once.
                if (e !is HttpException && e !is IOException) return Result.failure(e)
                // 네트워크 오류는 보고 후 재시도한다
                ErrorReporter.reportException(e)
                attempt++
            }
        }
        // Reached only after an HttpException or IOException on the last attempt.
        return Result.failure(Exception("최대 재시도 횟수 초과"))
    }

    suspend fun fetchPair(pk: String?, seq: String?): Result<String?> {
        return doRequest { apiService.fetchPage("", pk, seq) }
    }

    suspend fun fetchSingle(code: String?): Result<String?> {
        return doRequest { apiService.fetchByPath(code) }
    }
}

package app.network

import android.content.Context
import com.sk.benepia.data.ResponseData
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import retrofit2.Response
import reporting.ErrorReporter
import event.ErrorEvents
import datasource.DataSource
import datasource.RemoteService
import app.auth.StringUtils
import java.io.IOException
import java.util.concurrent.CancellationException
import model.Navigation.ApiError
import okhttp3.ResponseBody

// This file shows part of the ApiClient class: the request runner and the cache loader,
// with the fields these functions use.
// Used here, declared in other parts:
//   companion: val extendedErrorCodes: Set<String>
//   private suspend fun withRetry(retries: Int (has a default), block: suspend () -> Response<ResponseBody>): Result<ResponseData>
//   suspend fun onUpdate(name: String, value: String)
class ApiClient(
    private val context: Context,
    private val apiService: RemoteService,
    private val localDataSource: DataSource
) {

    /**
     * Must be assigned before the first request. Otherwise reading it throws, and the catch-all
     * turns that into a failed Result.
     */
    lateinit var moshi: Moshi

    /**
     * A generic request function that handles all the boilerplate logic.
     * It takes a block of code that makes the actual API call.
     */
    private suspend fun doRequest(
        // The `block` is a lambda that returns a Response
        // This allows us to apply the common logic
        block: suspend () -> Response<ResponseBody>
    ): Result<ResponseData> {
        // A failed response or a network error is reported and the call is made again
        while (true) {
            try {
                val response = block()
                val url = response.raw().request.url.toString()
                val jsonAdapter = moshi.adapter(ResponseData::class.java)
                onUpdate("doRequest.onResponse.url", url)

                if (response.isSuccessful) {
                    when (response.code()) {
                        200 -> {
                            val responseBody = response.body()
                            val responseData = jsonAdapter.fromJson(responseBody?.string() ?: "")
                            if (responseData != null) {
                                when (responseData.responseCode) {
                                    in extendedErrorCodes -> {
                                        return Result.success(responseData)
                                    }
                                    "W999" ->
                                        responseData.let {
                                            // A null additionalMessage becomes "". A Link is sent
                                            // only for a non-null value that isHttpUrl; anything
                                            // else is sent as Text.
                                            val jsonData = responseData.additionalMessage ?: ""
                                            ErrorReporter.send(
                                                ErrorEvents.Redirect(
                                                    if(responseData.additionalMessage != null && StringUtils.isHttpUrl(jsonData))
                                                        ApiError.Link(jsonData)
                                                    else
                                                        ApiError.Text(jsonData,responseData.additionalMessage ?: ""))
                                            )
                                            return Result.failure(Exception("공지 전환"))
                                        }
                                    "E001" ->
                                        return responseData.let {
                                            // E001, E002, E016, E451 and E452 report their message
                                            // but still return success, so callers get the parsed
                                            // data.
                                            ErrorReporter.send(ErrorEvents.Message(it.responseMessage ?: ""))
                                            Result.success(responseData)
                                        }
                                    "E002","E016" ->
                                         return responseData.let {
                                             ErrorReporter.send(ErrorEvents.MessageWithUrl(it.responseMessage ?: "",url))
                                             Result.success(responseData)
                                         }

                                    "E451","E452" ->
                                        return responseData.let {
                                            val jsonData = responseData.responseJSONData?.msg ?: ""
                                            ErrorReporter.send(ErrorEvents.Notice(jsonData))
                                            Result.success(responseData)
                                        }
                                    else ->
                                        return responseData.let {
                                        ErrorReporter.send(ErrorEvents.Generic(it.responseMessage ?: ""))
                                        // The response is wrapped in an HttpException even though
                                        // its status was 200.
                                        Result.failure(HttpException(response))
                                    }
                                }
                            } else {
                                return Result.failure(Exception("Response data is null"))
                            }
                        }
                        else -> {
                            // Any 2xx other than 200 reports a redirect, except for URLs that
                            // start with the POI endpoint, compared case-insensitively. Both cases
                            // then return a new ResponseData with code S000 and every other field
                            // at its default.
                            if (!url.startsWith("https://apis.openapi.sk.com/tmap/pois", ignoreCase = true)) {
                                ErrorReporter.send(
                                    ErrorEvents.Redirect(
                                        ApiError.Link("http://mobile.example/m/index.html")
                                    )
                                )
                            }
                            return Result.success(ResponseData().apply { responseCode = "S000" })
                        }
                    }
                } else {
                    // This branch does not return, so the loop runs block again after a non-2xx
                    // response.
                    ErrorReporter.handleFailedResponse()
                }
            } catch (e: Exception) {
                when (e) {
                    // **중요**: CancellationException은 반드시 다시 던져야 합니다.
                    is CancellationException -> throw e

                    // Moshi 파싱 오류(데이터 형식이 잘못됨) 처리
                    is JsonEncodingException, is JsonDataException -> {
                        // Parse errors report a redirect and end the loop without another attempt.
                        ErrorReporter.send(
                            ErrorEvents.Redirect(
                                ApiError.Link("http://mobile.example/m/index.html")
                            )
                        )
                        return Result.failure(e)
                    }

                    // 네트워크/서버 오류 처리 후 다시 요청
                    is HttpException, is IOException -> {
                        // Network and HTTP exceptions are handled here, and then the loop makes
                        // the call again.
                        ErrorReporter.handleNetworkError(e)
                    }

                    // 그 외 모든 오류 처리
                    else -> {
                        // Any other exception is returned without being reported.
                        return Result.failure(e)
                    }
                }
            }
        }
    }

    // --- 명시적인 API 호출 함수 ---

    /**
     * Fetches cached data for a given key.
     */
    suspend fun loadFromCache(key: String): Result<ResponseData> {
        // This call goes through withRetry with its default retry count, not through doRequest.
        return withRetry {
            apiService.fetchCache(key)
        }
    }

}

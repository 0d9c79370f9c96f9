/*
 * Wraps the RemoteService calls in request helpers that turn a Retrofit Response<ResponseBody>
 * into a Result<ResponseData>, decoding the body with moshi and sorting on the server's
 * responseCode. withRetry sends through toResult. On E003 it asks tokenManager to refresh once
 * through requestAuthToken, then resends. runRequest and requestAuthToken make a single attempt.
 * doRequest and doRequestWeb decode the body themselves and loop, calling ErrorReporter.awaitRetry
 * after a non-2xx response or a network error, until some branch returns. Failures are usually
 * reported to ErrorReporter as events as well as returned, and moshi has to be assigned before any
 * helper that decodes a body runs.
 */
package app.network

import android.content.Context
import api.ApiError
import app.auth.StringUtils
import app.auth.TokenErrorLogger
import app.auth2.TokenManager
import app.model.FileInfoData
import app.result.ApiResult
import app.util.AppLogger
import com.sk.benepia.data.ResponseData
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import de.DataSource
import de.RemoteService
import events.ErrorEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import okhttp3.ResponseBody
import reporting.ErrorReporter
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * 서버와의 통신을 담당하는 클래스
 *
 * 요청 결과 처리 및 토큰 갱신 처리를 수행합니다.
 *
 * Each method forwards its arguments unchanged to the matching remoteService call and returns that
 * call's result.
 */
class ApiClient(
    private val context: Context,
    private val apiService: RemoteService,
    private val dataSource: DataSource,
    private val tokenManager: TokenManager
) {

    /**
     * Set from outside after construction. Until then moshi.adapter throws
     * UninitializedPropertyAccessException: toResult turns it into ApiError.Unknown with its
     * message, while doRequest and doRequestWeb return it as a failed Result.
     */
    lateinit var moshi: Moshi

    /**
     * Bypasses toResult and the retry helpers: the String from fetchVersion is returned as is, and
     * an exception thrown by the call comes back as a failed Result instead of propagating.
     */
    suspend fun fetchPage(
        perPage: String,
        PageNo: String
    ): Result<String> = runCatching {
        apiService.fetchVersion(perPage, PageNo)
    }

    /**
     * Calls fetchPage with an empty first argument and version "3.8.5".
     */
    class VersionCheckLambda(private val apiClient: ApiClient) {
        suspend fun runSuspend(): Result<String> {
            val perPage = "";
            val PageNo = "3.8.5";
            return apiClient.fetchPage(perPage, PageNo);
        }
    }

    /**
     * Requests the configuration through the client's service.
     */
    class ConfigRefreshLambda(private val apiClient: ApiClient) {
        /**
         * Being nested, the class reads ApiClient's private apiService directly; the fetchConfig
         * result is returned raw, with no Result wrapping or responseCode check.
         */
        suspend fun runSuspend() = apiClient.apiService.fetchConfig()
    }

    /**
     * No helper is used here, so an exception from put reaches the caller and the response is not
     * checked.
     */
    suspend fun putEntry(key: String, value: String) = apiService.put(key, value)

    /**
     * withRetry runs with its default retries of 0, so a retryable failure is not resent; only an
     * E003 answer leads to a second send, after a token refresh. The same holds for every
     * withRetry call in this class.
     */
    suspend fun removeEntry(key: String) = withRetry { apiService.remove(key) }

    suspend fun clearAll() = withRetry { apiService.clear() }

    suspend fun countEntries() = withRetry { apiService.count() }

    suspend fun deleteKey(key: String) = withRetry { apiService.delete(key) }

    suspend fun updateEntry(key: String, field: String, value: String) = withRetry {
        apiService.update(key, field, value)
    }

    // Intentionally does nothing.
    suspend fun onUpdate(key: String, value: String) {
    }

    suspend fun findEntry(key: String, value: String) = withRetry {
        apiService.find(key, value)
    }

    suspend fun loadEntry(key: String) = withRetry { apiService.load(key) }

    suspend fun lookupEntry(key: String, value: String) = withRetry {
        apiService.lookup(key, value)
    }

    /**
     * doRequest treats E003 as success because extendedErrorCodes contains it, so these calls
     * never trigger a token refresh.
     */
    suspend fun fetchStartupData() = doRequest { apiService.getStartupData() }

    suspend fun syncPages() = doRequest { apiService.syncPages() }

    suspend fun fetchCategories() = doRequest { apiService.getCategories() }

    suspend fun submitRegistration(
        emailEncrypt: String,
        pwEncrypt: String,
        birthDay: String,
        sex: String
    ) = doRequest { apiService.register(emailEncrypt, pwEncrypt, birthDay, sex) }

    suspend fun fetchPageDetail(
        pageId: String,
        termId: String
    ) = doRequest { apiService.getPageDetail(pageId, termId) }

    /**
     * Makes the same getPageList call as fetchPageWithSession. Only the wrapper differs:
     * requestAuthToken here, runRequest there.
     */
    suspend fun fetchPageWithRetry(
        pageId: String,
        termId: String
    ) = requestAuthToken { apiService.getPageList(pageId, termId) }

    /**
     * Through runRequest an E003 answer becomes a failed Result, whereas fetchPageWithRetry fails
     * on any answer other than S000 with a non-empty appAuthTokenKey.
     */
    suspend fun fetchPageWithSession(
        pageId: String,
        termId: String
    ) = runRequest { apiService.getPageList(pageId, termId) }

    /**
     * fetchList is overloaded further down with a method parameter that calls requestList instead.
     */
    suspend fun fetchList() = withRetry { apiService.getList() }
    suspend fun fetchDetail(id: String) = withRetry { apiService.getDetail(id) }
    suspend fun fetchWithCode(code: String, param: String) = withRetry { apiService.getWithCode(code, param) }
    suspend fun fetchAll() = withRetry { apiService.getAll() }
    suspend fun fetchItem(key: String) = withRetry { apiService.getItem(key) }
    suspend fun fetchSummary() = withRetry { apiService.getSummary() }

    /** Reads the response body and decodes it as ResponseData. */
    fun parseResponseData(response: Response<ResponseBody>): ResponseData? =
        response.body()?.string()?.let { jsonStr ->
            val adapter = moshi.adapter(ResponseData::class.java)
            // string() consumes and closes the body, so a response can be decoded only once. A
            // missing body gives null without touching moshi. Malformed JSON throws
            // JsonEncodingException and a type mismatch throws JsonDataException, and toResult
            // catches both.
            adapter.fromJson(jsonStr)
        }

    /**
     * Maps a response to an ApiResult. Only non-2xx statuses and HttpException or IOException while
     * reading the body are marked retryable.
     */
    fun toResult(response: Response<ResponseBody>, urlPath: String): ApiResult {

        // The body is not read for a non-2xx status. The failure carries the HTTP code and is
        // marked retryable, which only matters to withRetry when retries is above 0.
        if (!response.isSuccessful()) {
            return ApiResult.Failure(ApiError.Http(response.code()), retryable = true)
        }

        val rd = try {
            parseResponseData(response)
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation is not turned into an ApiResult.
            if (e is CancellationException) throw e
            // Moshi's JsonEncodingException is itself an IOException, so the JSON case has to come
            // before the IOException case to be matched.
            return when (e) {

                is JsonEncodingException, is JsonDataException ->
                    ApiResult.Failure(ApiError.Detail.Link("http://portal.example/m/index.html"))

                is HttpException, is IOException -> ApiResult.Failure(
                    ApiError.Http(response.code(), e),
                    retryable = true
                )

                else ->
                    ApiResult.Failure(ApiError.Unknown(e.message ?: ""))
            }
        }

        // rd is null when the body is missing or the JSON is the literal null.
        if (rd == null) {
            return ApiResult.Failure(ApiError.Unknown())
        }

        // Logs the request URL and the decoded responseCode under the name of the calling method.
        AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "reqUrl: $urlPath, resCode: ${rd.responseCode}")
        // Worked cases: "S000" or "L001" gives Success; "E003" gives Relogin; "E016" gives
        // ApiError.Auth with the response message; "E451" takes its text from responseJSONData.msg
        // instead; a null or unlisted code ends in ApiError.Server with null fields turned into
        // "". None of these failures is marked retryable.
        return when (rd.responseCode) {
            in allowedKeys -> ApiResult.Success(rd)
            "E003" -> ApiResult.Relogin()

            // W999: a URL message is opened as a redirect, any other text is shown as a notice
            "W999" -> {
                val msg = rd.additionalMessage
                val blocked = when {
                    // StringUtils' isHttpUrl extension is only reached for a non-null message; a
                    // null message becomes an empty Message.
                    msg != null && with(StringUtils) { msg.isHttpUrl() } -> ApiError.Detail.Link(msg)
                    else -> ApiError.Detail.Message(msg ?: "", msg ?: "")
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

    /**
     * Unlike the calls below, this is not wrapped in a Result, so its exceptions reach the caller
     * directly.
     */
    suspend fun loadOne(code: String) = apiService.getOne(code)

    suspend fun insertRecord(
        extId: String, title: String, body: String, userId: String, isActive: String
    ) = withRetry {
        apiService.insertRecord(
            extId, title, body, userId, isActive
        )
    }

    suspend fun replaceEntry(code: String, json: String) = withRetry {
        apiService.replaceEntry(code, json)
    }

    suspend fun updateEntry(code: String, json: String) = withRetry {
        apiService.updateEntry(code, json)
    }

    suspend fun mergeEntries(code: String, json: String) = withRetry {
        apiService.mergeEntries(code, json)
    }

    /**
     * Unlike its two-argument overload above, this goes through doRequestWeb, which accepts any
     * content type and loops on network errors instead of using toResult.
     */
    suspend fun findEntry(code: String) = doRequestWeb {
        apiService.findEntry(code)
    }

    suspend fun fetchEntry(code: String) = withRetry {
        apiService.fetchEntry(code)
    }

    /**
     * Wrapped in withRetry like the remote calls, but it reads from dataSource, not
     * apiService.
     */
    suspend fun submitRequest(item: DynamicLinkData) = withRetry {
        // withRetry only needs a block returning Response<ResponseBody>, so the dataSource call
        // gets the same responseCode handling and E003 token refresh as a remote one.
        dataSource.shareLink(
            item.linkUrl, item.naviType, item.mustLinkYn
        )
    }

    suspend fun loadConfig(): Result<ResponseData> {
        return withRetry {
            apiService.getConfig()
        }
    }

    suspend fun submitRequest(
        appId: String,
        secret: String,
        user: String,
        token: String
    ): Result<ResponseData> {
        return withRetry {
            apiService.sendRequest(appId, secret, user, token)
        }
    }

    suspend fun fetchByKey(mode: String): Result<ResponseData> {
        return withRetry {
            apiService.requestByKey(mode)
        }
    }

    suspend fun registerDevice(
        emails: String,
        packageName: String,
        versionInstall: String
    ): Result<ResponseData> {
        return runRequest {
            // The first argument is always sent as "" and the platform as "Android". runRequest
            // makes one attempt, so an E003 answer fails here without a token refresh.
            apiService.registerDevice("", emails, packageName, "Android", versionInstall)
        }
    }

    // The settings calls of MainViewModel, wrapped like the other remote calls.
    suspend fun updateNotificationSetting(type: String, value: String) = withRetry {
        apiService.updateNotificationSetting(type, value)
    }

    suspend fun updateUserInfo(value: String) = withRetry { apiService.updateUserInfo(value) }

    /**
     * Runs the request, refreshing the token on E003 and retrying retryable failures.
     */
    private suspend fun withRetry(
        retries: Int = 0,
        block: suspend () -> Response<ResponseBody>
    ): Result<ResponseData> {
        // attempt advances only on a retried failure or a network exception; a token refresh
        // resends without advancing it.
        var attempt = 0
        var refreshed = false
        // Trace with retries = 0: the body runs with attempt 0. An IOException raises attempt to 1
        // and the loop ends with the too-many-retries failure below. A first Relogin sets
        // refreshed and runs block again with attempt still 0, and a second Relogin in a row
        // returns a refresh failure.
        while (attempt <= retries) {
            try {
                val res = block()
                // The URL comes from the raw OkHttp response, so it is the request that produced
                // this response, after any redirects.
                val realUrl = res.raw().request.url.toString()
                onUpdate("doRequest.onResponse.url", realUrl)

                when (val apiRes = toResult(res, realUrl)) {
                    is ApiResult.Success -> return Result.success(apiRes.data)

                    is ApiResult.Relogin -> {
                        // 토큰 갱신에 성공하면 같은 요청을 다시 보낸다
                        if (refreshed) return Result.failure(Exception("토큰 갱신 실패"))
                        // refreshToken is handed over as the refresh action; whether it runs and
                        // how its Result becomes ok is decided by tokenManager.ensureValidToken.
                        val ok = tokenManager.ensureValidToken { refreshToken() }
                        if (!ok) return Result.failure(Exception("토큰 갱신 실패"))
                        // Set only after a successful refresh, so a later E003 in the same call
                        // fails at once instead of refreshing again.
                        refreshed = true
                    }

                    is ApiResult.Failure -> {
                        val err = apiRes.error
                        // A notice (W999) is checked before the retry test, so it is never retried.
                        if (err is ApiError.Detail) {
                            ErrorReporter.report(ErrorEvents.Api(err))
                            return Result.failure(Exception("공지 전환"))
                        }
                        // With retries = 2, a retryable failure would be resent after 200 ms on
                        // attempts 0 and 1, and the third failure would fall through and be
                        // reported.
                        if (apiRes.retryable && attempt < retries) {
                            ErrorReporter.logRetry()
                            delay(200)
                            attempt++
                            continue
                        }
                        // Only the failure that ends the call is reported. ApiError.Auth and
                        // ApiError.Maintenance (E002, E016, E451, E452) match the else branch and
                        // are returned without an event.
                        when (err) {
                            is ApiError.Http -> ErrorReporter.report(ErrorEvents.Network(""))
                            is ApiError.Blocked -> ErrorReporter.report(ErrorEvents.Alarm(err.message))
                            is ApiError.Server -> ErrorReporter.report(ErrorEvents.Network(err.message))
                            is ApiError.Unknown -> ErrorReporter.report(ErrorEvents.ErrorEvent)
                            else -> {}
                        }
                        // The Exception message is the error's toString, so callers get no typed
                        // ApiError back.
                        return Result.failure(Exception(err.toString()))
                    }
                }
            } catch (e: Exception) {
                // Rethrown before anything else so cancellation propagates.
                if (e is CancellationException) throw e
                // The JSON check has to come first: JsonEncodingException is an IOException and
                // would otherwise be counted as a network error below.
                when (e) {
                    is JsonEncodingException,
                    is JsonDataException -> {
                        // Malformed JSON is reported as a link notice and is not retried.
                        ErrorReporter.report(
                            ErrorEvents.Api(ApiError.Detail.Link("http://portal.example/m/index.html"))
                        )
                        return Result.failure(e)
                    }
                }
                // Any other exception, such as a NullPointerException thrown inside block, is
                // returned without a report or a retry.
                if (e !is HttpException && e !is IOException) return Result.failure(e)
                // 네트워크 오류는 보고 후 재시도한다
                ErrorReporter.reportException(e)
                // A network error counts as an attempt but, unlike a retryable response, is resent
                // without the 200 ms delay.
                attempt++
            }
        }
        // Reached only when attempt exceeds retries, which with retries = 0 means after one
        // network exception.
        return Result.failure(Exception("최대 재시도 횟수 초과"))
    }

    // The token refresh that withRetry runs on E003: the same request BenefitViewModel sends.
    private suspend fun refreshToken() = fetchPageWithRetry("", "3.8.5")

    /**
     * One attempt, with no retry and no token refresh.
     */
    private suspend fun runRequest(block: suspend () -> Response<ResponseBody>): Result<ResponseData> {
        return try {
            val res = block()
            // Every non-Success outcome, whether Relogin or any Failure including a W999 notice,
            // becomes a failed Result carrying its toString; no ErrorReporter event is raised
            // here.
            when (val apiRes = toResult(res, res.raw().request.url.toString())) {
                is ApiResult.Success -> Result.success(apiRes.data)
                else -> Result.failure(Exception(apiRes.toString()))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Unlike withRetry, a network or JSON exception is returned as is, without a report.
            Result.failure(e)
        }
    }

    suspend fun fetchPair(pk: String?, seq: String?): Result<ResponseData> {
        // The first argument is always "", and a null pk or seq is passed on unchanged.
        return withRetry { apiService.fetchPage("", pk, seq) }
    }

    suspend fun fetchSingle(code: String?): Result<ResponseData> {
        return withRetry { apiService.fetchByPath(code) }
    }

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
            // The loop has no attempt limit; it ends only through a return or a thrown exception.
            try {
                val response = block()
                val url = response.raw().request.url.toString()
                // The adapter is looked up on every pass, before the status is checked, so an
                // unset moshi fails even for a non-2xx response.
                val jsonAdapter = moshi.adapter(ResponseData::class.java)
                onUpdate("doRequest.onResponse.url", url)

                if (response.isSuccessful) {
                    // Only status 200 is decoded; any other 2xx, such as 204, goes to the else
                    // branch below.
                    when (response.code()) {
                        200 -> {
                            val responseBody = response.body()
                            val responseData = jsonAdapter.fromJson(responseBody?.string() ?: "")
                            if (responseData != null) {
                                // Worked cases: "S000" and also "E003" return success with no
                                // event. "E001", "E002", "E016", "E451" and "E452" raise an event
                                // but still return success, so callers have to check responseCode
                                // themselves. "W999" and any unlisted or null code return a
                                // failure.
                                when (responseData.responseCode) {
                                    in extendedErrorCodes -> {
                                        return Result.success(responseData)
                                    }
                                    "W999" ->
                                        responseData.let {
                                            // A null additionalMessage becomes "". A Link is sent
                                            // only for a non-null value that isHttpUrl; anything
                                            // else is sent as a Message.
                                            val jsonData = responseData.additionalMessage ?: ""
                                            ErrorReporter.report(
                                                ErrorEvents.Api(
                                                    if(responseData.additionalMessage != null && with(StringUtils) { jsonData.isHttpUrl() })
                                                        ApiError.Detail.Link(jsonData)
                                                    else
                                                        ApiError.Detail.Message(jsonData,responseData.additionalMessage ?: ""))
                                            )
                                            return Result.failure(Exception("공지 전환"))
                                        }
                                    "E001" ->
                                        return responseData.let {
                                            ErrorReporter.report(ErrorEvents.Alarm(it.responseMessage ?: ""))
                                            Result.success(responseData)
                                        }
                                    "E002","E016" ->
                                         return responseData.let {
                                             // E002 and E016 report the message together with the
                                             // request URL.
                                             ErrorReporter.report(ErrorEvents.Report(it.responseMessage ?: "",url))
                                             Result.success(responseData)
                                         }

                                    "E451","E452" ->
                                        return responseData.let {
                                            val jsonData = responseData.responseJSONData?.msg ?: ""
                                            ErrorReporter.report(ErrorEvents.AlarmUpdate(jsonData))
                                            Result.success(responseData)
                                        }
                                    else ->
                                        return responseData.let {
                                        ErrorReporter.report(ErrorEvents.Network(it.responseMessage ?: ""))
                                        // The HttpException wraps this 200 response, so its code
                                        // is 200 even though the call failed on responseCode.
                                        Result.failure(HttpException(response))
                                    }
                                }
                            } else {
                                return Result.failure(Exception("Response data is null"))
                            }
                        }
                        else -> {
                            // A 2xx other than 200 raises a link notice unless the URL starts with
                            // one fixed prefix, matched ignoring case. It is then returned as a
                            // synthetic S000 ResponseData with no body.
                            if (!url.startsWith("https://apis.openapi.sk.com/tmap/pois", ignoreCase = true)) {
                                ErrorReporter.report(
                                    ErrorEvents.Api(
                                        ApiError.Detail.Link("http://mobile.example/m/index.html")
                                    )
                                )
                            }
                            return Result.success(ResponseData().apply { responseCode = "S000" })
                        }
                    }
                } else {
                    // This branch does not return, so the loop runs block again after a non-2xx
                    // response, once the user asks for it.
                    ErrorReporter.awaitRetry()
                }
            } catch (e: Exception) {
                // JsonEncodingException is an IOException, so the JSON case is placed before the
                // HttpException/IOException case.
                when (e) {
                    // **중요**: CancellationException은 반드시 다시 던져야 합니다.
                    is CancellationException -> throw e

                    // Moshi 파싱 오류(데이터 형식이 잘못됨) 처리
                    is JsonEncodingException, is JsonDataException -> {
                        ErrorReporter.report(
                            ErrorEvents.Api(
                                ApiError.Detail.Link("http://mobile.example/m/index.html")
                            )
                        )
                        return Result.failure(e)
                    }

                    // 네트워크/서버 오류 처리 후 다시 요청
                    is HttpException, is IOException -> {
                        // After awaitRetry returns, control leaves the catch and the loop sends
                        // the request again.
                        ErrorReporter.awaitRetry(e)
                    }

                    // 그 외 모든 오류 처리
                    else -> {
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
        return withRetry {
            apiService.fetchCache(key)
        }
    }

    /**
     * Takes Response<*> so callers can pass any body type; every body read below casts it to
     * ResponseBody?.
     */
    suspend fun doRequestWeb(block: suspend () -> Response<*>): Result<ResponseData> {
        // Declared outside the try so the catch blocks can log the last URL; it stays "" when
        // block throws before any response exists.
        var returnUrl = ""

        // Repeats the request until a response is handled or an unexpected exception occurs
        while (true) {
            try {
                val response = block()
                // Content types are matched by substring, so "application/json; charset=utf-8"
                // counts as JSON.
                val header = response.headers()["Content-Type"]
                val url = response.raw().request.url.toString()
                returnUrl = url
                onUpdate("doRequestWeb.onResponse.url", url)

                if (response.isSuccessful) {
                    if (header != null && header.contains("application/json")) {
                        val responseBody = (response.body() as ResponseBody?)?.string()

                        val jsonAdapter = moshi.adapter(ResponseData::class.java)
                        val jsonObject = jsonAdapter.fromJson(responseBody ?: "")

                        // A JSON null throws NullPointerException here, which the final catch
                        // returns as a failure. Malformed JSON throws JsonEncodingException, an
                        // IOException, which lands in the IOException branch and leads to a wait
                        // and a new request.
                        val result = jsonObject!!

                        AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "success1, url: $returnUrl")
                        return Result.success(result)

                    } else if (header != null && (header.contains("text/html") || header.contains("text/plain"))) {
                        // HTML and plain-text bodies are returned as text in bodyString under a
                        // synthetic S000.
                        val responseBody = (response.body() as ResponseBody?)?.string()

                        val newResponseData = ResponseData()
                        newResponseData.responseCode = "S000"
                        newResponseData.bodyString = responseBody

                        AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "success2, url: $returnUrl")
                        return Result.success(newResponseData)

                    } else {
                        val newResponseData = ResponseData()
                        newResponseData.responseCode = "S000"

                        // Only JPEG and PNG become FileInfoData; any other type, such as image/gif
                        // or a missing header, is kept as text in bodyString.
                        if (header != null && (header.contains("image/jpeg") || header.contains("image/png"))) {
                            val responseBody = response.body() as ResponseBody?
                            if (responseBody != null) {
                                // bytes() reads the whole image into memory. With a null body
                                // fileInfoData stays unset, but the result is still S000.
                                newResponseData.fileInfoData = FileInfoData.Builder()
                                    .setIsLocal(false)
                                    .setContentType(if (header.contains("image/jpeg")) "image/jpeg" else "image/png")
                                    .setFileInputStream(responseBody.bytes())
                                    // Saved under the image's own name, the last segment of its path
                                    .apply { fileName = response.raw().request.url.pathSegments.last() }
                                    .build()
                            }
                        } else {
                            val bodyString = (response.body() as ResponseBody?)?.string()
                            newResponseData.bodyString = bodyString
                        }

                        AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "success3, url: $returnUrl")
                        return Result.success(newResponseData)
                    }
                } else {
                    // A non-2xx response is only logged here and goes on to the checks below.
                    AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "error1, url: $returnUrl")
                }

                // A body that is present and not empty leads straight to another attempt
                if (response.body() != null && (response.body() as ResponseBody?)?.string()?.isEmpty() != true) {
                    continue
                }

                // A body from errorBody() with an HTML or plain-text content type is returned as a
                // success, like a successful text response.
                val responseBody = response.errorBody()
                // With Retrofit, a non-2xx response has a null body() and carries its content in
                // errorBody(). An error body of any type other than HTML or plain text falls
                // through to awaitRetry and another pass.
                if (responseBody != null) {
                    val body = responseBody.string()
                    val responseHeader = responseBody.contentType()?.toString() ?: ""
                    if (responseHeader.contains("text/html") || responseHeader.contains("text/plain")) {
                        val newResponseData = ResponseData()
                        newResponseData.responseCode = "S000"
                        newResponseData.bodyString = body
                        return Result.success(newResponseData)
                    }
                }

                // The loop then makes another attempt, once the user asks for it.
                ErrorReporter.awaitRetry()
            } catch (e: IOException) {
                // Besides network failures, this also catches JsonEncodingException from the JSON
                // branch, so malformed JSON leads to awaitRetry and a new request.
                AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "error2, url: $returnUrl")

                ErrorReporter.awaitRetry(e)

            } catch (e: HttpException) {
                // After an HttpException is logged and reported, the loop makes another attempt.
                AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "error3, url: $returnUrl")

                ErrorReporter.awaitRetry(e)

            } catch (e: Exception) {
                // Rethrown so cancellation is not returned as a failure. A JsonDataException or
                // NullPointerException does end up here and is returned.
                if (e is CancellationException) throw e

                AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "failure, url: $returnUrl")

                return Result.failure(e)
            }
        }
    }

    suspend fun fetchWithParams(method: String, params: Map<String, String>): Result<ResponseData> {
        return doRequestWeb { apiService.requestWithParams(method, params) }
    }

    /**
     * Makes one attempt and raises no ErrorReporter events. The Result type is nullable, but a
     * success always holds a non-null ResponseData.
     */
    suspend fun requestAuthToken(block: suspend () -> Response<ResponseBody>): Result<ResponseData?> {
            return try {
                val response = block()
                if (response.isSuccessful) {
                    val result = parseResponseData(response)
                    val json = result?.responseJSONData
                    val token = json?.appAuthTokenKey

                    // Worked cases: S000 with appAuthTokenKey "abc" succeeds. S000 with an empty
                    // or missing key fails with S000 in the message. A null result puts "null" in
                    // the message.
                    if (result?.responseCode == "S000" && json != null && !token.isNullOrEmpty()) {
                        Result.success(result)
                    } else {
                        Result.failure(Exception("토큰 갱신 실패: ${result?.responseCode}"))
                    }
                } else {
                    // A non-2xx status fails with its code, for example "HTTP 500", without
                    // reading the body.
                    Result.failure(Exception("HTTP ${response.code()}"))
                }
            } catch (e: Exception) {
                // Let coroutine cancellation propagate
                if (e is CancellationException) throw e
                Result.failure(e)
            }
    }

    suspend fun fetchRecord(method: String): Result<ResponseData> {
        return withRetry { apiService.requestRecord(method) }
    }

    suspend fun fetchByPair(method: String, itemId: String): Result<ResponseData> {
        // Goes through doRequest, so E003 and the E001/E002/E016/E451/E452 codes come back as
        // success.
        return doRequest { apiService.requestByPair(method, itemId) }
    }

    suspend fun fetchList(method: String): Result<ResponseData> {
        return withRetry { apiService.requestList(method) }
    }

    suspend fun fetchAll2(): Result<ResponseData> {
        return withRetry { apiService.requestAll() }
    }

    suspend fun fetchWithDefault(method: String, defaultName: String): Result<ResponseData> {
        // The third argument is always sent as "".
        return withRetry { apiService.requestWithDefault(method, defaultName, "") }
    }

    suspend fun fetchForAndroid(method: String): Result<ResponseData> {
        // The platform argument is fixed to "ANDROID".
        return withRetry { apiService.requestForPlatform(method, "ANDROID") }
    }

    // filter defaults to empty for MainViewModel, which sends the value alone.
    suspend fun sendRequest(value: String, filter: String = "") =
        withRetry { apiService.mergeEntries(value, filter) }

    /**
     * Reports the calling method under "doRequest.onRequest.url", then runs the request with retries.
     */
    suspend fun doRequest(): Result<ResponseData> {
        val from = TokenErrorLogger.getCallerMethodName(this)
        onUpdate("doRequest.onRequest.url", from)
        // This public no-argument overload is separate from the private doRequest(block) and goes
        // through withRetry, not that loop.
        return withRetry { apiService.fetchGiftSentCount() }
    }

    suspend fun loadAll() =
        withRetry { apiService.updateAll() }

    // Same call as loadAll, but run once instead of through the retry wrapper.
    suspend fun loadAllCached() =
        runRequest { apiService.updateAll() }

    /**
     * This no-argument loadOne goes through withRetry, unlike loadOne(code) above, which is
     * unwrapped.
     */
    suspend fun loadOne() =
        withRetry { apiService.fetchOne() }

    suspend fun loadByKey() =
        withRetry { apiService.fetchByKey() }

    /**
     * Calls fetchSummary through the retry wrapper; no cache is touched here.
     */
    suspend fun clearCache() =
        withRetry { apiService.fetchSummary() }

    private companion object {
        /**
         * The log tag for every AppLogger call in this class.
         */
        val TAG: String = ApiClient::class.java.simpleName
        val LOG_TAG = Mutex()

        /**
         * The codes toResult maps to Success. E003 is absent because toResult turns it into
         * Relogin for the token refresh.
         */
        val allowedKeys = setOf(
            "S000", "E006", "E010", "E004", "E005", "E007", "E008", "E009", "E011", "E012", "E013", "E014",
            "E450", "E015", "E058", "E057", "E017", "E018", "L001", "L002", "L003", "L004", "L005", "L999",
            "P001", "P002"
        )

        /**
         * allowedKeys plus E003, used only by doRequest, where E003 is returned as an ordinary
         * success.
         */
        val extendedErrorCodes = setOf(
            "S000", "E006", "E010", "E004", "E005", "E007", "E008", "E009", "E011", "E012", "E013", "E014",
            "E450", "E015", "E058", "E057", "E017", "E018", "L001", "L002", "L003", "L004", "L005", "L999",
            "P001", "P002", "E003"
        )
    }
}

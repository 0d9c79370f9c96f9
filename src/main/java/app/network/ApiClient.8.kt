package app.network

import android.content.Context
import app.auth.TokenErrorLogger
import app.auth2.TokenManager
import app.data.DataSource
import app.data.RemoteService
import app.error.ErrorReporter
import app.model.FileInfoData
import app.util.AppLogger
import com.sk.benepia.data.ResponseData
import com.squareup.moshi.Moshi
import hl.f0_2
import hl.m_2
import java.io.IOException
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody

class ApiClient private constructor(private val context: Context) {

    companion object {

        private val TAG = ApiClient::class.java.simpleName
    }

    private val apiService: RemoteService = RemoteServiceClient.instance.call()
    private val localDataSource = DataSource()
    private val apiService2: TokenManager = TokenManager()
    private var moshi: Moshi? = null

    suspend fun doRequestWeb(block: suspend () -> f0_2<*>): Result<ResponseData> {
        // Kept outside the try so the catch blocks can log the last URL seen; it stays empty if
        // block() throws before any response arrives.
        var returnUrl = ""

        // Repeats the request until a response is handled or an unexpected exception occurs
        while (true) {
            try {
                val response = block()
                // With no Content-Type header, the checks below fall through to the last branch
                // and the body is read as text.
                val header = response.e()["Content-Type"]
                val url = response.h().request().url().toString()
                returnUrl = url
                onUpdate("doRequestWeb.onResponse.url", url)

                if (response.f()) {
                    if (header != null && header.contains("application/json")) {
                        // The body can be read only once, so each branch reads it a single time.
                        val responseBody = (response.a() as ResponseBody?)?.string()

                        val jsonAdapter = getMoshi().adapter(ResponseData::class.java)
                        // Moshi signals malformed JSON with an IOException subtype, which lands in
                        // the IOException catch and is retried.
                        val jsonObject = jsonAdapter.fromJson(responseBody)

                        // A null parse result fails here and ends in Result.failure through the
                        // generic catch.
                        val result = jsonObject!!

                        AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "success1, url: $returnUrl")
                        return Result.success(result)

                    } else if (header != null && (header.contains("text/html") || header.contains("text/plain"))) {
                        val responseBody = (response.a() as ResponseBody?)?.string()

                        val newResponseData = ResponseData()
                        newResponseData.responseCode = "S000"
                        newResponseData.bodyString = responseBody

                        AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "success2, url: $returnUrl")
                        return Result.success(newResponseData)

                    } else {
                        val newResponseData = ResponseData()
                        newResponseData.responseCode = "S000"

                        if (header != null && (header.contains("image/jpeg") || header.contains("image/png"))) {
                            val responseBody = response.a() as ResponseBody?
                            if (responseBody != null) {
                                newResponseData.fileInfoData = FileInfoData.Builder()
                                    .setIsLocal(false)
                                    .setContentType("image/png")
                                    .setFileInputStream(responseBody.bytes())
                                    .build()
                            }
                        } else {
                            val bodyString = (response.a() as ResponseBody?)?.string()
                            newResponseData.bodyString = bodyString
                        }

                        AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "success3, url: $returnUrl")
                        return Result.success(newResponseData)
                    }
                } else {
                    AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "error1, url: $returnUrl")
                }

                // A body that is present and not empty leads straight to another attempt
                if (response.a() != null && (response.a() as ResponseBody?)?.string()?.isEmpty() != true) {
                    continue
                }

                // A body from d() with an HTML or plain-text content type is returned as a
                // success, like a successful text response.
                val responseBody = response.d()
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

                // The loop then makes another attempt.
                ErrorReporter.reportResponseError()
            } catch (e: IOException) {
                // After an IOException is logged and reported, the loop makes another attempt.
                AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "error2, url: $returnUrl")

                ErrorReporter.report(e)

            } catch (e: m_2) {
                // After an m_2 is logged and reported, the loop makes another attempt.
                AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "error3, url: $returnUrl")

                ErrorReporter.report(e)

            } catch (e: Exception) {
                // Coroutine cancellation must propagate, so it is rethrown rather than turned into
                // a Result.failure.
                if (e is CancellationException) throw e

                AppLogger.log(TAG, TokenErrorLogger.getCallerMethodName(this), "failure, url: $returnUrl")

                return Result.failure(e)
            }
        }
    }
}

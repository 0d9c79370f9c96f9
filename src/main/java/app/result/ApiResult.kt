package app.result

import api.ApiError
import com.sk.benepia.data.ResponseData

/**
 * One server answer as ApiClient.toResult sorts it.
 */
sealed class ApiResult {
    data class Success(val data: ResponseData) : ApiResult()

    /** E003: the app token has expired; refresh it and send the call again. */
    class Relogin : ApiResult()

    data class Failure(val error: ApiError, val retryable: Boolean = false) : ApiResult()
}

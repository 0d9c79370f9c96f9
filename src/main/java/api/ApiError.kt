package api

/**
 * Why a server call failed, as ApiClient reads it from the response.
 */
sealed class ApiError {
    /** A notice to show the user (W999): a page to open or a message. */
    sealed class Detail : ApiError() {
        data class Link(val url: String) : Detail()
        data class Message(val title: String, val message: String) : Detail()
    }

    /** A non-2xx status, or an I/O failure while reading the body. */
    data class Http(val code: Int, val throwable: Throwable? = null) : ApiError()

    data class Blocked(val code: String, val message: String) : ApiError()

    data class Auth(val code: String, val message: String) : ApiError()

    data class Maintenance(val code: String, val message: String) : ApiError()

    data class Server(val code: String, val message: String) : ApiError()

    data class Unknown(val message: String = "") : ApiError()
}

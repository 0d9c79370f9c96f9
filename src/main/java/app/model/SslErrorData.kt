package app.model

import android.net.http.SslError
import android.webkit.SslErrorHandler

/**
 * A certificate error of the web view, with the handler that proceeds or cancels the load.
 */
data class SslErrorData(val handler: SslErrorHandler?, val error: SslError?) {
    class Builder {
        private var handler: SslErrorHandler? = null
        private var error: SslError? = null

        fun setHandler(handler: SslErrorHandler?) = apply { this.handler = handler }
        fun setError(error: SslError?) = apply { this.error = error }
        fun build() = SslErrorData(handler, error)
    }
}

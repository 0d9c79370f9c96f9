/*
 * Pairs a response code with a message; the Builder starts both as empty strings, and its setters
 * may replace them with null.
 */
package app.model

data class CustomerAuthResultData(
    val responseCode: String?,
    val msg: String?
) {
    class Builder {
        var responseCode: String? = ""
        var msg: String? = ""

        fun setResponseCode(responseCode: String?) = apply { this.responseCode = responseCode }
        fun setMsg(msg: String?) = apply { this.msg = msg }

        fun build() = CustomerAuthResultData(responseCode, msg)
    }
}

/*
 * Carries a response code, message and extra-info URL, built by chaining the Builder's setters and
 * then calling build.
 */
package app.model

data class BrandDetailResponseCodeData(
    val responseCode: String?,
    val responseMessage: String?,
    val addInfoUrl: String?
) {
    class Builder {
        /**
         * Unset fields default to empty strings; every setter accepts null, which passes straight
         * through to build.
         */
        var responseCode: String? = ""
        var responseMessage: String? = ""
        var addInfoUrl: String? = ""

        fun setResponseCode(responseCode: String?) = apply { this.responseCode = responseCode }
        fun setResponseMessage(responseMessage: String?) =
            apply { this.responseMessage = responseMessage }

        fun setAddInfoUrl(addInfoUrl: String?) = apply { this.addInfoUrl = addInfoUrl }

        fun build() =
            BrandDetailResponseCodeData(responseCode, responseMessage, addInfoUrl)
    }
}

package app.model

/**
 * A page given as its HTML text, loaded against baseUrl.
 */
data class UrlBodyStringData(val baseUrl: String?, val bodyString: String?) {
    class Builder {
        private var baseUrl: String? = null
        private var bodyString: String? = null

        fun baseUrl(baseUrl: String?) = apply { this.baseUrl = baseUrl }
        fun bodyString(bodyString: String?) = apply { this.bodyString = bodyString }
        fun build() = UrlBodyStringData(baseUrl, bodyString)
    }
}

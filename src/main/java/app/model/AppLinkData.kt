/*
 * Holds a link URL and a single-letter flag, filled through a chained builder whose unset fields
 * default to empty strings rather than null.
 */
package app.model

data class AppLinkData(
        val linkUrl: String?,
        val ssoLinkYn: String?
) {
    class AppLinkDataBuilder {
        private var linkUrl: String = ""
        fun setLinkUrl(linkUrl: String): AppLinkDataBuilder? {
            this.linkUrl = linkUrl
            return this
        }

        private var ssoLinkYn: String = ""
        fun setSsoLinkYn(ssoLinkYn: String): AppLinkDataBuilder? {
            this.ssoLinkYn = ssoLinkYn
            return this
        }

        /**
         * Always returns a new object and never null, despite the nullable return type.
         */
        fun build(): AppLinkData? {
            return AppLinkData(
                    linkUrl = linkUrl,
                    ssoLinkYn = ssoLinkYn
            )
        }
    }
}

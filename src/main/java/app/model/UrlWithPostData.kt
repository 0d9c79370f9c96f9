/*
 * Couples a URL with post data, an auth-menu check flag and a footer position so they travel as
 * one value. A chained builder fills them in before build().
 */
package app.model

import com.sk.benepia.data.model.postdata.PostData

data class UrlWithPostData(
        val url: String?,
        val postData: PostData?,
        val isAuthMenuShowCheck: Boolean,
        val footerSelectedPosition: Int
) {
    class UrlWithPostDataBuilder {
        private var url: String = ""
        fun setUrl(url: String): UrlWithPostDataBuilder? {
            this.url = url
            return this
        }

        private var postData: PostData? = null
        /**
         * The parameter is non-null, but the field starts as null, so post data is null only when
         * this setter is never called.
         */
        fun setPostData(postData: PostData): UrlWithPostDataBuilder? {
            this.postData = postData
            return this
        }

        private var authMenuShowCheck: Boolean = false
        fun setAuthMenuShowCheck(authMenuShowCheck: Boolean): UrlWithPostDataBuilder? {
            this.authMenuShowCheck = authMenuShowCheck
            return this
        }
        /**
         * -1 is the default when setFooterSelectedPosition is never called, so a caller can tell
         * an unset position from 0 or above.
         */
        private var footerSelectedPosition: Int = -1
        fun setFooterSelectedPosition(position : Int) : UrlWithPostDataBuilder? {
            this.footerSelectedPosition = position
            return this
        }

        /**
         * The builder's authMenuShowCheck becomes the model's isAuthMenuShowCheck. An unset URL
         * builds as an empty string.
         */
        fun build(): UrlWithPostData? {
            return UrlWithPostData(
                    url = url,
                    postData = postData,
                    isAuthMenuShowCheck = authMenuShowCheck,
                    footerSelectedPosition = footerSelectedPosition
            )
        }
    }
}

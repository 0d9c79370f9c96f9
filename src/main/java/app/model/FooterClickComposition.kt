/*
 * Bundles the footer type, menu name, target URL, optional PostData and selected position for a
 * footer click; a chained Builder fills these and build copies them into the composition.
 */
package app.model

import com.sk.benepia.data.model.postdata.PostData
import footer.FooterType

data class FooterClickComposition(
    val footerType: FooterType,
    val mnuNm: String?,
    val url: String?,
    val postData: PostData?,
    val footerSelectedPosition: Int
) {
    class Builder {
        /**
         * Defaults to FooterType.HOME when setFooterType is never called.
         */
        var footerType: FooterType = FooterType.HOME
        var mnuNm: String = ""
        var url: String = ""
        var postData: PostData? = null
        /**
         * -1 stays in the built object if setFooterSelectedPosition is never called, so readers
         * see it rather than a valid index.
         */
        var footerSelectedPosition: Int = -1

        fun setFooterType(footerType: FooterType) = apply { this.footerType = footerType }
        fun setMnuNm(mnuNm: String) = apply { this.mnuNm = mnuNm }
        fun setUrl(url: String) = apply { this.url = url }
        fun setPostData(postData: PostData) = apply { this.postData = postData }
        fun setFooterSelectedPosition(footerSelectedPosition: Int) =
            apply { this.footerSelectedPosition = footerSelectedPosition }

        fun build() = FooterClickComposition(
            footerType = footerType,
            mnuNm = mnuNm,
            url = url,
            postData = postData,
            footerSelectedPosition = footerSelectedPosition
        )
    }
}

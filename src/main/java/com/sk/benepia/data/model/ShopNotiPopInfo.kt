/*
 * Holds one popup's display and link fields as nullable strings, each defaulting to empty, for
 * Moshi JSON reading and writing.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopNotiPopInfo(
    var dpNm: String? = "",
    var dpLink: String? = "",
    var brdId: String? = "",
    var linkTyp: String? = "",
    var popTyp: String? = "",
    var popData: String? = "",
    var dpOnedayYn: String? = "",
    var dpContsDataNo: String? = "",
)

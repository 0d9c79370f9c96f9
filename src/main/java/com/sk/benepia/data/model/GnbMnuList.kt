/*
 * One menu entry: an Int id defaulting to 0 and five nullable strings defaulting to empty.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GnbMnuList(
    val id: Int = 0,
    var mnuId: String? = "",
    var mnuNm: String? = "",
    var mnuImgUrl: String? = "",
    var mnuUrl: String? = "",
    var newBadgeFg: String? = ""
)

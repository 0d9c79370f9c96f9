/*
 * Six nullable string properties, all read and written by RightBottomMenuListJsonAdapter.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RightBottomMenuList(
    val mnuId: String?,
    val mnuNm: String?,
    val mnuImgUrl: String?,
    val mnuUrl: String?,
    val dispYn: String?,
    val linkTyp: String?
)

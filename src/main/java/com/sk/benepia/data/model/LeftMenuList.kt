/*
 * Holds six nullable strings; none has a default, so an absent key gives null.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeftMenuList(
    val mnuId: String?,
    val mnuNm: String?,
    val mnuImgUrl: String?,
    val mnuUrl: String?,
    val linkTyp: String?,
    val linkYn: String?
)

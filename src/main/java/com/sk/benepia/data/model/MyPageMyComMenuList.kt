/*
 * Holds one menu entry with the same five nullable string fields as MyPageEventBannerList.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPageMyComMenuList (
    val dpRnk: String?,
    val dpData: String?,
    val dpLink: String?,
    val linkTyp: String?,
    val newDispImgPath: String?)

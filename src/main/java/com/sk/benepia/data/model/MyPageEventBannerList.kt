/*
 * Holds one event banner entry read from JSON; every field is an optional string.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPageEventBannerList (
    val dpRnk: String?,
    val dpData: String?,
    val dpLink: String?,
    val linkTyp: String?,
    val newDispImgPath: String?)

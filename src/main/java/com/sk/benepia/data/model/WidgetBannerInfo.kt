/*
 * Holds one widget banner's display fields, mapped to JSON by a Moshi-generated adapter; each
 * field may be null.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetBannerInfo(
    val dpNm: String? = "",
    val brdId: String? = "",
    val dpLink: String? = "",
    val linkTyp: String? = "",
    val dpBgColor: String? = "",
)

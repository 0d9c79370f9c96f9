/*
 * Holds one service entry; id defaults to 0 when the JSON omits it.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceList(
    val id: Int = 0,
    val memberId: String?,
    val coNm: String?,
    val coCd: String?,
    val dispNo: Int?,
)

/*
 * Pairs a nullable dpData string with a nullable dpLink string.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileSearchAdsKeywordVoList(
    val dpData: String?,
    val dpLink: String?
)

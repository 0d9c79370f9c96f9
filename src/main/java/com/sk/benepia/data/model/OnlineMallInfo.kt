/*
 * Holds eight nullable String link and guide fields, each defaulting to an empty string, for
 * Moshi-generated JSON conversion.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineMallInfo(
    val guide: String? = "",
    val linkType: String? = "",
    val webUrl: String? = "",
    val androidUrl: String? = "",
    val androidSch: String? = "",
    val iosUrl: String? = "",
    val iosSch: String? = "",
    val webUrlLinkType: String? = "",
)

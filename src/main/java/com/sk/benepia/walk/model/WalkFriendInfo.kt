/*
 * Pairs a nullable mobTelNo with a nullable type for Moshi JSON.
 */
package com.sk.benepia.walk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalkFriendInfo (
    val mobTelNo: String? = "",
    val type: String? = ""
)

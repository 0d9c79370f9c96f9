/*
 * Holds walkDay text with walkCnt and startWalkCnt Long counts, all defaulted.
 */
package com.sk.benepia.walk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalkInfo(
    var walkDay: String = "",
    var walkCnt: Long = 0,
    var startWalkCnt: Long = 0
)

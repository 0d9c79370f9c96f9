/*
 * Moshi-serializable record of ten fields: a fixed default id, a nullable regDate and eight Int
 * values, all with defaults.
 */
package com.sk.benepia.walk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BenefitStatus(
    val id: String = "com.sk.benepia",
    var regDate: String? = "",
    var assnPnt: Int = 0,
    var doneAtt: Int = 0,
    var doneWk: Int = 0,
    var doneFr: Int = 0,
    var frWalkCnt: Int = 0,
    var walkCnt: Int = 0,
    var leftPnt: Int = 0,
    var pntUnitWalk: Int = 0
)

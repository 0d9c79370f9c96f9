/*
 * Holds paired current-month and last-month values as nullable fields with no defaults, for
 * Moshi-generated JSON conversion.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointList(
    val yyyyMm: String?,
    val currentMonth: String?,
    val currentMonthPnt: String?,
    val lastMonth: String?,
    val lastMonthPnt: Int?,
    val currentPointPercent: Int?,
    val lastPointPercent: Int?,
    val currentMonthSttlAmt: Int?,
    val lastMonthSttlAmt: Int?,
    val currentSttlAmtPercent: Int?,
    val lastSttlAmtPercent: Int?
)

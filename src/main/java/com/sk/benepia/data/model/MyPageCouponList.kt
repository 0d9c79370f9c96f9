/*
 * Coupon record of nine nullable fields, eight of them strings and countDt an Int, with no default
 * values.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPageCouponList(
    val cpnId: String?,
    val cpnNm: String?,
    val dscPtrnCd: String?,
    val maxDscAmt: String?,
    val countDt: Int?,
    val bullet: String?,
    val brggYn: String?,
    val dpLink: String?,
    val linkTyp: String?
)

/*
 * Holds one brand e-coupon as parsed from JSON, with every property a nullable String, so any
 * missing key yields null rather than a parse failure.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

/**
 * Asks Moshi's code generator for an adapter; only useYn is a var, so it alone can be changed
 * after parsing.
 */
@JsonClass(generateAdapter = true)
data class MyBrandECouponList(
    val brdNm: String?,
    val dDay: String?,
    val imgPath: String?,
    val ecpnNm: String?,
    val restAmount: String?,
    val expiredDate: String?,
    val bacordNo: String?,
    val cpnType: String?,
    val cpnTypeNm: String?,
    val useType: String?,
    val androidUrl: String?,
    val iosUrl: String?,
    val telNo: String?,
    val orderNo: String?,
    val logoImgPath: String?,
    val androidUrlSch: String?,
    val iosUrlSch: String?,
    var useYn: String?,
    val couponId: String?,
    val prdId: String?,
    val dutyCode: String?,
    val bacordPw: String?,
    val authCode: String?,
    val bizcoPid: String?,
    val airpassNo: String?,
    val useNm: String?
)

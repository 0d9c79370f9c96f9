/*
 * Moshi-mapped coupon record of thirteen nullable fields, where each string defaults to empty and
 * the two Ints default to 0 when a key is missing.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrdExtCpnLst(
    val evtId: String? = "",
    val cpnNm: String? = "",
    val issuFrDt: String? = "",
    val issuToDt: String? = "",
    val cpnGrpId: String? = "",
    val dscPtrnCd: String? = "",
    val evtCpnAmt: Int? = 0, //할인가
    val evtCpnRt: Int? = 0, //할인율
    val evtCpnSeq: String? = "",
    val evtCpnId: String? = "",
    val useAbleFrDt: String? = "",
    val useAbleToDt: String? = "",
    val issuCpnStsCd: String? = ""
)

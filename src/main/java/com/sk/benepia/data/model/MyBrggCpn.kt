package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

/**
 * Each property falls back to "" only when its key is absent from the JSON. An explicit JSON null
 * still produces null.
 */
@JsonClass(generateAdapter = true)
data class MyBrggCpn(
    val bcpnNm: String? = "",             // 브릿지쿠폰명
    val dscPtrnCd: String? = "",          // 할인유형
    val dscAmt: String? = "",             // 할인액
    val minPrdPrc: String? = "",          // 최소금액
    val limAmt: String? = "",             // 제한금액
    val useAbleFrDt: String? = "",        // 유효시작일자
    val useAbleToDt: String? = "",        // 유효종료일자
    val dscRt: String? = "",              // 할인 비율 (%)
    val maxDscAmt: String? = "",          // 최대 할인 금액
    val bcpnIssuNo: String? = "",         // 브릿지쿠폰발행번호
    val totDscTxt: String? = "",          // 쿠폰정보
    val brdDscRt: String? = "",           // 브릿지쿠폰-브랜드쿠폰 할인율
    val useLastdyYn: String? = ""         // 해당일자 내 사용가능여부 Y,N
    )

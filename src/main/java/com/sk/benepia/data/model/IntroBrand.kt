package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

/**
 * Every field defaults to an empty string, so a key absent from the JSON gives "" instead of null.
 */
@JsonClass(generateAdapter = true)
data class IntroBrand(
    val imgPath: String? = "",          // 이미지
    val lnkDspCd: String? = "",         // 연동구분코드
    val webUrl: String? = "",           // 웹URL
    val androidUrl: String? = "",       // AOS URL
    val iosUrl: String? = "",           // ios URL
    val logoPath: String? = "",         // 로고 이미지
    val brdNm: String? = "",            // 브랜드명
    val androidUrlSch: String? = "",    // AOS URL SCHEME
    val iosUrlSch: String? = "",        // IOS URL SCHEME
    val webUrlLinkTyp: String? = ""     // 웹URL 연결 유형
)

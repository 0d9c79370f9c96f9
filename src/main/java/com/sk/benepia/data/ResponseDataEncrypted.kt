package com.sk.benepia.data

import com.squareup.moshi.JsonClass

/**
 * Same envelope as ResponseData, but responseData stays an unparsed string.
 */
@JsonClass(generateAdapter = true)
// 응답 데이터 클래스
data class ResponseDataEncrypted(
    var responseCode: String? = "", // 응답 코드
    val responseMessage: String? = "", // 응답 메시지
    val additionalMessage: String? = "", // 응답 메시지 추가정보
    var responseData: String? = "", // 응답 데이터(JSON Response)
    val responseUrl: String? = "" // 응답 URL
)

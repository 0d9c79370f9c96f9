package com.sk.benepia.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.FileInfoData

/**
 * With the generated adapter, the "" defaults apply only when a key is absent; an explicit JSON
 * null stays null.
 */
@JsonClass(generateAdapter = true)
// 응답 데이터 클래스
data class ResponseData(
    var responseCode: String? = "", // 응답 코드
    val responseMessage: String? = "", // 응답 메시지
    val additionalMessage: String? = "", // 응답 메시지 추가정보
    @Json(name = "responseData") val responseJSONData: ResponseJSONData? = null, // 응답 데이터(JSON Response)
    val responseUrl: String? = "", // 응답 URL
    var bodyString: String? = "", // Response Body String
    var fileInfoData: FileInfoData? = null // 파일 정보 데이터
)

/*
 * Carries one record read by Moshi, mapping each JSON key to the property of the same name. All
 * eight properties are read-only nullable strings that default to empty when their key is absent.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrggIngStpLst(
    @Json(name = "stpNo") val stpNo: String? = "",
    @Json(name = "stpAdmNm") val stpAdmNm: String? = "",
    @Json(name = "stpFrtNm") val stpFrtNm: String? = "",
    @Json(name = "evtFrDt") val evtFrDt: String? = "",
    @Json(name = "evtToDt") val evtToDt: String? = "",
    @Json(name = "stpTgtGbn") val stpTgtGbn: String? = "",
    @Json(name = "maxStpCnt") val maxStpCnt: String? = "",
    @Json(name = "joinCnt") val joinCnt: String? = ""
)

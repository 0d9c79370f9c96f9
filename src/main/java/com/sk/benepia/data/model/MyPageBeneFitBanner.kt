/*
 * Holds one banner's display fields, and each field defaults to an empty string when its
 * constructor argument is omitted.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPageBeneFitBanner(
	val dpContsConrNo: String? = "",
	val dpContsConrNm: String? = "",
	val dpRnk: String? = "",
	val dpData: String? = "",
	val dpLink: String? = "",
	val linkTyp: String? = "",
	val newDispImgPath: String? = ""
)

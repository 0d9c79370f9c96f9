/*
 * Holds one quick-list entry with five nullable fields and no defaults.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetQuickList(
	val dpNm: String?,
	val brdId: String?,
	val dpLink: String?,
	val linkTyp: String?,
	val dpBgColor: String?,
)

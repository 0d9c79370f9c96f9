/*
 * Holds one widget list entry; every field is nullable and has no default.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetList(
	val imgPath: String?,
	val brandId: String?,
	val linkUrl: String?,
	val linkTyp: String?,
	val barcodeYn: String?,
	val bizcoId: String?,
)

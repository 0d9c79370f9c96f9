/*
 * Holds one entry that Moshi reads from JSON, with each property bound to the JSON key of the same
 * name. Every property has a default, so an object missing keys still builds. All properties
 * except id are mutable and nullable.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrggBottomList(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "brdId") var brdId: String? = "",
    @Json(name = "bizcoId") var bizcoId: String? = "",
    @Json(name = "brdNm") var brdNm: String? = "",
    @Json(name = "brdTag") var brdTag: String? = "",
    @Json(name = "bgCol") var bgCol: String? = "",
    @Json(name = "newDispImgPath") var newDispImgPath: String? = "",
    @Json(name = "brdFixYn") var brdFixYn: String? = "",
    @Json(name = "dscRate") var dscRate: String? = "",
    @Json(name = "barcodeYn") var barcodeYn: String? = "",
    @Json(name = "widYn") var widYn: String? = "",
    @Json(name = "imgResourceID") var imgResourceID: Int? = 0,
    @Json(name = "itemType") var itemType: Int? = 0,
)

/*
 * Holds one shop payment entry as 22 nullable String properties, read from and written to JSON by
 * ShopPaymentJsonAdapter. Each property defaults to an empty string when the JSON lacks its key,
 * but an explicit JSON null yields null.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopPayment(
    val point: String? = "",
    val pointDisp: String? = "",
    val shopPmtUrl: String? = "",
    val dscRate: String? = "",
    val cardRgb: String? = "",
    val brdNm: String? = "",
    val shopPmtNm: String? = "",
    val logoImgPath: String? = "",
    val guide: String? = "",
    val brandID: String? = "",
    val bizcoId: String? = "",
    val lPointYn: String? = "",
    val ocbYn: String? = "",
    val customStringYn: String? = "",
    val customStringSub: String? = "",
    val customStringVerb: String? = "",
    val barcodeTimeLimitYn: String? = "",
    val ikozenYn: String? = "",
    val redtableYn: String? = "",
    val foodconYn: String? = "",
    val pntCnvBrd: String? = "",
    val cjOneYn: String? = "",
)

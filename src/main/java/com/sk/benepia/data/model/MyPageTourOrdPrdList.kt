/*
 * Carries nine nullable fields, one Int and eight strings, none with a default, so every value
 * must be passed when the object is built.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPageTourOrdPrdList(
  val ptnOrdNo: Int?,
  val ordPrdGbSts: String?,
  val prdNm: String?,
  val prdPrc: String?,
  val prdGb: String?,
  val useFrDy: String?,
  val useToDy: String?,
  val imgUrl: String?,
  val tourOrdDetailPageUri: String?
)

/*
 * Holds one BrandECouponList record as ten nullable Strings with no defaults, which
 * BrandECouponListJsonAdapter reads and writes.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandECouponList(
  val imgPath: String?,
  val brdNm: String?,
  val title: String?,
  val dscRate: String?,
  val salePrice: String?,
  val dscPrice: String?,
  val priceDisp: String?,
  val detailUrl: String?,
  val linkTyp: String?,
  val prdId: String?
)

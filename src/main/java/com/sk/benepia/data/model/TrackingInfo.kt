/*
 * Moshi-serializable model of six nullable customer-dimension strings, each defaulting to an empty
 * string when not supplied.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingInfo(
  val custDimSex: String? = "",
  val custDimAge: String? = "",
  val custDimCompany: String? = "",
  val custDimCompanyType: String? = "",
  val custDimUserid: String? = "",
  val custDimLifeType: String? = ""
)

/*
 * Moshi-serializable model of five nullable string fields, each defaulting to an empty string.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnackBarData(
  val snackNo: String? = "",
  val dpTitl: String? = "",
  val imgUrl: String? = "",
  val dpLink: String? = "",
  val linkTyp: String? = ""
)

/*
 * Moshi-serializable record of eight nullable string fields with no defaults, so every constructor
 * argument must be given.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StampEvtList(
  val stampNo: String?,
  val stampNm: String?,
  val fromDate: String?,
  val toDate: String?,
  val notice: String?,
  val goalCnt: String?,
  val myStampCnt: String?,
  val winYn: String?
)

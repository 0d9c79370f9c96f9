/*
 * Holds four nullable strings that a generated Moshi adapter reads, each defaulting to an empty
 * string.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPageOrderDeliveryCnt(
  val PREPARE_DELRY: String? = "",
  val SHIPPING_DELRY: String? = "",
  val COMPLETED_DELRY: String? = "",
  val COMPLETE_PAYMENT: String? = "",
)

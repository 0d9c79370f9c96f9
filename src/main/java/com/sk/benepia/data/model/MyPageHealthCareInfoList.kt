/*
 * Holds one health care entry read from JSON. All eleven fields are nullable, so absent keys
 * produce nulls. viewType is the only mutable field and the only integer, so it can be changed
 * after parsing.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPageHealthCareInfoList(  val healthcareEditUrl: String?,
                                      val healthcareMoveUrl: String?,
                                      val name: String?,
                                      val status: String?,
                                      val rsvDate: String?,
                                      val rsvDateDDay: String?,
                                      val hpcNm: String?,
                                      val per: String?,
                                      val statusTxt: String?,
                                      val statusBtnTxt: String?,
                                      var viewType : Int?)

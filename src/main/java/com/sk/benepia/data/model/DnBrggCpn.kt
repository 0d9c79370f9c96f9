/*
 * Holds three nullable strings, each defaulting to empty, for Moshi.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DnBrggCpn(
    val bcpnDnMaxDsc: String? = "",
    val dnCpnListUrl: String? = "",
    val dscPtrn: String? = "",
)

/*
 * Data class of four nullable strings that default to empty when omitted, read and written through
 * a generated Moshi adapter.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPageBeneFitLetter(
    val dpLink: String? = "",
    val custSeq: String? = "",
    val linkTyp: String? = "",
    val dpData: String? = ""
)

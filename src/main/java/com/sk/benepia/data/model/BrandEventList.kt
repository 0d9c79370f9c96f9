/*
 * Immutable Moshi-mapped record of three nullable strings, with no defaults.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandEventList(

    val imgPath: String?,
    val bnrUrl: String?,
    val linkTyp: String?
)

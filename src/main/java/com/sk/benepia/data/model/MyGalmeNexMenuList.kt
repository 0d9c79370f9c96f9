/*
 * Holds one menu entry's id, name, URL, format and link type, each of which may be null.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyGalmeNexMenuList(
    val mnuId: String?,
    val mnuNm: String?,
    val mnuUrl: String?,
    val mnuFormat: String?,
    val linkTyp: String?
)

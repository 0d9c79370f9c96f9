/*
 * Menu entry of three nullable strings with no defaults, mapped by a generated Moshi adapter.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPageCsCenterList(
    val mnuNm: String?,
    val mnuUrl: String?,
    val linkTyp: String?
)

/*
 * Holds one menu entry as ten nullable strings, which a Moshi-generated adapter reads from and
 * writes to JSON.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RightTopMenuList(
val mnuId: String?,
val mnuNm: String?,
val mnuUrl: String?,
val dispYn: String?,
val dispTyp: String?,
val linkTyp: String?,
val dispCol: String?,
val cupointDisp: String?,
val walkPointDisp: String?,
val displayNm: String?,
)

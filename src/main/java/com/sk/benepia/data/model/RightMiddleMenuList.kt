/*
 * Holds eight menu properties; mnuUrl and mnuFormat are mutable, dispYn defaults to "Y", and
 * Room's Ignore marks mnuTitle's field.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass
import androidx.room.Ignore

@JsonClass(generateAdapter = true)
data class RightMiddleMenuList(
    val mnuId: String?,
    val mnuNm: String?,
    var mnuUrl: String?,
    @field:Ignore val mnuTitle: String?,
    var mnuFormat: String?,
    val linkTyp: String?,
    val count: String?,
    val dispYn: String="Y"
)

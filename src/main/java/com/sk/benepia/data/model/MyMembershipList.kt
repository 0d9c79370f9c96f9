/*
 * Holds a membership's name, image path and number, each of which may be null.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyMembershipList(
    val mbsNm: String?,
    val imgPath: String?,
    val mbsNo: String?,
)

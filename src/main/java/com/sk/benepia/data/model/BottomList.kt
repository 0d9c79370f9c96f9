/*
 * Holds one BottomList record that BottomListJsonAdapter reads and writes; every property but id
 * is nullable and defaults to an empty string or 0.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BottomList(
    val id: Int = 0,
    var imgUrl: String? = "",
    var mnuId: String? = "",
    var mnuNm: String? = "",
    var mnuMsg: String? = "",
    var mnuUrl: String? = "",
    var linkTyp: String? = "",
    var selectedImgUrl: String? = "", // 선택사용할 이미지 메뉴
    var imgResourceID: Int? = 0,
)

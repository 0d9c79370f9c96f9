package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

/**
 * 앱업데이트 버전체크
 */
@JsonClass(generateAdapter = true)
data class AppUpdVerChk(
        val osTyp: String? = "",
        val minVer: String? = "",
        val maxVer: String? = "",
        val dispMsg: String? = ""
)

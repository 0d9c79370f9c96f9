package com.sk.benepia.app.server

/** The developer server choice kept across a preference reset. */
data class ServerSetting(
    val devServer: String?,
    val apiUrl: String?,
    val webUrl: String?
)

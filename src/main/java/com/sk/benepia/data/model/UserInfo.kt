/*
 * Holds a user's id, token, auto-login flag and renewal version with a Moshi adapter requested;
 * the secondary constructor fixes id.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    var id: String = "com.sk.benepia",
    var userToken: String? = "",
    var autoLoginYn: String? = "",
    var renewalVersion:String? = ""
) {
    constructor(userToken: String?, autoLoginYn: String?, renewalVersion: String) :
        this("com.sk.benepia", userToken, autoLoginYn, renewalVersion)
}

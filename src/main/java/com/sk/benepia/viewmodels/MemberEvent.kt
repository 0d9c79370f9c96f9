/*
 * Sealed set of member and friend results, so a when over MemberEvent compiles only once every
 * case is handled; most cases wrap a ResponseJSONData payload.
 */
package com.sk.benepia.viewmodels

import com.sk.benepia.data.ResponseJSONData
import update.UpdateType

/**
 * Member and friend events.
 */
sealed class MemberEvent {
    data class BenepiaMember(val responseJSONData: ResponseJSONData) : MemberEvent()
    data class WalkFriend(val responseJSONData: ResponseJSONData) : MemberEvent()
    data class FriendWithJoin(val responseJSONData: ResponseJSONData) : MemberEvent()
    /**
     * shortUrl may be null while fallbackUrl is not, so a consumer always has a URL to use.
     */
    data class CreateDynamicLink(val shortUrl: String?, val fallbackUrl: String, val responseJSONData: ResponseJSONData) : MemberEvent()
    data class ShowUpdateAlert(val type: UpdateType, val msg: String?) : MemberEvent()
    data class SearchFriendInfo(val responseJSONData: ResponseJSONData) : MemberEvent()
    data class FriendInfo(val responseJSONData: ResponseJSONData) : MemberEvent()
}

/*
 * Wraps a ResponseJSONData in one of three sealed cases, so receivers can tell them apart by type.
 */
package com.sk.benepia.viewmodels

import com.sk.benepia.data.ResponseJSONData

sealed class SettingsEvent {
    data class HomeSetting(val responseJSONData: ResponseJSONData) : SettingsEvent()
    data class Info(val responseJSONData: ResponseJSONData) : SettingsEvent()
    data class MemberInfo(val responseJSONData: ResponseJSONData) : SettingsEvent()
}

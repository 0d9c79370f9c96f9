/*
 * Four variants wrap a ResponseJSONData payload, ShowUpdateAlert pairs an UpdateType with a
 * message that may be null, and ShowSessionDialog is a singleton carrying no data.
 */
package com.sk.benepia.viewmodels

import com.sk.benepia.data.ResponseJSONData
import update.UpdateType

/**
 * 일회성(Event) UI 이벤트.
 */
sealed class UiEvent {
    data class MemberInfo(val responseJSONData: ResponseJSONData) : UiEvent()
    data class GnbInfo(val responseJSONData: ResponseJSONData) : UiEvent()
    data class HealthCareInfo(val responseJSONData: ResponseJSONData) : UiEvent()
    data class TourOrdInfo(val responseJSONData: ResponseJSONData) : UiEvent()
    data class ShowUpdateAlert(val type: UpdateType, val msg: String?) : UiEvent()
    // Sent before the session is loaded at start
    object ShowSessionDialog : UiEvent()
}

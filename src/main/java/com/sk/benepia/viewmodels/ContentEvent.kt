/*
 * Sealed content events; the two objects carry no data, and each data case wraps one payload.
 */
package com.sk.benepia.viewmodels

import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.MobileSearchAdsKeywordVoList

sealed class ContentEvent {
    object Clear : ContentEvent()
    object Reset : ContentEvent()
    data class Init(
            val responseJSONData: ResponseJSONData
    ) : ContentEvent()

    /**
     * The cart count is a String, not a number.
     */
    data class Refresh(
            val cartCnt: String
    ) : ContentEvent()

    /**
     * The keyword list may be null.
     */
    data class ADKeyword(
            val adKeyword: MobileSearchAdsKeywordVoList?
    ) : ContentEvent()
}

/*
 * Closed set of command values: data classes carry their payload and the two objects are
 * singletons with none, so a when over UiCommand can cover every variant without an else branch.
 */
package com.sk.benepia.viewmodels

import app.model.IntentData
import app.model.UrlBodyStringData
import app.model.UrlData

sealed class UiCommand{
    data class LoadPage(val urlData:UrlData) : UiCommand()
    data class LoadPageWithBaseUrl(val urlBodyStringData:UrlBodyStringData) : UiCommand()
    data class StartActivity(val intentData: IntentData) : UiCommand()
    data class WalkInitSync(val isInit: Boolean) : UiCommand()
    // 혜택Push 뱃지 업데이트 On, Off
    data class UpdateBenefitIcon(val benefitIconType: ImageState) : UiCommand()

    //external Browser open
    data class OpenBrowser(val url: String) : UiCommand()
    data class GetSentGiftCount(val sentGiftCount:String) : UiCommand()
    object NoPayloadCommand : UiCommand()
    object NoPayloadCommandTwo : UiCommand()
}

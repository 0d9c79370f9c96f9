/*
 * Lists the screen-level events carried by MainViewModel2's page, alert and update streams: the
 * objects carry no data, and each data class carries the URL, response or type needed to act on
 * it.
 */
package com.sk.benepia.viewmodels

import app.home.FlipperIndex
import app.model.FileInfoData
import app.model.UrlData
import com.sk.benepia.data.ResponseJSONData
import type.AlertType
import update.UpdateType

sealed class ViewEvent {
    object BackPressed: ViewEvent()
    object Refresh: ViewEvent()
    /**
     * pendingUrlData is non-null, unlike the nullable url strings of MovePage, StartIntro and
     * HandleAppLink.
     */
    data class ShowRetryModal(val pendingUrlData: UrlData) : ViewEvent()
    data class ShowRetryProgress(val isShowing:Boolean) : ViewEvent()
    data class MovePage(val url:String?) : ViewEvent()
    data class StartIntro(val url:String?) : ViewEvent()
    data class LoadPage(val urlData: UrlData) : ViewEvent()
    data class ShowSplash(val responseJSONData: ResponseJSONData) : ViewEvent()
    data class FileDownInfoData(val fileInfoData: FileInfoData?) : ViewEvent()
    data class HandleAppLink(val url: String?) : ViewEvent()
    /**
     * msg and requestUrl default to null, so ShowAlert(type) alone is valid.
     */
    data class ShowAlert(val type: AlertType, val msg: String? = null, val requestUrl: String? = null) : ViewEvent()
    data class ShowUpdateAlert(val type: UpdateType, val msg: String?) : ViewEvent()
    data class HandleViewFlipper(val index: FlipperIndex) : ViewEvent()
}

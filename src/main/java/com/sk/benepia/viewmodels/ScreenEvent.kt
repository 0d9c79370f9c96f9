/*
 * Sealed set of screen results, so a when over ScreenEvent must cover all thirteen cases. Most
 * wrap a raw ResponseJSONData, while a few carry a parsed model, an update type or only a nullable
 * value.
 */
package com.sk.benepia.viewmodels

import com.sk.benepia.data.ResponseData
import com.sk.benepia.data.ResponseJSONData
import update.UpdateType
import app.model.BrandDetailResponseCodeData
import app.model.FileInfoData

/**
 * Screen events.
 */
sealed class ScreenEvent {
    data class Info(val responseJSONData: ResponseJSONData) : ScreenEvent()
    data class BcdError(val type: String?) : ScreenEvent()
    data class ShopBcd(val responseJSONData: ResponseJSONData) : ScreenEvent()
    data class Favorite(val responseJSONData: ResponseJSONData) : ScreenEvent()
    data class AvailablePoint(val responseJSONData: ResponseJSONData) : ScreenEvent()
    data class EcpnPath(val responseJSONData: ResponseJSONData) : ScreenEvent()
    /**
     * The only case carrying ResponseData rather than ResponseJSONData.
     */
    data class PntConvert(val responseData: ResponseData) : ScreenEvent()
    /**
     * Nullable, so a handler must cope with a download event that has no file info.
     */
    data class ImageDownload(val fileInfoData: FileInfoData?) : ScreenEvent()
    data class ImageShare(val responseJSONData: ResponseJSONData) : ScreenEvent()
    /**
     * Same shape as MemberEvent.ShowUpdateAlert: type is required, msg may be null.
     */
    data class ShowUpdateAlert(val type: UpdateType, val msg: String?) : ScreenEvent()
    data class ShopNotiInfo(val responseJSONData: ResponseJSONData) : ScreenEvent()
    /**
     * Nullable, so the handler must treat a missing code payload as a case of its own.
     */
    data class HandledResponseCode(val brandDetailResponseCodeData: BrandDetailResponseCodeData?) : ScreenEvent()
    data class SwitchServiceUseYn(val responseJSONData: ResponseJSONData) : ScreenEvent()
}

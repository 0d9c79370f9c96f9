/*
 * Builds a new UserSessionInfo from an old one by copying in account fields taken from a
 * ResponseJSONData response. Fields not listed keep their old values.
 */
package com.sk.benepia.viewmodels

import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.UserSessionInfo

class UserSessionUpdater(private val data: ResponseJSONData) : (UserSessionInfo) -> UserSessionInfo {
    override fun invoke(old: UserSessionInfo): UserSessionInfo {
        // Each null response field becomes an empty string, so a missing value clears the old
        // entry rather than keeping it. For example, a null point gives point = "".
        return old.copy(
            userName = data.mbrNm ?: "",
            loginID = data.loginId ?: "",
            shcrtCnt = data.shcrtCnt ?: "",
            point = data.point ?: "",
            pointDisp = data.pointDisp ?: "",
            pointDispYn = data.pointDispYn ?: "",
            matomoIdentifier = data.matomoIdentifier ?: "",
            mbrId = data.memberId ?: "",
            custCoCd = data.custCoCd ?: "",
            lotteAuthPopupUseYn = data.lotteAuthPopupUseYn ?: "",
        )
    }
}

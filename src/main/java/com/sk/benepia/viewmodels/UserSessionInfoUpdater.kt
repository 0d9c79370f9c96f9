/*
 * Update function that maps an old session snapshot to a new one built from the response. It works
 * through copy, so fields not named here keep their values from old.
 */
package com.sk.benepia.viewmodels

import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.UserSessionInfo

/**
 * Copies the member fields of [data] into the given [UserSessionInfo], using empty strings
 * for missing values.
 */
class UserSessionInfoUpdater(private val data: ResponseJSONData) : (UserSessionInfo) -> UserSessionInfo {
    override fun invoke(old: UserSessionInfo): UserSessionInfo {
        // A null field overwrites the old value rather than keeping it. For example, with mbrNm
        // null, userName becomes "" even if old held a name.
        return old.copy(
            userName = data.mbrNm ?: "",
            loginID = data.loginId ?: "",
            shcrtCnt = data.shcrtCnt ?: "",
            point = data.point ?: "",
            pointDisp = data.pointDisp ?: "",
            pointDispYn = data.pointDispYn ?: "",
            matomoIdentifier = data.matomoIdentifier ?: "",
            custCoCd = data.custCoCd ?: "",
            lotteAuthPopupUseYn = data.lotteAuthPopupUseYn ?: ""
        )
    }
}

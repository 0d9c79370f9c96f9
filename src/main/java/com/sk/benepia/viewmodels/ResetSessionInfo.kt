/*
 * Returns a copy of the session info with only the auth token cleared.
 */
package com.sk.benepia.viewmodels

import com.sk.benepia.data.model.UserSessionInfo

internal object ResetSessionInfo : (UserSessionInfo) -> UserSessionInfo {
    override fun invoke(old: UserSessionInfo): UserSessionInfo = old.copy(appAuthTokenKey = null)
}

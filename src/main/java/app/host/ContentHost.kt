package app.host

import app.model.AuthMenuData

/** What the JavaScript bridge asks of the activity that shows the pages. */
interface ContentHost {
    fun logOff()
    fun addFriend()
    fun requestAuth(authMenuData: AuthMenuData, settingKey: String)
    fun handleWalkResult(result: WalkServiceResult)
}

/*
 * Defines the closed set of navigation requests a view model can post to observers; being sealed,
 * a when over it can be exhaustive.
 */
package com.sk.benepia.viewmodels

import com.sk.benepia.data.model.postdata.PostData

sealed class NavigationEvent {
    /**
     * All three fields default to null, so ShowSearchBottomSheet() with no arguments is valid.
     */
    data class ShowSearchBottomSheet(val keyword: String? = null,
                                     val type: String? = null,
                                     val placeHolder: String? = null) : NavigationEvent()
    data class SetCurrentPage(val mnuId: String?) : NavigationEvent()
    data class ShowToast(val msg: String, val length: Int, val duplicate: Boolean) : NavigationEvent()
    data class PushPopup(val url: String?, val postData: PostData?) : NavigationEvent()
    data class PushWidget(val url: String, val linkType: Int, val isKeypadOpen: Boolean) : NavigationEvent()
    /**
     * Dismiss carries no data, so every use is the same single instance.
     */
    object Dismiss: NavigationEvent()
}

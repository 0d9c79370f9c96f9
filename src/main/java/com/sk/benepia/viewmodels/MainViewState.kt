/*
 * Sealed main-view states: initial setup, a footer position change, or a refresh carrying
 * FooterItemsUpdate.
 */
package com.sk.benepia.viewmodels

import app.model.FooterItemsUpdate
import footer.FooterSource

sealed class MainViewState {
    data class Init(
            val bottomLists: List<*>?,
            val footerSource: FooterSource,
            val shouldRequestApi: Boolean
    ) : MainViewState()

    data class UpdateMainFooter(
            val position: Int
    ) : MainViewState()

    data class Refresh(
            val resultNaviGnbInfo: FooterItemsUpdate
    ) : MainViewState()
}

package com.sk.benepia.ui.menu.mymenu

import app.auth.StringUtils
import com.sk.benepia.viewmodels.ContentEvent
import com.sk.benepia.viewmodels.MainViewModel
import kotlinx.coroutines.CoroutineScope

class MyMenuStateJob(
    private val model: MainViewModel,
    private val menu: MyMenu,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        // Only RefreshContentEvent touches the cart badge; other events leave it unchanged.
        model.locationFlow.collect {
            when (it) {
                is ContentEvent.RefreshContentEvent -> {
                    // The badge text comes from capBadgeCount, not the raw count.
                    MyMenu.bindingOf(menu).cartCountText.text = StringUtils.capBadgeCount(it.cartCnt)
                }
                else -> {}
            }
        }

    }
}

package com.sk.benepia.ui.menu.mymenu

import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.UiEvent
import kotlinx.coroutines.CoroutineScope

class MyMenuEventCollectJob(
    private val model: MainViewModel,
    private val menu: MyMenu,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        model.pushChannel.collect { event ->
                if (!MyMenu.isTopWebViewPopupOf(menu)) {
                    return@collect
                }

                when (event) {
                    is UiEvent.GnbInfo -> MyMenu.forwardMenuData(menu, event.responseData)
                    is UiEvent.MemberInfo -> MyMenu.forwardOrderMenu(menu, event.responseData)
                    is UiEvent.TourOrdInfo -> MyMenu.forwardTourCard(menu, event.responseData)
                    is UiEvent.HealthCareInfo -> MyMenu.forwardHealthCareCard(menu, event.responseData)
                    is UiEvent.ShowUpdateAlert -> {
                        // The flag is set before the dialog lookup, so it is set even when no
                        // factory matches.
                        model.userSession.appUpdatePopupMyPageCheck = true
                        // An unknown type shows nothing.
                        MyMenu.dialogFactoriesOf(menu)[event.type]?.invoke(event.message)
                    }
                    else -> Unit
                }
            }

    }
}

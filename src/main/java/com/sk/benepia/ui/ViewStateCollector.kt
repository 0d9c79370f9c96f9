package com.sk.benepia.ui

import com.sk.benepia.viewmodels.MainViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateCollector(private val activity: MainActivity) : FlowCollector<MainViewState> by { state ->
    when (state) {
        is MainViewState.Refresh -> activity.applyBooleanState(state.resultNaviGnbInfo.isNaviGnbFlag)
        is MainViewState.UpdateMainFooter -> activity.applyOrientation(state.position)
        else -> {}
    }
}

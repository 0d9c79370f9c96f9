package com.sk.benepia.viewmodels

import app.model.WindowScrollPrefs

/**
 * Holder of the window scroll state.
 */
sealed class ScrollViewState {
    /**
     * The only subtype, so a when over ScrollViewState needs one branch.
     */
    data class WindowScrollStateData(val windowScrollState: WindowScrollPrefs) : ScrollViewState()
}

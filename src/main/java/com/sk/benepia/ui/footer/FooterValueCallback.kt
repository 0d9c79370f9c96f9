package com.sk.benepia.ui.footer

import android.view.View

/** What the payment shortcut items ask of the footer that holds them. */
interface FooterValueCallback<T> {
    val isExpanded: Boolean
    fun onValue(data: T)
    fun onItemBound(item: T)
    fun onRefresh()
    fun collapseWithAnimation(animate: Boolean)
    fun getView(): View
}

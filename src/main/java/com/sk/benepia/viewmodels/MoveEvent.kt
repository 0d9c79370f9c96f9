/*
 * Sealed navigation events: one reset object and two moves.
 */
package com.sk.benepia.viewmodels

sealed class MoveEvent {
    object ResetMoveEvent : MoveEvent()
    /**
     * All fields default to null, so both moves need no arguments.
     */
    data class MoveHome(val isReload: Boolean? = null, val isOnlyResetScroll: Boolean? = null) : MoveEvent()
    data class MovePage(val index: Int? = null, val mnuId: String? = null, val callback: String? = null) : MoveEvent()
}

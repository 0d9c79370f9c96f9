/*
 * Closed set of four singleton states for the menu screen.
 */
package com.sk.benepia.ui.menu.mymenu

sealed class MenuState {
    object NoneState: MenuState()
    object LoadingState: MenuState()
    object ErrorState: MenuState()
    object ReadyState: MenuState()
}

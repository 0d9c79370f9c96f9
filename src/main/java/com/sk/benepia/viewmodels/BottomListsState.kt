/*
 * Sealed state whose only case, Init, carries an untyped, nullable list.
 */
package com.sk.benepia.viewmodels

sealed class BottomListsState {

    data class Init(
            val brggBottomLists: List<*>?
    ) : BottomListsState()
}

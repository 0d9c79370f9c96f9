/*
 * Sealed screen kind whose only shown variant wraps an integer type.
 */
package com.sk.benepia.viewmodels

sealed class ScreenType() {
    data class Type(val type:Int):ScreenType()
}

/*
 * A stateless callback object for error dialogs; invoking it has no effect.
 */
package com.sk.benepia.ui

object NoOpErrorAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }

}

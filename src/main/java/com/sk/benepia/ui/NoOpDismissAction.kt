/*
 * A shared, stateless dismiss callback that has no effect when invoked.
 */
package com.sk.benepia.ui

object NoOpDismissAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }

}

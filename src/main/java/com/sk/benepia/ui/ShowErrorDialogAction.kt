/*
 * A dismiss callback that ends the app through the application object when invoked.
 */
package com.sk.benepia.ui

import com.sk.benepia.BenepiaApplication

class ShowErrorDialogAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        (activity.applicationContext as BenepiaApplication?)?.finishApp()
    }

}

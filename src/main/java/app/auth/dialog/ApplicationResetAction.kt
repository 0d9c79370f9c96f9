/*
 * When invoked, asks the application object to reset itself; nothing happens if the fragment has
 * no context.
 */
package app.auth.dialog

import com.sk.benepia.BenepiaApplication

class ApplicationResetAction(private val fragment: AuthFragment) : Function0<Unit> {
    override fun invoke() {
        resetApplication()
    }

    private fun resetApplication() {
        val ctx = fragment.context
        (ctx?.applicationContext as BenepiaApplication?)?.reset()
    }
}

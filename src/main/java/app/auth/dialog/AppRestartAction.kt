/*
 * Callback that restarts the app through the application object; does nothing when the fragment
 * has no context.
 */
package app.auth.dialog

import com.sk.benepia.BenepiaApplication

class AppRestartAction(
    private val fragment: PinCodeFragment
) : Function0<Unit> {
    override fun invoke() {
        restartApp()
    }

    fun restartApp() {
        val application = fragment.context?.applicationContext as BenepiaApplication?
        application?.restart()
    }
}

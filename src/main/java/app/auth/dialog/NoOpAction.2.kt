package app.auth.dialog

/**
 * Stateless callback singleton; invoking it has no effect and returns Unit.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {}
}

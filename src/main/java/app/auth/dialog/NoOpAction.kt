package app.auth.dialog

/**
 * Shared instance for callers that require a Function0 but need no action.
 * Stateless callback singleton; invoking it has no effect and returns Unit.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {
        doNothing()
    }

    fun doNothing() {
        // 아무 동작 없음
    }
}

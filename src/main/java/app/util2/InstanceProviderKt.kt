package app.util2

/**
 * The receiver is never read; every event returns the result of ServiceInstance.getInstance().
 */
fun ApiEvent.obtainInstance(): ServiceInstance
        = ServiceInstance.getInstance()

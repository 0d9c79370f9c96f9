package reporting

import logging.Logger

/** Keeps the signed-in member id and writes recorded crashes to the log with it. */
object CrashReporter {
    private var userId: String? = null

    @JvmStatic
    fun instance(): CrashReporter = this

    fun setUserId(id: String?) {
        userId = id
    }

    fun record(error: Throwable) {
        Logger.error("crash (user $userId)", error)
    }
}

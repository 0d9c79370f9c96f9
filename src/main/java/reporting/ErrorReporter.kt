package reporting

import logging.Logger

/** Reports a caught error with where it came from. */
object ErrorReporter {
    @JvmStatic
    fun report(message: String, e: Throwable) {
        Logger.error(message, e)
    }
}

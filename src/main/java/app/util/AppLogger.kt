/*
 * Forwards each call with its parts unchanged to Logger. Java code can use the static methods or
 * the instance field.
 */
package app.util

import logging.Logger

/** App-level log lines; written through the one [Logger]. */
object AppLogger {
    /**
     * Points at the object itself, so Java can reach it as a plain field.
     */
    @JvmField
    val instance: AppLogger = this

    @JvmStatic fun d(vararg parts: Any?) = Logger.d(*parts)
    @JvmStatic fun debug(vararg parts: Any?) = Logger.debug(*parts)
    @JvmStatic fun log(vararg parts: Any?) = Logger.log(*parts)
    @JvmStatic fun error(vararg parts: Any?) = Logger.error(*parts)
    @JvmStatic fun logE(vararg parts: Any?) = Logger.logE(*parts)
    @JvmStatic fun logError(vararg parts: Any?) = Logger.logError(*parts)
}

package logging

import android.util.Log

/**
 * The app's one logger. Every member takes its parts as given: strings are joined into the
 * message, the first Throwable is logged with its stack trace.
 */
object Logger {
    private const val TAG = "Benepia"

    @JvmField
    val instance: Logger = this

    @JvmStatic fun d(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun debug(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun log(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun i(vararg parts: Any?) = write(Log.INFO, parts)
    @JvmStatic fun info(vararg parts: Any?) = write(Log.INFO, parts)
    @JvmStatic fun warn(vararg parts: Any?) = write(Log.WARN, parts)
    @JvmStatic fun error(vararg parts: Any?) = write(Log.ERROR, parts)
    @JvmStatic fun logE(vararg parts: Any?) = write(Log.ERROR, parts)
    @JvmStatic fun logError(vararg parts: Any?) = write(Log.ERROR, parts)
    @JvmStatic fun logException(vararg parts: Any?) = write(Log.ERROR, parts)
    @JvmStatic fun exception(vararg parts: Any?) = write(Log.ERROR, parts)

    /** Tag from the class's simple name, cut to the 23 characters Log allows. */
    @JvmStatic
    fun createTag(type: Class<*>): String = type.simpleName.take(23)

    @JvmStatic
    fun tagWithPrefix(name: String): String = "Benepia.$name"

    private fun write(priority: Int, parts: Array<out Any?>) {
        val error = parts.firstOrNull { it is Throwable } as Throwable?
        val text = parts.filter { it !is Throwable }.joinToString(" ") { it.toString() }
        val message = if (error == null) text else text.ifEmpty { error.toString() } + '\n' + Log.getStackTraceString(error)
        Log.println(priority, TAG, message)
    }
}

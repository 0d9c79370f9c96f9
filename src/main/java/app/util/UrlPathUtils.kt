/*
 * Returns the text after the last '/', or the whole string if there is none.
 */
package app.util

object UrlPathUtils {
    fun getLastPathSegment(url: String): String {
        return url.substringAfterLast('/')
    }
}

/*
 * Calls an action only with a list that is non-null and non-empty.
 */
package app.auth

object CollectionUtils {
    fun <T> runIfNotEmpty(list: List<T>?, action: (List<T>) -> Unit) {
        val nonEmptyList = list?.takeIf { it.isNotEmpty() } ?: return
        action(nonEmptyList)
    }
}

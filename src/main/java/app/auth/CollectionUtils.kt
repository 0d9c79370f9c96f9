package app.auth

object CollectionUtils {
    fun runIfNotEmpty(list: List<*>?, action: (List<*>) -> Unit) {
        // A null or empty list skips the action entirely.
        val nonEmptyList = list?.takeIf { it.isNotEmpty() } ?: return
        action(nonEmptyList)
    }
}

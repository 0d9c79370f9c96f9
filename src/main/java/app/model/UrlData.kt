/*
 * Holds a URL with headers, which default to an empty map, and a flag that defaults to false.
 */
package app.model

data class UrlData(
    val url: String?,
    val headers: Map<String, String> = mapOf(),
    val changedViewFlipper: Boolean = false
)

/*
 * Immutable holder for a dynamic link's target, navigation and fallback fields.
 */
package app.network

data class DynamicLinkData(
    val linkUrl: String = "",
    val naviType: String = "",
    val mustLinkYn: String = "",
    val callback: String = "",
    val fallbackUrl: String = ""
)

/*
 * Holds one quickList entry's display name and optional brand and link fields.
 */
package home

data class QuickItem(
    val displayName: String,
    val brandId: String?,
    val linkType: String?,
    val linkUrl: String?,
)

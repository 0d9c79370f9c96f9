/*
 * Holds one banner's display name, background colour string and optional brand and link fields.
 */
package home

data class BannerItem(
    val displayName: String,
    val bgColor: String,
    val brandId: String?,
    val linkType: String?,
    val linkUrl: String?,
)

/*
 * Holds a filter bottom sheet's URL, title and height, each a string; the Builder defaults all
 * three to empty strings, so built values are never null.
 */
package app.model

data class FilterBottomSheetData(
    val url: String?,
    val title: String?,
    val height: String?
) {
    class Builder {
        var url: String = ""
        var title: String = ""
        var height: String = ""

        fun setUrl(url: String) = apply { this.url = url }
        fun setTitle(title: String) = apply { this.title = title }
        fun setHeight(height: String) = apply { this.height = height }

        fun build() = FilterBottomSheetData(url,title, height)
    }
}

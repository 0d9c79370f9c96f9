/*
 * Holds what a widget entry needs: a URL, an integer link type and a keypad flag kept as a string,
 * all non-null.
 */
package app.model

data class WidgetData(
    val url: String,
    val linkType: Int,
    val isKeypad: String
) {
    /**
     * Unset values build as an empty URL, link type 0 and an empty keypad flag. build() never
     * returns null.
     */
    class WidgetDataBuilder {
        private var url: String = ""
        fun setUrl(url: String): WidgetDataBuilder {
            this.url = url
            return this
        }

        private var linkType: Int = 0
        fun setLinkType(linkType: Int): WidgetDataBuilder {
            this.linkType = linkType
            return this
        }

        private var isKeypad: String = ""
        fun setIsKeypad(isKeypad: String): WidgetDataBuilder {
            this.isKeypad = isKeypad
            return this
        }

        fun build(): WidgetData {
            return WidgetData(
                url = url,
                linkType = linkType,
                isKeypad = isKeypad
            )
        }
    }
}

/*
 * Describes a keypad request by whether it shows, its arrType, a callback string and an option,
 * set through a chained Builder.
 */
package app.model

data class KeyPadData(
    val isShowing: Boolean?,
    val arrType: String?,
    var callback: String?,
    val option : String?
) {
    class Builder {
        var isShowing: Boolean = false
        var arrType: String = ""
        var callback: String = ""
        /**
         * Private, unlike the other builder fields, so only setOption can change it; the default
         * is an empty string.
         */
        private var option : String = ""

        fun setIsShowing(isShowing: Boolean) = apply { this.isShowing = isShowing }
        fun setArrType(arrType: String) = apply { this.arrType = arrType }
        fun setCallback(callback: String) = apply { this.callback = callback }
        fun setOption(option : String) = apply { this.option = option }

        fun build() = KeyPadData(isShowing,arrType,callback,option)
    }
}

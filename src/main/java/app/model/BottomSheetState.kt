/*
 * Describes a bottom sheet's state: a search keyword, a type, placeholder text and whether the
 * sheet is open.
 */
package app.model

data class BottomSheetState(val keyword : String?,val type : String? , val placeHolder : String? , val isOpen : Boolean){
    /**
     * Here the setters and build() return non-null types. Every text field defaults to null and
     * isOpen to false, so a bare build() yields a closed sheet with no text.
     */
    class BottomSheetStateBuilder {
        private var keyword: String? = null

        fun setKeyword(keyword1: String?): BottomSheetStateBuilder {
            this.keyword = keyword1
            return this
        }

        private var type: String? = null

        fun setType(type1: String?): BottomSheetStateBuilder {
            this.type = type1
            return this
        }

        private var placeHolder : String? = null

        fun setPlaceHolder(placeHolder1 : String?) : BottomSheetStateBuilder {
            this.placeHolder = placeHolder1
            return this
        }

        private var isOpen: Boolean = false

        fun setIsOpen(isOpen : Boolean) : BottomSheetStateBuilder {
            this.isOpen = isOpen
            return this
        }

        fun build(): BottomSheetState {
            return BottomSheetState(
                keyword = keyword,
                type = type , placeHolder = placeHolder , isOpen = isOpen
            )
        }
    }
}

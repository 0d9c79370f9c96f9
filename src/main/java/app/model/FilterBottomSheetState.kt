/*
 * Pairs optional bottom sheet data with a visibility flag, built through a chained Builder.
 */
package app.model

data class FilterBottomSheetState(
    val filterBottomSheetData: FilterBottomSheetData?,
    val isVisible: Boolean
) {
    class Builder {
        /**
         * Stays null unless setFilterBottomSheetData is called, so a default build gives a hidden
         * sheet with no data.
         */
        var filterBottomSheetData: FilterBottomSheetData? = null
        var isVisible: Boolean = false

        fun setFilterBottomSheetData(filterBottomSheetData: FilterBottomSheetData) =
            apply { this.filterBottomSheetData = filterBottomSheetData }

        fun setIsVisible(isVisible: Boolean) = apply { this.isVisible = isVisible }
        fun build() = FilterBottomSheetState(filterBottomSheetData = filterBottomSheetData, isVisible = isVisible)
    }
}

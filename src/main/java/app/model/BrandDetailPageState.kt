/*
 * Brand detail page state (brand id, optional event, barcode flag), built with a Builder whose
 * setters return itself for chaining.
 */
package app.model

import com.sk.benepia.viewmodels.FindContractsEvent

data class BrandDetailPageState(
    val brdId: String?,
    val action: FindContractsEvent?,
    val isBarcodeOpen : Boolean
) {
    class Builder {
        /**
         * Starts empty, not null, so a built state's brdId is never null.
         */
        var brdId: String = ""
        var action: FindContractsEvent? = null
        var isBarcodeOpen: Boolean = false

        fun setAction(action: FindContractsEvent) = apply { this.action = action }
        fun setBrdId(brdId: String) = apply { this.brdId = brdId }
        fun build() = BrandDetailPageState(
            brdId = brdId,
            action = action,
            isBarcodeOpen = isBarcodeOpen
        )
    }
}

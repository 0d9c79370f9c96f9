/*
 * Holds a brand name, brand id and optional FindContractsEvent, assembled by a chained Builder.
 */
package app.model

import com.sk.benepia.viewmodels.FindContractsEvent

data class MyLocationShopData(
    val brdNm: String?,
    val brdId: String?,
    val action: FindContractsEvent?
) {
    class Builder {
        /**
         * Name and id start as empty strings, so build never yields null for them; action stays
         * null unless setAction is called.
         */
        var brdNm: String = ""
        var brdId: String = ""
        var action: FindContractsEvent? = null

        fun setAction(action: FindContractsEvent) = apply { this.action = action }
        fun setBrdId(brdId: String) = apply { this.brdId = brdId }
        fun setBrdNm(brdNm: String) = apply { this.brdNm = brdNm }
        fun build() = MyLocationShopData(
            brdNm = brdNm,
            brdId = brdId,
            action = action
        )
    }
}

/*
 * Carries the options a popup page opens with, all as nullable strings. The Builder lets a caller
 * set only the options it needs, as PaymentItemAdapter sets just popType and navType, and every
 * option left unset reaches PostData as null.
 */
package com.sk.benepia.data.model.postdata

/** How a popup opens a page: pop/nav type, scroll position, request body and method. */
data class PostData(
    val popType: String?,
    val navType: String?,
    val yPos: String?,
    val data: String?,
    val mType: String?,
    val layerTransparent: String?,
) {
    /**
     * Each setter returns the same Builder through apply, so calls chain; build may be called
     * again and takes the values held at that moment.
     */
    class Builder {
        private var popType: String? = null
        private var navType: String? = null
        private var yPos: String? = null
        private var data: String? = null
        private var mType: String? = null
        private var layerTransparent: String? = null

        fun setPopType(popType: String?) = apply { this.popType = popType }
        fun setNavType(navType: String?) = apply { this.navType = navType }
        fun setYPos(yPos: String?) = apply { this.yPos = yPos }
        fun setData(data: String?) = apply { this.data = data }
        fun setMType(mType: String?) = apply { this.mType = mType }
        fun setLayerTransparent(layerTransparent: String?) = apply { this.layerTransparent = layerTransparent }
        fun build() = PostData(popType, navType, yPos, data, mType, layerTransparent)
    }
}

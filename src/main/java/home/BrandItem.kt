/*
 * Holds one brand entry's id, link fields, barcodeYn flag string and an optional Bitmap.
 */
package home

import android.graphics.Bitmap

data class BrandItem(
    val brandId: String,
    val linkUrl: String,
    val linkType: String,
    val barcodeYn: String,
    val bitmap: Bitmap?,
)

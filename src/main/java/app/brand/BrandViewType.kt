/*
 * The integer view-type codes that the brand detail list's items carry. They are compile-time
 * constants, so each value must stay distinct for the adapter to tell the types apart.
 */
package app.brand

/**
 * The brand detail list's view types, numbered as the adapter dispatch (0-18; 13 is unused).
 */
object BrandViewType {
    const val SHOP_PAYMENT = 0
    const val BRAND_INFO_AREA = 1
    const val BARCODES = 2
    const val DISCOUNT_AREA = 3
    const val CONVERT_POINT_AREA = 4
    const val BRAND_COUPON_LIST = 5
    const val GUIDE = 6
    const val BRAND_INFO = 7
    const val FIXED_ONLINE_GUIDE = 8
    const val MY_MEMERSHIP_AREA = 9
    const val MY_LOCATION_SHOP = 10
    const val MY_COUPON_AREA = 11
    const val MY_COUPON_COUNT_AREA = 12
    const val NEW_STAMP_AREA = 14
    const val EVENT_AREA = 15
    const val BRAND_INTRO = 16
    const val APP_DOWN_AND_LINK = 17
    const val DISCOUNT_BARCODES = 18
}

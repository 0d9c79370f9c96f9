/*
 * Converts ShopPayment to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name list, reads every value through one shared String adapter, and records in a bitmask
 * which of the 22 properties appeared. When all of them appeared it calls the primary constructor
 * directly; otherwise it uses a reflectively found constructor that fills in Kotlin defaults for
 * the missing ones, cached across calls. toJson writes the properties back under the same names in
 * the same order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to obtain the String adapter; the lazily cached constructor is its
 * only state that changes after construction.
 */
class ShopPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopPayment>() {

    /**
     * Set by the first fromJson call that finds a property missing, then reused; volatile so other
     * threads see the stored value. Two threads racing on that first call may each look it up,
     * which only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<ShopPayment>? = null

    /**
     * Order matters: selectName returns the index of the matched name, and that index picks both
     * the branch and the bit in fromJson, so name 0 maps to bit 0x1 and name 21 to bit 0x200000.
     */
    private val options = JsonReader.Options.of(
        "point", "pointDisp", "shopPmtUrl", "dscRate", "cardRgb", "brdNm", "shopPmtNm",
        "logoImgPath", "guide", "brandID", "bizcoId", "lPointYn", "ocbYn",
        "customStringYn", "customStringSub", "customStringVerb", "barcodeTimeLimitYn",
        "ikozenYn", "redtableYn", "foodconYn", "pntCnvBrd", "cjOneYn"
    )

    /**
     * One adapter serves every property because all are String?; the last argument is the property
     * name Moshi uses when reporting errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "point")

    /**
     * Capacity 33 is the exact length of the result: 21 characters for the prefix with its
     * parenthesis, 11 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("ShopPayment")
        append(')')
    }

    /**
     * Expects the reader to be at the start of an object; a JSON null or any other token makes
     * beginObject throw. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ShopPayment {
        reader.beginObject()
        // Locals start as null, not as the class defaults; a property read as JSON null stays
        // null, while an absent one later gets its default through the mask.
        var point: String? = null
        var pointDisp: String? = null
        var shopPmtUrl: String? = null
        var dscRate: String? = null
        var cardRgb: String? = null
        var brdNm: String? = null
        var shopPmtNm: String? = null
        var logoImgPath: String? = null
        var guide: String? = null
        var brandID: String? = null
        var bizcoId: String? = null
        var lPointYn: String? = null
        var ocbYn: String? = null
        var customStringYn: String? = null
        var customStringSub: String? = null
        var customStringVerb: String? = null
        var barcodeTimeLimitYn: String? = null
        var ikozenYn: String? = null
        var redtableYn: String? = null
        var foodconYn: String? = null
        var pntCnvBrd: String? = null
        var cjOneYn: String? = null

        // Each bit still set marks a property absent from the JSON that takes its default value
        var mask0 = -1
        // Reads name/value pairs until the object ends; an empty object leaves mask0 at -1, so
        // every property takes its empty-string default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.also {
                    it.skipName()
                    it.skipValue()
                }
                // Each branch stores the value and clears the bit for its index. For
                // {"point":"100","guide":null}, bits 0x1 and 0x100 are cleared, leaving mask0
                // equal to -1 with 0x101 removed.
                0 -> {
                    point = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    pointDisp = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    shopPmtUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
                3 -> {
                    dscRate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000008).inv()
                }
                4 -> {
                    cardRgb = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000010).inv()
                }
                5 -> {
                    brdNm = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000020).inv()
                }
                6 -> {
                    shopPmtNm = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000040).inv()
                }
                7 -> {
                    logoImgPath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000080).inv()
                }
                8 -> {
                    guide = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000100).inv()
                }
                9 -> {
                    brandID = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000200).inv()
                }
                10 -> {
                    bizcoId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000400).inv()
                }
                11 -> {
                    lPointYn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000800).inv()
                }
                12 -> {
                    ocbYn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00001000).inv()
                }
                13 -> {
                    customStringYn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00002000).inv()
                }
                14 -> {
                    customStringSub = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00004000).inv()
                }
                15 -> {
                    customStringVerb = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00008000).inv()
                }
                16 -> {
                    barcodeTimeLimitYn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00010000).inv()
                }
                17 -> {
                    ikozenYn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00020000).inv()
                }
                18 -> {
                    redtableYn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00040000).inv()
                }
                19 -> {
                    foodconYn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00080000).inv()
                }
                20 -> {
                    pntCnvBrd = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00100000).inv()
                }
                21 -> {
                    cjOneYn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00200000).inv()
                }
            }
        }

        // Consumes the closing brace, leaving the reader after this object for any caller that
        // reads further.
        reader.endObject()

        // -0x400000 is -1 with only its low 22 bits cleared, which happens only when all 22 keys
        // were present; then no default is needed and the plain constructor is used.
        if (mask0 == -0x400000) {
            return ShopPayment(
                point = point,
                pointDisp = pointDisp,
                shopPmtUrl = shopPmtUrl,
                dscRate = dscRate,
                cardRgb = cardRgb,
                brdNm = brdNm,
                shopPmtNm = shopPmtNm,
                logoImgPath = logoImgPath,
                guide = guide,
                brandID = brandID,
                bizcoId = bizcoId,
                lPointYn = lPointYn,
                ocbYn = ocbYn,
                customStringYn = customStringYn,
                customStringSub = customStringSub,
                customStringVerb = customStringVerb,
                barcodeTimeLimitYn = barcodeTimeLimitYn,
                ikozenYn = ikozenYn,
                redtableYn = redtableYn,
                foodconYn = foodconYn,
                pntCnvBrd = pntCnvBrd,
                cjOneYn = cjOneYn,
            )
        } else {
            // Looks up the constructor Kotlin emits for default arguments: the 22 strings, then an
            // Int mask whose set bits choose defaults, then a marker parameter. It is cached after
            // the first lookup.
            val localConstructor: Constructor<ShopPayment> = this.cachedConstructor
                ?: ShopPayment::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // Passes mask0 unchanged; each set bit from 0 to 21 makes the constructor use the
            // empty-string default for that property, and the trailing null fills the marker slot.
            // In the example above, point is "100", guide is null and the other twenty are empty
            // strings.
            return localConstructor.newInstance(
                point,
                pointDisp,
                shopPmtUrl,
                dscRate,
                cardRgb,
                brdNm,
                shopPmtNm,
                logoImgPath,
                guide,
                brandID,
                bizcoId,
                lPointYn,
                ocbYn,
                customStringYn,
                customStringSub,
                customStringVerb,
                barcodeTimeLimitYn,
                ikozenYn,
                redtableYn,
                foodconYn,
                pntCnvBrd,
                cjOneYn,
                mask0,
                null
            )
        }
    }

    /**
     * A null ShopPayment is rejected here rather than written as JSON null; callers that need null
     * output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ShopPayment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each of the 22 properties is written under its options name in that order, whatever keys
        // the input had; null values go through stringAdapter, so how they appear follows the
        // writer's own null handling.
        writer.beginObject()
        writer.name("point")
        stringAdapter.toJson(writer, value_.point)
        writer.name("pointDisp")
        stringAdapter.toJson(writer, value_.pointDisp)
        writer.name("shopPmtUrl")
        stringAdapter.toJson(writer, value_.shopPmtUrl)
        writer.name("dscRate")
        stringAdapter.toJson(writer, value_.dscRate)
        writer.name("cardRgb")
        stringAdapter.toJson(writer, value_.cardRgb)
        writer.name("brdNm")
        stringAdapter.toJson(writer, value_.brdNm)
        writer.name("shopPmtNm")
        stringAdapter.toJson(writer, value_.shopPmtNm)
        writer.name("logoImgPath")
        stringAdapter.toJson(writer, value_.logoImgPath)
        writer.name("guide")
        stringAdapter.toJson(writer, value_.guide)
        writer.name("brandID")
        stringAdapter.toJson(writer, value_.brandID)
        writer.name("bizcoId")
        stringAdapter.toJson(writer, value_.bizcoId)
        writer.name("lPointYn")
        stringAdapter.toJson(writer, value_.lPointYn)
        writer.name("ocbYn")
        stringAdapter.toJson(writer, value_.ocbYn)
        writer.name("customStringYn")
        stringAdapter.toJson(writer, value_.customStringYn)
        writer.name("customStringSub")
        stringAdapter.toJson(writer, value_.customStringSub)
        writer.name("customStringVerb")
        stringAdapter.toJson(writer, value_.customStringVerb)
        writer.name("barcodeTimeLimitYn")
        stringAdapter.toJson(writer, value_.barcodeTimeLimitYn)
        writer.name("ikozenYn")
        stringAdapter.toJson(writer, value_.ikozenYn)
        writer.name("redtableYn")
        stringAdapter.toJson(writer, value_.redtableYn)
        writer.name("foodconYn")
        stringAdapter.toJson(writer, value_.foodconYn)
        writer.name("pntCnvBrd")
        stringAdapter.toJson(writer, value_.pntCnvBrd)
        writer.name("cjOneYn")
        stringAdapter.toJson(writer, value_.cjOneYn)
        writer.endObject()
    }
}

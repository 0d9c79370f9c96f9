/*
 * Converts BrandECouponList objects to and from JSON objects with Moshi, using one String adapter
 * for all ten properties. fromJson stores each known name in a local variable, skips unknown ones,
 * and then calls the primary constructor once. No property has a default, so there is no presence
 * mask or reflected constructor, and any name missing from the input becomes null. toJson writes
 * the ten names back in the same fixed order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandECouponListJsonAdapter(moshi: Moshi) : JsonAdapter<BrandECouponList>() {
    /**
     * selectName returns indices 0 to 9 in this order, and they must line up with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imgPath",
            "brdNm", "title", "dscRate", "salePrice", "dscPrice", "priceDisp", "detailUrl",
            "linkTyp", "prdId")

    /**
     * One adapter serves every field because all ten properties are nullable Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "imgPath")

    /**
     * Missing fields never make this fail: absent or null values leave the local variable at null,
     * and a repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BrandECouponList {
        var imgPath: String? = null
        var brdNm: String? = null
        var title: String? = null
        var dscRate: String? = null
        var salePrice: String? = null
        var dscPrice: String? = null
        var priceDisp: String? = null
        var detailUrl: String? = null
        var linkTyp: String? = null
        var prdId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imgPath = stringAdapter.fromJson(reader)
                1 -> brdNm = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> dscRate = stringAdapter.fromJson(reader)
                4 -> salePrice = stringAdapter.fromJson(reader)
                5 -> dscPrice = stringAdapter.fromJson(reader)
                6 -> priceDisp = stringAdapter.fromJson(reader)
                7 -> detailUrl = stringAdapter.fromJson(reader)
                8 -> linkTyp = stringAdapter.fromJson(reader)
                9 -> prdId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BrandECouponList(
                imgPath = imgPath,
                brdNm = brdNm,
                title = title,
                dscRate = dscRate,
                salePrice = salePrice,
                dscPrice = dscPrice,
                priceDisp = priceDisp,
                detailUrl = detailUrl,
                linkTyp = linkTyp,
                prdId = prdId
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrandECouponList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in options order, so each value read by fromJson comes back under the
        // same key.
        writer.beginObject()
        writer.name("imgPath")
        stringAdapter.toJson(writer, value_.imgPath)
        writer.name("brdNm")
        stringAdapter.toJson(writer, value_.brdNm)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("dscRate")
        stringAdapter.toJson(writer, value_.dscRate)
        writer.name("salePrice")
        stringAdapter.toJson(writer, value_.salePrice)
        writer.name("dscPrice")
        stringAdapter.toJson(writer, value_.dscPrice)
        writer.name("priceDisp")
        stringAdapter.toJson(writer, value_.priceDisp)
        writer.name("detailUrl")
        stringAdapter.toJson(writer, value_.detailUrl)
        writer.name("linkTyp")
        stringAdapter.toJson(writer, value_.linkTyp)
        writer.name("prdId")
        stringAdapter.toJson(writer, value_.prdId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact length of "GeneratedJsonAdapter(BrandECouponList)".
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("BrandECouponList").append(')')
        }
    }
}

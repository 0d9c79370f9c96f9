/*
 * Reads and writes MyPageCouponList as a JSON object with nine keys. fromJson fills one local per
 * key, matched through the options table, and builds the object once the JSON object closes. Keys
 * that never appear stay null, because the class declares no defaults. toJson writes every key in
 * the same fixed order, routing countDt through a boxed Int adapter and the rest through the
 * string adapter.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyPageCouponListJsonAdapter(moshi: Moshi) : JsonAdapter<MyPageCouponList>() {
/**
 * The index of each name is what selectName returns, so the when branches in fromJson must use the
 * same order.
 */
private val options: JsonReader.Options = JsonReader.Options.of("cpnId", "cpnNm", "dscPtrnCd",
"maxDscAmt", "countDt", "bullet", "brggYn", "dpLink", "linkTyp")

private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "cpnId")

/**
 * javaObjectType asks Moshi for the boxed Integer adapter, so countDt can hold null instead of
 * being a primitive.
 */
private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "countDt")

override fun fromJson(reader: JsonReader): MyPageCouponList {
    reader.beginObject()
    var cpnId: String? = null
    var cpnNm: String? = null
    var dscPtrnCd: String? = null
    var maxDscAmt: String? = null
    var countDt: Int? = null
    var bullet: String? = null
    var brggYn: String? = null
    var dpLink: String? = null
    var linkTyp: String? = null
    while (reader.hasNext()) {
        // Duplicate keys are not rejected; a later value simply overwrites an earlier one.
        when (reader.selectName(options)) {
            0 -> {
                cpnId = stringAdapter.fromJson(reader)
            }
            1 -> {
                cpnNm = stringAdapter.fromJson(reader)
            }
            2 -> {
                dscPtrnCd = stringAdapter.fromJson(reader)
            }
            3 -> {
                maxDscAmt = stringAdapter.fromJson(reader)
            }
            4 -> {
                countDt = intAdapter.fromJson(reader)
            }
            5 -> {
                bullet = stringAdapter.fromJson(reader)
            }
            6 -> {
                brggYn = stringAdapter.fromJson(reader)
            }
            7 -> {
                dpLink = stringAdapter.fromJson(reader)
            }
            8 -> {
                linkTyp = stringAdapter.fromJson(reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // No bit mask or reflective constructor is needed because every parameter is nullable and has
    // no default. The arguments are positional, so their order must match the data class
    // declaration.
    return MyPageCouponList(cpnId, cpnNm, dscPtrnCd, maxDscAmt, countDt, bullet, brggYn, dpLink, linkTyp)
}

override fun toJson(writer: JsonWriter, value_: MyPageCouponList?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cpnId")
    stringAdapter.toJson(writer, value_.cpnId)
    writer.name("cpnNm")
    stringAdapter.toJson(writer, value_.cpnNm)
    writer.name("dscPtrnCd")
    stringAdapter.toJson(writer, value_.dscPtrnCd)
    writer.name("maxDscAmt")
    stringAdapter.toJson(writer, value_.maxDscAmt)
    writer.name("countDt")
    intAdapter.toJson(writer, value_.countDt)
    writer.name("bullet")
    stringAdapter.toJson(writer, value_.bullet)
    writer.name("brggYn")
    stringAdapter.toJson(writer, value_.brggYn)
    writer.name("dpLink")
    stringAdapter.toJson(writer, value_.dpLink)
    writer.name("linkTyp")
    stringAdapter.toJson(writer, value_.linkTyp)
    writer.endObject()
}

override fun toString(): String {
    // Capacity 38 is exactly 21 + 16 + 1, the length of "GeneratedJsonAdapter(MyPageCouponList)".
    return buildString(38) {
        append("GeneratedJsonAdapter(").append("MyPageCouponList").append(')')
    }
}
}

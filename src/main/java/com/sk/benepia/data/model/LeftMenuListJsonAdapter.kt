/*
 * Reads and writes LeftMenuList JSON objects with Moshi through one shared String adapter. No
 * LeftMenuList field has a default, so fromJson needs no presence mask or reflective constructor.
 * Every local starts as null, and a missing key simply leaves it null. The order of names in
 * options must match the when indexes.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeftMenuListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeftMenuList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mnuId", "mnuNm",
        "mnuImgUrl", "mnuUrl", "linkTyp", "linkYn")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mnuId")

    override fun fromJson(reader: JsonReader): LeftMenuList {
        var mnuId: String? = null
        var mnuNm: String? = null
        var mnuImgUrl: String? = null
        var mnuUrl: String? = null
        var linkTyp: String? = null
        var linkYn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value.
                0 -> mnuId = stringAdapter.fromJson(reader)
                1 -> mnuNm = stringAdapter.fromJson(reader)
                2 -> mnuImgUrl = stringAdapter.fromJson(reader)
                3 -> mnuUrl = stringAdapter.fromJson(reader)
                4 -> linkTyp = stringAdapter.fromJson(reader)
                5 -> linkYn = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LeftMenuList(
            mnuId = mnuId,
            mnuNm = mnuNm,
            mnuImgUrl = mnuImgUrl,
            mnuUrl = mnuUrl,
            linkTyp = linkTyp,
            linkYn = linkYn
        )
    }

    override fun toJson(writer: JsonWriter, value_: LeftMenuList?) {
        // Writing a null object throws; nullSafe() allows one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written in this order, whatever their values.
        writer.beginObject()
        writer.name("mnuId")
        stringAdapter.toJson(writer, value_.mnuId)
        writer.name("mnuNm")
        stringAdapter.toJson(writer, value_.mnuNm)
        writer.name("mnuImgUrl")
        stringAdapter.toJson(writer, value_.mnuImgUrl)
        writer.name("mnuUrl")
        stringAdapter.toJson(writer, value_.mnuUrl)
        writer.name("linkTyp")
        stringAdapter.toJson(writer, value_.linkTyp)
        writer.name("linkYn")
        stringAdapter.toJson(writer, value_.linkYn)
        writer.endObject()
    }

    /**
     * Capacity 34 equals the length of "GeneratedJsonAdapter(LeftMenuList)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LeftMenuList").append(')')
    }
}

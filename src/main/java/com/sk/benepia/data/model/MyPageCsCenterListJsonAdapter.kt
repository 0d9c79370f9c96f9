/*
 * Parses and writes MyPageCsCenterList as a JSON object keyed mnuNm, mnuUrl and linkTyp. fromJson
 * fills the locals in any key order and skips unknown keys. Any key that is missing stays null
 * when the constructor is called. toJson emits all three keys in that fixed order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyPageCsCenterListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyPageCsCenterList>() {
    /**
     * The position in this list is the index that selectName yields for the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mnuNm", "mnuUrl", "linkTyp")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "mnuNm")

    override fun fromJson(reader: JsonReader): MyPageCsCenterList {
        reader.beginObject()
        var mnuNm: String? = null
        var mnuUrl: String? = null
        var linkTyp: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mnuNm = stringAdapter.fromJson(reader)
                }
                1 -> {
                    mnuUrl = stringAdapter.fromJson(reader)
                }
                2 -> {
                    linkTyp = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key, and skipValue drops
                    // its whole value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and must follow the declaration order of the data class.
        return MyPageCsCenterList(mnuNm, mnuUrl, linkTyp)
    }

    override fun toJson(writer: JsonWriter, value_: MyPageCsCenterList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mnuNm")
        stringAdapter.toJson(writer, value_.mnuNm)
        writer.name("mnuUrl")
        stringAdapter.toJson(writer, value_.mnuUrl)
        writer.name("linkTyp")
        stringAdapter.toJson(writer, value_.linkTyp)
        writer.endObject()
    }

    /**
     * Capacity 40 is exactly 21 + 18 + 1, the length of
     * "GeneratedJsonAdapter(MyPageCsCenterList)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MyPageCsCenterList").append(')')
    }
}

/*
 * Converts MyPageEventBannerList to and from a JSON object through Moshi's streaming reader and
 * writer. fromJson matches each key against options, decodes matched values through one shared
 * stringAdapter and builds the object once endObject has been read. toJson writes the five keys
 * back in a fixed order. Both methods rely on the order of options matching the branches of the
 * when.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyPageEventBannerListJsonAdapter(moshi: Moshi) : JsonAdapter<MyPageEventBannerList>() {

    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * without changing the when in fromJson would swap fields.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("dpRnk", "dpData", "dpLink", "linkTyp", "newDispImgPath")

    /**
     * One String adapter serves all five fields; dpRnk is only the field name handed to Moshi for
     * this lookup.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dpRnk")

    override fun fromJson(reader: JsonReader): MyPageEventBannerList {
        reader.beginObject()
        // A key that is absent from the JSON leaves its field null, and a repeated key overwrites
        // the value read earlier.
        var dpRnk: String? = null
        var dpData: String? = null
        var dpLink: String? = null
        var linkTyp: String? = null
        var newDispImgPath: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dpRnk = stringAdapter.fromJson(reader)
                1 -> dpData = stringAdapter.fromJson(reader)
                2 -> dpLink = stringAdapter.fromJson(reader)
                3 -> linkTyp = stringAdapter.fromJson(reader)
                4 -> newDispImgPath = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the reader skips
                    // the name and then its value to stay aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyPageEventBannerList(dpRnk, dpData, dpLink, linkTyp, newDispImgPath)
    }

    override fun toJson(writer: JsonWriter, value_: MyPageEventBannerList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dpRnk")
        stringAdapter.toJson(writer, value_.dpRnk)
        writer.name("dpData")
        stringAdapter.toJson(writer, value_.dpData)
        writer.name("dpLink")
        stringAdapter.toJson(writer, value_.dpLink)
        writer.name("linkTyp")
        stringAdapter.toJson(writer, value_.linkTyp)
        writer.name("newDispImgPath")
        stringAdapter.toJson(writer, value_.newDispImgPath)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 43 is the exact length of the result: a 21-character prefix, a
        // 21-character class name and one parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("MyPageEventBannerList").append(')')
        }
    }
}

/*
 * Reads and writes WalkFriendInfo as a two-key JSON object with Moshi, sharing one nullable String
 * adapter for both keys. fromJson keeps the data class defaults for absent keys, lets either value
 * be null and skips unknown keys. toJson refuses a null object and writes mobTelNo, then type.
 */
package com.sk.benepia.walk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WalkFriendInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalkFriendInfo>() {

    /**
     * The order fixes what selectName returns, 0 for mobTelNo and 1 for type, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mobTelNo",
        "type"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobTelNo")

    override fun fromJson(reader: JsonReader): WalkFriendInfo {
        reader.beginObject()

        var mobTelNo : String? = ""
        var type : String? = ""

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mobTelNo = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return WalkFriendInfo(
            mobTelNo,
            type
        )
    }

    override fun toJson(writer: JsonWriter, value: WalkFriendInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobTelNo")
        stringAdapter.toJson(writer, value.mobTelNo)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is 21 + 14 + 1, the exact length of the text appended below.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("WalkFriendInfo").append(')')
        return sb.toString()
    }
}

/*
 * Converts MyPageHealthCareInfoList to and from a JSON object through Moshi's streaming reader and
 * writer. fromJson walks the object once and routes each recognised key, by its index in options,
 * to stringAdapter or, for viewType, to integerAdapter. It constructs the object at the end.
 * toJson writes all eleven keys in the same order. Unknown keys are skipped, and missing keys stay
 * null.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyPageHealthCareInfoListJsonAdapter(moshi: Moshi) : JsonAdapter<MyPageHealthCareInfoList>() {

    /**
     * Positions 0 to 9 are the string fields and position 10 is viewType; the when in fromJson
     * relies on exactly this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "healthcareEditUrl",
        "healthcareMoveUrl",
        "name",
        "status",
        "rsvDate",
        "rsvDateDDay",
        "hpcNm",
        "per",
        "statusTxt",
        "statusBtnTxt",
        "viewType",
    )

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "healthcareEditUrl")

    /**
     * javaObjectType requests the boxed Integer adapter, so viewType can hold null.
     */
    val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "viewType")

    override fun fromJson(reader: JsonReader): MyPageHealthCareInfoList {
        reader.beginObject()
        var healthcareEditUrl: String? = null
        var healthcareMoveUrl: String? = null
        var name: String? = null
        var status: String? = null
        var rsvDate: String? = null
        var rsvDateDDay: String? = null
        var hpcNm: String? = null
        var per: String? = null
        var statusTxt: String? = null
        var statusBtnTxt: String? = null
        // Every local starts as null, so a key missing from the input yields null in the built
        // object, and a duplicate key keeps the last value read.
        var viewType: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> healthcareEditUrl = stringAdapter.fromJson(reader)
                1 -> healthcareMoveUrl = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> status = stringAdapter.fromJson(reader)
                4 -> rsvDate = stringAdapter.fromJson(reader)
                5 -> rsvDateDDay = stringAdapter.fromJson(reader)
                6 -> hpcNm = stringAdapter.fromJson(reader)
                7 -> per = stringAdapter.fromJson(reader)
                8 -> statusTxt = stringAdapter.fromJson(reader)
                9 -> statusBtnTxt = stringAdapter.fromJson(reader)
                // For example, {"viewType":2,"x":1} sets viewType to 2 and leaves the other ten
                // fields null, while x is skipped by the -1 branch.
                10 -> viewType = integerAdapter.fromJson(reader)
                -1 -> {
                    // selectName has not consumed the unmatched name, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position and must stay in the data class constructor order;
        // several share the String? type, so a swap would still compile.
        return MyPageHealthCareInfoList(
            healthcareEditUrl,
            healthcareMoveUrl,
            name,
            status,
            rsvDate,
            rsvDateDDay,
            hpcNm,
            per,
            statusTxt,
            statusBtnTxt,
            viewType
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyPageHealthCareInfoList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, even for null fields; whether a null value is actually emitted
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("healthcareEditUrl")
        stringAdapter.toJson(writer, value_.healthcareEditUrl)
        writer.name("healthcareMoveUrl")
        stringAdapter.toJson(writer, value_.healthcareMoveUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("rsvDate")
        stringAdapter.toJson(writer, value_.rsvDate)
        writer.name("rsvDateDDay")
        stringAdapter.toJson(writer, value_.rsvDateDDay)
        writer.name("hpcNm")
        stringAdapter.toJson(writer, value_.hpcNm)
        writer.name("per")
        stringAdapter.toJson(writer, value_.per)
        writer.name("statusTxt")
        stringAdapter.toJson(writer, value_.statusTxt)
        writer.name("statusBtnTxt")
        stringAdapter.toJson(writer, value_.statusBtnTxt)
        writer.name("viewType")
        integerAdapter.toJson(writer, value_.viewType)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of the result: a 21-character prefix, a 24-character class name
        // and the closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("MyPageHealthCareInfoList").append(')')
        }
    }
}

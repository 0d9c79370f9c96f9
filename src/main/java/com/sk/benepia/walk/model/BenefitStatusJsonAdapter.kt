/*
 * Converts BenefitStatus to and from JSON objects with Moshi, using a key table plus one adapter
 * per value type. fromJson starts every field at the data class default and overwrites it with
 * each recognised key as the reader streams past. It builds the object only after the closing
 * brace is consumed. toJson writes all ten keys in a fixed order.
 */
package com.sk.benepia.walk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BenefitStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenefitStatus>() {

    /**
     * Positions here are what selectName returns, and they must stay in step with branches 0 to 9
     * in fromJson; reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "regDate",
        "assnPnt",
        "doneAtt",
        "doneWk",
        "doneFr",
        "frWalkCnt",
        "walkCnt",
        "leftPnt",
        "pntUnitWalk"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val regDateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "regDate")
    /**
     * This single adapter is reused for all eight integer fields, not only assnPnt.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "assnPnt")

    override fun fromJson(reader: JsonReader): BenefitStatus {
        reader.beginObject()

        // These starting values copy the BenefitStatus defaults, so a key missing from the JSON
        // leaves what the constructor would give; for example, input {} yields every Int field as
        // 0.
        var id : String = "com.sk.benepia"
        var regDate : String? = ""
        var assnPnt : Int = 0
        var doneAtt : Int = 0
        var doneWk : Int = 0
        var doneFr : Int = 0
        var frWalkCnt : Int = 0
        var walkCnt : Int = 0
        var leftPnt : Int = 0
        var pntUnitWalk : Int = 0

        while (reader.hasNext()) {
            // A repeated key is simply assigned again, so its last occurrence wins.
            when (reader.selectName(options)) {
                // A JSON null for id or for any Int field throws through Util.unexpectedNull
                // rather than keeping the default, whereas regDate on the next line accepts null.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> regDate = regDateAdapter.fromJson(reader)
                2 -> assnPnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assnPnt", "assnPnt", reader)
                3 -> doneAtt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doneAtt", "doneAtt", reader)
                4 -> doneWk = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doneWk", "doneWk", reader)
                5 -> doneFr = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doneFr", "doneFr", reader)
                6 -> frWalkCnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frWalkCnt", "frWalkCnt", reader)
                7 -> walkCnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walkCnt", "walkCnt", reader)
                8 -> leftPnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftPnt", "leftPnt", reader)
                9 -> pntUnitWalk = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pntUnitWalk", "pntUnitWalk", reader)
                -1 -> {
                    // For an unknown key both the name and its whole value must be consumed, or
                    // the reader would not be positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BenefitStatus(
            id,
            regDate,
            assnPnt,
            doneAtt,
            doneWk,
            doneFr,
            frWalkCnt,
            walkCnt,
            leftPnt,
            pntUnitWalk
        )
    }

    override fun toJson(writer: JsonWriter, value: BenefitStatus?) {
        if (value == null) {
            // A null object is rejected outright; a caller that needs to write null must use the
            // nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and every field is always
        // emitted, including ones still at their defaults.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("regDate")
        regDateAdapter.toJson(writer, value.regDate)
        writer.name("assnPnt")
        intAdapter.toJson(writer, value.assnPnt)
        writer.name("doneAtt")
        intAdapter.toJson(writer, value.doneAtt)
        writer.name("doneWk")
        intAdapter.toJson(writer, value.doneWk)
        writer.name("doneFr")
        intAdapter.toJson(writer, value.doneFr)

        writer.name("frWalkCnt")
        intAdapter.toJson(writer, value.frWalkCnt)
        writer.name("walkCnt")
        intAdapter.toJson(writer, value.walkCnt)
        writer.name("leftPnt")
        intAdapter.toJson(writer, value.leftPnt)
        writer.name("pntUnitWalk")
        intAdapter.toJson(writer, value.pntUnitWalk)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is exactly the length of the built text: 21 for "GeneratedJsonAdapter(", 13
        // for "BenefitStatus" and 1 for the closing parenthesis.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("BenefitStatus").append(')')
        return sb.toString()
    }
}

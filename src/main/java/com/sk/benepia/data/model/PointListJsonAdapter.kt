/*
 * Converts between a JSON object and PointList. fromJson matches each key against a fixed name
 * table and reads it into a local with a shared nullable String or Int adapter. It then builds
 * PointList once the object closes. toJson writes the same eleven keys in the same order. Both
 * adapters come from the Moshi instance passed in. A key is read as text or as a number by its
 * position in the table, so the order in options and the branches of the when must stay in step.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PointListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointList>() {
    /**
     * selectName returns a key's position in this list, and positions 0 to 10 are what the when in
     * fromJson maps to properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("yyyyMm", "currentMonth", "currentMonthPnt", "lastMonth", "lastMonthPnt", "currentPointPercent", "lastPointPercent", "currentMonthSttlAmt", "lastMonthSttlAmt", "currentSttlAmtPercent", "lastSttlAmtPercent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "yyyyMm")

    /**
     * Uses the boxed Int type, so a JSON null gives null instead of failing; a fractional or
     * non-numeric value makes the read throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "lastMonthPnt")

    override fun fromJson(reader: JsonReader): PointList {
        // Every property starts as null, so a key missing from the JSON stays null in the result,
        // and a key that appears twice keeps its last value.
        var yyyyMm: String? = null
        var currentMonth: String? = null
        var currentMonthPnt: String? = null
        var lastMonth: String? = null
        var lastMonthPnt: Int? = null
        var currentPointPercent: Int? = null
        var lastPointPercent: Int? = null
        var currentMonthSttlAmt: Int? = null
        var lastMonthSttlAmt: Int? = null
        var currentSttlAmtPercent: Int? = null
        var lastSttlAmtPercent: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> yyyyMm = this.nullableStringAdapter.fromJson(reader)
                1 -> currentMonth = this.nullableStringAdapter.fromJson(reader)
                2 -> currentMonthPnt = this.nullableStringAdapter.fromJson(reader)
                3 -> lastMonth = this.nullableStringAdapter.fromJson(reader)
                4 -> lastMonthPnt = this.nullableIntAdapter.fromJson(reader)
                5 -> currentPointPercent = this.nullableIntAdapter.fromJson(reader)
                6 -> lastPointPercent = this.nullableIntAdapter.fromJson(reader)
                7 -> currentMonthSttlAmt = this.nullableIntAdapter.fromJson(reader)
                8 -> lastMonthSttlAmt = this.nullableIntAdapter.fromJson(reader)
                9 -> currentSttlAmtPercent = this.nullableIntAdapter.fromJson(reader)
                10 -> lastSttlAmtPercent = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the key is not in options; selectName has not consumed it, so the
                    // name is skipped before its value and the unknown pair is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointList(yyyyMm=yyyyMm, currentMonth=currentMonth, currentMonthPnt=currentMonthPnt, 
        lastMonth=lastMonth, lastMonthPnt=lastMonthPnt, currentPointPercent=currentPointPercent, 
        lastPointPercent=lastPointPercent, currentMonthSttlAmt=currentMonthSttlAmt, 
        lastMonthSttlAmt=lastMonthSttlAmt, currentSttlAmtPercent=currentSttlAmtPercent, lastSttlAmtPercent=lastSttlAmtPercent)
    }

    override fun toJson(writer: JsonWriter, value: PointList?) {
        // A null PointList is rejected instead of being written as null; wrapping the adapter with
        // nullSafe handles that case. Null properties go through writer.nullValue, so whether they
        // appear depends on the writer's serializeNulls setting.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("yyyyMm")
        this.nullableStringAdapter.toJson(writer, value.yyyyMm)
        writer.name("currentMonth")
        this.nullableStringAdapter.toJson(writer, value.currentMonth)
        writer.name("currentMonthPnt")
        this.nullableStringAdapter.toJson(writer, value.currentMonthPnt)
        writer.name("lastMonth")
        this.nullableStringAdapter.toJson(writer, value.lastMonth)
        writer.name("lastMonthPnt")
        this.nullableIntAdapter.toJson(writer, value.lastMonthPnt)
        writer.name("currentPointPercent")
        this.nullableIntAdapter.toJson(writer, value.currentPointPercent)
        writer.name("lastPointPercent")
        this.nullableIntAdapter.toJson(writer, value.lastPointPercent)
        writer.name("currentMonthSttlAmt")
        this.nullableIntAdapter.toJson(writer, value.currentMonthSttlAmt)
        writer.name("lastMonthSttlAmt")
        this.nullableIntAdapter.toJson(writer, value.lastMonthSttlAmt)
        writer.name("currentSttlAmtPercent")
        this.nullableIntAdapter.toJson(writer, value.currentSttlAmtPercent)
        writer.name("lastSttlAmtPercent")
        this.nullableIntAdapter.toJson(writer, value.lastSttlAmtPercent)
        writer.endObject()
    }

    /**
     * Returns the label GeneratedJsonAdapter(PointList); 31 is only the builder's starting
     * capacity.
     */
    override fun toString(): String {
        return StringBuilder(31).run { 
            append("GeneratedJsonAdapter(")
            append("PointList")
            append(')')
            toString()
        }
    }
}

/*
 * Reads and writes RightBottomMenuList as a flat JSON object whose six keys are all nullable
 * strings, sharing one String adapter from the given Moshi. fromJson collects each known key into
 * a local, skips the rest and constructs the object after endObject. toJson emits the keys in the
 * same order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RightBottomMenuListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RightBottomMenuList>() {
    /**
     * selectName returns indexes 0 to 5 in this order, which the when in fromJson relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mnuId", "mnuNm", "mnuImgUrl", "mnuUrl", "dispYn", "linkTyp")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "mnuId")

    override fun fromJson(reader: JsonReader): RightBottomMenuList {
        // A missing key and an explicit JSON null both leave the property null, and no key is
        // required, so {} gives an instance with all six properties null.
        var mnuId: String? = null
        var mnuNm: String? = null
        var mnuImgUrl: String? = null
        var mnuUrl: String? = null
        var dispYn: String? = null
        var linkTyp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> mnuId = this.nullableStringAdapter.fromJson(reader)
                1 -> mnuNm = this.nullableStringAdapter.fromJson(reader)
                2 -> mnuImgUrl = this.nullableStringAdapter.fromJson(reader)
                3 -> mnuUrl = this.nullableStringAdapter.fromJson(reader)
                4 -> dispYn = this.nullableStringAdapter.fromJson(reader)
                5 -> linkTyp = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // This is an unknown key that selectName did not consume, so skipName and then
                    // skipValue discard the pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RightBottomMenuList(mnuId=mnuId, mnuNm=mnuNm, mnuImgUrl=mnuImgUrl, 
        mnuUrl=mnuUrl, dispYn=dispYn, linkTyp=linkTyp)
    }

    override fun toJson(writer: JsonWriter, value: RightBottomMenuList?) {
        // A null object is rejected instead of being written as JSON null; wrap the adapter with
        // nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mnuId")
        this.nullableStringAdapter.toJson(writer, value.mnuId)
        writer.name("mnuNm")
        this.nullableStringAdapter.toJson(writer, value.mnuNm)
        writer.name("mnuImgUrl")
        this.nullableStringAdapter.toJson(writer, value.mnuImgUrl)
        writer.name("mnuUrl")
        this.nullableStringAdapter.toJson(writer, value.mnuUrl)
        writer.name("dispYn")
        this.nullableStringAdapter.toJson(writer, value.dispYn)
        writer.name("linkTyp")
        this.nullableStringAdapter.toJson(writer, value.linkTyp)
        writer.endObject()
    }

    /**
     * Describes the adapter as GeneratedJsonAdapter(RightBottomMenuList).
     */
    override fun toString(): String {
        return StringBuilder(41).run { 
            append("GeneratedJsonAdapter(")
            append("RightBottomMenuList")
            append(')')
            toString()
        }
    }
}

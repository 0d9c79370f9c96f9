/*
 * Reads and writes BrandEventList as a JSON object through Moshi. fromJson walks the object's
 * names and matches each one against options by index. It decodes each matched value with the
 * shared string adapter, skips unknown names, and then builds the object. toJson writes the three
 * names in a fixed order. Both methods depend on the index order of options lining up with the
 * when branches.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrandEventListJsonAdapter(moshi: Moshi) : JsonAdapter<BrandEventList>() {
    /**
     * selectName returns the position in this list or -1, so reordering these names would route
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imgPath", "bnrUrl",
            "linkTyp")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(),
            "imgPath")

    /**
     * A key absent from the input leaves its field null, and a repeated key overwrites the earlier
     * value; for example, two imgPath entries keep the second.
     */
    public override fun fromJson(reader: JsonReader): BrandEventList {
        var imgPath: String? = null
        var bnrUrl: String? = null
        var linkTyp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> imgPath = this.stringAdapter.fromJson(reader)
                1 -> bnrUrl = this.stringAdapter.fromJson(reader)
                2 -> linkTyp = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrandEventList(
                imgPath = imgPath,
                bnrUrl = bnrUrl,
                linkTyp = linkTyp
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BrandEventList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imgPath")
        this.stringAdapter.toJson(writer, value_.imgPath)
        writer.name("bnrUrl")
        this.stringAdapter.toJson(writer, value_.bnrUrl)
        writer.name("linkTyp")
        this.stringAdapter.toJson(writer, value_.linkTyp)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("BrandEventList").append(')')
        }
    }
}

/*
 * Converts MyPageBeneFitLetter to and from a JSON object with the keys dpLink, custSeq, linkTyp
 * and dpData. fromJson reads the keys in any order and records in a bit mask which ones appeared.
 * If all four appeared it calls the primary constructor; otherwise it calls the default-argument
 * constructor so that missing keys keep their "" defaults. toJson writes the four keys in a fixed
 * order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyPageBeneFitLetterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyPageBeneFitLetter>() {
    /**
     * The position of each name here is the index that selectName returns, so it must stay in step
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dpLink", "custSeq", "linkTyp",
        "dpData")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "dpLink")

    /**
     * Filled on the first object that lacks a key; concurrent callers may each look the
     * constructor up and store an equivalent one.
     */
    @Volatile
    private var constructorCache: Constructor<MyPageBeneFitLetter>? = null

    override fun fromJson(reader: JsonReader): MyPageBeneFitLetter {
        var dpLink: String? = null
        var custSeq: String? = null
        var linkTyp: String? = null
        var dpData: String? = null
        // Starts with every bit set, and each key read clears its own bit (dpLink 1, custSeq 2,
        // linkTyp 4, dpData 8), so a bit still set marks a missing key. An explicit JSON null
        // still clears the bit, which gives null rather than "".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dpLink = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    custSeq = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    linkTyp = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    dpData = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Both calls are needed here: skipName drops the unmatched key and skipValue
                    // drops its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning every key was present. If only dpLink
        // was read, the mask is -2 and the else branch runs.
        if (mask0 == -16) {
            return MyPageBeneFitLetter(
                dpLink = dpLink,
                custSeq = custSeq,
                linkTyp = linkTyp,
                dpData = dpData
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache ?:
                    MyPageBeneFitLetter::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // The trailing mask tells the Kotlin default-argument constructor which parameters to
            // replace with their "" defaults, and the null fills its marker parameter.
            return localConstructor.newInstance(
                dpLink,
                custSeq,
                linkTyp,
                dpData,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MyPageBeneFitLetter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dpLink")
        stringAdapter.toJson(writer, value_.dpLink)
        writer.name("custSeq")
        stringAdapter.toJson(writer, value_.custSeq)
        writer.name("linkTyp")
        stringAdapter.toJson(writer, value_.linkTyp)
        writer.name("dpData")
        stringAdapter.toJson(writer, value_.dpData)
        writer.endObject()
    }

    /**
     * Capacity 41 is exactly 21 + 19 + 1, the length of the resulting
     * "GeneratedJsonAdapter(MyPageBeneFitLetter)".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MyPageBeneFitLetter").append(')')
    }
}

/*
 * Converts IntroBrand objects to and from JSON objects with Moshi. fromJson reads the object once
 * and matches each key to an index in options. It reads each value through the shared String
 * adapter and clears one mask bit for each key it finds. The mask then decides between two
 * constructors: the primary one, or a cached reflective constructor that fills absent fields with
 * their declared defaults. toJson writes all ten keys in one fixed order. The options list, the
 * when indexes and the mask bits must stay in the same order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IntroBrandJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IntroBrand>() {
    /**
     * Index i of this list is case i in fromJson and bit i of the mask, so inserting or reordering
     * a name means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imgPath", "lnkDspCd",
        "webUrl", "androidUrl", "iosUrl", "logoPath", "brdNm", "androidUrlSch", "iosUrlSch",
        "webUrlLinkTyp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imgPath")

    @Volatile
    private var cachedConstructor: Constructor<IntroBrand>? = null

    override fun fromJson(reader: JsonReader): IntroBrand {
        var imgPath: String? = ""
        var lnkDspCd: String? = ""
        var webUrl: String? = ""
        var androidUrl: String? = ""
        var iosUrl: String? = ""
        var logoPath: String? = ""
        var brdNm: String? = ""
        var androidUrlSch: String? = ""
        var iosUrlSch: String? = ""
        var webUrlLinkTyp: String? = ""
        // Starts with all 32 bits set, and each key read clears its bit, so any bit still set
        // among the low ten marks a field absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key repeated in the JSON is read again, and the last value wins.
                    imgPath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    lnkDspCd = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    webUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    androidUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    iosUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    logoPath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    brdNm = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    androidUrlSch = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    iosUrlSch = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    webUrlLinkTyp = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC00 is -1 with the low ten bits cleared, meaning every field was present, so the
        // primary constructor is called with no defaults needed.
        return if (mask0 == 0xFFFFFC00.toInt())  {
            IntroBrand(
                imgPath = imgPath,
                lnkDspCd = lnkDspCd,
                webUrl = webUrl,
                androidUrl = androidUrl,
                iosUrl = iosUrl,
                logoPath = logoPath,
                brdNm = brdNm,
                androidUrlSch = androidUrlSch,
                iosUrlSch = iosUrlSch,
                webUrlLinkTyp = webUrlLinkTyp)
        } else {
            // Example: JSON with only imgPath and brdNm leaves mask0 at 0xFFFFFFBE (bits 0 and 6
            // cleared), so the other eight fields take their default "" through this constructor.
            val localConstructor = cachedConstructor
            val constructor: Constructor<IntroBrand> = localConstructor ?:
            IntroBrand::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                cachedConstructor = it
            }
            // The Int argument is the mask Kotlin's defaults constructor checks to replace each
            // flagged argument with its default, so the initial "" locals for absent fields are
            // not used; the marker argument is passed as null.
            return constructor.newInstance(
                imgPath,
                lnkDspCd,
                webUrl,
                androidUrl,
                iosUrl,
                logoPath,
                brdNm,
                androidUrlSch,
                iosUrlSch,
                webUrlLinkTyp,
                mask0,
                null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value_: IntroBrand?) {
        // A null object is rejected outright; wrapping this adapter with nullSafe() is what allows
        // one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imgPath")
        stringAdapter.toJson(writer, value_.imgPath)
        writer.name("lnkDspCd")
        stringAdapter.toJson(writer, value_.lnkDspCd)
        writer.name("webUrl")
        stringAdapter.toJson(writer, value_.webUrl)
        writer.name("androidUrl")
        stringAdapter.toJson(writer, value_.androidUrl)
        writer.name("iosUrl")
        stringAdapter.toJson(writer, value_.iosUrl)
        writer.name("logoPath")
        stringAdapter.toJson(writer, value_.logoPath)
        writer.name("brdNm")
        stringAdapter.toJson(writer, value_.brdNm)
        writer.name("androidUrlSch")
        stringAdapter.toJson(writer, value_.androidUrlSch)
        writer.name("iosUrlSch")
        stringAdapter.toJson(writer, value_.iosUrlSch)
        writer.name("webUrlLinkTyp")
        stringAdapter.toJson(writer, value_.webUrlLinkTyp)
        writer.endObject()
    }

    /**
     * Capacity 32 is exactly the length of "GeneratedJsonAdapter(IntroBrand)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("IntroBrand").append(')')
    }
}

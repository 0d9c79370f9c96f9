/*
 * Reads and writes RightMiddleMenuList JSON while keeping the class's default for dispYn. Seven
 * keys are nullable strings. dispYn uses a non-null String adapter, and a bit mask records whether
 * it was read. If it was read, fromJson calls the constructor directly; if not, it reflectively
 * calls Kotlin's default-argument constructor so the class supplies "Y".
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RightMiddleMenuListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RightMiddleMenuList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mnuId", "mnuNm", "mnuUrl", "mnuTitle", "mnuFormat", "linkTyp", "count", "dispYn")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "mnuId")

    /**
     * Same String type as nullableStringAdapter, but fromJson treats a null result as an error
     * because dispYn cannot be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "dispYn")

    /**
     * Caches the default-argument constructor after its first reflective lookup; Volatile makes
     * the cached value visible across threads, and threads racing on first use just look it up
     * more than once.
     */
    @Volatile
    private var constructorRef: Constructor<RightMiddleMenuList>? = null

    override fun fromJson(reader: JsonReader): RightMiddleMenuList {
        var mnuId: String? = null
        var mnuNm: String? = null
        var mnuUrl: String? = null
        var mnuTitle: String? = null
        var mnuFormat: String? = null
        var linkTyp: String? = null
        var count: String? = null
        var dispYn: String? = null
        // A set bit n means parameter n takes its default; -1 sets every bit, and only bit 7
        // (dispYn) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> mnuId = this.nullableStringAdapter.fromJson(reader)
                1 -> mnuNm = this.nullableStringAdapter.fromJson(reader)
                2 -> mnuUrl = this.nullableStringAdapter.fromJson(reader)
                3 -> mnuTitle = this.nullableStringAdapter.fromJson(reader)
                4 -> mnuFormat = this.nullableStringAdapter.fromJson(reader)
                5 -> linkTyp = this.nullableStringAdapter.fromJson(reader)
                6 -> count = this.nullableStringAdapter.fromJson(reader)
                7 -> {
                    // An explicit JSON null for dispYn throws a JsonDataException naming the key
                    // instead of falling back to "Y"; -129 is -1 with bit 7 (value 128) cleared,
                    // which marks dispYn as supplied.
                    dispYn = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispYn", "dispYn", reader)
                    mask0 = mask0 and -129
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"mnuId":"A","dispYn":"N"} leaves mask0 at -129 and takes the direct path,
        // while {"mnuId":"A"} leaves it at -1, so the reflective path runs and dispYn becomes "Y".
        if (mask0 == -129) {
            // The cast holds because mask0 only equals -129 after dispYn was read as non-null.
            return RightMiddleMenuList(mnuId=mnuId, mnuNm=mnuNm, mnuUrl=mnuUrl, mnuTitle=mnuTitle, 
            mnuFormat=mnuFormat, linkTyp=linkTyp, count=count, dispYn=dispYn as String)
        } else {
            // Parameters are eight Strings, the int mask and the default-constructor marker; null
            // is passed for the marker, and mask bits for parameters without defaults have no
            // effect.
            val localConstructor: Constructor<RightMiddleMenuList> = this.constructorRef ?:
                RightMiddleMenuList::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(mnuId, mnuNm, mnuUrl, mnuTitle, mnuFormat, linkTyp, 
                count, dispYn, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RightMiddleMenuList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mnuId")
        this.nullableStringAdapter.toJson(writer, value.mnuId)
        writer.name("mnuNm")
        this.nullableStringAdapter.toJson(writer, value.mnuNm)
        writer.name("mnuUrl")
        this.nullableStringAdapter.toJson(writer, value.mnuUrl)
        writer.name("mnuTitle")
        this.nullableStringAdapter.toJson(writer, value.mnuTitle)
        writer.name("mnuFormat")
        this.nullableStringAdapter.toJson(writer, value.mnuFormat)
        writer.name("linkTyp")
        this.nullableStringAdapter.toJson(writer, value.linkTyp)
        writer.name("count")
        this.nullableStringAdapter.toJson(writer, value.count)
        writer.name("dispYn")
        this.stringAdapter.toJson(writer, value.dispYn)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(41).run { 
            append("GeneratedJsonAdapter(")
            append("RightMiddleMenuList")
            append(')')
            toString()
        }
    }
}

/*
 * Reads and writes GnbMnuList as a JSON object with an integer id and five string fields. fromJson
 * matches names by options index, clears a mask bit for each name seen and rejects a null id. It
 * then builds the object directly when all six names appeared, or otherwise through a cached
 * reflective call to the defaults constructor. toJson emits all six names in options order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GnbMnuListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GnbMnuList>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "mnuId", "mnuNm", "mnuImgUrl",
        "mnuUrl", "newBadgeFg"
    )

    /**
     * Adapter for the primitive Int, so a JSON null for id comes back as null and is turned into
     * an error in the read branch.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mnuId")

    @Volatile
    private var constructorCache: Constructor<GnbMnuList>? = null

    override fun fromJson(reader: JsonReader): GnbMnuList {
        // Starts at 0 rather than null so the reflective path can pass a non-null value for the
        // primitive parameter when id is absent; its bit then stays set and the class default is
        // used instead.
        var id: Int? = 0
        var mnuId: String? = null
        var mnuNm: String? = null
        var mnuImgUrl: String? = null
        var mnuUrl: String? = null
        var newBadgeFg: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null for id is refused here, naming the field and reader path,
                    // because the constructor parameter is a non-null Int.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    mnuId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    mnuNm = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                  mnuImgUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                   mnuUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                  newBadgeFg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // Six fields clear the low six bits, giving 0xffffffc0 only when every name was read,
        // which also means id came from the JSON and the !! cannot fail.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are present.
            return GnbMnuList(
                id = id!!,
                mnuId = mnuId,
                mnuNm = mnuNm,
                mnuImgUrl = mnuImgUrl,
                mnuUrl = mnuUrl,
                newBadgeFg = newBadgeFg,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<GnbMnuList> = this.constructorCache ?:
                GnbMnuList::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorCache = it }
            // For example, {"id":3,"mnuNm":"x"} clears bits 0 and 2, giving 0xfffffffa. Here id is
            // 3 and mnuNm is "x", while mnuId, mnuImgUrl, mnuUrl and newBadgeFg take their
            // defaults of "".
            return localConstructor.newInstance(
                id,
                mnuId,
                mnuNm,
                mnuImgUrl,
                mnuUrl,
                newBadgeFg,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GnbMnuList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The id is written first, then the five strings, in the same order as options, so each
        // name read back maps to the same index.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("mnuId")
        stringAdapter.toJson(writer, value_.mnuId)
        writer.name("mnuNm")
        stringAdapter.toJson(writer, value_.mnuNm)
        writer.name("mnuImgUrl")
        stringAdapter.toJson(writer, value_.mnuImgUrl)
        writer.name("mnuUrl")
        stringAdapter.toJson(writer, value_.mnuUrl)
        writer.name("newBadgeFg")
        stringAdapter.toJson(writer, value_.newBadgeFg)
        writer.endObject()
    }

    /**
     * 32 is the exact length of GeneratedJsonAdapter(GnbMnuList).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GnbMnuList").append(')') }
}

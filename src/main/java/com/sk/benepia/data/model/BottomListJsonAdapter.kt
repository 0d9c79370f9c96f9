/*
 * Converts BottomList objects to and from JSON objects with Moshi. fromJson matches each name
 * against options, reads its value with the adapter for its type, and clears one bit of a mask for
 * each field it sees. The mask then picks between the primary constructor and a reflected
 * constructor that takes class defaults for the absent fields. toJson writes all nine names in a
 * fixed order, and constructorRef keeps the reflected constructor between calls.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BottomListJsonAdapter(moshi: Moshi) : JsonAdapter<BottomList>() {
    /**
     * selectName returns indices in this order, from id as 0 to imgResourceID as 8, and the when
     * branches in fromJson must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "imgUrl", "mnuId", "mnuNm", "mnuMsg", "mnuUrl", "linkTyp", "selectedImgUrl",
            "imgResourceID")

    /**
     * This adapter is for the primitive id; fromJson rejects a null result through
     * Util.unexpectedNull rather than storing it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "imgUrl")

    /**
     * This is the boxed Int adapter, so imgResourceID, unlike id, can come back as null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "imgResourceID")

    @Volatile
    private var constructorRef: Constructor<BottomList>? = null

    override fun fromJson(reader: JsonReader): BottomList {
        var id: Int? = 0
        var imgUrl: String? = null
        var mnuId: String? = null
        var mnuNm: String? = null
        var mnuMsg: String? = null
        var mnuUrl: String? = null
        var linkTyp: String? = null
        var selectedImgUrl: String? = null
        var imgResourceID: Int? = null
        // Every bit starts set; bit n belongs to option n and is cleared once that name is read,
        // so a bit still set means the field was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped along with their values; a repeated name is read again,
            // overwrites the earlier value and clears a bit that is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    imgUrl = stringAdapter.fromJson(reader)
                    // The bit is cleared whatever value was read, so an explicit JSON null stays
                    // null and does not fall back to the "" default.
                    mask = mask and 2.inv()
                }
                2 -> {
                    mnuId = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    mnuNm = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    mnuMsg = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    mnuUrl = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    linkTyp = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    selectedImgUrl = stringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    imgResourceID = integerAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is -1 with the low nine bits cleared, meaning all nine names were present.
        // For example, {"id":3,"mnuNm":"x"} clears only bits 0 and 3 and leaves 0xFFFFFFF6, so the
        // else path gives the other seven properties "" or 0.
        if (mask == 0xFFFFFE00.toInt()) {
            return BottomList(
                    id = id!!,
                    imgUrl = imgUrl,
                    mnuId = mnuId,
                    mnuNm = mnuNm,
                    mnuMsg = mnuMsg,
                    mnuUrl = mnuUrl,
                    linkTyp = linkTyp,
                    selectedImgUrl = selectedImgUrl,
                    imgResourceID = imgResourceID
            )
        } else {
            // The parameters are the nine property types, then the Int mask, then the marker, in
            // that order; a signature that differs from the class makes the lookup throw
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BottomList> = this.constructorRef ?:
                    BottomList::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // A set mask bit makes the constructor ignore the passed value and use the declared
            // default, so the placeholder nulls never reach the object; the trailing null fills
            // the marker slot.
            return localConstructor.newInstance(id, imgUrl, mnuId, mnuNm, mnuMsg, mnuUrl, linkTyp,
                    selectedImgUrl, imgResourceID, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BottomList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in options order, so fromJson reads the output back into the same
        // fields; whether null values appear depends on the writer's settings.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("imgUrl")
        stringAdapter.toJson(writer, value_.imgUrl)
        writer.name("mnuId")
        stringAdapter.toJson(writer, value_.mnuId)
        writer.name("mnuNm")
        stringAdapter.toJson(writer, value_.mnuNm)
        writer.name("mnuMsg")
        stringAdapter.toJson(writer, value_.mnuMsg)
        writer.name("mnuUrl")
        stringAdapter.toJson(writer, value_.mnuUrl)
        writer.name("linkTyp")
        stringAdapter.toJson(writer, value_.linkTyp)
        writer.name("selectedImgUrl")
        stringAdapter.toJson(writer, value_.selectedImgUrl)
        writer.name("imgResourceID")
        integerAdapter.toJson(writer, value_.imgResourceID)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 is the exact length of "GeneratedJsonAdapter(BottomList)".
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("BottomList").append(')')
        }
    }
}

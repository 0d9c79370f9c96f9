/*
 * Converts BrggBottomList to and from JSON. fromJson reads the object key by key and records in a
 * bitmask which of the thirteen properties were present. When every key was seen, it calls the
 * primary constructor. Otherwise it calls Kotlin's default-argument constructor, which it looks up
 * by reflection once and then caches, so absent keys keep the data class defaults. toJson writes
 * all thirteen names in a fixed order, using adapters taken from the Moshi instance passed in.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrggBottomListJsonAdapter(moshi: Moshi) : JsonAdapter<BrggBottomList>() {
    /**
     * The order of names fixes the index that selectName returns, and both the when branches and
     * the mask bits in fromJson depend on that index. Reordering or inserting a name means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "brdId", "bizcoId", "brdNm", "brdTag", "bgCol", "newDispImgPath", "brdFixYn", "dscRate",
        "barcodeYn", "widYn", "imgResourceID", "itemType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "brdId")

    /**
     * Uses the boxed Integer type so that imgResourceID and itemType can hold null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "imgResourceID")

    /**
     * Set the first time an object arrives with a key missing. It is volatile so other threads see
     * the cached lookup, and a race only repeats the reflective lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<BrggBottomList>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BrggBottomList").append(')')
    }

    override fun fromJson(reader: JsonReader): BrggBottomList? {
        var id: Int? = 0
        var brdId: String? = null
        var bizcoId: String? = null
        var brdNm: String? = null
        var brdTag: String? = null
        var bgCol: String? = null
        var newDispImgPath: String? = null
        var brdFixYn: String? = null
        var dscRate: String? = null
        var barcodeYn: String? = null
        var widYn: String? = null
        var imgResourceID: Int? = null
        var itemType: Int? = null
        // Starts with all bits set. Bit n is cleared when the name at index n in options is read,
        // so a set bit marks a property absent from the JSON.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = intAdapter.fromJson(reader)
                    // id is non-null in the class, so an explicit JSON null fails with an
                    // exception naming id instead of falling back to the default.
                    if (value == null) {
                        throw Util.unexpectedNull("id", "id",
                            reader)
                    } else {
                        id = value
                    }
                    mask = mask and 0xfffffffe.toInt()
                  }
                1 -> {
                    // An explicit JSON null is kept and still clears the bit, so {"brdId":null}
                    // yields brdId == null, while a missing brdId yields the default empty string.
                    brdId = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                  }
                2 -> {
                    bizcoId = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                  }
                3 -> {
                    brdNm = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                  }
                4 -> {
                    brdTag = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                  }
                5 -> {
                    bgCol = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                  }
                6 -> {
                    newDispImgPath = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                  }
                7 -> {
                    brdFixYn = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                  }
                8 -> {
                    dscRate = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                  }
                9 -> {
                    barcodeYn = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                  }
                10 -> {
                    widYn = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                  }
                11 -> {
                    imgResourceID = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                  }
                12 -> {
                    itemType = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                  }
                else -> { }
            }
          }
        reader.endObject()
        // 0xffffe000 is the all-ones mask with its low thirteen bits cleared, meaning every key
        // was seen. For example, JSON lacking only itemType leaves bit 12 set, giving 0xfffff000,
        // and control falls through to the default-argument constructor.
        if (mask == 0xffffe000.toInt()) {
            return BrggBottomList(
                id = id!!,
                brdId = brdId,
                bizcoId = bizcoId,
                brdNm = brdNm,
                brdTag = brdTag,
                bgCol = bgCol,
                newDispImgPath = newDispImgPath,
                brdFixYn = brdFixYn,
                dscRate = dscRate,
                barcodeYn = barcodeYn,
                widYn = widYn,
                imgResourceID = imgResourceID,
                itemType = itemType)
          }
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // This is the default-argument constructor's signature: the thirteen property types,
            // then an int whose set bits select defaults, then a marker. It must match the
            // property list exactly.
            localConstructor =
                BrggBottomList::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Integer::class.java, Integer::class.java, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstructor = localConstructor
          }
        // Each set bit in mask makes the constructor use that property's default and ignore the
        // local passed in the same position. The trailing null fills the marker slot.
        val result = localConstructor.newInstance(id, brdId, bizcoId, brdNm, brdTag, bgCol,
            newDispImgPath, brdFixYn, dscRate, barcodeYn, widYn, imgResourceID, itemType, mask,
            null)
        return result
      }

    override fun toJson(writer: JsonWriter, value_: BrggBottomList?) {
        // A null object is rejected here; callers needing null support must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
          }
        // Every call writes all thirteen names in this order, including properties that hold null;
        // how a null is emitted is decided by the writer.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("brdId")
        stringAdapter.toJson(writer, value_.brdId)
        writer.name("bizcoId")
        stringAdapter.toJson(writer, value_.bizcoId)
        writer.name("brdNm")
        stringAdapter.toJson(writer, value_.brdNm)
        writer.name("brdTag")
        stringAdapter.toJson(writer, value_.brdTag)
        writer.name("bgCol")
        stringAdapter.toJson(writer, value_.bgCol)
        writer.name("newDispImgPath")
        stringAdapter.toJson(writer, value_.newDispImgPath)
        writer.name("brdFixYn")
        stringAdapter.toJson(writer, value_.brdFixYn)
        writer.name("dscRate")
        stringAdapter.toJson(writer, value_.dscRate)
        writer.name("barcodeYn")
        stringAdapter.toJson(writer, value_.barcodeYn)
        writer.name("widYn")
        stringAdapter.toJson(writer, value_.widYn)
        writer.name("imgResourceID")
        integerAdapter.toJson(writer, value_.imgResourceID)
        writer.name("itemType")
        integerAdapter.toJson(writer, value_.itemType)
        writer.endObject()
      }
  }

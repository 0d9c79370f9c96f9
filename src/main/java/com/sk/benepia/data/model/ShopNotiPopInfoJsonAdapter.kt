/*
 * Converts ShopNotiPopInfo to and from a JSON object with eight string keys. fromJson reads keys
 * in any order and records in a bit mask which ones appeared. When all eight are present, it calls
 * the normal constructor. Otherwise it uses Kotlin's synthetic defaults constructor, found by
 * reflection and cached, so any missing key takes the class default. toJson writes all eight keys
 * in a fixed order, so the key list, the when branches and the bit positions must all stay
 * aligned.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ShopNotiPop - Json Adapter
 */
class ShopNotiPopInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ShopNotiPopInfo>() {
    /**
     * selectName returns an index into this list, so index n must match branch n in fromJson and
     * the bit n that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dpNm", "dpLink", "brdId",
            "linkTyp", "popTyp", "popData", "dpOnedayYn", "dpContsDataNo")

    /**
     * All eight properties are String?, so this one adapter serves every key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "dpNm")

    /**
     * Filled on the first fromJson call that has missing keys. It is volatile so a constructor
     * stored by one thread is seen by others; concurrent first calls just look it up again and get
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ShopNotiPopInfo>? = null

    override fun toString(): String {
        return StringBuilder(37).apply { append("GeneratedJsonAdapter(").append("ShopNotiPopInfo").
        append(')') }.toString()
    }

    /**
     * The reader must be positioned at the start of an object; the whole object, including unknown
     * keys, is consumed.
     */
    override fun fromJson(reader: JsonReader): ShopNotiPopInfo = reader.run {
        beginObject()
        var dpNm: String? = null
        var dpLink: String? = null
        var brdId: String? = null
        var linkTyp: String? = null
        var popTyp: String? = null
        var popData: String? = null
        var dpOnedayYn: String? = null
        var dpContsDataNo: String? = null
        // Each bit cleared marks a property read from JSON; set bits take the default value.
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    dpNm = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    dpLink = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    brdId = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    linkTyp = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    popTyp = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    popData = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    dpOnedayYn = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    dpContsDataNo = stringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                -1 -> {
                    // A -1 from selectName means the name is not in options, so its name and value
                    // are both discarded.
                    skipName()
                    skipValue()
                }

                else -> Unit
            }
        }
        endObject()
        // -256 is 0xFFFFFF00: all eight low bits are cleared, meaning every key appeared. For
        // example, JSON lacking only popData leaves bit 5 set, giving -224, so the reflective path
        // runs.
        if (mask0 == -256) {
            ShopNotiPopInfo(dpNm = dpNm, dpLink = dpLink, brdId = brdId, linkTyp = linkTyp,
                    popTyp = popTyp, popData = popData, dpOnedayYn = dpOnedayYn,
                    dpContsDataNo = dpContsDataNo)
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The synthetic constructor takes the eight values, then the mask whose set bits
                // select the defaults, then a marker argument.
                constructor = ShopNotiPopInfo::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this@ShopNotiPopInfoJsonAdapter.constructorRef = constructor
            }
            // Absent keys pass null here, but their set mask bits make the constructor substitute
            // the "" defaults; the trailing null fills the marker slot.
            constructor.newInstance(dpNm, dpLink, brdId, linkTyp, popTyp, popData, dpOnedayYn,
                    dpContsDataNo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShopNotiPopInfo?) {
        writer.run {
            // Only non-null values are accepted here; callers needing null support must use
            // nullSafe(), as the message says.
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // Every key is written on each call, in the same order as options, whatever the
            // property values are.
            beginObject()
            name("dpNm")
            stringAdapter.toJson(this, value.dpNm)
            name("dpLink")
            stringAdapter.toJson(this, value.dpLink)
            name("brdId")
            stringAdapter.toJson(this, value.brdId)
            name("linkTyp")
            stringAdapter.toJson(this, value.linkTyp)
            name("popTyp")
            stringAdapter.toJson(this, value.popTyp)
            name("popData")
            stringAdapter.toJson(this, value.popData)
            name("dpOnedayYn")
            stringAdapter.toJson(this, value.dpOnedayYn)
            name("dpContsDataNo")
            stringAdapter.toJson(this, value.dpContsDataNo)
            endObject()
        }
    }

}

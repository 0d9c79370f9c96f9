/*
 * Maps AppUpdVerChk to and from a JSON object with four string keys, using one nullable String
 * adapter for all of them. fromJson clears one mask bit per key it finds and uses the primary
 * constructor only when all four keys appeared. Otherwise a reflective default-argument
 * constructor, cached in a field, fills each missing key with the empty-string default declared in
 * AppUpdVerChk. toJson always writes the four keys in list order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 앱업데이트 버전체크
 */
public class AppUpdVerChkJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdVerChk>() {
    /**
     * This order fixes the when indexes 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("osTyp", "minVer", "maxVer",
            "dispMsg")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "osTyp")

    @Volatile
    private var constructorRef: Constructor<AppUpdVerChk>? = null

    /**
     * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "AppUpdVerChk" + 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AppUpdVerChk").append(')')
    }

    override fun fromJson(reader: JsonReader): AppUpdVerChk {
        var osTyp: String? = null
        var minVer: String? = null
        var maxVer: String? = null
        var dispMsg: String? = null
        // Every bit starts set; bit n is cleared when key n is present, whether or not its value
        // is null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    osTyp = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    minVer = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    maxVer = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    dispMsg = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 clears only bits 0 to 3. For example, {"osTyp":"A","minVer":null} gives
        // 0xFFFFFFFC: the else branch runs, minVer stays null, and maxVer and dispMsg get their
        // declared defaults.
        if (mask == 0xFFFFFFF0.toInt()) {
            return AppUpdVerChk(
                    osTyp = osTyp,
                    minVer = minVer,
                    maxVer = maxVer,
                    dispMsg = dispMsg,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Four Strings, then the Int mask, then the marker class, matching Kotlin's
                // default-argument constructor for this class.
                localConstructor = AppUpdVerChk::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            // The null fills the marker slot; the bits still set in the mask pick which parameters
            // take their defaults.
            return localConstructor.newInstance(osTyp, minVer, maxVer, dispMsg, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdVerChk?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("osTyp")
        this.stringAdapter.toJson(writer, value_.osTyp)
        writer.name("minVer")
        this.stringAdapter.toJson(writer, value_.minVer)
        writer.name("maxVer")
        this.stringAdapter.toJson(writer, value_.maxVer)
        writer.name("dispMsg")
        this.stringAdapter.toJson(writer, value_.dispMsg)
        writer.endObject()
    }
}

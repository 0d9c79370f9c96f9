/*
 * Converts between JSON objects and MyBrggCpn, a data class of 13 nullable String fields whose
 * declared default is the empty string. fromJson records in a bitmask which keys it met. It calls
 * the plain constructor when all 13 were present, otherwise Kotlin's default-arguments constructor
 * through reflection so that absent fields take their defaults. That constructor is looked up once
 * and kept in constructorCache, and toJson writes every field back under the same keys.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyBrggCpnJsonAdapter(moshi: Moshi) : JsonAdapter<MyBrggCpn>() {

    /**
     * A name's index is the bit fromJson clears in _instance: name i clears bit 1 shl i, so
     * "dscAmt" at index 2 clears 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bcpnNm", "dscPtrnCd", "dscAmt", "minPrdPrc", "limAmt",
            "useAbleFrDt", "useAbleToDt", "dscRt", "maxDscAmt", "bcpnIssuNo", "totDscTxt", "brdDscRt",
            "useLastdyYn")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bcpnNm")

    /**
     * Filled on first use and reused afterwards; two concurrent first calls may both look it up,
     * and the last store is kept.
     */
    @Volatile
    private var constructorCache: Constructor<MyBrggCpn>? = null

    override fun fromJson(reader: JsonReader): MyBrggCpn {
        // Bitmask of fields still missing: -1 sets every bit, and each key read clears its own
        // bit. A key given as JSON null still clears its bit, so that field ends up null rather
        // than "".
        var _instance: Int = -1
        var bcpnNm: String? = null
        var dscPtrnCd: String? = null
        var dscAmt: String? = null
        var minPrdPrc: String? = null
        var limAmt: String? = null
        var useAbleFrDt: String? = null
        var useAbleToDt: String? = null
        var dscRt: String? = null
        var maxDscAmt: String? = null
        var bcpnIssuNo: String? = null
        var totDscTxt: String? = null
        var brdDscRt: String? = null
        var useLastdyYn: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bcpnNm = stringAdapter.fromJson(reader)
                    _instance = _instance and (1).inv()
                }
                1 -> {
                    dscPtrnCd = stringAdapter.fromJson(reader)
                    _instance = _instance and (2).inv()
                }
                2 -> {
                    dscAmt = stringAdapter.fromJson(reader)
                    _instance = _instance and (4).inv()
                }
                3 -> {
                    minPrdPrc = stringAdapter.fromJson(reader)
                    _instance = _instance and (8).inv()
                }
                4 -> {
                    limAmt = stringAdapter.fromJson(reader)
                    _instance = _instance and (16).inv()
                }
                5 -> {
                    useAbleFrDt = stringAdapter.fromJson(reader)
                    _instance = _instance and (32).inv()
                }
                6 -> {
                    useAbleToDt = stringAdapter.fromJson(reader)
                    _instance = _instance and (64).inv()
                }
                7 -> {
                    dscRt = stringAdapter.fromJson(reader)
                    _instance = _instance and (128).inv()
                }
                8 -> {
                    maxDscAmt = stringAdapter.fromJson(reader)
                    _instance = _instance and (256).inv()
                }
                9 -> {
                    bcpnIssuNo = stringAdapter.fromJson(reader)
                    _instance = _instance and (512).inv()
                }
                10 -> {
                    totDscTxt = stringAdapter.fromJson(reader)
                    _instance = _instance and (1024).inv()
                }
                11 -> {
                    brdDscRt = stringAdapter.fromJson(reader)
                    _instance = _instance and (2048).inv()
                }
                12 -> {
                    useLastdyYn = stringAdapter.fromJson(reader)
                    _instance = _instance and (4096).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 8191 is 2^13 - 1, so the mask equals ~8191 only when all 13 low bits were cleared,
        // meaning every key appeared and no defaults are needed.
        if (_instance == (8191).inv()) {
            return MyBrggCpn(bcpnNm, dscPtrnCd, dscAmt, minPrdPrc, limAmt, useAbleFrDt, useAbleToDt, dscRt, maxDscAmt, bcpnIssuNo, totDscTxt, brdDscRt, useLastdyYn)
        } else {
            // For example, input holding only bcpnNm and dscAmt gives -1 and ~1 and ~4 = -6. The
            // bits still set tell the constructor to use "" for the other 11 parameters and ignore
            // the nulls passed in their positions.
            var constructorRef: Constructor<MyBrggCpn>? = constructorCache
            if (constructorRef == null) {
                // Thirteen Strings, then the Int mask and the marker type; this list must match
                // MyBrggCpn's parameters exactly or getDeclaredConstructor throws
                // NoSuchMethodException.
                constructorRef = MyBrggCpn::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java
                    , String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorCache = constructorRef
            }
            // The trailing null fills the marker parameter, which carries no value.
            return constructorRef.newInstance(bcpnNm, dscPtrnCd, dscAmt, minPrdPrc, limAmt, useAbleFrDt, useAbleToDt, dscRt, maxDscAmt
                , bcpnIssuNo, totDscTxt, brdDscRt, useLastdyYn, _instance,
                null)
        }
    }

    /**
     * Writes all 13 keys whether their value is null or "", so its output read back by fromJson
     * always takes the plain-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: MyBrggCpn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bcpnNm")
        stringAdapter.toJson(writer, value_.bcpnNm)
        writer.name("dscPtrnCd")
        stringAdapter.toJson(writer, value_.dscPtrnCd)
        writer.name("dscAmt")
        stringAdapter.toJson(writer, value_.dscAmt)
        writer.name("minPrdPrc")
        stringAdapter.toJson(writer, value_.minPrdPrc)
        writer.name("limAmt")
        stringAdapter.toJson(writer, value_.limAmt)
        writer.name("useAbleFrDt")
        stringAdapter.toJson(writer, value_.useAbleFrDt)
        writer.name("useAbleToDt")
        stringAdapter.toJson(writer, value_.useAbleToDt)
        writer.name("dscRt")
        stringAdapter.toJson(writer, value_.dscRt)
        writer.name("maxDscAmt")
        stringAdapter.toJson(writer, value_.maxDscAmt)
        writer.name("bcpnIssuNo")
        stringAdapter.toJson(writer, value_.bcpnIssuNo)
        writer.name("totDscTxt")
        stringAdapter.toJson(writer, value_.totDscTxt)
        writer.name("brdDscRt")
        stringAdapter.toJson(writer, value_.brdDscRt)
        writer.name("useLastdyYn")
        stringAdapter.toJson(writer, value_.useLastdyYn)
        writer.endObject()
    }

    /**
     * Label for logging; 31 is only the initial buffer capacity.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("MyBrggCpn").append(')')
        }
    }
}

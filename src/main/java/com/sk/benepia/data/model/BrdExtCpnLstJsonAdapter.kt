/*
 * Converts BrdExtCpnLst to and from a JSON object through Moshi, with one shared adapter for the
 * eleven strings and one for the two Ints. fromJson records which of the thirteen names it saw as
 * cleared bits in mask0. If all were seen, it calls the primary constructor. Otherwise it passes
 * the mask to the constructor Kotlin provides for default arguments, so unseen properties get
 * their declared defaults. toJson always writes all thirteen names in the order of options.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrdExtCpnLstJsonAdapter(moshi: Moshi) : JsonAdapter<BrdExtCpnLst>() {
    /**
     * Index i of this list is both the when branch and the bit of mask0 that branch clears, so the
     * names must stay in step with the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("evtId", "cpnNm", "issuFrDt",
            "issuToDt", "cpnGrpId", "dscPtrnCd", "evtCpnAmt", "evtCpnRt", "evtCpnSeq", "evtCpnId",
            "useAbleFrDt", "useAbleToDt", "issuCpnStsCd")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(),
            "evtId")

    /**
     * Boxed Integer type, so a JSON null decodes to a null Int rather than failing as a primitive
     * would.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(),
            "evtCpnAmt")

    @Volatile
    private var constructorRef: Constructor<BrdExtCpnLst>? = null

    public override fun fromJson(reader: JsonReader): BrdExtCpnLst {
        var evtId: String? = ""
        var cpnNm: String? = ""
        var issuFrDt: String? = ""
        var issuToDt: String? = ""
        var cpnGrpId: String? = ""
        var dscPtrnCd: String? = ""
        var evtCpnAmt: Int? = 0
        var evtCpnRt: Int? = 0
        var evtCpnSeq: String? = ""
        var evtCpnId: String? = ""
        var useAbleFrDt: String? = ""
        var useAbleToDt: String? = ""
        var issuCpnStsCd: String? = ""
        // Each of the low 13 bits stands for one property, and a set bit means that property's
        // name has not been read yet. Starting at -1 sets every bit.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    evtId = this.stringAdapter.fromJson(reader)
                    // Clear bit 0 so evtId counts as provided even when its JSON value is null.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    cpnNm = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    issuFrDt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    issuToDt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    cpnGrpId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    dscPtrnCd = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    // An explicit JSON null gives evtCpnAmt null, not its default 0, because the
                    // bit is cleared either way.
                    evtCpnAmt = this.integerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    evtCpnRt = this.integerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    evtCpnSeq = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    evtCpnId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    useAbleFrDt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    useAbleToDt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    issuCpnStsCd = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all 13 names seen, only bits 13 to 31 remain set, giving 0xffffe000. If evtCpnRt
        // alone is missing, bit 7 stays set and mask0 is 0xffffe080, so the else branch runs.
        if (mask0 == 0xffffe000.toInt()) {
            return BrdExtCpnLst(
                evtId = evtId,
                cpnNm = cpnNm,
                issuFrDt = issuFrDt,
                issuToDt = issuToDt,
                cpnGrpId = cpnGrpId,
                dscPtrnCd = dscPtrnCd,
                evtCpnAmt = evtCpnAmt,
                evtCpnRt = evtCpnRt,
                evtCpnSeq = evtCpnSeq,
                evtCpnId = evtCpnId,
                useAbleFrDt = useAbleFrDt,
                useAbleToDt = useAbleToDt,
                issuCpnStsCd = issuCpnStsCd
            )
        } else {
            // The parameters are the 13 property types, an int mask, and then the marker type that
            // sets this constructor apart from the primary one.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<BrdExtCpnLst> =
                    this.constructorRef ?:
                BrdExtCpnLst::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }

            // For each bit still set in mask0, the constructor ignores the passed local and uses
            // the declared default; for example, bit 7 set gives evtCpnRt 0. The trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                evtId,
                cpnNm,
                issuFrDt,
                issuToDt,
                cpnGrpId,
                dscPtrnCd,
                evtCpnAmt,
                evtCpnRt,
                evtCpnSeq,
                evtCpnId,
                useAbleFrDt,
                useAbleToDt,
                issuCpnStsCd,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: BrdExtCpnLst?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names go out in the same order as options, and null values are passed on for the
        // writer's serializeNulls setting to handle.
        writer.beginObject()
        writer.name("evtId")
        this.stringAdapter.toJson(writer, value_.evtId)
        writer.name("cpnNm")
        this.stringAdapter.toJson(writer, value_.cpnNm)
        writer.name("issuFrDt")
        this.stringAdapter.toJson(writer, value_.issuFrDt)
        writer.name("issuToDt")
        this.stringAdapter.toJson(writer, value_.issuToDt)
        writer.name("cpnGrpId")
        this.stringAdapter.toJson(writer, value_.cpnGrpId)
        writer.name("dscPtrnCd")
        this.stringAdapter.toJson(writer, value_.dscPtrnCd)
        writer.name("evtCpnAmt")
        this.integerAdapter.toJson(writer, value_.evtCpnAmt)
        writer.name("evtCpnRt")
        this.integerAdapter.toJson(writer, value_.evtCpnRt)
        writer.name("evtCpnSeq")
        this.stringAdapter.toJson(writer, value_.evtCpnSeq)
        writer.name("evtCpnId")
        this.stringAdapter.toJson(writer, value_.evtCpnId)
        writer.name("useAbleFrDt")
        this.stringAdapter.toJson(writer, value_.useAbleFrDt)
        writer.name("useAbleToDt")
        this.stringAdapter.toJson(writer, value_.useAbleToDt)
        writer.name("issuCpnStsCd")
        this.stringAdapter.toJson(writer, value_.issuCpnStsCd)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("BrdExtCpnLst").append(')')
        }
    }
}

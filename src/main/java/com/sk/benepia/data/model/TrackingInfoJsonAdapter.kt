/*
 * Reads and writes TrackingInfo as a JSON object with six optional string fields, using one shared
 * nullable-string adapter for all of them. fromJson collects matched fields into locals and clears
 * one mask bit per field it finds. If every field appeared, it calls the plain constructor.
 * Otherwise it calls Kotlin's defaults constructor with the mask, so missing fields take their
 * declared defaults; that reflective constructor is looked up once and cached in constructorRef.
 * toJson writes the six names in a fixed order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingInfo>() {
    /**
     * Option indexes 0 to 5 follow this name order and must stay aligned with the when branches in
     * fromJson and with the mask bits 1, 2, 4, 8, 16 and 32.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("custDimSex", "custDimAge",
        "custDimCompany", "custDimCompanyType", "custDimUserid", "custDimLifeType")

    /**
     * Nullable, so an explicit JSON null is accepted for any of the six fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "custDimSex")

    /**
     * Filled lazily on the first partial object; concurrent first calls may each look it up and
     * store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<TrackingInfo>? = null

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("TrackingInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TrackingInfo? {
        var custDimSex: String? = null
        var custDimAge: String? = null
        var custDimCompany: String? = null
        var custDimCompanyType: String? = null
        var custDimUserid: String? = null
        var custDimLifeType: String? = null
        // Starts with all bits set; each found field clears its bit, so any of bits 0 to 5 still
        // set marks an absent field.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    custDimSex = stringAdapter.fromJson(reader)
                    // A present field clears its bit even when its value is JSON null, so that
                    // null replaces the default; a repeated name just overwrites the earlier
                    // value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    custDimAge = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    custDimCompany = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    custDimCompanyType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    custDimUserid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    custDimLifeType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // With all six bits cleared, -1 becomes -64. If only custDimAge is missing, the mask is
        // -62, bit 1 stays set and the defaults path runs.
        if (mask0 == -64) {

            return TrackingInfo(
                custDimSex, custDimAge, custDimCompany, custDimCompanyType, custDimUserid,
                custDimLifeType)
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the presence mask
            @Suppress("UNCHECKED_CAST")

            val localConstructor: Constructor<TrackingInfo> =
                constructorRef ?: TrackingInfo::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // The mask marks which arguments to replace with defaults; the trailing null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                custDimSex,
                custDimAge,
                custDimCompany,
                custDimCompanyType,
                custDimUserid,
                custDimLifeType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrackingInfo?) {
        // Null input is rejected here, so callers must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("custDimSex")
        stringAdapter.toJson(writer, value_.custDimSex)
        writer.name("custDimAge")
        stringAdapter.toJson(writer, value_.custDimAge)
        writer.name("custDimCompany")
        stringAdapter.toJson(writer, value_.custDimCompany)
        writer.name("custDimCompanyType")
        stringAdapter.toJson(writer, value_.custDimCompanyType)
        writer.name("custDimUserid")
        stringAdapter.toJson(writer, value_.custDimUserid)
        writer.name("custDimLifeType")
        stringAdapter.toJson(writer, value_.custDimLifeType)
        writer.endObject()
    }
}

/*
 * Converts between JSON objects and MyBrandECouponList, a record of 26 nullable string fields.
 * fromJson walks the object's keys, maps each known key to a slot index through options and reads
 * its value with the shared string adapter. It then passes all collected values to the constructor
 * in one call. toJson writes the same 26 keys back in the order of options, and both methods only
 * read options and stringAdapter, which are set once at construction.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyBrandECouponListJsonAdapter(moshi: Moshi) : JsonAdapter<MyBrandECouponList>() {

    /**
     * Key names in slot order: a name's position here is the index that selectName returns and
     * that the when branches in fromJson match on, so inserting or reordering a name without
     * renumbering those branches would store values in the wrong variable.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("brdNm", "dDay", "imgPath", "ecpnNm", "restAmount", "expiredDate",
            "bacordNo", "cpnType", "cpnTypeNm", "useType", "androidUrl", "iosUrl", "telNo", "orderNo",
            "logoImgPath", "androidUrlSch", "iosUrlSch", "useYn", "couponId", "prdId", "dutyCode",
            "bacordPw", "authCode", "bizcoPid", "airpassNo", "useNm")

    /**
     * Every field is a nullable String, so one adapter lookup serves all 26 reads and writes.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brdNm")

    /**
     * Every local starts as null, so an absent key leaves its field null, and an empty object {}
     * yields a record with all 26 fields null. If a key appears twice, the later value overwrites
     * the earlier one. No model defaults apply, since the constructor always receives all 26
     * arguments.
     */
    override fun fromJson(reader: JsonReader): MyBrandECouponList {
        var brdNm: String? = null
        var dDay: String? = null
        var imgPath: String? = null
        var ecpnNm: String? = null
        var restAmount: String? = null
        var expiredDate: String? = null
        var bacordNo: String? = null
        var cpnType: String? = null
        var cpnTypeNm: String? = null
        var useType: String? = null
        var androidUrl: String? = null
        var iosUrl: String? = null
        var telNo: String? = null
        var orderNo: String? = null
        var logoImgPath: String? = null
        var androidUrlSch: String? = null
        var iosUrlSch: String? = null
        var useYn: String? = null
        var couponId: String? = null
        var prdId: String? = null
        var dutyCode: String? = null
        var bacordPw: String? = null
        var authCode: String? = null
        var bizcoPid: String? = null
        var airpassNo: String? = null
        var useNm: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a key not listed; for
            // example "brdNm" gives 0 and "extra" gives -1.
            when (reader.selectName(options)) {
                0 -> brdNm = stringAdapter.fromJson(reader)
                1 -> dDay = stringAdapter.fromJson(reader)
                2 -> imgPath = stringAdapter.fromJson(reader)
                3 -> ecpnNm = stringAdapter.fromJson(reader)
                4 -> restAmount = stringAdapter.fromJson(reader)
                5 -> expiredDate = stringAdapter.fromJson(reader)
                6 -> bacordNo = stringAdapter.fromJson(reader)
                7 -> cpnType = stringAdapter.fromJson(reader)
                8 -> cpnTypeNm = stringAdapter.fromJson(reader)
                9 -> useType = stringAdapter.fromJson(reader)
                10 -> androidUrl = stringAdapter.fromJson(reader)
                11 -> iosUrl = stringAdapter.fromJson(reader)
                12 -> telNo = stringAdapter.fromJson(reader)
                13 -> orderNo = stringAdapter.fromJson(reader)
                14 -> logoImgPath = stringAdapter.fromJson(reader)
                15 -> androidUrlSch = stringAdapter.fromJson(reader)
                16 -> iosUrlSch = stringAdapter.fromJson(reader)
                17 -> useYn = stringAdapter.fromJson(reader)
                18 -> couponId = stringAdapter.fromJson(reader)
                19 -> prdId = stringAdapter.fromJson(reader)
                20 -> dutyCode = stringAdapter.fromJson(reader)
                21 -> bacordPw = stringAdapter.fromJson(reader)
                22 -> authCode = stringAdapter.fromJson(reader)
                23 -> bizcoPid = stringAdapter.fromJson(reader)
                24 -> airpassNo = stringAdapter.fromJson(reader)
                25 -> useNm = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, otherwise the next selectName would read it
                    // in place of a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing array or object can go on reading after
        // this record.
        reader.endObject()
        // Arguments are positional; since all are String?, swapping two would still compile and
        // silently misplace data.
        return MyBrandECouponList(brdNm, dDay, imgPath, ecpnNm, restAmount, expiredDate,
            bacordNo, cpnType, cpnTypeNm, useType, androidUrl, iosUrl, telNo, orderNo, logoImgPath,
            androidUrlSch, iosUrlSch, useYn, couponId, prdId, dutyCode, bacordPw, authCode, bizcoPid,
            airpassNo, useNm)
    }

    /**
     * Writes all 26 keys every time, including those whose value is null, while a null record
     * itself is rejected with the exception below.
     */
    override fun toJson(writer: JsonWriter, value_: MyBrandECouponList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is followed by exactly one value write, and these key strings must stay equal
        // to those in options for fromJson to read the output back.
        writer.name("brdNm")
        stringAdapter.toJson(writer, value_.brdNm)
        writer.name("dDay")
        stringAdapter.toJson(writer, value_.dDay)
        writer.name("imgPath")
        stringAdapter.toJson(writer, value_.imgPath)
        writer.name("ecpnNm")
        stringAdapter.toJson(writer, value_.ecpnNm)
        writer.name("restAmount")
        stringAdapter.toJson(writer, value_.restAmount)
        writer.name("expiredDate")
        stringAdapter.toJson(writer, value_.expiredDate)
        writer.name("bacordNo")
        stringAdapter.toJson(writer, value_.bacordNo)
        writer.name("cpnType")
        stringAdapter.toJson(writer, value_.cpnType)
        writer.name("cpnTypeNm")
        stringAdapter.toJson(writer, value_.cpnTypeNm)
        writer.name("useType")
        stringAdapter.toJson(writer, value_.useType)
        writer.name("androidUrl")
        stringAdapter.toJson(writer, value_.androidUrl)
        writer.name("iosUrl")
        stringAdapter.toJson(writer, value_.iosUrl)
        writer.name("telNo")
        stringAdapter.toJson(writer, value_.telNo)
        writer.name("orderNo")
        stringAdapter.toJson(writer, value_.orderNo)
        writer.name("logoImgPath")
        stringAdapter.toJson(writer, value_.logoImgPath)
        writer.name("androidUrlSch")
        stringAdapter.toJson(writer, value_.androidUrlSch)
        writer.name("iosUrlSch")
        stringAdapter.toJson(writer, value_.iosUrlSch)
        writer.name("useYn")
        stringAdapter.toJson(writer, value_.useYn)
        writer.name("couponId")
        stringAdapter.toJson(writer, value_.couponId)
        writer.name("prdId")
        stringAdapter.toJson(writer, value_.prdId)
        writer.name("dutyCode")
        stringAdapter.toJson(writer, value_.dutyCode)
        writer.name("bacordPw")
        stringAdapter.toJson(writer, value_.bacordPw)
        writer.name("authCode")
        stringAdapter.toJson(writer, value_.authCode)
        writer.name("bizcoPid")
        stringAdapter.toJson(writer, value_.bizcoPid)
        writer.name("airpassNo")
        stringAdapter.toJson(writer, value_.airpassNo)
        writer.name("useNm")
        stringAdapter.toJson(writer, value_.useNm)
        writer.endObject()
    }

    /**
     * Label for logging; 40 is only the initial buffer capacity.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("MyBrandECouponList")
                .append(')')
        }
    }
}

/*
 * Reads and writes MyPageTourOrdPrdList as a JSON object through Moshi. ptnOrdNo goes through
 * integerAdapter, and the other eight fields share stringAdapter. fromJson matches each key
 * against nameOptions, skips unknown keys and leaves a key that never appears as null. It then
 * calls the constructor with all nine values directly, with no mask, because the class declares no
 * defaults. toJson writes all nine names in a fixed order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyPageTourOrdPrdListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyPageTourOrdPrdList>() {
  /**
   * Positions 0 to 8 are what selectName returns and must stay in step with the when branches in
   * fromJson.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("ptnOrdNo", "ordPrdGbSts",
      "prdNm", "prdPrc", "prdGb", "useFrDy", "useToDy", "imgUrl", "tourOrdDetailPageUri")

  /**
   * The boxed Integer class is requested because a primitive int cannot hold the null that
   * ptnOrdNo allows.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "ptnOrdNo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "ordPrdGbSts")

  /**
   * 42 is the exact length: 21 characters for "GeneratedJsonAdapter(", 20 for the class name and 1
   * for ')'.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MyPageTourOrdPrdList").append(')') }

  override fun fromJson(reader: JsonReader): MyPageTourOrdPrdList {
    reader.beginObject()
    var ptnOrdNo: Int? = null
    var ordPrdGbSts: String? = null
    var prdNm: String? = null
    var prdPrc: String? = null
    var prdGb: String? = null
    var useFrDy: String? = null
    var useToDy: String? = null
    var imgUrl: String? = null
    var tourOrdDetailPageUri: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This is needed after skipName so the reader moves past the whole value, nested or not,
          // to the next key.
          reader.skipValue()
        }
        0 -> ptnOrdNo = integerAdapter.fromJson(reader)
        1 -> ordPrdGbSts = stringAdapter.fromJson(reader)
        2 -> prdNm = stringAdapter.fromJson(reader)
        3 -> prdPrc = stringAdapter.fromJson(reader)
        4 -> prdGb = stringAdapter.fromJson(reader)
        5 -> useFrDy = stringAdapter.fromJson(reader)
        6 -> useToDy = stringAdapter.fromJson(reader)
        7 -> imgUrl = stringAdapter.fromJson(reader)
        8 -> tourOrdDetailPageUri = stringAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    return MyPageTourOrdPrdList(
        ptnOrdNo = ptnOrdNo,
        ordPrdGbSts = ordPrdGbSts,
        prdNm = prdNm,
        prdPrc = prdPrc,
        prdGb = prdGb,
        useFrDy = useFrDy,
        useToDy = useToDy,
        imgUrl = imgUrl,
        tourOrdDetailPageUri = tourOrdDetailPageUri
    )
  }

  override fun toJson(writer: JsonWriter, value_: MyPageTourOrdPrdList?) {
    // A null top-level value is rejected here, before beginObject, so nothing is written for it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ptnOrdNo")
    integerAdapter.toJson(writer, value_.ptnOrdNo)
    writer.name("ordPrdGbSts")
    stringAdapter.toJson(writer, value_.ordPrdGbSts)
    writer.name("prdNm")
    stringAdapter.toJson(writer, value_.prdNm)
    writer.name("prdPrc")
    stringAdapter.toJson(writer, value_.prdPrc)
    writer.name("prdGb")
    stringAdapter.toJson(writer, value_.prdGb)
    writer.name("useFrDy")
    stringAdapter.toJson(writer, value_.useFrDy)
    writer.name("useToDy")
    stringAdapter.toJson(writer, value_.useToDy)
    writer.name("imgUrl")
    stringAdapter.toJson(writer, value_.imgUrl)
    writer.name("tourOrdDetailPageUri")
    stringAdapter.toJson(writer, value_.tourOrdDetailPageUri)
    writer.endObject()
  }
}

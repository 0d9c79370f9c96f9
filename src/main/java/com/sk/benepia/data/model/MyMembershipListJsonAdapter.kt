/*
 * Reads and writes MyMembershipList as a JSON object through Moshi. Keys are matched by their
 * position in a three-name table, and each value is decoded with one shared nullable string
 * adapter. Unknown keys are skipped and missing ones stay null. Writing always emits the three
 * keys in table order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyMembershipListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyMembershipList>() {
  /**
   * The indices in this table match when branches 0 to 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mbsNm", "imgPath", "mbsNo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mbsNm")

  override fun fromJson(reader: JsonReader): MyMembershipList {
    var mbsNm: String? = null
    var imgPath: String? = null
    var mbsNo: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key outside the table, and a repeated key keeps its last
      // value.
      when (reader.selectName(options)) {
        0 -> mbsNm = stringAdapter.fromJson(reader)
        1 -> imgPath = stringAdapter.fromJson(reader)
        2 -> mbsNo = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MyMembershipList(
        mbsNm = mbsNm,
        imgPath = imgPath,
        mbsNo = mbsNo
    )
  }

  /**
   * A null value throws, so callers that need null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MyMembershipList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mbsNm")
    stringAdapter.toJson(writer, value_.mbsNm)
    writer.name("imgPath")
    stringAdapter.toJson(writer, value_.imgPath)
    writer.name("mbsNo")
    stringAdapter.toJson(writer, value_.mbsNo)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MyMembershipList").append(')') }
}

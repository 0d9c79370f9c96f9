/*
 * Converts MyGalmeNexMenuList to and from a JSON object with Moshi. Reading walks the object's
 * keys and matches each one against a fixed name table. Each value is decoded with one shared
 * nullable string adapter, and keys absent from the input leave their property null. Writing emits
 * all five keys in a fixed order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyGalmeNexMenuListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyGalmeNexMenuList>() {
  /**
   * The positions in this table are the indices that selectName returns, so their order must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mnuId", "mnuNm", "mnuUrl",
      "mnuFormat", "linkTyp")

  /**
   * One nullable string adapter serves all five properties, and the name passed here is used in
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mnuId")

  override fun fromJson(reader: JsonReader): MyGalmeNexMenuList {
    var mnuId: String? = null
    var mnuNm: String? = null
    var mnuUrl: String? = null
    var mnuFormat: String? = null
    var linkTyp: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> mnuId = stringAdapter.fromJson(reader)
        1 -> mnuNm = stringAdapter.fromJson(reader)
        2 -> mnuUrl = stringAdapter.fromJson(reader)
        3 -> mnuFormat = stringAdapter.fromJson(reader)
        4 -> linkTyp = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MyGalmeNexMenuList(
        mnuId = mnuId,
        mnuNm = mnuNm,
        mnuUrl = mnuUrl,
        mnuFormat = mnuFormat,
        linkTyp = linkTyp
    )
  }

  /**
   * Always writes all five names, and a null value throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: MyGalmeNexMenuList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mnuId")
    stringAdapter.toJson(writer, value_.mnuId)
    writer.name("mnuNm")
    stringAdapter.toJson(writer, value_.mnuNm)
    writer.name("mnuUrl")
    stringAdapter.toJson(writer, value_.mnuUrl)
    writer.name("mnuFormat")
    stringAdapter.toJson(writer, value_.mnuFormat)
    writer.name("linkTyp")
    stringAdapter.toJson(writer, value_.linkTyp)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MyGalmeNexMenuList").append(')') }
}

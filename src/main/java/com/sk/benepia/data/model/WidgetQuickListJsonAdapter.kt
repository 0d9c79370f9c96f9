/*
 * Converts WidgetQuickList objects to and from JSON objects with the same five keys that the
 * banner adapter uses. fromJson reads keys in any order, routes each one by its index in options,
 * and skips unknown names together with their values. Missing keys leave their fields null, so the
 * primary constructor is always enough and no mask or reflection is needed. toJson throws on a
 * null object and writes all five names in a fixed order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WidgetQuickListJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetQuickList>() {

  private val options: JsonReader.Options = JsonReader.Options.of("dpNm", "brdId", "dpLink",
      "linkTyp", "dpBgColor")

  /**
   * A single adapter is shared by the five fields because each one is a nullable String.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dpNm")

  public override fun fromJson(reader: JsonReader): WidgetQuickList? {
    var dpNm: String? = null
    var brdId: String? = null
    var dpLink: String? = null
    var linkTyp: String? = null
    var dpBgColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dpNm = stringAdapter.fromJson(reader)

        1 -> brdId = stringAdapter.fromJson(reader)

        2 -> dpLink = stringAdapter.fromJson(reader)

        3 -> linkTyp = stringAdapter.fromJson(reader)

        4 -> dpBgColor = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key was given more than once, the last value read is the one passed here.
    return WidgetQuickList(
        dpNm = dpNm,
        brdId = brdId,
        dpLink = dpLink,
        linkTyp = linkTyp,
        dpBgColor = dpBgColor
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WidgetQuickList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dpNm")
    stringAdapter.toJson(writer, value_.dpNm)
    writer.name("brdId")
    stringAdapter.toJson(writer, value_.brdId)
    writer.name("dpLink")
    stringAdapter.toJson(writer, value_.dpLink)
    writer.name("linkTyp")
    stringAdapter.toJson(writer, value_.linkTyp)
    writer.name("dpBgColor")
    stringAdapter.toJson(writer, value_.dpBgColor)
    writer.endObject()
  }

  /**
   * The capacity of 37 is exactly the length of "GeneratedJsonAdapter(WidgetQuickList)".
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WidgetQuickList").append(')')
      }
}

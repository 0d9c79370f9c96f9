/*
 * Converts WidgetList objects to and from JSON objects keyed by the six property names. fromJson
 * reads keys in any order into nullable locals and matches each one by its index in options, so
 * the when branches must keep the same order as the names given to Options.of. A key that never
 * appears leaves its local null, and the primary constructor is always called directly, since no
 * property needs a default. toJson writes every property, null ones included, under the same names
 * in declaration order, and rejects a null object.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WidgetListJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetList>() {

  private val options: JsonReader.Options = JsonReader.Options.of("imgPath", "brandId", "linkUrl",
      "linkTyp", "barcodeYn", "bizcoId")

  /**
   * One adapter serves all six properties because each one is a nullable String.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imgPath")

  public override fun fromJson(reader: JsonReader): WidgetList? {
    var imgPath: String? = null
    var brandId: String? = null
    var linkUrl: String? = null
    var linkTyp: String? = null
    var barcodeYn: String? = null
    var bizcoId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imgPath = stringAdapter.fromJson(reader)

        1 -> brandId = stringAdapter.fromJson(reader)

        2 -> linkUrl = stringAdapter.fromJson(reader)

        3 -> linkTyp = stringAdapter.fromJson(reader)

        4 -> barcodeYn = stringAdapter.fromJson(reader)

        5 -> bizcoId = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key repeated in the input keeps its last value, and unknown keys have no effect on the
    // result.
    return WidgetList(
        imgPath = imgPath,
        brandId = brandId,
        linkUrl = linkUrl,
        linkTyp = linkTyp,
        barcodeYn = barcodeYn,
        bizcoId = bizcoId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WidgetList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imgPath")
    stringAdapter.toJson(writer, value_.imgPath)
    writer.name("brandId")
    stringAdapter.toJson(writer, value_.brandId)
    writer.name("linkUrl")
    stringAdapter.toJson(writer, value_.linkUrl)
    writer.name("linkTyp")
    stringAdapter.toJson(writer, value_.linkTyp)
    writer.name("barcodeYn")
    stringAdapter.toJson(writer, value_.barcodeYn)
    writer.name("bizcoId")
    stringAdapter.toJson(writer, value_.bizcoId)
    writer.endObject()
  }

  /**
   * The capacity of 32 matches the length of the resulting string.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("WidgetList").append(')')
      }
}

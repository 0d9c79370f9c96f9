/*
 * Converts MobileSearchAdsKeywordVoList to and from a JSON object with the two string fields
 * dpData and dpLink, using Moshi's streaming reader and writer. Both directions share one nullable
 * String adapter taken from the Moshi instance at construction.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MobileSearchAdsKeywordVoListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileSearchAdsKeywordVoList>() {
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MobileSearchAdsKeywordVoList").append(')') }

  /**
   * The order of the names matters: selectName returns 0 for dpData and 1 for dpLink, matching the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dpData",
      "dpLink")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dpData")

  public override fun fromJson(reader: JsonReader): MobileSearchAdsKeywordVoList {
    var dpData: String? = null
    var dpLink: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order; a key absent from the input leaves its field null, and a
      // repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> dpData = stringAdapter.fromJson(reader)
        1 -> dpLink = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MobileSearchAdsKeywordVoList(
        dpData = dpData,
        dpLink = dpLink
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MobileSearchAdsKeywordVoList?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Fields are written in the fixed order dpData then dpLink; whether a null field shows up as
    // JSON null depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("dpData")
    stringAdapter.toJson(writer, value_.dpData)
    writer.name("dpLink")
    stringAdapter.toJson(writer, value_.dpLink)
    writer.endObject()
  }
}

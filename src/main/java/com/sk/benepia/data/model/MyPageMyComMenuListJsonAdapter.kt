/*
 * Reads and writes MyPageMyComMenuList as a JSON object of five string fields through Moshi.
 * fromJson walks the object key by key and matches each name against nameOptions. Each matched
 * value goes through the one shared stringAdapter, unmatched keys are skipped, and a key that
 * never appears leaves its local as null. toJson writes the five names back in a fixed order, so
 * the output always holds all five keys.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyPageMyComMenuListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyPageMyComMenuList>() {
  /**
   * The order here is the index that selectName returns, so it must stay in step with the 0 to 4
   * branches in fromJson.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("dpRnk", "dpData",
      "dpLink", "linkTyp", "newDispImgPath")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dpRnk")

  /**
   * 41 is the exact length: 21 characters for "GeneratedJsonAdapter(", 19 for the class name and 1
   * for ')'.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MyPageMyComMenuList").append(')') }

  override fun fromJson(reader: JsonReader): MyPageMyComMenuList {
    reader.beginObject()
    var dpRnk: String? = null
    var dpData: String? = null
    var dpLink: String? = null
    var linkTyp: String? = null
    var newDispImgPath: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, which leaves
          // the reader at the next key.
          reader.skipValue()
        }
        0 -> dpRnk = stringAdapter.fromJson(reader)
        1 -> dpData = stringAdapter.fromJson(reader)
        2 -> dpLink = stringAdapter.fromJson(reader)
        3 -> linkTyp = stringAdapter.fromJson(reader)
        4 -> newDispImgPath = stringAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    return MyPageMyComMenuList(
        dpRnk = dpRnk,
        dpData = dpData,
        dpLink = dpLink,
        linkTyp = linkTyp,
        newDispImgPath = newDispImgPath
    )
  }

  override fun toJson(writer: JsonWriter, value_: MyPageMyComMenuList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dpRnk")
    stringAdapter.toJson(writer, value_.dpRnk)
    writer.name("dpData")
    stringAdapter.toJson(writer, value_.dpData)
    writer.name("dpLink")
    stringAdapter.toJson(writer, value_.dpLink)
    writer.name("linkTyp")
    stringAdapter.toJson(writer, value_.linkTyp)
    writer.name("newDispImgPath")
    stringAdapter.toJson(writer, value_.newDispImgPath)
    writer.endObject()
  }
}

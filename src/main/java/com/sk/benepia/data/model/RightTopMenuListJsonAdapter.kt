/*
 * Converts RightTopMenuList to and from JSON objects with Moshi, using one string adapter for all
 * ten fields. fromJson matches each key against a prebuilt options table and keeps the last value
 * seen for a repeated key. It skips unknown keys and leaves missing keys null. toJson always
 * writes all ten keys in declaration order and passes null values on to the string adapter.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [RightTopMenuList].
 */
public class RightTopMenuListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RightTopMenuList>() {
  /**
   * The order here must match the when branches in fromJson: selectName returns 0 for mnuId
   * through 9 for displayNm, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mnuId", "mnuNm", "mnuUrl",
      "dispYn", "dispTyp", "linkTyp", "dispCol", "cupointDisp", "walkPointDisp", "displayNm")

  /**
   * Every property is String?, so this single nullable adapter reads and writes all ten fields;
   * the field name passed here does not limit which fields it handles.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mnuId")

  /**
   * A key that holds JSON null and a key that is absent both give null in the result, so missing
   * data never throws here.
   */
  public override fun fromJson(reader: JsonReader): RightTopMenuList {
    var mnuId: String? = null
    var mnuNm: String? = null
    var mnuUrl: String? = null
    var dispYn: String? = null
    var dispTyp: String? = null
    var linkTyp: String? = null
    var dispCol: String? = null
    var cupointDisp: String? = null
    var walkPointDisp: String? = null
    var displayNm: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mnuId = stringAdapter.fromJson(reader)
        1 -> mnuNm = stringAdapter.fromJson(reader)
        2 -> mnuUrl = stringAdapter.fromJson(reader)
        3 -> dispYn = stringAdapter.fromJson(reader)
        4 -> dispTyp = stringAdapter.fromJson(reader)
        5 -> linkTyp = stringAdapter.fromJson(reader)
        6 -> dispCol = stringAdapter.fromJson(reader)
        7 -> cupointDisp = stringAdapter.fromJson(reader)
        8 -> walkPointDisp = stringAdapter.fromJson(reader)
        9 -> displayNm = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed to consume the whole unknown name/value pair, so the next
          // selectName starts at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RightTopMenuList(
        mnuId = mnuId,
        mnuNm = mnuNm,
        mnuUrl = mnuUrl,
        dispYn = dispYn,
        dispTyp = dispTyp,
        linkTyp = linkTyp,
        dispCol = dispCol,
        cupointDisp = cupointDisp,
        walkPointDisp = walkPointDisp,
        displayNm = displayNm
    )
  }

  /**
   * Rejects a null object instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: RightTopMenuList?) {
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
    writer.name("dispYn")
    stringAdapter.toJson(writer, value_.dispYn)
    writer.name("dispTyp")
    stringAdapter.toJson(writer, value_.dispTyp)
    writer.name("linkTyp")
    stringAdapter.toJson(writer, value_.linkTyp)
    writer.name("dispCol")
    stringAdapter.toJson(writer, value_.dispCol)
    writer.name("cupointDisp")
    stringAdapter.toJson(writer, value_.cupointDisp)
    writer.name("walkPointDisp")
    stringAdapter.toJson(writer, value_.walkPointDisp)
    writer.name("displayNm")
    stringAdapter.toJson(writer, value_.displayNm)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16 for
   * "RightTopMenuList" and 1 for ')'.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RightTopMenuList").append(')') }
}

/*
 * Converts StampEvtList to and from JSON objects with Moshi, using one shared string adapter for
 * all eight fields. fromJson matches each key by its index in options and skips unknown keys
 * together with their values. It builds the object directly because no field has a default, so any
 * key that never appears stays null. toJson writes all eight keys in one fixed order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class StampEvtListJsonAdapter(moshi: Moshi) : JsonAdapter<StampEvtList>() {
  /**
   * Each name's position is the index that selectName returns and the when branches in fromJson
   * match, from 0 for stampNo to 7 for winYn.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stampNo", "stampNm",
      "fromDate", "toDate", "notice", "goalCnt", "myStampCnt", "winYn")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "stampNo")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("StampEvtList").append(')') }

  public override fun fromJson(reader: JsonReader): StampEvtList {
    // Each local starts null and is overwritten only when its key is read, so a repeated key keeps
    // its last value.
    var stampNo: String? = null
    var stampNm: String? = null
    var fromDate: String? = null
    var toDate: String? = null
    var notice: String? = null
    var goalCnt: String? = null
    var myStampCnt: String? = null
    var winYn: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> stampNo = this.stringAdapter.fromJson(reader)
        1 -> stampNm = this.stringAdapter.fromJson(reader)
        2 -> fromDate = this.stringAdapter.fromJson(reader)
        3 -> toDate = this.stringAdapter.fromJson(reader)
        4 -> notice = this.stringAdapter.fromJson(reader)
        5 -> goalCnt = this.stringAdapter.fromJson(reader)
        6 -> myStampCnt = this.stringAdapter.fromJson(reader)
        7 -> winYn = this.stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return StampEvtList(
        stampNo = stampNo,
        stampNm = stampNm,
        fromDate = fromDate,
        toDate = toDate,
        notice = notice,
        goalCnt = goalCnt,
        myStampCnt = myStampCnt,
        winYn = winYn
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StampEvtList?) {
    // A null value is rejected here instead of being written as JSON null; wrapping the adapter
    // with nullSafe() handles that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stampNo")
    this.stringAdapter.toJson(writer, value_.stampNo)
    writer.name("stampNm")
    this.stringAdapter.toJson(writer, value_.stampNm)
    writer.name("fromDate")
    this.stringAdapter.toJson(writer, value_.fromDate)
    writer.name("toDate")
    this.stringAdapter.toJson(writer, value_.toDate)
    writer.name("notice")
    this.stringAdapter.toJson(writer, value_.notice)
    writer.name("goalCnt")
    this.stringAdapter.toJson(writer, value_.goalCnt)
    writer.name("myStampCnt")
    this.stringAdapter.toJson(writer, value_.myStampCnt)
    writer.name("winYn")
    this.stringAdapter.toJson(writer, value_.winYn)
    writer.endObject()
  }
}

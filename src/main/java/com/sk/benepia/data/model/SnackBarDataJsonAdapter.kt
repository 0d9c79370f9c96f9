/*
 * Converts SnackBarData to and from JSON objects with Moshi, using one shared string adapter for
 * all five fields. fromJson records in a bit mask which keys were present. When all five keys
 * appear, it calls the constructor directly. Otherwise it passes the mask to the Kotlin defaults
 * constructor, which is found by reflection and cached, so absent fields get their declared
 * defaults.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class SnackBarDataJsonAdapter(moshi: Moshi) : JsonAdapter<SnackBarData>() {
  /**
   * The key order here fixes the indices that selectName returns, and the when branches in
   * fromJson match those indices as 0 to 4, so reordering only one side would put values in the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("snackNo", "dpTitl", "imgUrl",
      "dpLink", "linkTyp")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "snackNo")

  /**
   * Holds the reflected defaults constructor after its first lookup; it is volatile so other
   * threads see it once stored, and concurrent first calls may each look it up and store an
   * equivalent one.
   */
  @Volatile
  private var cachedConstructor: Constructor<SnackBarData>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SnackBarData").append(')') }

  public override fun fromJson(reader: JsonReader): SnackBarData {
    var snackNo: String? = null
    var dpTitl: String? = null
    var imgUrl: String? = null
    var dpLink: String? = null
    var linkTyp: String? = null
    // The mask starts with every bit set, and each key read clears its own bit, from bit 0 for
    // snackNo to bit 4 for linkTyp; a bit still set marks a field that takes its default, and a
    // repeated key is simply assigned again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          snackNo = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          dpTitl = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          imgUrl = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          dpLink = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          linkTyp = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
      }
    }
    reader.endObject()
    // With all five low bits clear the mask equals 0xffffffe0; if only snackNo and dpTitl were
    // read, mask0 is 0xfffffffc, so bits 2 to 4 make imgUrl, dpLink and linkTyp fall back to empty
    // strings, while a JSON null still clears its bit and keeps the adapter's result.
    if (mask0 == 0xffffffe0.toInt()) {
      // Every property was read, invoke the constructor directly.
      return SnackBarData(
        snackNo = snackNo,
        dpTitl = dpTitl,
        imgUrl = imgUrl,
        dpLink = dpLink,
        linkTyp = linkTyp
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST", "RedundantCast")
      val localConstructor: Constructor<SnackBarData> = this.cachedConstructor
          ?: SnackBarData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it }
      val result = localConstructor.newInstance(
          snackNo,
          dpTitl,
          imgUrl,
          dpLink,
          linkTyp,
          mask0,
          /* DefaultConstructorMarker */ null)
      return result
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SnackBarData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("snackNo")
    this.stringAdapter.toJson(writer, value_.snackNo)
    writer.name("dpTitl")
    this.stringAdapter.toJson(writer, value_.dpTitl)
    writer.name("imgUrl")
    this.stringAdapter.toJson(writer, value_.imgUrl)
    writer.name("dpLink")
    this.stringAdapter.toJson(writer, value_.dpLink)
    writer.name("linkTyp")
    this.stringAdapter.toJson(writer, value_.linkTyp)
    writer.endObject()
  }
}

/*
 * Converts WidgetBannerInfo objects to and from JSON objects with five string keys, reading them
 * in any order and writing them in a fixed order. fromJson matches each name against the options
 * table, stores its value in a local, and clears one bit of a mask for each key it sees. When all
 * five keys were seen, it calls the primary constructor directly. Otherwise it passes the mask to
 * a reflected default-argument constructor, so absent keys take the class's default values. That
 * constructor is looked up once and kept in cachedConstructor, which is shared across calls and
 * threads.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetBannerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetBannerInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("dpNm", "brdId", "dpLink",
      "linkTyp", "dpBgColor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dpNm")

  /**
   * Volatile so that a constructor stored by one thread is seen by the others; concurrent first
   * calls may each look it up, and every lookup gives the same result.
   */
  @Volatile
  private var cachedConstructor: Constructor<WidgetBannerInfo>? = null

  public override fun fromJson(reader: JsonReader): WidgetBannerInfo? {
    var dpNm: String? = null
    var brdId: String? = null
    var dpLink: String? = null
    var linkTyp: String? = null
    var dpBgColor: String? = null
    // Bit i stays set while key i of options is unseen; for example, reading only dpNm and brdId
    // leaves 0xfffffffc, so bits 2 to 4 ask the constructor to default dpLink, linkTyp and
    // dpBgColor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dpNm = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          brdId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dpLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          linkTyp = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dpBgColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Names outside options give -1, and both the name and its whole value are consumed so
          // the next name read starts in the right place.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five low bits are cleared here; a repeated key only overwrites its local and clears the
    // same bit again.
    if (mask0 == 0xffffffe0.toInt()) {
      return WidgetBannerInfo(
          dpNm = dpNm,
          brdId = brdId,
          dpLink = dpLink,
          linkTyp = linkTyp,
          dpBgColor = dpBgColor
      )
    }

    val localConstructor: Constructor<WidgetBannerInfo>? = cachedConstructor
    return (localConstructor ?:
        WidgetBannerInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }).newInstance(
        dpNm,
        brdId,
        dpLink,
        linkTyp,
        dpBgColor,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WidgetBannerInfo?) {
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
   * The capacity of 38 is exactly the length of the built string.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("WidgetBannerInfo").append(')')
      }
}

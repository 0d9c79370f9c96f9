/*
 * Converts MyPageBeneFitBanner to and from JSON with Moshi and keeps the class's empty-string
 * defaults for keys missing from the input. fromJson records in a bit mask which of the seven keys
 * it saw. If all seven were present, it calls the constructor directly. Otherwise it calls the
 * Kotlin defaults constructor, which it finds by reflection and caches in constructorRef. toJson
 * writes all seven keys in a fixed order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyPageBeneFitBannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyPageBeneFitBanner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dpContsConrNo", "dpContsConrNm",
      "dpRnk", "dpData", "dpLink", "linkTyp", "newDispImgPath")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dpContsConrNo")

  /**
   * Filled on first use; if several threads make that first call at once, each may look the
   * constructor up, and any of the results works because they find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MyPageBeneFitBanner>? = null

  override fun fromJson(reader: JsonReader): MyPageBeneFitBanner {
    var dpContsConrNo: String? = ""
    var dpContsConrNm: String? = ""
    var dpRnk: String? = ""
    var dpData: String? = ""
    var dpLink: String? = ""
    var linkTyp: String? = ""
    var newDispImgPath: String? = ""
    // Starts with all bits set. Bit n is cleared when the key at options index n is read, so a bit
    // that is still set marks a property that should take its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null still clears the bit, so the property becomes null rather than the
        // empty-string default.
        0 -> {
          dpContsConrNo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dpContsConrNm = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dpRnk = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dpData = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dpLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          linkTyp = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          newDispImgPath = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has only the low seven bits clear, which means every key appeared. For example,
    // if only dpRnk arrived, mask0 is 0xfffffffb and the reflective path runs.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MyPageBeneFitBanner(
          dpContsConrNo = dpContsConrNo,
          dpContsConrNm = dpContsConrNm,
          dpRnk = dpRnk,
          dpData = dpData,
          dpLink = dpLink,
          linkTyp = linkTyp,
          newDispImgPath = newDispImgPath
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // Seven String parameters, then the Int mask, then the marker type: this is the shape of
        // Kotlin's synthetic defaults constructor.
        localConstructor = MyPageBeneFitBanner::class.java.getDeclaredConstructor(
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      // The defaults constructor uses the default for each parameter whose mask bit is set and
      // ignores the value passed for it. The final null fills the marker slot.
      return localConstructor!!.newInstance(
          dpContsConrNo,
          dpContsConrNm,
          dpRnk,
          dpData,
          dpLink,
          linkTyp,
          newDispImgPath,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, including empty-string defaults, and a null value throws unless the
   * adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MyPageBeneFitBanner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dpContsConrNo")
    stringAdapter.toJson(writer, value_.dpContsConrNo)
    writer.name("dpContsConrNm")
    stringAdapter.toJson(writer, value_.dpContsConrNm)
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

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MyPageBeneFitBanner").append(')') }
}

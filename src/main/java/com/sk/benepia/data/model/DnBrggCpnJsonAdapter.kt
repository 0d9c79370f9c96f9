/*
 * Converts DnBrggCpn to and from a JSON object with three string fields. fromJson tracks the names
 * it sees in a bit mask. When any name is missing, it calls the Kotlin defaults constructor
 * through cached reflection, so missing fields become empty strings. toJson writes all three names
 * in order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DnBrggCpnJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DnBrggCpn>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bcpnDnMaxDsc", "dnCpnListUrl",
      "dscPtrn")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bcpnDnMaxDsc")

  @Volatile
  private var constructorCache: Constructor<DnBrggCpn>? = null

  override fun fromJson(reader: JsonReader): DnBrggCpn {
    var bcpnDnMaxDsc: String? = null
    var dnCpnListUrl: String? = null
    var dscPtrn: String? = null
    // Bits 0 to 2 start set and are cleared as bcpnDnMaxDsc, dnCpnListUrl and dscPtrn are read,
    // whatever their value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          bcpnDnMaxDsc = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          dnCpnListUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          dscPtrn = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // All three bits clear gives 0xfffffff8. For {"dscPtrn":null} the mask is 0xfffffffb, so the
    // reflective path runs: bcpnDnMaxDsc and dnCpnListUrl become "", while dscPtrn stays null
    // because its bit was cleared.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are present.
      return DnBrggCpn(
          bcpnDnMaxDsc = bcpnDnMaxDsc,
          dnCpnListUrl = dnCpnListUrl,
          dscPtrn = dscPtrn
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<DnBrggCpn> = this.constructorCache ?:
          DnBrggCpn::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorCache = it }
      return localConstructor.newInstance(
          bcpnDnMaxDsc,
          dnCpnListUrl,
          dscPtrn,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DnBrggCpn?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in options order, and each null property goes through the string adapter
    // like any other value.
    writer.beginObject()
    writer.name("bcpnDnMaxDsc")
    stringAdapter.toJson(writer, value_.bcpnDnMaxDsc)
    writer.name("dnCpnListUrl")
    stringAdapter.toJson(writer, value_.dnCpnListUrl)
    writer.name("dscPtrn")
    stringAdapter.toJson(writer, value_.dscPtrn)
    writer.endObject()
  }

  /**
   * 31 is the exact length of GeneratedJsonAdapter(DnBrggCpn).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DnBrggCpn").append(')') }
}

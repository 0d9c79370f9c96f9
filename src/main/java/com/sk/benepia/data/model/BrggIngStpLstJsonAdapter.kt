/*
 * Reads and writes BrggIngStpLst as a JSON object of eight string fields, using Moshi's JsonReader
 * and JsonWriter. Reading matches names against a prebuilt options table and records in a bit mask
 * which fields appeared. It then calls either the plain constructor or a reflective constructor
 * that fills absent fields with their Kotlin defaults. Writing emits all eight names in a fixed
 * order through one shared string adapter. The reflective constructor is looked up once and cached
 * for later reads.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrggIngStpLstJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrggIngStpLst>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches and mask
   * bits in fromJson depend on that order, so the list and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stpNo", "stpAdmNm", "stpFrtNm",
      "evtFrDt", "evtToDt", "stpTgtGbn", "maxStpCnt", "joinCnt")

  /**
   * One nullable string adapter serves every field, so a JSON null is read as null rather than
   * rejected.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "stpNo")

  /**
   * Volatile so that a constructor found on one thread is seen by others; two threads may both
   * look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorCache: Constructor<BrggIngStpLst>? = null

  override fun fromJson(reader: JsonReader): BrggIngStpLst {
    var stpNo: String? = null
    var stpAdmNm: String? = null
    var stpFrtNm: String? = null
    var evtFrDt: String? = null
    var evtToDt: String? = null
    var stpTgtGbn: String? = null
    var maxStpCnt: String? = null
    var joinCnt: String? = null
    // Every bit starts set, and bit i is cleared once the name at options index i is read, even
    // when its value is null, so an explicit null is kept instead of being replaced by a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Yields the index of the next name in options, or -1 for a name not listed; a name seen
      // twice overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          stpNo = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          stpAdmNm = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          stpFrtNm = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          evtFrDt = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          evtToDt = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          stpTgtGbn = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          maxStpCnt = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          joinCnt = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
      }
    }
    reader.endObject()
    // Eight fields clear the low eight bits, leaving 0xffffff00 only when every name was present.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are present.
      return BrggIngStpLst(
          stpNo = stpNo,
          stpAdmNm = stpAdmNm,
          stpFrtNm = stpFrtNm,
          evtFrDt = evtFrDt,
          evtToDt = evtToDt,
          stpTgtGbn = stpTgtGbn,
          maxStpCnt = maxStpCnt,
          joinCnt = joinCnt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<BrggIngStpLst> = this.constructorCache ?:
          BrggIngStpLst::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )
          .also { this.constructorCache = it }
      // The mask tells the defaults constructor which arguments to replace: with only stpNo and
      // joinCnt read, bits 0 and 7 are clear, the mask is 0xffffff7e, and parameters 1 to 6 take
      // their declared defaults while the nulls passed for them are ignored. The trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          stpNo,
          stpAdmNm,
          stpFrtNm,
          evtFrDt,
          evtToDt,
          stpTgtGbn,
          maxStpCnt,
          joinCnt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BrggIngStpLst?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written under its name, in the same order as options, and null values are
    // handed to the string adapter like any other.
    writer.beginObject()
    writer.name("stpNo")
    stringAdapter.toJson(writer, value_.stpNo)
    writer.name("stpAdmNm")
    stringAdapter.toJson(writer, value_.stpAdmNm)
    writer.name("stpFrtNm")
    stringAdapter.toJson(writer, value_.stpFrtNm)
    writer.name("evtFrDt")
    stringAdapter.toJson(writer, value_.evtFrDt)
    writer.name("evtToDt")
    stringAdapter.toJson(writer, value_.evtToDt)
    writer.name("stpTgtGbn")
    stringAdapter.toJson(writer, value_.stpTgtGbn)
    writer.name("maxStpCnt")
    stringAdapter.toJson(writer, value_.maxStpCnt)
    writer.name("joinCnt")
    stringAdapter.toJson(writer, value_.joinCnt)
    writer.endObject()
  }

  /**
   * The capacity 35 is the exact length of the result: 21 characters for the prefix, 13 for the
   * type name and one for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BrggIngStpLst").append(')') }
}

/*
 * Converts ServiceList to and from JSON with Moshi, using separate adapters for the non-null id,
 * the nullable strings and the nullable dispNo. While reading, fromJson records in a bit mask
 * whether id was present. If it was, fromJson calls the primary constructor. Otherwise it looks up
 * the Kotlin defaults constructor by reflection, caches it in constructorRef and calls it, so id
 * takes its default of 0. toJson always writes all five keys.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ServiceList].
 */
public class ServiceListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "memberId", "coNm", "coCd",
      "dispNo")

  /**
   * Non-null Int adapter, so a JSON null for id cannot be stored in the Int field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "memberId")

  /**
   * Uses the boxed Integer type so dispNo can be null, unlike id.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dispNo")

  @Volatile
  private var constructorRef: Constructor<ServiceList>? = null

  public override fun fromJson(reader: JsonReader): ServiceList {
    var id: Int = 0
    var memberId: String? = null
    var coNm: String? = null
    var coCd: String? = null
    var dispNo: Int? = null
    // Bit 0 stands for id, where a set bit means absent; starting at -1, with all bits set, marks
    // it absent until it is read.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id throws instead of falling back to the default 0.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe, which is -2, the value tested after
          // the loop.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> memberId = stringAdapter.fromJson(reader)
        2 -> coNm = stringAdapter.fromJson(reader)
        3 -> coCd = stringAdapter.fromJson(reader)
        4 -> dispNo = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means id was read; the only other value reachable here is -1, meaning id was absent.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      ServiceList(
          id = id,
          memberId = memberId,
          coNm = coNm,
          coCd = coCd,
          dispNo = dispNo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which ignores absent parameters.
      val localConstructor: Constructor<ServiceList> = this.constructorRef ?:
          ServiceList::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the five properties, then the mask, whose set bit 0 makes the
      // constructor use id's default instead of the 0 passed in, then null for the
      // DefaultConstructorMarker.
      localConstructor.newInstance(
          id,
          memberId,
          coNm,
          coCd,
          dispNo,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null object; id is always written, even when it holds the default 0.
   */
  public override fun toJson(writer: JsonWriter, value_: ServiceList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("memberId")
    stringAdapter.toJson(writer, value_.memberId)
    writer.name("coNm")
    stringAdapter.toJson(writer, value_.coNm)
    writer.name("coCd")
    stringAdapter.toJson(writer, value_.coCd)
    writer.name("dispNo")
    integerAdapter.toJson(writer, value_.dispNo)
    writer.endObject()
  }

  /**
   * 33 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 11 for
   * "ServiceList" and 1 for ')'.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ServiceList").append(')') }
}

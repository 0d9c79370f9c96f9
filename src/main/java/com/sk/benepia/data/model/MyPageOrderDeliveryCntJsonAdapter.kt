/*
 * Reads and writes MyPageOrderDeliveryCnt as a JSON object of four string fields through Moshi.
 * fromJson records in mask0 which keys appeared. If all four appeared, it calls the primary
 * constructor. Otherwise it calls Kotlin's synthetic default-argument constructor, which is found
 * by reflection and kept in cachedConstructor, so each absent key takes its empty-string default.
 * toJson always writes all four keys in a fixed order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyPageOrderDeliveryCntJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyPageOrderDeliveryCnt>() {
  /**
   * Positions 0 to 3 are what selectName returns and must match the when branches in fromJson.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("PREPARE_DELRY",
      "SHIPPING_DELRY", "COMPLETED_DELRY", "COMPLETE_PAYMENT")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "PREPARE_DELRY")

  @Volatile
  private var cachedConstructor: Constructor<MyPageOrderDeliveryCnt>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MyPageOrderDeliveryCnt").append(')') }

  override fun fromJson(reader: JsonReader): MyPageOrderDeliveryCnt {
    reader.beginObject()
    var PREPARE_DELRY: String? = null
    var SHIPPING_DELRY: String? = null
    var COMPLETED_DELRY: String? = null
    var COMPLETE_PAYMENT: String? = null
    // Every bit starts set, and bit n stands for property n. Reading key n clears its bit whatever
    // value comes back, so only absent keys leave a set bit, which means "use the default".
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          PREPARE_DELRY = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }
        1 -> {
          SHIPPING_DELRY = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }
        2 -> {
          COMPLETED_DELRY = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }
        3 -> {
          COMPLETE_PAYMENT = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Example: if only PREPARE_DELRY and COMPLETE_PAYMENT are read, clearing bits 0 and 3 gives
    // 0xfffffff6. That fails this test, and bits 1 and 2 make the constructor use "" for the other
    // two.
    if (mask0 == 0xfffffff0.toInt()) {
      // Every property was present, so no defaults are needed.
      return MyPageOrderDeliveryCnt(
          PREPARE_DELRY = PREPARE_DELRY,
          SHIPPING_DELRY = SHIPPING_DELRY,
          COMPLETED_DELRY = COMPLETED_DELRY,
          COMPLETE_PAYMENT = COMPLETE_PAYMENT
      )
    }
    // Missing properties take their defaults through the synthetic constructor.
    return cachedConstructor?.let {
      // The arguments are the four values, the mask and a null for the marker parameter that only
      // tags this constructor's signature.
      it.newInstance(PREPARE_DELRY, SHIPPING_DELRY,
          COMPLETED_DELRY, COMPLETE_PAYMENT, mask0, null)
    } ?: MyPageOrderDeliveryCnt::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
      cachedConstructor = this
    }.newInstance(PREPARE_DELRY, SHIPPING_DELRY, COMPLETED_DELRY, COMPLETE_PAYMENT,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: MyPageOrderDeliveryCnt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PREPARE_DELRY")
    stringAdapter.toJson(writer, value_.PREPARE_DELRY)
    writer.name("SHIPPING_DELRY")
    stringAdapter.toJson(writer, value_.SHIPPING_DELRY)
    writer.name("COMPLETED_DELRY")
    stringAdapter.toJson(writer, value_.COMPLETED_DELRY)
    writer.name("COMPLETE_PAYMENT")
    stringAdapter.toJson(writer, value_.COMPLETE_PAYMENT)
    writer.endObject()
  }
}

/*
 * Converts OnlineMallInfo to and from JSON objects with Moshi. Reading stores each known key in a
 * local and records in a bitmask which keys appeared. It then builds the object through the
 * primary constructor, or through a cached reflective constructor that fills in defaults when some
 * keys were missing. Writing emits all eight keys in declaration order.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OnlineMallInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineMallInfo>() {
  /**
   * Option indexes 0 to 7 must stay in the same order as the when branches in fromJson, because
   * selectName returns the position of the matched name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guide", "linkType", "webUrl", "androidUrl",
      "androidSch", "iosUrl", "iosSch", "webUrlLinkType")

  /**
   * One adapter serves all eight properties because each is a nullable String.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "guide")

  /**
   * Volatile so that a constructor looked up on one thread is seen by others; if two threads race
   * on the first lookup, both just store an equivalent constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<OnlineMallInfo>? = null

  override fun fromJson(reader: JsonReader): OnlineMallInfo {
    // Each bit still set marks a property that was absent and takes its default value.
    var localMask = -1
    reader.beginObject()
    var guide: String? = null
    var linkType: String? = null
    var webUrl: String? = null
    var androidUrl: String? = null
    var androidSch: String? = null
    var iosUrl: String? = null
    var iosSch: String? = null
    var webUrlLinkType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          guide = stringAdapter.fromJson(reader)
          // Only the low eight bits are used, one per property in options order; a key that
          // appears clears its bit even when its value is null.
          localMask = localMask and 0x1.inv()
        }
        1 -> {
          linkType = stringAdapter.fromJson(reader)
          localMask = localMask and 0x2.inv()
        }
        2 -> {
          webUrl = stringAdapter.fromJson(reader)
          localMask = localMask and 0x4.inv()
        }
        3 -> {
          androidUrl = stringAdapter.fromJson(reader)
          localMask = localMask and 0x8.inv()
        }
        4 -> {
          androidSch = stringAdapter.fromJson(reader)
          localMask = localMask and 0x10.inv()
        }
        5 -> {
          iosUrl = stringAdapter.fromJson(reader)
          localMask = localMask and 0x20.inv()
        }
        6 -> {
          iosSch = stringAdapter.fromJson(reader)
          localMask = localMask and 0x40.inv()
        }
        7 -> {
          webUrlLinkType = stringAdapter.fromJson(reader)
          localMask = localMask and 0x80.inv()
        }
        -1 -> {
          // Unknown keys are dropped, name and value both, so extra fields do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all eight low bits of -1 leaves 0xffffff00. For example, if only guide and webUrl
    // are present, 0x1 and 0x4 are cleared, the low byte becomes 0xfa, and the defaults path below
    // runs.
    if (localMask == 0xffffff00.toInt()) {
        // All properties were present, so the primary constructor can be used.
        return OnlineMallInfo(
          guide = guide,
          linkType = linkType,
          webUrl = webUrl,
          androidUrl = androidUrl,
          androidSch = androidSch,
          iosUrl = iosUrl,
          iosSch = iosSch,
          webUrlLinkType = webUrlLinkType
        )
    }

    val constructor = this.cachedConstructor
    val localConstructor: Constructor<OnlineMallInfo>
    if (constructor == null) {
        // Matches the Kotlin defaults constructor: eight Strings, then an int mask, then a marker
        // parameter.
        localConstructor =
          OnlineMallInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.cachedConstructor = localConstructor
    }
    else {
        localConstructor = constructor
    }

    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
      guide,
      linkType,
      webUrl,
      androidUrl,
      androidSch,
      iosUrl,
      iosSch,
      webUrlLinkType,
      localMask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OnlineMallInfo?) {
    // A null value is rejected instead of being written as JSON null.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guide")
    stringAdapter.toJson(writer, value_.guide)
    writer.name("linkType")
    stringAdapter.toJson(writer, value_.linkType)
    writer.name("webUrl")
    stringAdapter.toJson(writer, value_.webUrl)
    writer.name("androidUrl")
    stringAdapter.toJson(writer, value_.androidUrl)
    writer.name("androidSch")
    stringAdapter.toJson(writer, value_.androidSch)
    writer.name("iosUrl")
    stringAdapter.toJson(writer, value_.iosUrl)
    writer.name("iosSch")
    stringAdapter.toJson(writer, value_.iosSch)
    writer.name("webUrlLinkType")
    stringAdapter.toJson(writer, value_.webUrlLinkType)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OnlineMallInfo").append(')')
  }
}

/*
 * Converts WalkInfo to and from a JSON object with the keys walkDay, walkCnt and startWalkCnt,
 * using Moshi's String and Long adapters for the values. fromJson matches each key against a fixed
 * options list and records in mask0 which properties it has read. It then builds the object with
 * the primary constructor if all three were present. Otherwise it uses a defaults constructor that
 * is looked up by reflection and cached in constructorRef. toJson writes the same three keys in
 * the same order.
 */
package com.sk.benepia.walk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalkInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalkInfo>() {
    /**
     * The position of each name sets the index that selectName returns: 0 is walkDay, 1 is walkCnt
     * and 2 is startWalkCnt. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("walkDay", "walkCnt",
                "startWalkCnt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "walkDay")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "walkCnt")

    @Volatile
    private var constructorRef: Constructor<WalkInfo>? = null

    override fun fromJson(reader: JsonReader): WalkInfo {
        var walkDay: String? = null
        var walkCnt: Long = 0L
        var startWalkCnt: Long = 0L
        // Starts with every bit set, and each property that is read clears one bit. For example,
        // reading only walkDay turns -1 into 0xfffffffe, so bits 1 and 2 stay set for the two
        // missing counts.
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
                    // A JSON null throws here instead of falling back to a default. Only a key
                    // that is absent leaves the property unset.
                    walkDay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walkDay",
                            "walkDay", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    walkCnt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walkCnt",
                            "walkCnt", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    startWalkCnt = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("startWalkCnt", "startWalkCnt", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff8.toInt()) {
            // All properties were read, so the primary constructor can be called
            return WalkInfo(
                walkDay = walkDay as String,
                walkCnt = walkCnt,
                startWalkCnt = startWalkCnt
            )
        }

        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<WalkInfo> = this.constructorRef ?: WalkInfo::class.java.
                getDeclaredConstructor(String::class.java, Long::class.java, Long::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // The bits still set in mask0 tell WalkInfo's defaults constructor which parameters with
        // declared defaults should use them instead of the placeholder zeros passed here.
        return localConstructor.newInstance(walkDay, walkCnt, startWalkCnt, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: WalkInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("walkDay")
        stringAdapter.toJson(writer, value.walkDay)
        writer.name("walkCnt")
        longAdapter.toJson(writer, value.walkCnt)
        writer.name("startWalkCnt")
        longAdapter.toJson(writer, value.startWalkCnt)
        writer.endObject()
    }

    override fun toString(): String = buildString (30) {
                append("GeneratedJsonAdapter(").append("WalkInfo").append(')')
            }
}

/*
 * Reads and writes UserInfo as a JSON object with four fields, using the same presence-mask scheme
 * as the tracking adapter. Each matched name clears a bit; a fully cleared mask calls the primary
 * constructor directly. Otherwise a cached reflective defaults constructor receives the mask, so
 * absent fields keep their declared defaults. id goes through a non-null adapter, while the other
 * three fields share one nullable adapter.
 */
package com.sk.benepia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userToken",
        "autoLoginYn", "renewalVersion")

    /**
     * Non-null String adapter, so id may be absent from the JSON but may not be null.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Also reused for autoLoginYn and renewalVersion, which share its nullable String type.
     */
    private val userTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "userToken")

    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("UserInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserInfo? {
        var id: String? = null
        var userToken: String? = null
        var autoLoginYn: String? = null
        var renewalVersion: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id fails with Moshi's unexpected-null error
                    // instead of falling back to the default.
                    id = idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    userToken = userTokenAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    autoLoginYn = userTokenAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    renewalVersion = userTokenAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all four bits gives -16. If only renewalVersion is missing, bit 3 stays set and
        // the mask is -8.
        if (mask0 == -16) {
            // id is non-null here because bit 0 is only cleared after a non-null read.
            return UserInfo(id!!, userToken, autoLoginYn, renewalVersion)
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the presence mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserInfo> =
                constructorRef ?: UserInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // The mask tells the defaults constructor which arguments to replace; the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(id, userToken, autoLoginYn, renewalVersion, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        // Null input is rejected here, so callers must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("userToken")
        userTokenAdapter.toJson(writer, value_.userToken)
        writer.name("autoLoginYn")
        userTokenAdapter.toJson(writer, value_.autoLoginYn)
        writer.name("renewalVersion")
        userTokenAdapter.toJson(writer, value_.renewalVersion)
        writer.endObject()
    }
}

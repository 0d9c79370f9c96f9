/*
 * Reads and writes ResponseDataEncrypted as a JSON object of five string fields, all through one
 * shared nullable String adapter. fromJson walks the object's keys, stores each known one and
 * clears a matching bit in a mask. If every key was seen it calls the normal constructor;
 * otherwise it calls a reflective default-argument constructor, looked up once and cached. toJson
 * writes all five keys in a fixed order.
 */
package com.sk.benepia.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseDataEncryptedJsonAdapter(moshi: Moshi) :
        JsonAdapter<ResponseDataEncrypted>() {
    /**
     * The position of each name here is its branch number in fromJson's when, so any reorder or
     * insert must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "responseMessage",
            "additionalMessage", "responseData", "responseUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "responseCode")

    /**
     * Looked up lazily; if two threads race, each may do the lookup, but both store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ResponseDataEncrypted>? = null

    /**
     * The capacity of 43 is "GeneratedJsonAdapter(" (21) plus the 21-character class name plus
     * ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ResponseDataEncrypted").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseDataEncrypted {
        var responseCode: String? = null
        var responseMessage: String? = null
        var additionalMessage: String? = null
        var responseData: String? = null
        var responseUrl: String? = null
        // All bits start set. A cleared bit n means option key n was present, even if its value
        // was JSON null; a repeated key overwrites the earlier value.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseCode = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    responseMessage = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    additionalMessage = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    responseData = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    responseUrl = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 has only the low five bits cleared, so all five keys were read. For example,
        // {"responseCode":"00"} gives 0xFFFFFFFE, and the else branch runs.
        if (mask == 0xFFFFFFE0.toInt()) {
            return ResponseDataEncrypted(
                    responseCode = responseCode,
                    additionalMessage = additionalMessage,
                    responseMessage = responseMessage,
                    responseData = responseData,
                    responseUrl = responseUrl,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Kotlin's default-argument constructor takes the five values, then the Int mask
                // whose set bits select default arguments, then a marker; these types must match
                // the class exactly.
                localConstructor = ResponseDataEncrypted::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            // Reflection is positional, so the arguments follow the class's parameter order, not
            // the named order used above.
            return localConstructor.newInstance(responseCode, responseMessage,
                    additionalMessage, responseData, responseUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResponseDataEncrypted?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseCode")
        this.stringAdapter.toJson(writer, value_.responseCode)
        writer.name("responseMessage")
        this.stringAdapter.toJson(writer, value_.responseMessage)
        writer.name("additionalMessage")
        this.stringAdapter.toJson(writer, value_.additionalMessage)
        writer.name("responseData")
        this.stringAdapter.toJson(writer, value_.responseData)
        writer.name("responseUrl")
        this.stringAdapter.toJson(writer, value_.responseUrl)
        writer.endObject()
    }
}

/*
 * Converts ResponseData to and from a JSON object with seven keys. Strings go through one shared
 * String adapter, and the two nested values go through adapters for ResponseJSONData and
 * FileInfoData taken from the same Moshi instance. fromJson records each present key as a cleared
 * bit in a mask. With all seven keys present it calls the primary constructor; otherwise it passes
 * the mask to a cached reflective default-argument constructor. toJson writes every property under
 * the same names, in the same order, that it reads.
 */
package com.sk.benepia.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.model.FileInfoData

public class ResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseData>() {
    /**
     * The position in this list is the branch index in fromJson; note that the JSON key
     * "responseData" fills the property responseJSONData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseCode",
            "responseMessage", "additionalMessage", "responseData", "responseUrl", "bodyString",
            "fileInfoData")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "responseCode")

    private val responseJSONDataAdapter: JsonAdapter<ResponseJSONData?> =
            moshi.adapter(ResponseJSONData::class.java, emptySet(), "responseJSONData")

    private val fileInfoDataAdapter: JsonAdapter<FileInfoData?> = moshi.adapter(FileInfoData::class.java,
        emptySet(), "fileInfoData")

    /**
     * Volatile, so a constructor found on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ResponseData>? = null

    /**
     * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "ResponseData" + 1 for ")".
     */
    override fun toString(): String= buildString(34) {
        append("GeneratedJsonAdapter(").append("ResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseData {
        // Bit n (0 to 6) is cleared when key n is read, including when its value is JSON null;
        // keys not listed are skipped.
        var mask: Int = -1
        var responseCode: String? = null
        var responseMessage: String? = null
        var additionalMessage: String? = null
        var responseJSONData: ResponseJSONData? = null
        var responseUrl: String? = null
        var bodyString: String? = null
        var fileInfoData: FileInfoData? = null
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
                    // The nested object under "responseData" is parsed whole by its own adapter; a
                    // JSON null leaves the property null but still clears bit 3.
                    responseJSONData = responseJSONDataAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    responseUrl = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    bodyString = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    fileInfoData = fileInfoDataAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                -1 -> {
                    // Needed because selectName leaves an unmatched name unread; the value is then
                    // skipped whole, however deeply it nests.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 means bits 0 to 6 are all cleared. For example, a body lacking bodyString and
        // fileInfoData yields 0xFFFFFFE0, which leaves bits 5 and 6 set, so those two take the
        // class's default arguments in the else branch.
        if (mask == 0xFFFFFF80.toInt()) {
            return ResponseData(
                    responseCode = responseCode,
                    responseMessage = responseMessage,
                    additionalMessage = additionalMessage,
                    responseJSONData = responseJSONData,
                    responseUrl = responseUrl,
                    bodyString = bodyString,
                    fileInfoData = fileInfoData
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Lists the seven parameter types in declaration order, then Int for the mask and
                // the marker class, matching Kotlin's default-argument constructor.
                localConstructor = ResponseData::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, ResponseJSONData::class.java,
                        String::class.java, String::class.java, FileInfoData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            // The null fills the marker slot; the mask's still-set bits decide which parameters
            // get defaults.
            return localConstructor.newInstance(responseCode, responseMessage, additionalMessage,
                    responseJSONData, responseUrl, bodyString, fileInfoData, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResponseData?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseCode")
        this.stringAdapter.toJson(writer, value_.responseCode)
        writer.name("responseMessage")
        this.stringAdapter.toJson(writer, value_.responseMessage)
        writer.name("additionalMessage")
        this.stringAdapter.toJson(writer, value_.additionalMessage)
        writer.name("responseData")
        // Written back under "responseData", mirroring the key that fromJson reads.
        this.responseJSONDataAdapter.toJson(writer, value_.responseJSONData)
        writer.name("responseUrl")
        this.stringAdapter.toJson(writer, value_.responseUrl)
        writer.name("bodyString")
        this.stringAdapter.toJson(writer, value_.bodyString)
        writer.name("fileInfoData")
        this.fileInfoDataAdapter.toJson(writer, value_.fileInfoData)
        writer.endObject()
    }
}

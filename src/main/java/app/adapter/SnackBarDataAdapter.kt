/*
 * Converts one SnackBarData to and from JSON with the injected Moshi, returning a default
 * SnackBarData when parsing yields null.
 */
package app.adapter

import com.sk.benepia.data.model.SnackBarData
import com.squareup.moshi.Moshi

class SnackBarDataAdapter(private val moshi: Moshi) {
    fun toJson(data: SnackBarData?): String {
        return moshi.adapter(SnackBarData::class.java).toJson(data)
    }

    fun fromJson(snackBarDataString: String): SnackBarData {
        return moshi.adapter(SnackBarData::class.java).fromJson(snackBarDataString)
            ?: SnackBarData()
    }
}

/*
 * Converts List<GnbMnuList> to and from JSON through the injected Moshi, building the
 * List<GnbMnuList> type for each call.
 */
package app.adapter

import com.sk.benepia.data.model.GnbMnuList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GnbMnuListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<GnbMnuList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, GnbMnuList::class.java
        )
        return moshi.adapter<List<GnbMnuList>>(type).toJson(list)
    }

    fun fromJson(gnbMnuListString: String): List<GnbMnuList> {
        val type = Types.newParameterizedType(
            List::class.java, GnbMnuList::class.java
        )
        // Only a null parse result falls back to an empty list. The input string itself must be
        // non-null.
        return moshi.adapter<List<GnbMnuList>>(type).fromJson(gnbMnuListString)
            ?: emptyList()
    }
}

/*
 * Serializes a List<BrggBottomList> to a JSON string and parses it back with the injected Moshi,
 * using a parameterized List type built anew on every call.
 */
package app.adapter

import com.sk.benepia.data.model.BrggBottomList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrggBottomListListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<BrggBottomList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, BrggBottomList::class.java
        )
        return moshi.adapter<List<BrggBottomList>>(type).toJson(list)
    }

    fun fromJson(brggBottomListString: String): List<BrggBottomList> {
        val type = Types.newParameterizedType(
            List::class.java, BrggBottomList::class.java
        )
        // A JSON null gives an empty list, while malformed text makes Moshi throw.
        return moshi.adapter<List<BrggBottomList>>(type)
            .fromJson(brggBottomListString) ?: emptyList()
    }
}

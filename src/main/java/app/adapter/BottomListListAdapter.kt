/*
 * Turns a List<BottomList> into a JSON array string and back through the injected Moshi. Each call
 * rebuilds the parameterized List<BottomList> type so Moshi knows the element type.
 */
package app.adapter

import com.sk.benepia.data.model.BottomList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BottomListListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<BottomList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, BottomList::class.java
        )
        return moshi.adapter<List<BottomList>>(type).toJson(list)
    }

    fun fromJson(bottomListString: String?): List<BottomList> {
        // A null string skips Moshi and returns an empty list.
        if (bottomListString == null) return emptyList()
        val type = Types.newParameterizedType(
            List::class.java, BottomList::class.java
        )
        // Text that decodes to null, such as the literal null, also gives an empty list.
        return moshi.adapter<List<BottomList>>(type).fromJson(bottomListString)
            ?: emptyList()
    }
}

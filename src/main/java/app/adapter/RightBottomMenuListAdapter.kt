/*
 * Serializes List<RightBottomMenuList> to a JSON string and parses it back through the injected
 * Moshi. Each call uses a List type parameterized with RightBottomMenuList.
 */
package app.adapter

import com.sk.benepia.data.model.RightBottomMenuList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RightBottomMenuListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<RightBottomMenuList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, RightBottomMenuList::class.java
        )
        return moshi.adapter<List<RightBottomMenuList>>(type).toJson(list)
    }

    fun fromJson(rightBottomMenuListString: String): List<RightBottomMenuList> {
        val type = Types.newParameterizedType(
            List::class.java, RightBottomMenuList::class.java
        )
        // If the text decodes to null, an empty list is returned instead.
        return moshi.adapter<List<RightBottomMenuList>>(type).fromJson(rightBottomMenuListString)
            ?: emptyList()
    }
}

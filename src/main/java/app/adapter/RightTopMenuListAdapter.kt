/*
 * Converts List<RightTopMenuList> to and from a JSON array with the injected Moshi, rebuilding the
 * parameterized List type on every call.
 */
package app.adapter

import com.sk.benepia.data.model.RightTopMenuList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RightTopMenuListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<RightTopMenuList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, RightTopMenuList::class.java
        )
        return moshi.adapter<List<RightTopMenuList>>(type).toJson(list)
    }

    fun fromJson(rightTopMenuListString: String): List<RightTopMenuList> {
        val type = Types.newParameterizedType(
            List::class.java, RightTopMenuList::class.java
        )
        // A null decode result is replaced by an empty list.
        return moshi.adapter<List<RightTopMenuList>>(type).fromJson(rightTopMenuListString)
            ?: emptyList()
    }
}

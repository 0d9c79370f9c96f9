/*
 * Maps List<LeftMenuList> to a JSON array string and back with the injected Moshi and a
 * parameterized list type made on each call.
 */
package app.adapter

import com.sk.benepia.data.model.LeftMenuList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LeftMenuListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<LeftMenuList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, LeftMenuList::class.java
        )
        return moshi.adapter<List<LeftMenuList>>(type).toJson(list)
    }

    fun fromJson(leftMenuListString: String): List<LeftMenuList> {
        val type = Types.newParameterizedType(
            List::class.java, LeftMenuList::class.java
        )
        // Input that decodes to null yields an empty list rather than null.
        return moshi.adapter<List<LeftMenuList>>(type).fromJson(leftMenuListString)
            ?: emptyList()
    }
}

/*
 * Serializes List<RightMiddleMenuList> to a JSON string and parses it back through the injected
 * Moshi. Each call uses a List type parameterized with RightMiddleMenuList.
 */
package app.adapter

import com.sk.benepia.data.model.RightMiddleMenuList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RightMiddleMenuListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<RightMiddleMenuList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, RightMiddleMenuList::class.java
        )
        return moshi.adapter<List<RightMiddleMenuList>>(type).toJson(list)
    }

    fun fromJson(rightMiddleMenuListString: String): List<RightMiddleMenuList> {
        val type = Types.newParameterizedType(
            List::class.java, RightMiddleMenuList::class.java
        )
        // If the text decodes to null, an empty list is returned instead.
        return moshi.adapter<List<RightMiddleMenuList>>(type).fromJson(rightMiddleMenuListString)
            ?: emptyList()
    }
}

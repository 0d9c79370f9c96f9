/*
 * Serializes a List<MyPageCsCenterList> to a JSON string and back using the injected Moshi and a
 * parameterized List type built on each call.
 */
package app.adapter

import com.sk.benepia.data.model.MyPageCsCenterList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// 고객센터
class MyPageCsCenterListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<MyPageCsCenterList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, MyPageCsCenterList::class.java
        )
        return moshi.adapter<List<MyPageCsCenterList>>(type).toJson(list)
    }

    fun fromJson(myPageCsCenterListString: String): List<MyPageCsCenterList> {
        val type = Types.newParameterizedType(
            List::class.java, MyPageCsCenterList::class.java
        )
        // A JSON null comes back as an empty list, so callers never receive null. Malformed text
        // still throws.
        return moshi.adapter<List<MyPageCsCenterList>>(type).fromJson(myPageCsCenterListString)
            ?: emptyList()
    }
}

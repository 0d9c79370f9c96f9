/*
 * Turns List<MyPageMyComMenuList> into JSON and back with the injected Moshi. Each method builds
 * its own parameterized List type before asking Moshi for an adapter.
 */
package app.adapter

import com.sk.benepia.data.model.MyPageMyComMenuList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

//마이컴퍼니
class MyPageMyComMenuListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<MyPageMyComMenuList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, MyPageMyComMenuList::class.java
        )
        return moshi.adapter<List<MyPageMyComMenuList>>(type).toJson(list)
    }

    fun fromJson(myPageMyComMenuListString: String): List<MyPageMyComMenuList> {
        val type = Types.newParameterizedType(
            List::class.java, MyPageMyComMenuList::class.java
        )
        // A null decode yields an empty list, and Moshi errors on malformed input propagate.
        return moshi.adapter<List<MyPageMyComMenuList>>(type).fromJson(myPageMyComMenuListString)
            ?: emptyList()
    }
}

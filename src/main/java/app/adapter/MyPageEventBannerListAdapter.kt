/*
 * Converts List<MyPageEventBannerList> to and from a JSON array with the injected Moshi. The
 * List<MyPageEventBannerList> type is built each time so that elements are read as that class.
 */
package app.adapter

import com.sk.benepia.data.model.MyPageEventBannerList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// 이벤트 Banner 리스트
class MyPageEventBannerListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<MyPageEventBannerList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, MyPageEventBannerList::class.java
        )
        return moshi.adapter<List<MyPageEventBannerList>>(type).toJson(list)
    }

    fun fromJson(myPageEventBannerListString: String): List<MyPageEventBannerList> {
        val type = Types.newParameterizedType(
            List::class.java, MyPageEventBannerList::class.java
        )
        // Falls back to an empty list when the string decodes to null.
        return moshi.adapter<List<MyPageEventBannerList>>(type).fromJson(myPageEventBannerListString)
            ?: emptyList()
    }
}

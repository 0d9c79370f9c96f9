/*
 * Encodes List<MobileSearchAdsKeywordVoList> as JSON and decodes it again using the injected
 * Moshi. Each call builds the generic List type, because a plain List class token would not carry
 * the element type.
 */
package app.adapter

import com.sk.benepia.data.model.MobileSearchAdsKeywordVoList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MobileSearchAdsKeywordVoListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<MobileSearchAdsKeywordVoList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, MobileSearchAdsKeywordVoList::class.java
        )
        return moshi.adapter<List<MobileSearchAdsKeywordVoList>>(type).toJson(list)
    }

    fun fromJson(mobileSearchAdsKeywordVoListString: String): List<MobileSearchAdsKeywordVoList> {
        val type = Types.newParameterizedType(
            List::class.java, MobileSearchAdsKeywordVoList::class.java
        )
        // A null decode result becomes an empty list.
        return moshi.adapter<List<MobileSearchAdsKeywordVoList>>(type).fromJson(mobileSearchAdsKeywordVoListString)
            ?: emptyList()
    }
}

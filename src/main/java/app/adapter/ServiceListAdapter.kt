/*
 * Maps List<ServiceList> to JSON and back through the injected Moshi, creating the parameterized
 * List<ServiceList> type on each call.
 */
package app.adapter

import com.sk.benepia.data.model.ServiceList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ServiceListAdapter(private val moshi: Moshi) {
    fun toJson(list: List<ServiceList>?): String {
        val type = Types.newParameterizedType(
            List::class.java, ServiceList::class.java
        )
        return moshi.adapter<List<ServiceList>>(type).toJson(list)
    }

    fun fromJson(serviceListString: String): List<ServiceList> {
        val type = Types.newParameterizedType(
            List::class.java, ServiceList::class.java
        )
        // A null decode result gives an empty list.
        return moshi.adapter<List<ServiceList>>(type).fromJson(serviceListString)
            ?: emptyList()
    }
}

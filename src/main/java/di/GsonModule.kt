/*
 * Builds a Gson that uses DeferredTypeAdapter for values declared as Deferred and Gson's default
 * handling for everything else.
 */
package di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sk.benepia.data.DeferredTypeAdapter
import kotlinx.coroutines.Deferred

object GsonModule {

    fun provideGson(): Gson {
        return GsonBuilder().registerTypeAdapter(Deferred::class.java, DeferredTypeAdapter<Any?>()).create()
    }
}

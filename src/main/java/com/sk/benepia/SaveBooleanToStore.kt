package com.sk.benepia

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intKey
import androidx.datastore.preferences.core.longKey
import androidx.datastore.preferences.core.stringKey
import datastore.DataStoreProvider
import kotlin.reflect.KClass

/**
 * @param T - store value data type
 * @param key - used to identify the stored value
 * @param context - preferences context
 * @param value -the value to store in the datastore prefs
 * */
class SaveBooleanToStore {
    suspend operator fun <T> invoke(key: String, context: Context, value: T): Preferences {
        // The key type is fixed to Boolean rather than read from T.
        val type: KClass<*> = Boolean::class
        val dataKey = when (type) {
            String::class -> {
                stringKey(key) as Preferences.Key<T>
            }

            Int::class -> {
                intKey(key) as Preferences.Key<T>
            }

            Long::class -> {
                longKey(key) as Preferences.Key<T>
            }

            Boolean::class -> {
                booleanKey(key) as Preferences.Key<T>
            }

            else -> {
                throw IllegalArgumentException("Unsupported data type")
            }
        }
        // Callers must pass a Boolean, because the Key<T> cast is unchecked once T is erased. edit
        // applies the change atomically and returns the stored Preferences.
        return DataStoreProvider.getDataStore(context).edit {
            it[dataKey] = value
        }
    }
}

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

class SaveBooleanSettingToStore {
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
        // returns the Preferences as stored after this write.
        return DataStoreProvider.getDataStore(context).edit {
            it.set(dataKey, value)
        }
    }
}

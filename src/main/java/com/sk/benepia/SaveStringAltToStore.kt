/*
 * Writes value under a string preferences key into the DataStore given by AuthStore.getDataStore
 * and returns the resulting Preferences. Inside the edit transaction the write itself is handed to
 * SaveValueToStoreEdit, which sets the pair on the MutablePreferences that edit supplies. The when
 * switches on a fixed class, so the key always comes from stringPreferencesKey.
 */
package com.sk.benepia

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore
import kotlin.reflect.KClass

class SaveStringAltToStore {
    suspend operator fun <T> invoke(key: String, context: Context, value: T): Preferences {
        // Fixed to String::class, so key "x" turns into stringPreferencesKey("x").
        val type: KClass<*> = String::class
        val dataKey = when (type) {
            String::class -> {
                stringPreferencesKey(key) as Preferences.Key<T>
            }

            Int::class -> {
                intPreferencesKey(key) as Preferences.Key<T>
            }

            Long::class -> {
                longPreferencesKey(key) as Preferences.Key<T>
            }

            Boolean::class -> {
                booleanPreferencesKey(key) as Preferences.Key<T>
            }

            else -> {
                throw IllegalArgumentException("Unsupported data type")
            }
        }
        return AuthStore.getDataStore(context).edit {
            // MutablePreferences it is only passed in within this block, so the helper has to be
            // invoked here, before edit saves and returns.
            SaveValueToStoreEdit(dataKey, value).invoke(receiver = it)
        }
    }
}

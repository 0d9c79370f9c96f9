/*
 * Saves a single value to the DataStore returned by AuthStore.getDataStore for the given context,
 * keyed by a boolean preferences key built from key, and returns the Preferences seen after the
 * edit. Because the when switches on a fixed class and not on T, it takes the Boolean branch every
 * time.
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

class SaveBooleanSettingToStore {
    suspend operator fun <T> invoke(key: String, context: Context, value: T): Preferences {
        // Set to Boolean::class, so the when maps key "x" to booleanPreferencesKey("x").
        val type: KClass<*> = Boolean::class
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
        // Suspends until edit has stored the value, then yields the new Preferences.
        return AuthStore.getDataStore(context).edit {
            it.set(dataKey, value)
        }
    }
}

/*
 * Writes one value into the auth DataStore under the given name and returns the preferences
 * snapshot that the edit produces.
 */
package com.sk.benepia.ui

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore
import kotlin.reflect.KClass

class SaveToDataStoreCoroutine(
    private val key: String,
    private val context: Context,
    private val value: Any
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSaveToDataStore(): Preferences {
        // The stored value is always written under an Int key
        val valueType: KClass<*> = Int::class
        // The when maps a Kotlin class to the matching typed key, and any class not listed throws
        // IllegalArgumentException.
        val prefKey = when (valueType) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        }

        // The store is looked up from AuthStore on each call, using the given context.
        val DataStore = AuthStore.getDataStore(context)

        // edit applies the block as one transaction and returns the resulting preferences, which
        // become this method's result.
        return DataStore.edit { prefs ->
            SaveDataStoreCollector(prefKey as Preferences.Key<Any>, value).invokeSaveCoroutine(
                prefs
            )
        }
    }
}

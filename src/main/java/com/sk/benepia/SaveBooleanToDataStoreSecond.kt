/*
 * Saves value under a boolean key called keyName through AuthStore's DataStore, returning the
 * preferences snapshot that the edit produced.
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

// Helper to save booleans through the AuthStore data store.
@Suppress("UNCHECKED_CAST")
suspend fun saveBooleanToDataStoreSecond(keyName: String, context: Context, value: Any?): Preferences {
    // Matching on the fixed Boolean::class means the key is always booleanPreferencesKey(keyName),
    // and the cast then accepts any value.
    val key = when (Boolean::class) {
        String::class -> stringPreferencesKey(keyName)
        Int::class -> intPreferencesKey(keyName)
        Long::class -> longPreferencesKey(keyName)
        Boolean::class -> booleanPreferencesKey(keyName)
        else -> throw IllegalArgumentException("Unsupported data type")
    } as Preferences.Key<Any?>
    val dataStore = AuthStore.instance.getDataStore2(context)
    // The write happens inside edit, so it is applied atomically, and the inner dataStore shadows
    // the outer store.
    return dataStore.edit { dataStore ->
        dataStore[key] = value
    }
}

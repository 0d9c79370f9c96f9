/*
 * Writes value under a boolean key named keyName in AuthStore's DataStore and returns the
 * preferences after the write.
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

/**
 * Covers the cast to Preferences.Key<Any?>, which lets the untyped value be assigned unchecked.
 */
@Suppress("UNCHECKED_CAST")
suspend fun saveBooleanToDataStore(keyName: String, context: Context, value: Any?): Preferences {
    // With the fixed subject Boolean::class, the key is always booleanPreferencesKey(keyName).
    val key = when (Boolean::class) {
        String::class -> stringPreferencesKey(keyName)
        Int::class -> intPreferencesKey(keyName)
        Long::class -> longPreferencesKey(keyName)
        Boolean::class -> booleanPreferencesKey(keyName)
        else -> throw IllegalArgumentException("Unsupported data type")
    } as Preferences.Key<Any?>
    val dataStore = AuthStore.instance.getDataStore2(context)
    // edit runs the write as one atomic read-modify-write and returns the resulting snapshot.
    return dataStore.edit { dataStore ->
        dataStore[key] = value
    }
}

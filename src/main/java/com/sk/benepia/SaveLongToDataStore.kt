/*
 * Writes value under a long preference key named keyName in AuthStore's DataStore and returns the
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
 * Allows the cast to Preferences.Key<Any?> so the Any? value can be assigned.
 */
@Suppress("UNCHECKED_CAST")
suspend fun saveLongToDataStore(keyName: String, context: Context, value: Any?): Preferences {
    // The subject is fixed at Long::class, so the key is always longPreferencesKey(keyName).
    val key = when (Long::class) {
        String::class -> stringPreferencesKey(keyName)
        Int::class -> intPreferencesKey(keyName)
        Long::class -> longPreferencesKey(keyName)
        Boolean::class -> booleanPreferencesKey(keyName)
        else -> throw IllegalArgumentException("Unsupported data type")
    } as Preferences.Key<Any?>
    val dataStore = AuthStore.instance.getDataStore2(context)
    // edit applies the change atomically and yields the resulting snapshot.
    return dataStore.edit { dataStore ->
        dataStore[key] = value
    }
}

/*
 * Writes value under a string preference key named keyName in AuthStore's DataStore and returns
 * the preferences after the write.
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
 * Permits the cast to Preferences.Key<Any?>, so the Any? value is assigned without a type check.
 */
@Suppress("UNCHECKED_CAST")
suspend fun saveStringToDataStore(keyName: String, context: Context, value: Any?): Preferences {
    // String::class is the fixed subject and matches the first branch, giving
    // stringPreferencesKey(keyName).
    val key = when (String::class) {
        String::class -> stringPreferencesKey(keyName)
        Int::class -> intPreferencesKey(keyName)
        Long::class -> longPreferencesKey(keyName)
        Boolean::class -> booleanPreferencesKey(keyName)
        else -> throw IllegalArgumentException("Unsupported data type")
    } as Preferences.Key<Any?>
    val dataStore = AuthStore.instance.getDataStore2(context)
    // The write runs in one atomic edit, and its result is returned.
    return dataStore.edit { dataStore ->
        dataStore[key] = value
    }
}

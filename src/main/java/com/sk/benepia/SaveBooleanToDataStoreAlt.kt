/*
 * Stores value under the boolean key keyName in AuthStore's DataStore and returns the updated
 * preferences.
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
 * Helper to write a boolean preference into the AuthStore DataStore.
 */
@Suppress("UNCHECKED_CAST")
suspend fun saveBooleanToDataStoreAlt(keyName: String, context: Context, value: Any?): Preferences {
    // The when subject is the constant Boolean::class, so the key built is
    // booleanPreferencesKey(keyName).
    val key = when (Boolean::class) {
        String::class -> stringPreferencesKey(keyName)
        Int::class -> intPreferencesKey(keyName)
        Long::class -> longPreferencesKey(keyName)
        Boolean::class -> booleanPreferencesKey(keyName)
        else -> throw IllegalArgumentException("Unsupported data type")
    } as Preferences.Key<Any?>

    // The store is looked up through the AuthStore singleton on each call, using the caller's
    // context.
    val dataStore = AuthStore.instance.getDataStore2(context)
    // The lambda's dataStore is the MutablePreferences being edited, and edit commits it
    // atomically and returns the new snapshot.
    return dataStore.edit { dataStore ->
        dataStore[key] = value
    }
}

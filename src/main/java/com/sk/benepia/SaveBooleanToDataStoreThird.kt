/*
 * Puts value under the boolean key keyName in the DataStore obtained from AuthStore and returns
 * the preferences after the edit.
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

// Save booleans into the app DataStore via AuthStore.
@Suppress("UNCHECKED_CAST")
suspend fun saveBooleanToDataStoreThird(keyName: String, context: Context, value: Any?): Preferences {
    // Since the subject is Boolean::class, the fourth branch matches and yields
    // booleanPreferencesKey(keyName).
    val key = when (Boolean::class) {
        String::class -> stringPreferencesKey(keyName)
        Int::class -> intPreferencesKey(keyName)
        Long::class -> longPreferencesKey(keyName)
        Boolean::class -> booleanPreferencesKey(keyName)
        else -> throw IllegalArgumentException("Unsupported data type")
    } as Preferences.Key<Any?>

    val dataStore = AuthStore.instance.getDataStore2(context)
    // edit returns the Preferences as written, and that becomes this function's result.
    return dataStore.edit { dataStore ->
        dataStore[key] = value
    }
}

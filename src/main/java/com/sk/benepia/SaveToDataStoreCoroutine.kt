/*
 * Writes one String, Int, Long or Boolean value under a named key into the preferences DataStore
 * supplied by AuthStore, building the matching typed key from the reified type.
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

suspend inline fun <reified T> saveToDataStore(context: Context, key: String, value: T): Preferences {
    // T is reified, so its runtime class picks the key, and any other type, such as Double, throws
    // before anything is written.
    val preferencesKey: Preferences.Key<T> = when (T::class) {//type check
        String::class -> stringPreferencesKey(key)
        Int::class -> intPreferencesKey(key)
        Long::class -> longPreferencesKey(key)
        Boolean::class -> booleanPreferencesKey(key)
        else -> throw IllegalArgumentException("Unsupported data type")
    } as Preferences.Key<T>

    // edit suspends until the change is committed and returns the resulting preferences snapshot.
    return AuthStore.getDataStore(context).edit { preferences ->
        preferences[preferencesKey] = value
    }
}

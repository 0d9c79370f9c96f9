/*
 * Writes a Boolean under the given string key in the DataStore that AuthStore.getDataStore
 * returns. Suspends until the edit has finished, then returns the preferences snapshot from after
 * the write.
 */
package com.sk.benepia

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.reflect.KClass
import app.auth.AuthStore

suspend fun saveValueFifth(key: String, context: Context, value: Boolean): Preferences {
    // The key type is chosen from the stored value type
    val valueClass: KClass<*> = Boolean::class
    // valueClass is always Boolean::class, so only the Boolean branch runs and the cast to
    // Key<Boolean> matches the key it builds.
    val preferenceKey = when (valueClass) {
        String::class -> stringPreferencesKey(key)
        Int::class -> intPreferencesKey(key)
        Long::class -> longPreferencesKey(key)
        Boolean::class -> booleanPreferencesKey(key)
        else -> throw IllegalArgumentException("Unsupported data type")
    } as Preferences.Key<Boolean>
    return AuthStore.getDataStore(context).edit {
        // edit applies this block as one atomic write, and it replaces any value already stored
        // under the key.
        it[preferenceKey] = value
    }
}

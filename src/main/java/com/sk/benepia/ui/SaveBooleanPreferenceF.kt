/*
 * Saves one value under the key name in the preferences DataStore from AuthStore, suspending until
 * the edit is written.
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

class SaveBooleanPreferenceF<T>(
    private val key: String,
    private val context: Context,
    private val value: T
) {
    suspend operator fun invoke() {
        // The type is fixed to Boolean, so the when always builds a booleanPreferencesKey from key
        // and never reaches the throwing branch.
        val type: KClass<*> = Boolean::class
        val typedKey = when (type) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> {
                throw IllegalArgumentException("Unsupported data type")
            }
        } as Preferences.Key<T>

        val dataStore = AuthStore.instance.getDataStore2(context)

        // edit writes the block as one atomic update; the Key<T> cast is not checked at runtime,
        // so value must be a Boolean.
        dataStore.edit {
            it[typedKey] = value
        }

    }
}

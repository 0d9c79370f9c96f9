/*
 * Writes one session value into the AuthStore preferences DataStore under the given name, hands
 * the assignment to SetSessionStringPreference inside an edit transaction, and returns the
 * Preferences snapshot that edit produces.
 */
package com.sk.benepia.viewmodels

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore

internal class SaveSessionStringToDataStore(
    private val key: String,
    private val context: Context,
    private val value: Any
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope): Preferences {
        val k = when (String::class) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        }
        // The cast to Key<Any> lets the untyped value be assigned; edit applies the change
        // atomically and suspends until it is persisted.
        return AuthStore.getDataStore(context).edit { prefs -> SetSessionStringPreference(k as Preferences.Key<Any>, value)(prefs) }
    }

}

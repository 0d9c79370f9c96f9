/*
 * Writes value into the preferences DataStore that AuthStore.dataStore2 supplies for the context.
 * Invoking the object as a suspending function builds a key from the key name. It then runs
 * SaveBooleanPreferenceThirdEdit within edit to set the value, and returns the Preferences after
 * the edit has completed.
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
import kotlinx.coroutines.CoroutineScope

class SaveBooleanPreferenceThird(
    private val key: String,
    private val context: Context,
    private val value: Any?
) : suspend (CoroutineScope) -> Preferences {
    override suspend operator fun invoke(scope: CoroutineScope): Preferences {
        // The key type follows the type of the stored value
        @Suppress("UNCHECKED_CAST")
        val prefKey = when (Boolean::class) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            // This branch is chosen on every call, since the when subject is the constant
            // Boolean::class; key "x" becomes booleanPreferencesKey("x").
            Boolean::class -> booleanPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Any?>

        return AuthStore.dataStore2(context).edit(SaveBooleanPreferenceThirdEdit(prefKey, value))
    }
}

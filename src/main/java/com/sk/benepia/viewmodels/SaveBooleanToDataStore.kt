package com.sk.benepia.viewmodels

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore

class SaveBooleanToDataStore(private val keyName: String, private val context: Context, private val value: Any) {
    suspend fun run(): Preferences {
        // The key is cast to Key<Any> so the untyped value can be assigned. The value is not
        // checked against the key's type here.
        @Suppress("UNCHECKED_CAST")
        val key = when (Boolean::class) {
            String::class -> stringPreferencesKey(keyName)
            Int::class -> intPreferencesKey(keyName)
            Long::class -> longPreferencesKey(keyName)
            Boolean::class -> booleanPreferencesKey(keyName)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Any>
        // edit applies the write atomically and returns the Preferences as they are after the
        // write.
        return AuthStore.instance.getDataStore2(context).edit { prefs -> prefs[key] = value }
    }
}

package com.sk.benepia

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.auth.AuthStore

/*
 * Global function: Saves a long value to preferences.
 * @param key: The key to save the value under.
 * @param context: The context of the application.
 * @param value: The value to save.
 */
suspend fun saveLongPrefSecond(key: String, context: Context, value: Any) {
    // Keys match by name only, so this replaces any earlier entry.
    val prefsKey = longPreferencesKey(key)
    // The cast is unchecked, so the stored type follows value, not the Long key.
    AuthStore.instance.getDataStore2(context).edit { preferences ->
        preferences[prefsKey as Preferences.Key<Any>] = value
    }
}

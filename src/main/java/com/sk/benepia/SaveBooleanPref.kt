package com.sk.benepia

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.auth.AuthStore

/*
 * Global function: Saves a boolean value to preferences.
 * @param key: The key to save the value under.
 * @param context: The context of the application.
 * @param value: The value to save.
 */
suspend fun saveBooleanPref(key: String, context: Context, value: Any) {
    // Keys match by name only, so this replaces any earlier entry named key.
    val prefsKey = booleanPreferencesKey(key)
    // Edit suspends until the change has been written.
    AuthStore.instance.getDataStore2(context).edit(SaveBooleanPrefEditor(prefsKey as Preferences.Key<Any>, value)::applyEdit)
}

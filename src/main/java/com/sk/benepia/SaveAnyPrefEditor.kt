package com.sk.benepia

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/* Editor lambda for saving any preference value. */
fun saveAnyPrefEditor(key: Preferences.Key<Any>, value: Any): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[key] = value
}

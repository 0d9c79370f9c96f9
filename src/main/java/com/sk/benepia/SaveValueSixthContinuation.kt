package com.sk.benepia

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Edit block that stores the value under the given key
fun saveValueSixthContinuation(
    key: Preferences.Key<Any>,
    value: Any
): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[key] = value
}

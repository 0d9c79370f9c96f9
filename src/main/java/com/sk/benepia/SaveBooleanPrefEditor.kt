/*
 * Holds one preference key and value, and writes them into a MutablePreferences that the caller
 * supplies.
 */
package com.sk.benepia

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SaveBooleanPrefEditor(
    private val key: Preferences.Key<Any>,
    private val value: Any
) {
    suspend fun applyEdit(prefs: MutablePreferences) {
        prefs[key] = value
    }
}

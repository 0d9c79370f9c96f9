/*
 * Writes value under key into a MutablePreferences, such as the one a DataStore edit block
 * supplies.
 */
package com.sk.benepia.viewmodels

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SaveToDataStoreEdit(private val key: Preferences.Key<*>, private val value: Any) {
    /**
     * The cast to Key<Any> skips any check that value matches the key's type.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(prefs: MutablePreferences) {
        prefs[key as Preferences.Key<Any>] = value
    }
}

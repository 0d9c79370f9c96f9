/*
 * Assigns the held value to the held key in the mutable preferences the caller passes in; nothing
 * is read.
 */
package com.sk.benepia.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SaveDataStoreCollector(
    private val key: Preferences.Key<Any>,
    private val value: Any
) {
    fun invokeSaveCoroutine(prefs: MutablePreferences) {
        prefs[key] = value
    }
}

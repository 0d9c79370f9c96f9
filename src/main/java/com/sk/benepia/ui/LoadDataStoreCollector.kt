/*
 * Assigns the held value to the held key in whatever mutable preferences the caller passes in;
 * nothing is read.
 */
package com.sk.benepia.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class LoadDataStoreCollector(
    private val key: Preferences.Key<Any>,
    private val value: Any
) {
    fun invokeLoadCoroutine(prefs: MutablePreferences) {
        prefs[key] = value
    }
}

/*
 * Sets one typed key to a value in preferences that are already open for editing.
 */
package com.sk.benepia

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun <T> dataStoreEditValue(key: Preferences.Key<T>, value: T, dataStore2: MutablePreferences) {
    dataStore2[key] = value
}

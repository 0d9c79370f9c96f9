/*
 * Holds a preferences key and value, and writes that value under the key into MutablePreferences
 * when invoked.
 */
package com.sk.benepia.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private class SaveActionG<T>(
    private val key: Preferences.Key<T>,
    private val value: Any
) {
    operator fun MutablePreferences.invoke() {
        this[key] = value as T
    }
}

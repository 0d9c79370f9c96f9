package com.sk.benepia.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Sets one typed entry on a MutablePreferences passed in by the caller.
 */
class PrefWriteOnly <out T:Any>(
    private val key: Preferences.Key<T>,
    private val value: T
) {
    /**
     * Nothing is saved here; the entry is stored only when the caller's edit completes.
     */
    suspend operator fun invoke(editor:MutablePreferences){
        editor[key] =value
    }
}

package com.sk.benepia.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Sets one typed entry on a MutablePreferences passed in by the caller.
 */
class PrefWriteOnly <out T>(
    private val key: Preferences.Key<@UnsafeVariance T>,
    private val value: T
) : suspend (MutablePreferences) -> Unit {
    /**
     * Nothing is saved here; the entry is stored only when the caller's edit completes.
     * Runs inside edit; a null value removes key rather than storing null.
     */
    override suspend operator fun invoke(editor:MutablePreferences){
        editor[key] =value
    }
}

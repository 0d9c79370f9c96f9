package com.sk.benepia.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PrefWriteOnly(
    private val key: Preferences.Key<Any?>,
    private val value: Any?
) : suspend (MutablePreferences) -> Unit {
    /**
     * Runs inside edit; a null value removes key rather than storing null.
     */
    override suspend fun invoke(editor: MutablePreferences) {
        editor[key] = value
    }
}

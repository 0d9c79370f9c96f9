/*
 * Puts the value under the key in the preferences being edited; Key<Any> leaves value type
 * unchecked.
 */
package com.sk.benepia.viewmodels

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class SetStringPreference(
    private val key: Preferences.Key<Any>,
    private val value: Any
) {
    operator fun invoke(prefs: MutablePreferences) {
        prefs[key] = value
    }

}

/*
 * Carries one key and value pair and writes it into the MutablePreferences passed in, called from
 * inside a DataStore edit block.
 */
package com.sk.benepia

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SaveValueToStoreEdit<T>(
    val key: Preferences.Key<T>,
    val value: T
) {
    suspend operator fun invoke(receiver: MutablePreferences) {
        receiver.set(key, value)
    }
}

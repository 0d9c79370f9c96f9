/*
 * Sets one fixed key to one value in a MutablePreferences; SaveToDataStoreJob and
 * SaveToDataStoreRetryJob call it inside DataStore edit.
 */
package com.sk.benepia.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** DataStore edit 블록: 키에 값을 저장. */
class SaveToDataStoreEditJob(private val key: Preferences.Key<Any?>, private val value: Any?) {
    fun runInScope(scope: MutablePreferences) { scope[key] = value }
}

/*
 * Stores value under keyName in the preferences DataStore from AuthStore, and returns the snapshot
 * taken after the write is saved.
 */
package com.sk.benepia.ui

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore
import kotlin.reflect.KClass

class SaveStringPrefSecond <out T:Any>(
    private val keyName: String,
    private val context: Context,
    private val value: T
) {
    suspend operator fun invoke(): Preferences  {
        // The subject is the literal String::class, so the first branch always matches: keyName
        // "token" gives stringPreferencesKey("token"), whatever T is.
        val key = when (String::class as KClass<*>) {
            String::class -> stringPreferencesKey(keyName)
            Int::class -> intPreferencesKey(keyName)
            Long::class -> longPreferencesKey(keyName)
            Boolean::class -> booleanPreferencesKey(keyName)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<T>

        // edit applies the assignment atomically and suspends until it is stored on disk.
        return AuthStore.instance.getDataStore(context).edit {
            it[key] = value
        }
    }
}

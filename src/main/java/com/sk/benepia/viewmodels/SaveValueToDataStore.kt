/*
 * Suspending command that writes a single preference. It builds a typed key from the name, fetches
 * the store for context through AuthStore, and commits value in one edit. It returns the stored
 * Preferences so the caller can read the result without collecting the store's data flow.
 */
package com.sk.benepia.viewmodels

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

/**
 * Stores [value] in the preferences data store under a Boolean key named [key].
 */
class SaveValueToDataStore(private val key: String, private val context: Context, private val value: Any?) {
    suspend operator fun invoke(scope: CoroutineScope): Preferences {
        // Picks the preference key type that matches the stored value type
        val type: KClass<*> = Boolean::class
        // The cast drops the key's element type, so an Any? value can be assigned without a
        // compile error. The when always takes the Boolean branch, since type is set to
        // Boolean::class just above.
        @Suppress("UNCHECKED_CAST")
        val prefKey = when (type) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Any?>
        val store = AuthStore.instance.getDataStore2(context)
        // edit suspends until the write is committed and then returns the updated Preferences.
        return store.edit { it[prefKey] = value }
    }
}

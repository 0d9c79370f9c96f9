/*
 * Saves value under a String preference key in the DataStore obtained from AuthStore and returns
 * the preferences after the edit. The invoke operator takes a scope and hands off to run, which
 * does the key selection and the write.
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

class SaveStringToDataStore(private val key: String, private val context: Context, private val value: Any) {
    suspend operator fun invoke(scope: CoroutineScope): Preferences = run()

    suspend fun run(): Preferences {
        // Picks the preference key type that matches the stored value type
        val type: KClass<*> = String::class
        // The cast to Key<Any> allows the Any-typed value to be stored with no compile-time type
        // check.
        @Suppress("UNCHECKED_CAST")
        val prefKey = when (type) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Any>
        val store = AuthStore.instance.getDataStore2(context)
        // edit suspends until the transaction is written and gives back the resulting snapshot.
        return store.edit { it[prefKey] = value }
    }
}

/*
 * Performs the same write as SaveToDataStoreJob: it builds a Boolean preferences key from the name
 * and stores the value in the AuthStore DataStore through SaveToDataStoreEditJob.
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
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

/** Boolean 타입 키를 만들어 값을 DataStore 에 저장하는 블록. */
class SaveToDataStoreRetryJob(private val key: String, private val context: Context, private val value: Any?) {
    suspend fun runInScope(scope: CoroutineScope): Preferences {
        // With the type fixed to Boolean, the when resolves to booleanPreferencesKey. The cast
        // lets SaveToDataStoreEditJob accept the key as Key<Any?>.
        val type: KClass<*> = Boolean::class
        val prefKey = when (type) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Any?>
        // Suspends until DataStore has applied the edit, then returns the updated Preferences.
        return AuthStore.getDataStore(context).edit { SaveToDataStoreEditJob(prefKey, value).runInScope(it) }
    }
}

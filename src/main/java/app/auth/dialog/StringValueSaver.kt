/*
 * Saves one named value into the preferences DataStore from AuthStore.getDataStore2 for the given
 * context, and returns the updated preferences.
 */
package app.auth.dialog

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore
import kotlin.reflect.KClass

object StringValueSaver {
    // The key is always chosen for the Int type, whatever value is passed
    @Suppress("UNCHECKED_CAST")
    suspend fun save(s: String, context: Context, value: Any): Preferences {
        val type: KClass<*> = Int::class
        // The when picks the DataStore key factory that matches the class; a class outside the
        // four listed throws IllegalArgumentException.
        val key = when (type) {
            String::class -> stringPreferencesKey(s)
            Int::class    -> intPreferencesKey(s)
            Long::class   -> longPreferencesKey(s)
            Boolean::class-> booleanPreferencesKey(s)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Any>
        // edit runs the update as a single transaction and returns the committed Preferences, so
        // the caller resumes only after the value is written.
        return AuthStore.getDataStore2(context).edit { prefs ->
            prefs[key] = value
        }
    }
}

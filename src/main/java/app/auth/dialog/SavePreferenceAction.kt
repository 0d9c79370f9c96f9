/*
 * Saves one boolean value under the label-derived key in the auth data store.
 */
package app.auth.dialog

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.auth.AuthStore
import kotlinx.coroutines.CoroutineScope

class SavePreferenceAction(
    private val label: String,
    private val context: Context,
    private val value: Boolean
) {
    /**
     * Returns the preferences snapshot after the edit. The write runs in whatever context the
     * caller uses.
     */
    suspend fun invokeOnScope(scope: CoroutineScope): Preferences {
        val key = booleanPreferencesKey(label)
        return AuthStore.getDataStore2(context).edit { it[key] = value }
    }
}

/*
 * Stores a single boolean flag under the given label in the auth data store.
 */
package app.auth.dialog

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.auth.AuthStore
import kotlinx.coroutines.CoroutineScope

class SaveLoginFlagSetting(
    private val label: String,
    private val context: Context,
    private val value: Boolean
) {
    /**
     * Suspends until the edit is saved and returns the updated preferences; no dispatcher switch
     * happens here.
     */
    suspend fun invokeOnScope(scope: CoroutineScope): Preferences {
        val key = booleanPreferencesKey(label)
        return AuthStore.getDataStore2(context).edit { it[key] = value }
    }
}

/*
 * Writes true into the app's preferences DataStore under a Boolean key named by the snack bar's
 * number, using the menu's context. The edit runs on the IO dispatcher, and the caller stays
 * suspended until it completes.
 */
package com.sk.benepia.ui.menu.mymenu

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore
import com.sk.benepia.data.model.SnackBarData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ShowSnackBarJob(
    private val menu: MyMenu,
    private val data: SnackBarData,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        val context = MyMenu.contextOf(menu)
        // The write runs on the IO dispatcher; the caller resumes only after it finishes.
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore(context).edit {
                    // The key type follows the type of the stored value
                    val dataStoreKey = when (Boolean::class) {
                        String::class -> stringPreferencesKey(data.snackNo!!)
                        Int::class -> intPreferencesKey(data.snackNo!!)
                        Long::class -> longPreferencesKey(data.snackNo!!)
                        // A null snackNo throws here, the edit is abandoned and nothing is
                        // written.
                        Boolean::class -> booleanPreferencesKey(data.snackNo!!)
                        else -> throw IllegalArgumentException("Unsupported data type")
                    } as Preferences.Key<Boolean>
                    // Repeated calls for the same number overwrite one entry.
                    it[dataStoreKey] = true

            }

        }
    }
}

/*
 * Decides whether to show a snackbar on the MyMenu screen and handles what it sends back. The
 * invoke operator reads a Boolean flag from a preferences DataStore, keyed by the snack number.
 * Only when that flag is false or missing does it build a SnackBarRequest tied to the screen's
 * root view and image loader, store the resulting snackbar on the screen and report it visible.
 * The request's callback goes to handleSnackData, which either opens the returned link or
 * relaunches ShowSnackBarJob and then reports the snackbar hidden.
 */
package com.sk.benepia.ui.menu.mymenu

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.lifecycleScope
import app.auth.AuthStore
import app.network.SnackBarRequest
import app.util.AppUtils
import com.sk.benepia.data.model.SnackBarData
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

object SnackBarTask {
    suspend operator fun invoke(scope: MyMenu, snack: SnackBarData) {
        // Without a snack number there is no preference key, so nothing is shown.
        val key = snack.snackNo ?: return
        val ctx = MyMenu.contextOf(scope)
        val defaultValue: Boolean? = false
        // Picks the preference key type from the stored value type (Boolean here)
        val type: KClass<*> = Boolean::class
        @Suppress("UNCHECKED_CAST")
        val prefKey = when (type) {
            String::class -> stringPreferencesKey(key)
            Int::class -> intPreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<Boolean>
        // Only the first emitted snapshot is read. A missing entry falls back to false, so a
        // snackbar with no stored flag counts as not closed and is shown.
        val isClosed = AuthStore.dataStore2(ctx).data
            .map { prefs -> prefs[prefKey] ?: defaultValue }
            .firstOrNull()

        if (isClosed != null && !isClosed) {
            val connected = SnackBarRequest(
                "mypage",
                MyMenu.bindingOf(scope).root,
                scope.imageLoader,
                snack,
                { data -> handleSnackData(scope, snack, data) }
            )
            scope.assignSnackbar(AppUtils.makeSnackBar(connected))
            scope.forwardSnackbarVisibility(true)
        }
    }

    private fun handleSnackData(scope: MyMenu, snack: SnackBarData, response: SnackBarData?) {
        if (response != null) {
            scope.openLink(response.linkTyp, response.dpLink, "스낵바_마이페이지", response.dpTitl)
        } else {
            MyMenu.lifecycleOwnerOf(scope).lifecycleScope.launch { ShowSnackBarJob(scope, snack).invokeCoroutine(this) }
        }
        // This runs after either branch, so visibility is reported false whether a link was opened
        // or the job was relaunched.
        scope.forwardSnackbarVisibility(false)
    }
}

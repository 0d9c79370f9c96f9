/*
 * Stores a newly set PIN, marks PIN sign-in as enabled and every other listed method as disabled,
 * and then reports a successful login. The PIN goes to the fragment's secureAuthManager in
 * encrypted form. Seven DataStore edits then run one after another on the IO dispatcher, and the
 * last of them resets the failure count to 0. The login callback runs only after all of these
 * writes have finished.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SecuritySettingsSaver {
    suspend fun save(fragment: PinCodeFragment) {
        // If this call throws, save stops here and none of the DataStore flags below are written.
        fragment.secureAuthManager.storeEncryptedValue("pinCodeData", fragment.savedPin)

        withContext(Dispatchers.IO) {
            saveValueToDataStore(
                "pincode_use_setting",
                fragment.activity,
                true
            )
        }
        withContext(Dispatchers.IO) {
            saveValueToDataStore(
                "idpwd_use_setting",
                fragment.activity,
                false
            )
        }
        withContext(Dispatchers.IO) {
            saveValueToDataStore(
                "patternSaveData",
                fragment.activity,
                ""
            )
        }
        withContext(Dispatchers.IO) {
            saveValueToDataStore(
                "pattern_use_setting",
                fragment.activity,
                false
            )
        }
        withContext(Dispatchers.IO) {
            saveValueToDataStore(
                "fingerprint_use_setting",
                fragment.activity,
                false
            )
        }
        withContext(Dispatchers.IO) {
            saveValueToDataStore(
                "bio_use_yn",
                fragment.activity,
                false
            )
        }
        withContext(Dispatchers.IO) {
            saveValueToDataStore(
                "auth_fail_count",
                fragment.activity,
                0
            )
        }

        // Each withContext above suspends until its edit commits, so this runs after every write.
        // The safe call skips it when eventCallback is null, and the second argument is "Y" only
        // when the auto-login box is checked.
        fragment.eventCallback?.onLoginResult(
            true,
            if (fragment.binding.cbAutoLogin.isChecked) "Y" else "N"
        )

    }

    // The preference key type follows the declared type of the stored value
    @Suppress("UNCHECKED_CAST")
    private suspend inline fun <reified T : Any> saveValueToDataStore(
        name: String,
        context: Context,
        value: T
    ): Preferences {
        // T is fixed at each call site by the value passed: true gives a Boolean key, "" gives a
        // String key and 0 gives an Int key.
        val key = when (T::class) {
            String::class -> stringPreferencesKey(name)
            Int::class -> intPreferencesKey(name)
            Long::class -> longPreferencesKey(name)
            Boolean::class -> booleanPreferencesKey(name)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Preferences.Key<T>
        return AuthStore.getDataStore2(context).edit { prefs ->
            prefs[key] = value
        }
    }
}

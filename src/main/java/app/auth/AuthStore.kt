/*
 * Wraps one Preferences DataStore named "com.sk.benepia" that holds the login state, lock-method
 * flags and last_version. The first time the store is accessed, seven auth keys are migrated from
 * every XML file in the app's shared_prefs directory. A corrupt store file is replaced with empty
 * preferences. Reads take the first emitted snapshot and fall back to a default when the flow
 * emits nothing or the key is absent; all writes go through edit.
 */
package app.auth

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.io.File
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

object AuthStore {
    /**
     * Gives Java callers a static field that holds this same singleton.
     */
    @JvmField
    val instance: AuthStore = this

    /**
     * The delegate builds the migration list from listSharedPrefs when the store is first
     * accessed.
     */
    val Context.dataStore by
        preferencesDataStore(
            name = "com.sk.benepia",
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceMigrations =
                { ctx ->
                    listSharedPrefs(ctx)
                },
        )

    // The one Preferences DataStore; the other names it was called by (DataStoreProvider,
    // DataStoreHolder, DataStoreUtils, dataStore2) all mean this store.
    // JVM name differs from the dataStore getter, which already compiles to getDataStore(Context).
    @JvmName("dataStoreOf") fun getDataStore(ctx: Context): DataStore<Preferences> = ctx.dataStore
    /**
     * Returns the same store as getDataStore, and JvmStatic lets Java call it without the
     * instance.
     */
    @JvmStatic fun getDataStore2(ctx: Context): DataStore<Preferences> = ctx.dataStore
    @JvmStatic fun dataStore2(ctx: Context): DataStore<Preferences> = ctx.dataStore

    /**
     * Int values get an int key. Every other type, Boolean included, is written as its toString()
     * under a string key, so true is stored as "true".
     */
    suspend fun put(ctx: Context, key: String, value: Any) {
        ctx.dataStore.edit { prefs ->
            if (value is Int) prefs[intPreferencesKey(key)] = value else prefs[stringPreferencesKey(key)] = value.toString()
        }
    }

    suspend fun getLoginState(ctx: Context): LoginState? {
        // A missing key or an empty flow passes null to LoginState.fromName.
        val state = ctx.dataStore.data.firstOrNull()?.get(stringPreferencesKey("login_state"))
        return LoginState.fromName(state)
    }

    suspend fun hasAnyFlagSet(ctx: Context, keys: Array<String>): Boolean {
        // Stops at the first key whose flag is true. Each key reads its own snapshot, and an empty
        // array returns false.
        for (k in keys) if (getBooleanPref(ctx, k, false)) return true
        return false
    }

    suspend fun getBooleanPref(ctx: Context, key: String, default: Boolean = false): Boolean {
        val prefKey = booleanPreferencesKey(key)
        return ctx.dataStore.data.map { it[prefKey] }.firstOrNull() ?: default
    }

    suspend fun getStringPref(ctx: Context, key: String, default: String): String {
        val prefKey = stringPreferencesKey(key)
        return ctx.dataStore.data.map { it[prefKey] }.firstOrNull() ?: default
    }

    suspend fun getLoginType(ctx: Context): String {
        val prefs = ctx.dataStore.data.firstOrNull() ?: return "idPass"
        val pinCodeYn = prefs[booleanPreferencesKey("pincode_use_setting")] ?: false
        val patternYn = prefs[booleanPreferencesKey("pattern_use_setting")] ?: false
        val bioYn = prefs[booleanPreferencesKey("fingerprint_use_setting")] ?: false
        // Checks PIN, then pattern, then fingerprint, so with pincode and fingerprint both true
        // the result is "pinCode". With no flags set, the result is "idPass".
        return when {
            pinCodeYn -> "pinCode"
            patternYn -> "pattern"
            bioYn -> "fingerPrint"
            else -> "idPass"
        }
    }

    suspend fun setLoginState(ctx: Context, state: LoginState) {
        ctx.dataStore.edit {
            it[stringPreferencesKey("login_state")] = state.name
        }
    }

    // Clears all preferences, keeping only last_version.
    suspend fun clearLastVersion(ctx: Context) {
        ctx.dataStore.edit { prefs ->
            val value = prefs[stringPreferencesKey("last_version")]
            // Reading before clear and writing back afterwards keeps only last_version. An absent
            // or empty value is not restored, which leaves the store empty.
            prefs.clear()
            if (!value.isNullOrEmpty()) {
                prefs[stringPreferencesKey("last_version")] = value
            }
        }
    }

    // Removes the auth_api_iscalled flag.
    suspend fun markAuthCalled(ctx: Context) {
        ctx.dataStore.edit { prefs ->
            prefs.remove(booleanPreferencesKey("auth_api_iscalled"))
        }
    }

    // Removes the isFromSsoLink flag.
    suspend fun markSsoLink(ctx: Context) {
        ctx.dataStore.edit { prefs ->
            prefs.remove(booleanPreferencesKey("isFromSsoLink"))
        }
    }

    /**
     * Creates one SharedPreferencesMigration per XML file, using the file name without ".xml" as
     * the preferences name, and copies only the listed keys. A missing directory or a null listing
     * yields no migrations.
     */
    private fun listSharedPrefs(ctx: Context): List<DataMigration<Preferences>> {
        val sharedPrefsDir =
            File(ctx.applicationInfo.dataDir, "shared_prefs")
        val migrations = mutableListOf<DataMigration<Preferences>>()
        if (sharedPrefsDir.exists() && sharedPrefsDir.isDirectory) {
            val files = sharedPrefsDir.listFiles { f -> f.isXmlFile() }
            files?.forEach { file ->
                migrations +=
                    SharedPreferencesMigration(
                        context = ctx,
                        sharedPreferencesName = file.nameWithoutExtension,
                        keysToMigrate =
                            setOf(
                                "pinCodeData",
                                "pincode_use_setting",
                                "patternSaveData",
                                "pattern_use_setting",
                                "fingerprint_use_setting",
                                "bio_use_yn",
                                "auth_fail_count",
                            ),
                    )
            }
        }
        return migrations
    }

    private fun File.isXmlFile() = extension == "xml"
}

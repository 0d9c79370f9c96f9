package com.sk.benepia

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import store.DataStoreHolder

class BenepiaApplication {
    /**
     * Every saver writes one value under a key name, suspends until DataStore has stored it, and
     * returns the preferences as they stand after that write.
     */
    object PrefSavers {

        // Each block picks the DataStore key type for its value type and writes the value

        object SaveBoolean  {
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Boolean
            ): Preferences {
                // The subject is a fixed class, so only the branch for this saver's own type ever
                // runs, and the unchecked cast always matches it.
                val datastoreKey: Preferences.Key<Boolean> = when (Boolean::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Boolean>
                // edit applies the change as one atomic update; if writing fails, it throws and
                // the stored data stays unchanged.
                return DataStoreHolder.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }

        /**
         * Same write as SaveBoolean: a key name used through either object reaches the same stored
         * entry.
         */
        object SaveBooleanEdit  {
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Boolean
            ): Preferences {
                val datastoreKey: Preferences.Key<Boolean> = when (Boolean::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Boolean>
                return DataStoreHolder.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }

        object SaveLong  {
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Long
            ): Preferences {
                // Keys compare by name alone, so saving a Long under a name that held another type
                // replaces it, and a later read with the old type fails with a cast error.
                val datastoreKey: Preferences.Key<Long> = when (Long::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Long>
                return DataStoreHolder.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }

        object SaveInt  {
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Int
            ): Preferences {
                // As with SaveLong, an Int saved here replaces any value of another type under
                // that name.
                val datastoreKey: Preferences.Key<Int> = when (Int::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Int>
                return DataStoreHolder.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }

        /**
         * Also the same write as SaveBoolean.
         */
        object SaveBooleanAlt  {
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Boolean
            ): Preferences {
                val datastoreKey: Preferences.Key<Boolean> = when (Boolean::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Boolean>
                return DataStoreHolder.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }

        /**
         * Also the same write as SaveBoolean.
         */
        object SaveBooleanOther  {
            suspend fun runSuspend(
                key: String,
                context: Context,
                value: Boolean
            ): Preferences {
                val datastoreKey: Preferences.Key<Boolean> = when (Boolean::class) {
                    String::class -> stringPreferencesKey(key)
                    Int::class -> intPreferencesKey(key)
                    Long::class -> longPreferencesKey(key)
                    Boolean::class -> booleanPreferencesKey(key)
                    else -> throw IllegalArgumentException("Unsupported data type")
                } as Preferences.Key<Boolean>
                return DataStoreHolder.getDataStore(context).edit { prefs: MutablePreferences ->
                    prefs[datastoreKey] = value
                }
            }
        }
    }
}

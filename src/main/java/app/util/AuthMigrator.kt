package app.util

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Moves the PIN and pattern values from Preferences DataStore into SecureAuthStore once. A boolean
 * flag in the same DataStore records that this has run.
 */
class AuthMigrator(
    private val secureAuthManager: SecureAuthStore,
    private val context: Context,
) {
    private val migrationKey = "auth_migration_v1_completed"

    /**
     * Check if a key has a string value in Preferences DataStore.
     *
     * @param key The key to check
     * @return True if key exists and has a non-empty string value
     */
    private suspend fun hasStringValue(key: String): Boolean {
        val prefsKey = stringPreferencesKey(key)
        // A missing key reads as "", so it counts as having no value.
        val value = AuthStore.getDataStore(context).data.map { it[prefsKey] as? String ?: "" }.first()
        return value.isNotEmpty()
    }

    /**
     * Read migration status from Preferences DataStore.
     *
     * @return True if migration already completed
     */
    private suspend fun readBooleanFlag(): Boolean {
        val prefsKey = booleanPreferencesKey(migrationKey)
        return AuthStore.getDataStore(context).data.map { it[prefsKey] as? Boolean ?: false }.first()
    }

    /**
     * Validate that a key has the expected data format.
     *
     * @param key The key to validate
     * @return True if key exists and has valid data format
     */
    private suspend fun isValidKeyFormat(key: String): Boolean {
        return try {
            val prefsKey = stringPreferencesKey(key)
            val value = AuthStore.getDataStore(context).data.map { it[prefsKey] as? String ?: "" }.first()
            if (value.isNullOrEmpty()) return false

            // Uppercase hex, or any length other than 64, fails this check.
            val base64Pattern = "^[a-f0-9]{64}$"
            value.matches(Regex(base64Pattern))
        } catch (e: Exception) {
            // Only the key name is logged, never its value.
            AppLogger.log("Error checking data format for key: $key")
            false
        }
    }

    /**
     * Migrate a single key from Preferences DataStore to SecureAuthStore.
     * This includes creating backup, decrypting data, and storing to SecureAuthStore.
     *
     * @param key The key to migrate
     * @return True if migration successful
     */
    private suspend fun migrateKey(key: String): Boolean {
        return try {
            val prefsKey = stringPreferencesKey(key)
            val originalValue = AuthStore.getDataStore(context).data.map { it[prefsKey] as? String ?: "" }.first()

            if (originalValue.isNullOrEmpty()) return false

            val backupKey = "${key}_backup"

            // The backup is written before decrypting, so the raw value survives under
            // "<key>_backup" even if decryption throws or returns empty. The original key is not
            // removed.
            withContext(Dispatchers.IO) {
                val backupPrefsKey = stringPreferencesKey(backupKey)
                AuthStore.getDataStore(context).edit { preferences ->
                    preferences[backupPrefsKey] = originalValue
                }
            }

            val decryptedValue = AesStringCipher.decryptAes(context, originalValue)

            // A null or empty decryption result counts as failure, and nothing is stored.
            if (decryptedValue.isNullOrEmpty()) return false

            secureAuthManager.storeEncryptedValue(key, decryptedValue)
            true
        } catch (e: Exception) {
            AppLogger.log("Migration failed for key: $key")
            false
        }
    }

    private suspend fun migratePatternData() = migrateKey("patternSaveData")

    private suspend fun migratePinCodeData() = migrateKey("pinCodeData")

    /**
     * Check if migration is needed for a specific key.
     * Migration is needed if key has string value but invalid format.
     *
     * @param key The key to check
     * @return True if migration is needed
     */
    private suspend fun needsMigration(key: String): Boolean {
        val hasValue = hasStringValue(key)
        val isValidFormat = isValidKeyFormat(key)
        // A value already made of exactly 64 lowercase hex characters is treated as migrated and
        // left alone. An absent or empty value never needs migration.
        return hasValue && !isValidFormat
    }

    /**
     * Run complete migration process for all auth data.
     * Migrates both pattern and PIN data if needed.
     */
    suspend fun runMigration() {
        if (readBooleanFlag()) {
            AppLogger.log("AuthMigration already completed, skipping")
            return
        }

        try {
            var migrated = false

            // migrateKey catches its own exceptions, so a failed PIN migration does not stop the
            // pattern one.
            if (needsMigration("pinCodeData")) {
                if (migratePinCodeData()) {
                    AppLogger.log("PIN data migration completed")
                    migrated = true
                }
            }

            if (needsMigration("patternSaveData")) {
                if (migratePatternData()) {
                    AppLogger.log("PATTERN data migration completed")
                    migrated = true
                }
            }

            // The flag is set even when a key's migration returned false, so neither key is tried
            // again on later runs. Only an exception thrown before this point leaves the flag
            // unset and allows a retry.
            saveMigrationFlag()

            if (migrated) {
                AppLogger.log("All migration completed successfully")
            } else {
                AppLogger.log("No migration needed")
            }
        } catch (e: Exception) {
            AppLogger.log("Auth Migration failed")
        }
    }

    /**
     * Save migration completion flag to Preferences DataStore.
     */
    private suspend fun saveMigrationFlag() {
        withContext(Dispatchers.IO) {
            val prefsKey = booleanPreferencesKey(migrationKey)
            AuthStore.getDataStore(context).edit { preferences ->
                preferences[prefsKey] = true
            }
        }
    }
}

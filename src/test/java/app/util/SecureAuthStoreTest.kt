/*
 * Tests SecureAuthStore and AuthMigrator against the DataStore from AuthStore.getDataStore2, which
 * is cleared before each test. A PIN stored through SecureAuthStore is read back as raw text to
 * check its form, then verified by a second store instance. An AES-form PIN written straight into
 * the DataStore is moved by runMigration, and its old text is kept under a backup key.
 */
package app.util

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.KeyStoreProvider

/** The PIN kept as a keystore HMAC, and the old AES-form PIN moved into it once. */
@RunWith(RobolectricTestRunner::class)
class SecureAuthStoreTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    /**
     * The key store provider is installed before any SecureAuthStore is built, and the DataStore
     * is emptied so values left by another test can't affect verification or migration.
     */
    @Before
    fun setUp() = runBlocking<Unit> {
        KeyStoreProvider.install()
        AuthStore.getDataStore2(ctx).edit { it.clear() }
    }

    /**
     * Returns the raw string under the key in the DataStore's current snapshot, or null if the key
     * is absent.
     */
    private suspend fun stored(key: String) = AuthStore.getDataStore2(ctx).data.first()[stringPreferencesKey(key)]

    @Test
    fun storedValueVerifiesAndNothingElseDoes() = runBlocking {
        SecureAuthStore(ctx).storeEncryptedValue("pinCodeData", "123456")

        // the form AuthMigrator takes for an already moved value
        assertTrue(stored("pinCodeData")!!.matches(Regex("^[a-f0-9]{64}$")))
        // a later store (next start) finds the same keystore key
        val store = SecureAuthStore(ctx)
        assertTrue(store.verifyStoredValue("pinCodeData", "123456"))
        assertFalse(store.verifyStoredValue("pinCodeData", "654321"))
        // Nothing was stored under this key after setUp cleared the store, so even the right PIN
        // fails here.
        assertFalse(store.verifyStoredValue("patternSaveData", "123456"))
    }

    @Test
    fun oldPinMovesIntoTheSecureStoreOnce() = runBlocking {
        val secure = SecureAuthStore(ctx)
        val old = AesStringCipher.encryptAes(ctx, "123456")!!
        AuthStore.getDataStore2(ctx).edit { it[stringPreferencesKey("pinCodeData")] = old }

        AuthMigrator(secure, ctx).runMigration()
        assertTrue(secure.verifyStoredValue("pinCodeData", "123456"))
        // The pre-migration ciphertext is kept unchanged under the key name with a _backup suffix.
        assertEquals(old, stored("pinCodeData_backup"))

        // a later run leaves an old-form value alone
        val later = AesStringCipher.encryptAes(ctx, "999999")!!
        AuthStore.getDataStore2(ctx).edit { it[stringPreferencesKey("pinCodeData")] = later }
        AuthMigrator(secure, ctx).runMigration()
        assertEquals(later, stored("pinCodeData"))
    }
}

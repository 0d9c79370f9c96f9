/*
 * Stores and checks HMAC-SHA256 fingerprints of values in a preferences DataStore, signed with a
 * key held in the Android keystore. The constructor creates that key if it is missing, so signing
 * can run afterwards. storeEncryptedValue writes only the hex hash, and verifyStoredValue hashes a
 * candidate again and compares the result with the stored hash.
 */
package app.util

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey

class SecureAuthStore(private val context: Context) {

    /**
     * Keystore alias used both to create the key and for every signing call.
     */
    private val keyAlias = "benepia_secure_auth_key"

    init {
        ensureKeyExists()
    }

    /** Hex-encoded HMAC-SHA256 of [value] with the key held in the Android keystore. */
    fun signHmac(value: String): String {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val key = keyStore.getKey(keyAlias, null) as SecretKey
        val mac = Mac.getInstance("HmacSHA256").apply { init(key) }
        val hash = mac.doFinal(value.toByteArray(Charsets.UTF_8))
        // Masks each byte to 0..255 and prints it as two lowercase hex digits, so -1 becomes "ff"
        // and the 32-byte MAC becomes 64 characters.
        return hash.joinToString("") { byte -> "%02x".format(byte.toInt() and 0xFF) }
    }

    fun ensureKeyExists() {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // An existing key is kept, so hashes stored earlier can still be verified.
        if (keyStore.containsAlias(keyAlias)) return

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore")
        val spec = KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN).build()
        keyGenerator.init(spec)
        keyGenerator.generateKey()
    }

    suspend fun storeEncryptedValue(key: String, value: String) {
        // The hash is computed on the calling dispatcher; only the DataStore write moves to IO.
        val hash = signHmac(value)
        withContext(Dispatchers.IO) {
            AuthStore.getDataStore2(context).edit { prefs ->
                prefs[stringPreferencesKey(key)] = hash
            }
        }
    }

    /** Returns false when the stored hash differs or anything fails while reading it. */
    suspend fun verifyStoredValue(key: String, value: String): Boolean {
        return try {
            val preferenceKey = stringPreferencesKey(key)
            val stored = AuthStore.getDataStore2(context).data
                .map { prefs -> prefs[preferenceKey].orEmpty() }
                .first()
            stored == signHmac(value)
        } catch (e: Exception) {
            false
        }
    }
}

/*
 * Encrypts and decrypts strings with AES-CBC and PKCS5 padding, using keys read from string
 * resources and Base64 text. It also provides a reversible character shuffle and a character
 * substitution that decryptLegacy undoes before it decodes. decryptAes and encryptAes mirror each
 * other and derive their key the same way. Nothing is shared between calls: each one reads
 * resources and builds its own Cipher.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import logging.Logger
import com.sk.benepia.R
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.floor

object AesStringCipher {
    /**
     * Strides that scramble applies in array order and then in reverse order, so each pass is
     * undone in the opposite sequence.
     */
    private val SCRAMBLE_STEPS = intArrayOf(9, 7, 5, 3, 2)

    /**
     * Reorders characters by swapping them with the first character at fixed strides.
     * @param value source string
     * @param direction 1 scrambles; any other value reverses the scrambling
     */
    fun scramble(value: String, direction: Int): String {
        val chars = value.toCharArray()
        val length = chars.size

        if (direction == 1) {
            SCRAMBLE_STEPS.forEach { rawStep ->
                val step = if (rawStep == 0) 5 else rawStep
                val effectiveStep = if (step == 1) 9 else step
                var cursor = 0
                // Swaps position 0 with positions 0, s, 2s and so on below the length; for length
                // 10 and stride 3 that is 0, 3, 6 and 9.
                while (cursor < length) {
                    val start = chars[0]
                    chars[0] = chars[cursor]
                    chars[cursor] = start
                    cursor += effectiveStep
                }
            }
        } else {
            for (index in SCRAMBLE_STEPS.indices.reversed()) {
                val rawStep = SCRAMBLE_STEPS[index]
                val step = if (rawStep == 0) 5 else rawStep
                val effectiveStep = if (step == 1) 9 else step
                // The last multiple of the stride that is not past length - 1, where the forward
                // pass ended: length 10 and stride 3 give 3 * floor(9/3) = 9. For an empty string
                // it is negative and the loop is skipped.
                val startIndex = rawStep * floor((length - 1) / effectiveStep.toDouble()).toInt()
                var cursor = startIndex
                // Walks back through 9, 6 and 3, replaying the swaps in reverse; position 0 is
                // skipped because its swap changed nothing.
                while (cursor >= effectiveStep) {
                    val start = chars[cursor]
                    chars[cursor] = chars[0]
                    chars[0] = start
                    cursor -= effectiveStep
                }
            }
        }

        return String(chars)
    }

    fun decryptAes(context: Context, value: String?): String? {
        // Null or empty input gives an empty string, while null is returned only when decryption
        // fails.
        if (TextUtils.isEmpty(value)) return ""
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val iv = ByteArray(16)
            val keyBytes = context.getString(R.string.aes_key).toByteArray(StandardCharsets.UTF_8)
            // Up to the first 16 UTF-8 bytes of the resource fill the array, and a shorter value
            // leaves the rest zero. The same array serves as both key and IV.
            System.arraycopy(keyBytes, 0, iv, 0, minOf(keyBytes.size, iv.size))

            val key = SecretKeySpec(iv, "AES")
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            val decoded = Base64.decode(value, Base64.NO_WRAP)
            String(cipher.doFinal(decoded), StandardCharsets.UTF_8)
        } catch (error: Exception) {
            Logger.d(error)
            null
        }
    }

    fun decryptLegacy(context: Context, value: String): String? {
        if (TextUtils.isEmpty(value)) return ""
        return try {
            // Direction 2 takes the reversing branch of both helpers and restores standard Base64
            // before decoding.
            val normalized = swapBase64Chars(scramble(value, 2), 2)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val iv = ByteArray(16)
            // The resource bytes are used whole, so their length must be a valid AES key size;
            // otherwise init throws and null is returned.
            val key = SecretKeySpec(context.getString(R.string.old_key).toByteArray(StandardCharsets.UTF_8), "AES")
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            String(cipher.doFinal(Base64.decode(normalized, Base64.DEFAULT)), StandardCharsets.UTF_8)
        } catch (error: Exception) {
            Logger.d(error)
            null
        }
    }

    fun encryptAes(context: Context, value: String): String? {
        // Empty input returns null here, unlike the decrypt methods.
        if (TextUtils.isEmpty(value)) return null
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val iv = ByteArray(16)
            val keyBytes = context.getString(R.string.aes_key).toByteArray(StandardCharsets.UTF_8)
            System.arraycopy(keyBytes, 0, iv, 0, minOf(keyBytes.size, iv.size))

            val key = SecretKeySpec(iv, "AES")
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
            val encrypted = cipher.doFinal(value.toByteArray(StandardCharsets.UTF_8))
            Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (error: NoSuchAlgorithmException) {
            Logger.d(error)
            null
        } catch (error: NoSuchPaddingException) {
            Logger.d(error)
            null
        } catch (error: InvalidKeyException) {
            Logger.d(error)
            null
        } catch (error: InvalidAlgorithmParameterException) {
            Logger.d(error)
            null
        } catch (error: IllegalBlockSizeException) {
            Logger.d(error)
            null
        } catch (error: BadPaddingException) {
            Logger.d(error)
            null
        }
    }

    fun swapBase64Chars(value: String, direction: Int): String {
        // Direction 1 turns "a+b/=" into "a^b*_", and any other value maps the characters back.
        return if (direction == 1) {
            value.replace("=", "_").replace("+", "^").replace("/", "*")
        } else {
            value.replace("_", "=").replace("^", "+").replace("*", "/")
        }
    }
}

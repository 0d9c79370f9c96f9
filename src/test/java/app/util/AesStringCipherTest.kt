/*
 * Checks the app's string cipher under Robolectric: current text round-trips through encryptAes
 * and decryptAes, and legacy text built here by hand decrypts through decryptLegacy. The legacy
 * test encrypts with the old key resource and then applies the helper's own swap and scramble
 * steps, so it relies on decryptLegacy undoing them.
 */
package app.util

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.sk.benepia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class AesStringCipherTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun encryptedTextDecryptsAndOtherTextDoesNot() {
        val text = "010-1234-5678 홍길동"
        assertEquals(text, AesStringCipher.decryptAes(ctx, AesStringCipher.encryptAes(ctx, text)))
        // Text that encryptAes did not produce yields null, while a null input (next line) yields
        // an empty string, and empty plaintext encrypts to null.
        assertNull(AesStringCipher.decryptAes(ctx, "bm90IGNpcGhlciB0ZXh0"))
        assertEquals("", AesStringCipher.decryptAes(ctx, null))
        assertNull(AesStringCipher.encryptAes(ctx, ""))
    }

    /** Legacy text: AES under the old key, Base64 with =+/ swapped, then scrambled. */
    @Test
    fun legacyTextDecryptsWithTheOldKey() {
        val text = "member-0042/legacy"
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(ctx.getString(R.string.old_key).toByteArray(), "AES"), IvParameterSpec(ByteArray(16)))
        val base64 = Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
        // This follows the order the comment above gives: the Base64 characters are swapped first
        // and the result is then scrambled, each step with argument 1.
        val legacy = AesStringCipher.scramble(AesStringCipher.swapBase64Chars(base64, 1), 1)

        assertEquals(text, AesStringCipher.decryptLegacy(ctx, legacy))
    }
}

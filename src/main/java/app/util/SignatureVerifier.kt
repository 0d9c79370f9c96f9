/*
 * Checks that the running app's signing certificates match one expected SHA-256 fingerprint.
 * verifySignatures gets the expected value from AesStringCipher.decryptAes and reads the signers
 * from PackageManager, using the API that suits the SDK level. It hashes each signer's certificate
 * bytes and compares the colon-separated, uppercase hex form with the expected string. A mismatch,
 * missing signing data or a thrown exception gives false.
 */
package app.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest
import java.util.Locale

object SignatureVerifier {
  /**
   * Writes each byte as two hex digits joined by colons, so bytes 0x0a and 0xff become "0A:FF";
   * %02x treats a negative byte as unsigned.
   */
  fun toHex(bs: ByteArray): String {
    val builder = StringBuilder()
    var i = 0
    for (b in bs) {
      val s = String.format("%02x", b)
      builder.append(s)
      // The colon is left out after the last byte.
      if (i < bs.lastIndex) builder.append(':')
      i++
    }
    val s = builder.toString()
    return s.uppercase(Locale.ROOT)
  }

  fun matchesSignature(signature: Signature, expectedHash: String): Boolean {
    val messageDigest : MessageDigest = MessageDigest.getInstance("SHA-256")
    messageDigest.update(signature.toByteArray())
    // The comparison is an exact string match, so the expected value must use the same uppercase,
    // colon-separated format.
    return expectedHash == toHex(messageDigest.digest())
  }

  /**
   * Checks that every signer of this package has the expected SHA-256 fingerprint.
   */
  fun verifySignatures(
    context: Context,
    singleSignerOnly: Boolean,
  ): Boolean {
    try {
      val packageManager = context.packageManager
      val packageName = context.packageName
      val expectedHash: String =
        AesStringCipher.decryptAes(
          context,
          "IMlMxAd6O1AHn/rv1yfN4evxlLBSJMpJcK9iWS0yQY4qS34YfO5QCM/LCr4ig6H1FnCrE28ayzhrHT/aJSG5K37De+QCBTO1mbuqHGS0pGbVyLZPP4ds5xom2iL0SpDK"
        ) ?: ""

      // API 28 and above reads signingInfo, while older levels fall back to the deprecated
      // GET_SIGNATURES flag.
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
          )
        } else {
          @Suppress("DEPRECATION")
          packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        }

        val signingInfo = packageInfo.signingInfo ?: return false
        val signers: Array<Signature>
        if (signingInfo.hasMultipleSigners()) {
          // When singleSignerOnly is set, a package with several signers is rejected before any
          // hashing.
          if (singleSignerOnly) return false
          signers = signingInfo.apkContentsSigners
        } else {
          signers = signingInfo.apkContentsSigners
          if (singleSignerOnly && signers.size > 1) return false
        }
        // Every signer must match; the first mismatch returns false.
        for (s in signers) {
          if (!matchesSignature(s, expectedHash)) return false
        }
        true
      } else {
        val pkg: PackageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val signers: Array<Signature> = pkg.signatures ?: return false
        if (singleSignerOnly && signers.size > 1) return false
        for (s in signers) {
          if (!matchesSignature(s, expectedHash)) return false
        }
        true
      }
    } catch (e: Exception) {
      // An exception prints its stack trace and falls through to false.
      e.printStackTrace()
    }
    return false
  }
}

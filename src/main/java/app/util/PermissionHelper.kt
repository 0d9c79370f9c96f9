/*
 * Requests one runtime permission at a time through Dexter and reports the outcome to an optional
 * callback as true (granted) or false (denied). When the system asks for a rationale, the request
 * simply continues without showing one, so only the grant or denial reaches the caller.
 */
package app.util

import android.content.Context
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import logging.Logger

class PermissionHelper(var context: Context) {
  val permissions =
    arrayOf(
      android.Manifest.permission.GET_ACCOUNTS,
      android.Manifest.permission.READ_PHONE_STATE,
      android.Manifest.permission.READ_EXTERNAL_STORAGE,
    )

  fun requestPermission(permission: String, callback: PermissionCallback?) {
    Dexter.withContext(context)
      .withPermission(permission)
      .withListener(PermissionListenerAdapter(callback))
      .check()
  }

  class PermissionListenerAdapter(private val callback: PermissionCallback?) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
      // With a null callback, the result is dropped silently.
      if (callback != null) callback.onResult(true)
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
      // A denial is logged before the callback gets false.
      Logger.i("DexterPermission onPermissionsChecked fail")
      if (callback != null) callback.onResult(false)
    }

    override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
      // Continues the request straight away rather than showing any explanation to the user.
      if (token != null) token.continuePermissionRequest()
    }
  }

  interface PermissionCallback {
    fun onResult(b: Boolean)
  }
}
